/*
 * Lists Member objects by name only, one row per member, reusing rows through a binding stored in
 * the view's tag.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talveren.accountbalance.databinding.MemberListItemBinding;
import com.talveren.accountbalance.domain.Member;

import java.util.List;

public class MemberListAdapter  extends ArrayAdapter<Member> {

    public MemberListAdapter(Context context, int resource, List<Member> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        MemberListItemBinding binding;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = MemberListItemBinding.inflate(layoutInflater);
            view = binding.getRoot();
            view.setTag(binding);
        }
        else {
            // The cast relies on every recycled row having been created by this adapter with its
            // binding in the tag.
            binding = (MemberListItemBinding) convertView.getTag();
        }

        Member member = getItem(position);

        // The name is set on every call, overwriting whatever a recycled row showed for an earlier
        // member.
        binding.tvMName.setText(member.getName());

        return view;

    }


}
