/*
 * Binds a SummaryItem to a row showing year, month and mno as given, the amount as a whole number
 * with thousands grouping, and the tax with two decimals.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talveren.accountbalance.databinding.ListSummaryItemBinding;
import com.talveren.accountbalance.domain.SummaryItem;

import java.text.DecimalFormat;
import java.util.List;

public class SummaryListAdapter extends ArrayAdapter<SummaryItem> {

    public SummaryListAdapter(Context context, int resource, List<SummaryItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        ListSummaryItemBinding binding;

        if(convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = ListSummaryItemBinding.inflate(layoutInflater);
            view = binding.getRoot();
            view.setTag(binding);
        }
        else {
            binding = (ListSummaryItemBinding)view.getTag();
        }

        SummaryItem item = getItem(position);
        // "#,##0" rounds to a whole number: 1234567.6 shows as 1,234,568, with grouping symbols
        // from the default locale.
        DecimalFormat df = new DecimalFormat("#,##0");
        binding.tvYear.setText(item.getYear());
        binding.tvMonth.setText(item.getMonth());
        binding.tvMno.setText(item.getMno());
        // Amount and tax must be non-null, since DecimalFormat cannot format a null value.
        binding.tvAmount.setText(df.format(item.getAmount()));

        // A second pattern keeps exactly two decimals for tax, so 1234.5 shows as 1,234.50.
        df = new DecimalFormat("#,##0.00");
        binding.tvTax.setText(df.format(item.getTax()));

        return view;
    }


}
