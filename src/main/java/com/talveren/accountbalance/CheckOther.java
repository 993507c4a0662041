/*
 * Looks up another member by numeric ID and shows their balance and name. An editor action on the
 * ID box parses the ID into id and starts DBAccess. DBAccess fetches two XML strings on a worker
 * thread: the balance and the name. processData parses both, sets the name field and returns the
 * balance text. onPostExecute flips its sign, formats it and reveals the info panel. The
 * Transactions button forwards the current id and name to TransactionScreen, so it relies on a
 * lookup having filled them.
 */
package com.talveren.accountbalance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.async.CallSoap;
import com.talveren.accountbalance.domain.Member;

import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParserException;

public class CheckOther extends AppCompatActivity
{
	private EditText _other;
	private RelativeLayout _info;
	private TextView _name;
	private TextView _bal;
	private TextView _myName;
	private Button _trans;

	/**
	 * The last member ID parsed from the edit box. The task and the Transactions button both read
	 * it.
	 */
	private int id;
	/**
	 * Filled by processData as "First Last" and shown and forwarded once a lookup succeeds.
	 */
	private String name = "";
	private String myName = "";
	private String TAG = "testing";

//=====================================================================
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_other);
		_other = findViewById(R.id.etOther);
		_info = findViewById(R.id.rlInfo);
		_name = findViewById(R.id.tvName);
		_bal = findViewById(R.id.tvBal);
		_myName = findViewById(R.id.tvWelcome);
		_trans = findViewById(R.id.btnTrans);

		// Kept hidden until a lookup produces a parseable balance.
		_info.setVisibility(View.GONE);

		//============ PRESS GO ON KEYBOARD =============
		_other.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent key)
			{
				String val = _other.getText().toString();

				// An empty box starts no lookup and shows no error.
				if("".equals(val))
				{
					return false;
				}
				try
				{
					id = Integer.parseInt(val);
				}
				catch(NumberFormatException nfe)
				{
					_other.setError("Please enter a valid member ID");
					return false;
				}
				new DBAccess().execute();
				// Returns false in every case, so the editor's default action handling still runs
				// after the lookup starts.
				return false;
			}
		});

		//============ PRESS TRANSACTIONS TO OPEN TRANSACTION SCREEN =============
		_trans.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(CheckOther.this, TransactionScreen.class);
				intent.putExtra("id", id);
				intent.putExtra("name", name);
				startActivity(intent);
			}
		});
	}

	//=====================================================================
	private String processData(String[] response)
	{
		// response[0] holds the balance XML and response[1] holds the name XML. It returns the
		// balance text, or the exception text if any parsing step fails.
		Log.d(TAG, response[0] + "\n" + response[1]);
		String bal = response[0];
		String nam = response[1];

		// BALANCE
		InputSource is1;
		InputSource is2;
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document doc;

		// NAME
		String fName = "";
		String lName = "";

		String balance = "";
		try
		{
			dbf = DocumentBuilderFactory.newInstance();
			try
			{
				// Reject DOCTYPE declarations so external entities are never resolved
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			}
			catch(ParserConfigurationException pce)
			{
				// If the parser does not support that feature, it falls back to turning off entity
				// reference expansion.
				dbf.setExpandEntityReferences(false);
			}
			db = dbf.newDocumentBuilder();
			is1 = new InputSource();
			is1.setCharacterStream(new StringReader(bal));

			doc = db.parse(is1);
			doc.getDocumentElement().normalize();

//========================== BALANCE ========================
			NodeList nodes = doc.getElementsByTagName("Balances");

			// Every Balances element overwrites balance, so the last one in the document wins.
			for(int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);

				if(node.getNodeType() == Node.ELEMENT_NODE)
				{

					// Takes the first AccountBal element's first child node value, trimmed.
					Element element = (Element) node;

					// Set balance
					balance = element.getElementsByTagName("AccountBal").item(0).getChildNodes().item(0).getNodeValue().trim();

				}
			}

//========================== NAME ========================

			is2 = new InputSource();
			is2.setCharacterStream(new StringReader(nam));


			doc = db.parse(is2);

			nodes = doc.getElementsByTagName("Name");

			for(int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);

				if(node.getNodeType() == Node.ELEMENT_NODE)
				{

					Element element = (Element) node;

					// Reads the first First and Last elements of each Name element, so the last
					// Name element wins.
					fName = element.getElementsByTagName("First").item(0).getTextContent().trim();
					lName = element.getElementsByTagName("Last").item(0).getTextContent().trim();
				}
			}

			StringBuilder fNameSB = new StringBuilder(fName);
			StringBuilder lNameSB = new StringBuilder(lName);
			fNameSB.replace(0, fNameSB.length(), fNameSB.toString().toLowerCase());
			lNameSB.replace(0, lNameSB.length(), lNameSB.toString().toLowerCase());
			// Each name is lowercased and then its first character is title-cased, so "SMITH"
			// becomes "Smith". An empty name stays empty.
			if(fNameSB.length() > 0) fNameSB.setCharAt(0, Character.toTitleCase(fNameSB.charAt(0)));// Caps
			if(lNameSB.length() > 0) lNameSB.setCharAt(0, Character.toTitleCase(lNameSB.charAt(0)));// Caps

			// Concatenate names
			name = fNameSB + " " + lNameSB;

			Member.getMemberByID(id);

		}
		catch(Exception e)
		{
			// Any failure, including a null name string, returns exception text.
			// Double.parseDouble then rejects it in onPostExecute, which shows the error alert.
			e.printStackTrace();
			return e.toString();
		}
		return balance;
	}

