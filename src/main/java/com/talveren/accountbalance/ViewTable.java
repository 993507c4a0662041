package com.talveren.accountbalance;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;

/**
 * This screen only inflates its layout and looks up the table. method is always NONE.
 */
public class ViewTable extends Activity {
	private TableLayout table;
	private GraphMethod method;
	private String TAG = "testing";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_table);
		
		method = GraphMethod.NONE;
		initViews();
	}
	
	private void initViews() {
		table = findViewById(R.id.tlTableData);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_view_table, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * This enum is separate from the one in ViewGraph and has only its first five constants.
	 */
	private enum GraphMethod {
		NONE,
		EMP_DE_REG,
		MEM_DE_REG,
		EMP_PROVINCE,
		EMP_INDUSTRY
	}
}
