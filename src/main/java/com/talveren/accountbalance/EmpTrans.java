/*
 * Shows employer transactions in landscape, filtered by the viewType extra: 1 means contributions,
 * 2 means surcharges and anything else means all. The chosen type selects the list from
 * EmployerTransaction.getTransactionsByType and is also passed to EmpTransListAdapter.
 * resizeHeaders then reshapes the header row to match the columns the adapter gives each row.
 */
package com.talveren.accountbalance;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talveren.accountbalance.domain.EmployerTransaction;

import java.util.List;

public class EmpTrans extends Activity
{

	private TextView _year;
	private TextView _date;
	private TextView _amount;
	private TextView _type;
	private TextView _cont;
	private TextView _schg;
	private ListView _lvEmp;

	private List<EmployerTransaction>transactions;
	private EmpTransListAdapter adapter;
	private String id;
	private EmployerTransaction.EmpTransType viewType;

	//=====================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emp_trans);

		// Locks the screen to landscape so the wide multi-column table fits.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		initViews();

		// The employer ID passed in by the calling screen.
		id = getIntent().getStringExtra("empId");

		// Type
		int type = getIntent().getIntExtra("viewType", 0);

		// A missing extra defaults to 0, which falls to the default branch and shows all
		// transactions.
		switch(type)
		{
			case 1:
			{
				viewType = EmployerTransaction.EmpTransType.CONT;
				setTitle("Employer Contributions");
			}
			break;

			case 2:
			{
				viewType = EmployerTransaction.EmpTransType.SCHG;
				setTitle("Employer Surcharges");
			}
			break;

			default:
			{
				viewType = EmployerTransaction.EmpTransType.ALL;
				setTitle("Employer Transactions");
			}
			break;
		}

		transactions = EmployerTransaction.getTransactionsByType(viewType);

		adapter = new EmpTransListAdapter(this, R.layout.emp_trans_list_item, transactions, viewType);
		_lvEmp.setAdapter(adapter);

		// Runs once, after viewType is set. It must match the column weights and hidden columns in
		// EmpTransListAdapter, or the headers and cells drift apart.
		resizeHeaders();
	}


	//=====================================================================
	private void initViews()
	{
		_lvEmp = findViewById(R.id.lvEmpTrans);
		_year = findViewById(R.id.tvYP);
		_date = findViewById(R.id.tvDate);
		_amount = findViewById(R.id.tvAmt);
		_type = findViewById(R.id.tvType);
		_cont = findViewById(R.id.tvContr);
		_schg = findViewById(R.id.tvSchg);
	}

	//=====================================================================
	private void resizeHeaders()
	{
		// ALL keeps the header layout from the XML. CONT and SCHG give the four remaining columns
		// zero width and a weight of 0.25 each, so they split the row evenly. The unused columns
		// are hidden.
		switch(viewType)
		{
			case ALL:
			{
				// Nothing
			}
			break;

			case CONT:
			{
				_year.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_date.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_amount.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_cont.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_type.setVisibility(View.GONE);
				_schg.setVisibility(View.GONE);

			}
			break;

			case SCHG:
			{
				_year.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_date.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_amount.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_schg.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				_type.setVisibility(View.GONE);
				_cont.setVisibility(View.GONE);
			}
			break;
		}
	}

	//=====================================================================
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_emp_trans, menu);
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
		if(id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