//=====================================================================
	private class DBAccess extends AsyncTask<Void, Integer, String[]>
	{
		private boolean net;
		private CallSoap soap = new CallSoap(CheckOther.this);
		private ProgressDialog progressDialog = new ProgressDialog(CheckOther.this);

		//-----------------------------------------------------------------
		@Override
		protected void onPreExecute()
		{
			progressDialog.setMessage("\tGetting Balance...");
			progressDialog.show();
			net = soap.isNetworkAvailable();
		}


		//-----------------------------------------------------------------
		@Override
		protected String[] doInBackground(Void... params)
		{
			String balance[] = new String[2] ;// Element 0 for balance, element 1 for name

			if(net)
			{
				try
				{
					// Both calls use the same ID. If either throws, balance[0] is replaced with
					// the exception text, so processData reports a failure instead of a balance.
					balance[0] = soap.checkBal(String.valueOf(id));
					balance[1] = soap.getName(String.valueOf(id));
				}
				catch(IOException e)
				{
					e.printStackTrace();
					balance[0] = e.toString();
				}
				catch(XmlPullParserException e)
				{
					e.printStackTrace();
					balance[0] = e.toString();
				}
				return balance;
			}
			// null is kept for the no-network case only, and onPostExecute shows a toast for it.
			return null;
		}


		@Override
		protected void onPostExecute(String[]result)
		{
			progressDialog.dismiss();
			if(result == null)
			{
				Toast.makeText(CheckOther.this, "No internet connection!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				String s = processData(result);// Returns balance, sets name
				try
				{
					// The server value is negated before display. For example, "-1234.5" becomes
					// 1234.5, is formatted as "1,234.50" and shows as "$1,234.50".
					double dBal = Double.parseDouble(s) * -1.0;// negative balance to positive
					DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
					String bal = decimalFormat.format(dBal);

					_bal.setText("$" + bal);
					_name.setText(name);
					_info.setVisibility(View.VISIBLE);
				}
				catch(NumberFormatException nfe)
				{
					nfe.printStackTrace();

					// Reached when the balance text is not a number, which includes every failure
					// text returned by processData.
					AlertDialog.Builder alert = new AlertDialog.Builder(CheckOther.this);
					alert.setTitle("Error");
					alert.setMessage("An error occurred, please try again");
					alert.show();
				}
			}
		}
	}// end Async
}// end activity
