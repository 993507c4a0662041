/*
 * Activity that lists one member's transactions for a window of months, with a button that moves
 * the window further back. The member id and name arrive as intent extras. updateDateRange
 * computes the start date and an end month and asks DBAccess for the data. The result comes back
 * through notifyProgressCompleted, which fills the list in reverse of the order parsed.
 */
package com.talveren.accountbalance;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityTransactionScreenBinding;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.ProgressViewer;
import com.talveren.accountbalance.domain.Transaction;
import com.talveren.accountbalance.domain.adapter.TransactionListAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TransactionScreen extends AppCompatActivity implements ProgressListener
{
	private DBAccess db;
	
	private String name, TAG = "testing";
	private double _bal = 0L;
	/**
	 * btnPress sets how many three-month steps the start date lies before the current month; it
	 * starts at 1.
	 */
	private int id, btnPress = 1;
	private ActivityTransactionScreenBinding mainBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainBinding = ActivityTransactionScreenBinding.inflate(getLayoutInflater());
		setContentView(mainBinding.getRoot());

		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		// Defaults to 0 when the extra is missing.
		id = intent.getIntExtra("id", 0);

		setTitle(name);
		// The list shows tvNoTxns in its place whenever the adapter holds no rows.
		mainBinding.lvTrans.setEmptyView(mainBinding.tvNoTxns);
		
		db = new DBAccess(this);

		mainBinding.btnMore.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each press moves the start another three months back and sends a new request.
				btnPress++;
				updateDateRange();
			}
		});

		updateDateRange();
	}

	private void updateDateRange() {
		Calendar cal = Calendar.getInstance();
		// Moves to the first day of the current month, so the start date is always a month start.
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
		// With btnPress 1 in June, the start becomes 1 March; with 2 it becomes 1 December of the
		// year before.
		cal.add(Calendar.MONTH, -3 * btnPress);
		String dateFrom = new SimpleDateFormat("dd/MM/yyyy").format(cal.getTime());
		mainBinding.tvShowing.setText(getString(R.string.showing_transactions_from, dateFrom));
		mainBinding.tvNoTxns.setText(getString(R.string.no_transactions_found, dateFrom));
		mainBinding.tvShowing.setVisibility(View.VISIBLE);

		// The end month is always six months after the start; from 1 March that gives September.
		cal.add(Calendar.MONTH, 6);
		// Calendar months count from zero, so +1 gives the calendar month, encoded as
		// year*100+month; September gives the year followed by 09.
		String range = "" + (cal.get(Calendar.YEAR) * 100 + cal.get(Calendar.MONTH) + 1);

		db.getTransactionRange(String.valueOf(id), range, "", TransactionScreen.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.transaction_screen, menu);
		return true;
	}

	@Override
	public void notifyProgressStarted(String source) {
		ProgressViewer.showLoading(this, mainBinding.getRoot());
	}

	@Override
	public void notifyProgressCompleted(String source, String result) {
		ProgressViewer.hideProgress(mainBinding.getRoot());

		List<Transaction> transactions = DBAccess.processTransactionData(result);
		// Reverses the parsed order in place before it is handed to the adapter.
		Collections.reverse(transactions);

		TransactionListAdapter adapter = new TransactionListAdapter(TransactionScreen.this, transactions);
		mainBinding.lvTrans.setAdapter(adapter);
		mainBinding.lvTrans.invalidate();

	}
}
