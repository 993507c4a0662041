/*
 * Fills a withdrawal row with member name and ID, bracketed mobile number, both reference IDs,
 * withdrawal number and date, and the collection date, time, place and method. One pair of labels
 * is drawn in light blue: the withdrawal date once withdrawn, otherwise the current reference when
 * it starts with Y, else the original reference. All six colours are first reset to the theme's
 * secondary text colour, so a recycled row loses any highlight from an earlier item.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.databinding.ListWithdrawalBinding;
import com.talveren.accountbalance.domain.Withdrawal;

import java.util.List;

public class WithdrawalListAdapter extends ArrayAdapter<Withdrawal>  {

    public WithdrawalListAdapter(Context context, int resource, List<Withdrawal> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        ListWithdrawalBinding binding;

        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = ListWithdrawalBinding.inflate(layoutInflater);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (ListWithdrawalBinding)view.getTag();
        }

        Withdrawal withdrawal = getItem(position);

        binding.tvMemName.setText(withdrawal.getMemberName());
        binding.tvMemID.setText(withdrawal.getMemberID());
        // Passing true asks for the bracketed form, for example "(7123) 4567".
        binding.tvMobile.setText(withdrawal.getMobileNumber(true));
        binding.tvOrigRefID.setText(withdrawal.getOriginalReferenceID());

        String curRefID = withdrawal.getCurrentReferenceID();
        binding.tvCurRefID.setText(curRefID);

        //if the withdrawal has taken place, highlight the withdrawal date label and date;
        //otherwise highlight the relevant reference ID
        int linkTextColour = ContextCompat.getColor(getContext(), R.color.light_blue);
        //get the default secondary text colour from the current theme
        int[] attrs = new int[] {android.R.attr.textColorSecondary};
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs);
        // If the theme does not define the attribute the default 0 is used, which is a fully
        // transparent colour.
        int textColour = ta.getColor(0, 0);
        // The TypedArray goes back to the system here and must not be read afterwards, so the
        // colour is copied out first.
        ta.recycle();

        binding.tvOrigRefID.setTextColor(textColour);
        binding.tvOrigRef.setTextColor(textColour);
        binding.tvCurRef.setTextColor(textColour);
        binding.tvCurRefID.setTextColor(textColour);
        binding.tvWDatelbl.setTextColor(textColour);
        binding.tvWDate.setTextColor(textColour);

        // The checkbox is set on every call, so a recycled row does not keep the previous item's
        // state.
        binding.cbWithdrawn.setChecked(withdrawal.hasWithdrawn());

        if (withdrawal.hasWithdrawn()) {
            binding.tvWDatelbl.setTextColor(linkTextColour);
            binding.tvWDate.setTextColor(linkTextColour);
        }
        else  {
            //a current ref ID starting with "Y" is highlighted instead of the original one
            if(curRefID.toUpperCase().startsWith("Y")) {
                binding.tvCurRef.setTextColor(linkTextColour);
                binding.tvCurRefID.setTextColor(linkTextColour);
            }
            else {
                binding.tvOrigRefID.setTextColor(linkTextColour);
                binding.tvOrigRef.setTextColor(linkTextColour);
            }
        }
        binding.tvWDID.setText(withdrawal.getWithdrawalNo());
        // A pending withdrawal shows "-" here because Withdrawal keeps no date for it.
        binding.tvWDate.setText(withdrawal.getWithdrawalDateString());
        // The pay date must be set, since getPayDateString formats it without a null check.
        binding.tvCollDate.setText(withdrawal.getPayDateString());
        binding.tvCollTime.setText(withdrawal.getPayTime());
        binding.tvCollPlace.setText(withdrawal.getPayLoc());
        binding.tvCollMethod.setText(withdrawal.getPaymentMethod());

        return view;
    }
}
