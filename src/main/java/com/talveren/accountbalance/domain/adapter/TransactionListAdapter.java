/*
 * Draws each Transaction as a row with its month and year, a signed and coloured amount, the
 * running balance and the description. Stored amounts and balances are negated before display, so
 * a negative stored amount appears with a plus in the success colour and a positive one with a
 * minus in the failure colour. Rows are recycled through a binding kept in the view's tag.
 */
package com.talveren.accountbalance.domain.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.databinding.ListTransactionItemBinding;
import com.talveren.accountbalance.domain.Transaction;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.util.List;

public class TransactionListAdapter extends ArrayAdapter<Transaction> {

    public TransactionListAdapter(@NonNull Context context, @NonNull List<Transaction> objects) {
        super(context, R.layout.list_transaction_item, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = convertView;
        ListTransactionItemBinding binding;

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            binding = ListTransactionItemBinding.inflate(layoutInflater);
            view = binding.getRoot();
            view.setTag(binding);
        }
        else {
            binding = (ListTransactionItemBinding)convertView.getTag();
        }

        Transaction item = getItem(position);

        int year = item.get_yr();
        int month = item.get_period();

        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        // Period must lie in 1 to 12; period 1 selects months[0], the first month name in the
        // default locale.
        String monthName = months[month-1];

        binding.tvYear.setText(getContext().getString(R.string.monthyear, monthName, "" + year));

        DecimalFormat df = new DecimalFormat("$#,##0.00");
        // Negation flips the sign: a stored -250.0 shows as "+$250.00" and a stored 40.5 as
        // "-$40.50"; a stored 0 becomes -0.0, which is not below zero, so it shows as "+$0.00".
        double amt = item.get_amt() * -1;

        // The absolute value is formatted so the sign appears only once, added by hand as the
        // first character.
        String formattedAmt = df.format(Math.abs(amt));
        SpannableString amount;
        if (amt < 0) {
            amount = new SpannableString("-" + formattedAmt);
            // The span covers index 0 to 1, so only the sign character is coloured, not the
            // digits.
            amount.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.failure)), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            amount = new SpannableString("+" + formattedAmt);
            amount.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.success)), 0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Bold applies to the same single sign character in either branch.
        amount.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The balance is negated too, but DecimalFormat supplies its own minus with no colour: a
        // stored 100 shows as "-$100.00".
        String balance = df.format(item.get_bal()*-1);

        binding.tvAmt.setText(amount);
        binding.tvBalance.setText(balance);
        binding.tvDescription.setText(item.get_tdesc());

        return view;

    }
}
