/*
 * Shows each Layoff as a row with the member ID, the member name, and the layoff moment split into
 * a dd/MM/yyyy date and an HH:mm:ss time, both in the default locale and time zone. Rows are
 * recycled through a binding kept in the view's tag.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talveren.accountbalance.databinding.ListLayoffBinding;
import com.talveren.accountbalance.domain.Layoff;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LayoffListAdapter extends ArrayAdapter<Layoff> {

    /**
     * The resource id is handed to ArrayAdapter, while getView inflates ListLayoffBinding itself.
     */
    public LayoffListAdapter(Context context, int resource, List<Layoff> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        ListLayoffBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = ListLayoffBinding.inflate(layoutInflater);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            // A recycled view must have come from this adapter, since its tag is cast to
            // ListLayoffBinding.
            binding = (ListLayoffBinding) view.getTag();
        }

        Layoff layoff = getItem(position);
        // Date and time labels are both formatted from this one Date, so they always describe the
        // same instant; it must be non-null.
        Date layoffDate = layoff.getLayoffDate();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        binding.tvMemberId.setText(layoff.getMemberID());
        binding.tvName.setText(layoff.getMemberName());
        binding.tvSendDate.setText(dateFormatter.format(layoffDate));
        binding.tvSendTime.setText(timeFormatter.format(layoffDate));

        return view;

    }

}
