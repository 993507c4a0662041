/*
 * Searches employers by the text typed into the search box and lets the user open one of the
 * results. The Go button stores the text in query and starts DBAccess. DBAccess checks the network
 * on the UI thread, then calls the SOAP service on a worker thread. It treats a numeric query as
 * an employer ID and anything else as a name. processData turns the response rows into a new
 * employers list, which backs a fresh OptionListAdapter. Tapping a row reads the same list by
 * position and passes the employer's ID and name to EmployerOptions.
 */
package com.talveren.accountbalance;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.talveren.accountbalance.async.CallSoap;
import com.talveren.accountbalance.async.ResponseProcessor;
import com.talveren.accountbalance.domain.Employer;
import com.talveren.accountbalance.domain.adapter.OptionListAdapter;

import java.util.ArrayList;
import java.util.Map;

public class AllEmployers extends Activity
{
	private EditText _empName;
	private Button _go;
	private ListView _lvEmps;

	private OptionListAdapter adapter;
	private ArrayList<Employer>employers;
	/**
	 * Holds the last non-empty search text. The click listener writes it before DBAccess starts,
	 * and doInBackground reads it on the worker thread.
	 */
	private String query = "";

	//=====================================================================
	public static void hideSoftKeyboard(Activity activity, View view){
		// Closes the soft keyboard of the window that owns the given view. The flags value 0 asks
		// for no special hide behaviour.
		InputMethodManager inputMethodManager =
				(InputMethodManager) activity.getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(
				view.getApplicationWindowToken(), 0);
	}


	//=====================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_employers);

		initViews();

		employers = new ArrayList<>();

		_go.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				query = _empName.getText().toString();
				// Only an exactly empty string is rejected. Text made only of spaces still goes to
				// the server as a name search.
				if(query.equals(""))
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(AllEmployers.this);
					alert.setTitle("Error");
					alert.setMessage("Please enter a name");
					alert.show();
				}
				else
				{
					hideSoftKeyboard(AllEmployers.this,v);
					new DBAccess().execute();
				}
			}
		});

		_lvEmps.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// Position i indexes employers directly. This works because onPostExecute builds
				// the adapter from the same list that processData has just replaced.
				String id = employers.get(i).getId();
				String name = employers.get(i).getName();


				Intent intent = new Intent();
				intent.setClass(AllEmployers.this, EmployerOptions.class);
				intent.putExtra("empId", id);
				intent.putExtra("empName", name);
				startActivity(intent);
			}
		});
	}


	//=====================================================================
	private void initViews()
	{
		_empName = findViewById(R.id.etSearchEmpName);
		_go = findViewById(R.id.btnEmpSearch);
		_lvEmps = findViewById(R.id.lvEmployers);
	}

	//=====================================================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_all_employers, menu);
		return true;
	}


	//=====================================================================
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected;
		if (activeNetwork != null && activeNetwork.isConnected()) // Internet available
		{
			isConnected = true;
		}
		else // Internet not available
		{
			isConnected = false;
		}
		return isConnected;
	}


	//=====================================================================
	private void processData(String response)
	{
		// Starts a new list on every call, so results never pile up across searches. Each row map
		// returned by ResponseProcessor is read by the four column names below.
		employers = new ArrayList<>();
		final String table = "Employers";
		String[] fields = {"EmpID", "Name", "ProvCode", "Status"};
		for(Map<String, String> map : ResponseProcessor.processResponse(response, table, fields))
		{
			String id = map.get(fields[0]);
			String name = map.get(fields[1]);
			String prov = map.get(fields[2]);
			String status = map.get(fields[3]);

			// Format name
			String[]names = name.split(" ");
			// Splitting on single spaces yields empty pieces where spaces repeat, and those pieces
			// are skipped. For example, "ACME  bUILDERS" becomes "Acme Builders " here and "Acme
			// Builders" after trim.
			StringBuilder fName = new StringBuilder();
			for(String n : names)
			{
				if(n.length() != 0)
				{
					char start = Character.toUpperCase(n.charAt(0));
					String end = n.substring(1).toLowerCase();
					fName.append(start).append(end).append(" ");
				}
			}
			name = fName.toString();// Assign correctly formatted name

			// Populate employers
			Employer curEmployer = new Employer(name.trim(), id, prov, status);
			employers.add(curEmployer);
		}

	}


	//=====================================================================
	private class DBAccess extends AsyncTask<Void, Integer, String>
	{
		/**
		 * Taken in onPreExecute on the UI thread, before doInBackground reads it on the worker
		 * thread.
		 */
		private boolean net;
		private CallSoap soap = new CallSoap(AllEmployers.this);
		private ProgressDialog progressDialog = new ProgressDialog(AllEmployers.this);

		//-----------------------------------------------------------------
		@Override
		protected void onPreExecute()
		{
			progressDialog.setMessage("\tGetting Employers...");
			progressDialog.show();
			net = soap.isNetworkAvailable();
		}


		//-----------------------------------------------------------------
		@Override
		protected String doInBackground(Void... params)
		{
			// Stays null when there is no network, and onPostExecute reports that as no internet
			// connection.
			String response = null;

			if(net)
			{
				try
				{
					// A query such as "1234" parses and is sent as an ID with an empty name. A
					// query such as "Acme" makes parseInt throw, so the catch sends it as a name
					// with ID 0. The catch also takes over if the ID call itself fails.
					response = soap.getEmployers("", Integer.parseInt(query));
				}
				catch(Exception e)
				{
					try
					{
						response = soap.getEmployers(query, 0);
					}
					catch(Exception e1)
					{
						e1.printStackTrace();
						// If the name search also fails, the exception text becomes the response
						// and still goes through processData.
						response = e1.toString();
					}
				}
			}
			return response;
		}


		@Override
		protected void onPostExecute(String result)
		{
			progressDialog.dismiss();
			if(result == null)
			{
				Toast.makeText(AllEmployers.this, "No internet connection!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				processData(result);
				// A new adapter is built for every search from the list processData just filled.
				adapter = new OptionListAdapter(AllEmployers.this, R.layout.options_list_item, employers);
				_lvEmps.setAdapter(adapter);
			}
		}
	}

}
