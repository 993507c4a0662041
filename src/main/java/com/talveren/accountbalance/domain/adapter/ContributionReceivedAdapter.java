/*
 * Renders each ContributionReceived as a list row with its month name and year, plus a tick when
 * the contribution was received or a cross when it was not. A binding is inflated only when no
 * recycled view is offered, and it is stored in the view's tag so a reused row gets its views back
 * without inflating again.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.databinding.ListContributionBinding;
import com.talveren.accountbalance.domain.ContributionReceived;

import java.text.DateFormatSymbols;
import java.util.List;

public class ContributionReceivedAdapter extends ArrayAdapter<ContributionReceived> {

    public ContributionReceivedAdapter(@NonNull Context context, @NonNull List<ContributionReceived> objects) {
        super(context, R.layout.list_contribution, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        ListContributionBinding binding;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = ListContributionBinding.inflate(layoutInflater);
            view = binding.getRoot();
            // The tag is what the else branch reads back when this view is later recycled.
            view.setTag(binding);
        }
        else {
            binding = (ListContributionBinding)convertView.getTag();
        }

        ContributionReceived item = getItem(position);

        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // Period is 1-based and must lie in 1 to 12: period 3 selects months[2], the third month
        // name in the default locale.
        String monthName = months[item.getPeriod()-1];

        binding.tvYearPrd.setText(getContext().getString(R.string.monthyear, monthName, "" + item.getYear()));
        // Both icons are set on every call because a recycled row may still show the opposite
        // state.
        binding.ivTick.setVisibility(item.isReceived() ? View.VISIBLE : View.GONE);
        binding.ivCross.setVisibility(item.isReceived() ? View.GONE : View.VISIBLE);

        return view;

    }
}
