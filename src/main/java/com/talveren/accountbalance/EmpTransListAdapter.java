/*
 * Builds each list row for EmpTrans from one EmployerTransaction. It inflates a new row, fills the
 * code, year/period, date and amount cells, and chooses the balance columns by viewType. Rows from
 * earlier financial periods get a dark blue year. Surcharge rows get a blue background. The CONT
 * and SCHG views resize their cells to the same 0.25 weights EmpTrans applies to its headers.
 */
package com.talveren.accountbalance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talveren.accountbalance.domain.EmployerTransaction;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class EmpTransListAdapter extends ArrayAdapter<EmployerTransaction>
{
	private Context context;
	private List<EmployerTransaction>values;
	private int resID;
	private String TAG = "testing";
	/**
	 * These view fields point at the cells of whichever row getView built last. They are
	 * overwritten on every call.
	 */
	private TextView code;
	private TextView year;
	private TextView date;
	private TextView amount;
	private TextView type;
	private TextView cont;
	private TextView schg;
	private EmployerTransaction.EmpTransType viewType;

	//==========================================================
	//=======================CONSTRUCTORS=======================
	//==========================================================
	public EmpTransListAdapter(Context cntxt, int layoutResID, List<EmployerTransaction>vals, EmployerTransaction.EmpTransType type)
	{
		super(cntxt, layoutResID, vals);
		context = cntxt;
		values = vals;
		resID = layoutResID;
		viewType = type;
	}

	//=====================================================================
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused. Inflating with a
		// null parent drops any layout params set on the XML root.
		View row = inflater.inflate(resID, null);
		EmployerTransaction employerTransaction = values.get(position);

		code = row.findViewById(R.id.tvEmpCode);
		year = row.findViewById(R.id.tvEmpYP);
		date = row.findViewById(R.id.tvEmpDate);
		amount = row.findViewById(R.id.tvEmpAmt);
		type = row.findViewById(R.id.tvEmpType);
		cont = row.findViewById(R.id.tvEmpCont);
		schg = row.findViewById(R.id.tvEmpSchg);

		Calendar curDate = Calendar.getInstance();
		// Calendar months start at 0, so 1 is added. Before June (months 1 to 5) the reference
		// year is the previous calendar year.
		int month = curDate.get(Calendar.MONTH)+1;
		int cYear = curDate.get(Calendar.YEAR);

		if(month < 6)
		{
			cYear--;
		}

		int tYear = employerTransaction.getcYear();// Transaction year
		int tPeriod = employerTransaction.getcPeriod();// Transaction period

		// Highlight transactions from earlier years or the first periods of the reference year
		if(tYear < cYear)
		{
			year.setTextColor(context.getResources().getColor(R.color.dark_blue));
		}
		else if(tYear == cYear)
		{
			// When the reference year is N, a transaction in year N with period 5 gives 4 < 6 and
			// is highlighted. Period 7 is not highlighted. Every year before N is highlighted.
			if(tPeriod-1 < 6)
			{
				year.setTextColor(context.getResources().getColor(R.color.dark_blue));
			}
		}

		// Pads the period to two digits. For example, period 3 in year N shows as "N/03".
		String tpFormatted = new DecimalFormat("00").format(tPeriod);
		year.setText(tYear + "/" + tpFormatted);
		code.setText(employerTransaction.getCode());
		date.setText(employerTransaction.getDate());

		DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
		double num = employerTransaction.getAmt();
		// The amount is shown with its sign flipped. A stored 250.0 shows as "-250.00" in white,
		// and a stored -250.0 shows as "250.00" in the layout's colour.
		num *= -1;
		String amt = decimalFormat.format(num);
		if(num < 0)
		{
			amount.setTextColor(Color.WHITE);
		}
		amount.setText(amt);




		switch(viewType)
		{
			// Shows both balance columns and marks the type as C or S. Surcharge rows also get the
			// surcharge background. Any other type keeps the layout's default text.
			case ALL:
			{
				// Contributions balance
				double cBal = employerTransaction.getcBal();
				String contBal = decimalFormat.format(cBal);

				// Surcharges balance
				double sBal = employerTransaction.getsBal();
				String schgBal = decimalFormat.format(sBal);
				cont.setText("$" + contBal);
				schg.setText("$" + schgBal);

				EmployerTransaction.EmpTransType type = employerTransaction.getType();

				if(type == EmployerTransaction.EmpTransType.CONT)
				{
					this.type.setText("C");
				}
				else if(type == EmployerTransaction.EmpTransType.SCHG)
				{
					this.type.setText("S");
					row.setBackgroundColor(context.getResources().getColor(R.color.schg_Blue));
				}
			}
			break;

			case CONT:
			{
				// Contributions balance
				double cBal = employerTransaction.getcBal();
				String contBal = decimalFormat.format(cBal);
				cont.setText("$" + contBal);

				// Resize
				year.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				// These widths must match resizeHeaders in EmpTrans so that each cell lines up
				// under its header.
				date.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				amount.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				cont.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				type.setVisibility(View.GONE);
				schg.setVisibility(View.GONE);
			}
			break;

			case SCHG:
			{
				// Surcharges balance
				double sBal = employerTransaction.getsBal();
				String schgBal = decimalFormat.format(sBal);
				schg.setText("$" + schgBal);
				// The type text is set and then hidden below, so only the background marks these
				// rows as surcharges.
				type.setText("S");
				row.setBackgroundColor(context.getResources().getColor(R.color.schg_Blue));

				// Resize
				year.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				date.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				amount.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				schg.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, (float)0.25));
				type.setVisibility(View.GONE);
				cont.setVisibility(View.GONE);
			}
			break;
		}


		return row;
	}
}
