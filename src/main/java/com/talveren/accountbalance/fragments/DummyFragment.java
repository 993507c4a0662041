/*
 * Shows the graph names for one category as a sorted list and opens ViewGraph for the one the user
 * taps. `init` puts the category in the fragment arguments, `onCreate` reads it back and loads the
 * names, and `onActivityCreated` builds the adapter and the click handler. A tap turns the
 * displayed title back into a graph key and fetches that graph's parameter names. If the graph has
 * no parameters, ViewGraph starts at once. Otherwise a dialog shows a number picker for each
 * listed parameter and passes every picker's value as an extra.
 */
package com.talveren.accountbalance.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.talveren.accountbalance.GraphOptions;
import com.talveren.accountbalance.R;
import com.talveren.accountbalance.ViewGraph;
import com.talveren.accountbalance.databinding.DialogParamBinding;
import com.talveren.accountbalance.databinding.FragListLayoutBinding;
import com.talveren.accountbalance.domain.GraphListItem;
import com.talveren.accountbalance.domain.adapter.OptionListAdapter;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DummyFragment extends ListFragment {

	/**
	 * The category read from the arguments in onCreate, or NONE when there are none; it is needed
	 * again on each click to map a title to a key.
	 */
	private GraphListItem.Category type;
	private List<String> items;
	/**
	 * Which parameter rows the last tapped graph needs; they are reset in onCreate and recomputed
	 * on every click that has parameters.
	 */
	private boolean cal, fin, sel, count;
	/**
	 * Factory that stores the category under "type"; a fragment built any other way finds no
	 * arguments and falls back to NONE.
	 */
	static DummyFragment init(GraphListItem.Category type){
		DummyFragment frag = new DummyFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("type", type);
		frag.setArguments(bundle);
		return frag;
	}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    type = getArguments() != null ? (GraphListItem.Category) getArguments().getSerializable("type") : GraphListItem.Category.NONE;
	    items = GraphListItem.getNames(type);
	    cal = fin = sel = count = false;
    }
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return FragListLayoutBinding.inflate(getLayoutInflater()).getRoot();
	}


	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
	    // The host activity must be a GraphOptions, or this cast throws ClassCastException.
	    final GraphOptions context = (GraphOptions) getActivity();

	    // Sorts the name list in place, in natural String order, so the adapter shows it
	    // alphabetically.
	    Collections.sort(items);
        
        setListAdapter(new OptionListAdapter(context, R.layout.options_list_item, items));
        this.getListView().setOnItemClickListener((parent, view, position, id) -> {
	        // The title is the tapped item's text, so it must match a name from getNames for
	        // getKey to find the graph.
	        String title = parent.getAdapter().getItem(position).toString();
	        String key = GraphListItem.getKey(type, title);
			List<String> list = GraphListItem.getParams(key);
	        Intent intent = new Intent();
	        intent.setClass(requireContext(), ViewGraph.class);
	        intent.putExtra("graphKey", key);
	        // GraphOptions.isGraph is read when the tap happens, not when the fragment was
	        // created.
	        intent.putExtra("isGraph", GraphOptions.isGraph);
	        if(list.isEmpty()){
		        startActivity(intent);
	        }
	        else{
		        DialogParamBinding paramBinding = DialogParamBinding.inflate(LayoutInflater.from(requireContext()));
		        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		        alertDialog.setTitle("Set Parameters");
		        alertDialog.setView(paramBinding.getRoot());
		        alertDialog.setCancelable(true);

		        // All four rows share one weight of 1/n, where n is the number of parameters; with
		        // two parameters each visible row gets 0.5, and the GONE rows take no space.
		        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f / list.size());
		        Calendar calendar = Calendar.getInstance();
		        int currentYear = calendar.get(Calendar.YEAR);
		        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		        int mm = calendar.get(Calendar.MONTH) + 1;
		        paramBinding.npCalYear.setMaxValue(currentYear);
		        paramBinding.npCalYear.setMinValue(1985);
		        // From June on (mm 6 to 12) the financial and selection years may go one past the
		        // current year; in July mm is 7 and 7 > 5, so the maximum is the current year plus
		        // 1.
		        paramBinding.npFinYear.setMaxValue(mm > 5 ? currentYear + 1 : currentYear);
		        paramBinding.npFinYear.setMinValue(1985);
		        paramBinding.npSelYear.setMaxValue(mm > 5 ? currentYear + 1 : currentYear);
		        paramBinding.npSelYear.setMinValue(1975);
		        // The count picker allows values from 1 to 10.
		        paramBinding.npCount.setMaxValue(10);
		        paramBinding.npCount.setMinValue(1);

		        cal = list.contains("calYear");
		        fin = list.contains("finYear");
		        sel = list.contains("selYear");
		        count = list.contains("count");

		        paramBinding.llCalYear.setVisibility(cal ? View.VISIBLE : View.GONE);
		        paramBinding.llCalYear.setLayoutParams(params);
		        paramBinding.llFinYear.setVisibility(fin ? View.VISIBLE : View.GONE);
		        paramBinding.llFinYear.setLayoutParams(params);
		        paramBinding.llSelYear.setVisibility(sel ? View.VISIBLE : View.GONE);
		        paramBinding.llSelYear.setLayoutParams(params);
		        paramBinding.llCount.setVisibility(count ? View.VISIBLE : View.GONE);
		        paramBinding.llCount.setLayoutParams(params);

		        // This later call replaces the setCancelable(true) above, so the dialog closes
		        // only through its buttons.
		        alertDialog.setCancelable(false);
		        alertDialog.setPositiveButton("OK", (dialog, which) -> {
			        // All four values are added whether or not their rows were visible; a hidden
			        // picker still supplies its current value.
			        intent.putExtra("calYear", paramBinding.npCalYear.getValue());
			        intent.putExtra("finYear", paramBinding.npFinYear.getValue());
			        intent.putExtra("selYear", paramBinding.npSelYear.getValue());
			        intent.putExtra("count", paramBinding.npCount.getValue());
			        startActivity(intent);
		        });
		        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
		        alertDialog.show();
	        }
        });
    }

}
