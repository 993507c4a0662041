/*
 * Shows three transaction options for one employer, whose id and title arrive as intent extras.
 * Tapping an option stores its position in viewType and runs a TransactionsTask. The task checks
 * the network on the UI thread and fetches the employer's transactions over SOAP in the
 * background. On a non-null answer it passes the parsed list to
 * EmployerTransaction.setTransactions, then opens EmpTrans with the employer id and viewType. The
 * task reads the activity's id and viewType fields rather than copies, so both must be set before
 * execute.
 */
package com.talveren.accountbalance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talveren.accountbalance.async.CallSoap;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.FragListLayoutBinding;
import com.talveren.accountbalance.domain.EmployerTransaction;
import com.talveren.accountbalance.domain.adapter.OptionListAdapter;

import java.util.Arrays;

/**
 * Options for one employer. Each option fetches the employer's transactions and opens EmpTrans
 * with its position as viewType: 0 all, 1 contributions, 2 surcharges.
 */
public class EmployerOptions extends Activity
{
	private String id;
	/**
	 * Position of the tapped option, read only when a task finishes, so the task passes whichever
	 * position was tapped last.
	 */
	private int viewType;

	//=====================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FragListLayoutBinding binding = FragListLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		id = getIntent().getStringExtra("empId");
		setTitle(getIntent().getStringExtra("empName"));

		String[] options = {"All Transactions", "Contributions", "Surcharges"};
		binding.list.setAdapter(new OptionListAdapter(this, R.layout.options_list_item, Arrays.asList(options)));
		binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				viewType = i;
				new TransactionsTask().execute();
			}
		});
	}


	//=====================================================================
	private class TransactionsTask extends AsyncTask<Void, Integer, String>
	{
		private boolean net;
		/**
		 * Both helpers are created with the task, so each execute gets its own dialog and SOAP
		 * client.
		 */
		private CallSoap soap = new CallSoap(EmployerOptions.this);
		private ProgressDialog progressDialog = new ProgressDialog(EmployerOptions.this);

		@Override
		protected void onPreExecute()
		{
			progressDialog.setMessage("\tGetting Transactions...");
			progressDialog.show();
			// Checked on the UI thread before doInBackground runs; when false the background step
			// makes no call and returns null.
			net = soap.isNetworkAvailable();
		}

		@Override
		protected String doInBackground(Void... params)
		{
			// null only without a network
			String response = null;
			if(net)
			{
				try
				{
					response = soap.getEmployerTransactions(id);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					// The error text parses as no transactions.
					response = e.toString();
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Dismissed before either branch, so the dialog closes whether the fetch succeeded or
			// not.
			progressDialog.dismiss();
			if(result == null)
			{
				Toast.makeText(EmployerOptions.this, "No internet connection!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Any non-null text is parsed here, including an exception's text from
				// doInBackground.
				EmployerTransaction.setTransactions(DBAccess.processEmployerTransactions(result));
				Intent intent = new Intent(EmployerOptions.this, EmpTrans.class);
				intent.putExtra("empId", id);
				intent.putExtra("viewType", viewType);
				startActivity(intent);
			}
		}
	}
}
