/*
 * Shows a list of objects of any type as rows, each labelled with the item's toString() text in
 * the tvMName view, reusing rows through a binding kept in the view's tag.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talveren.accountbalance.databinding.OptionsListItemBinding;

import java.util.List;

public class OptionListAdapter extends ArrayAdapter {

    public OptionListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        OptionsListItemBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = OptionsListItemBinding.inflate(layoutInflater);
            view = binding.getRoot();
            view.setTag(binding);
        }
        else {
            binding = (OptionsListItemBinding) view.getTag();
        }

        // Items are untyped, so the label depends only on toString, and each item must be
        // non-null.
        Object item = getItem(position);
        binding.tvMName.setText(item.toString());

        return view;
    }
}
