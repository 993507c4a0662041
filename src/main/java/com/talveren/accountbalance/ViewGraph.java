/*
 * Fetches one statistics dataset from a SOAP service on a background task, then shows it either as
 * a line or bar chart or as a styled table. onCreate reads the graph key, years, count and isGraph
 * flag from the intent and starts DBAccess, whose onPostExecute passes the response to
 * processData. processData picks one parse method by GraphMethod. Each parse method calls
 * initViews first, so that the graph, table and isGraph fields are set, and then turns the
 * response into a DataEntry through ResponseProcessor. It then either feeds GraphData sets to
 * addPlotsToGraph or calls buildTable, and finally sets the activity title.
 */
package com.talveren.accountbalance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talveren.accountbalance.async.CallSoap;
import com.talveren.accountbalance.async.ResponseProcessor;
import com.talveren.accountbalance.domain.ChartHelper;
import com.talveren.accountbalance.domain.DataEntry;
import com.talveren.accountbalance.domain.GraphData;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParserException;

public class ViewGraph extends Activity {
	/**
	 * Starts as the current calendar year, can be overridden by the "calYear" extra, and is sent
	 * to the service.
	 */
	private int calYear;
	/**
	 * Financial year sent to the service. parseKeyStatData also uses it as the newest column and
	 * counts down from it.
	 */
	private int finYear;
	private int selYear;
	/**
	 * Number of years asked for, 5 by default. parseKeyStatData builds exactly this many year
	 * columns and keys.
	 */
	private int count;
	private String TAG = "testing";
	private String gKey;
	private TableLayout table;
	private Chart graph;
	private ScrollView sc;
	/**
	 * Set from the graph key in onCreate and used by processData to choose the parser.
	 */
	private GraphMethod method = GraphMethod.NONE;
	/**
	 * Comes from the intent, default true. It is forced false by ChartType.NONE in initViews and
	 * by the three table-only cases in processData.
	 */
	private boolean isGraph = true;
	
	/**
	 * Five-colour palette indexed with nextInt(5), so it needs at least five entries.
	 */
	private int[] colors = new int[] {
			Color.BLACK,
			Color.BLUE,
			Color.CYAN,
			Color.GREEN,
			Color.RED
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_graph);
		this.gKey = "";
		
		Intent intent = getIntent();
		gKey = intent.getStringExtra("graphKey");
		isGraph=getIntent().getBooleanExtra("isGraph", true);
		
		Calendar c = Calendar.getInstance();
		calYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so adding one gives 1 to 12.
		int month = c.get(Calendar.MONTH)+1;
		// the financial year rolls over after May
		int year = month>5 ? calYear+1 : calYear;
		
		// Extras override the computed defaults. For example, in month 6 of year Y both finYear
		// and selYear default to Y+1, while in month 5 they stay Y.
		calYear = intent.getIntExtra("calYear", calYear);
		finYear = intent.getIntExtra("finYear", year);
		selYear = intent.getIntExtra("selYear", year);
		count = intent.getIntExtra("count", 5);
		
		// valueOf needs the key to match a constant name exactly and throws
		// IllegalArgumentException otherwise. The same key string is also sent to the service.
		method = GraphMethod.valueOf(gKey);
		// Starts the fetch. All view setup waits for onPostExecute, which runs on the UI thread.
		new DBAccess().execute();
	}
	
	/**
	 * Always looks up the table because the non-graph branch needs it. If isGraph was already
	 * false from the intent, the chart view is still looked up but stays hidden.
	 */
	private void initViews(ChartType chartType) {
		table = findViewById(R.id.tlTableData);
		
		switch(chartType) {
			case LINE:
				graph = findViewById(R.id.lineGraph);
				break;
			case PIE:
				graph = findViewById(R.id.pieGraph);
				break;
			case BAR:
				graph = findViewById(R.id.barGraph);
				break;
			case NONE:
				isGraph = false;
				break;
		}
		
		if(isGraph) {
			// An empty, disabled description keeps the chart from drawing a default label.
			Description desc = new Description();
			desc.setText("");
			desc.setEnabled(false);
			graph.setDescription(desc);
			
			graph.setVisibility(View.VISIBLE);
		} else {
			table.setVisibility(View.VISIBLE);
			sc = findViewById(R.id.svTable);
			sc.setVisibility(View.VISIBLE);
			// Colours the root of the whole view hierarchy, not just the scroll view.
			sc.getRootView().setBackgroundColor(getResources().getColor(R.color.blue));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_view_graph, menu);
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
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * The table-only cases clear isGraph before parsing, so they build a table even if the intent
	 * asked for a graph. NONE falls to default and leaves every view untouched.
	 */
	private void processData(String response) {
		switch(method) {
			case EMP_DE_REG: {
				parseRegDeRegEmplData(response);
			} break;
			case MEM_DE_REG: {
				parseRegDeRegMemData(response);
			} break;
			case EMP_INDUSTRY: {
				parseEmpIndustryData(response);
			} break;
			case EMP_PROVINCE: {
				parseEmpProvinceData(response);
			} break;
			case OTH_KEY_STATS: {
				isGraph = false;
				parseKeyStatData(response);
			} break;
			case MEM_CONTR_SAV: {
				isGraph = false;
				parseContrSaveData(response);
			} break;
			case MEM_CONTR_AGE: {
				isGraph = false;
				parseContrAgeData(response);
			} break;
			default: {
				return;
			}
		}
	}
	
	/**
	 * Keeps the first ten provinces as they come and folds every later row's count into an "Other"
	 * slot. For example, with 13 rows whose last three counts are 4, 5 and 6, Other becomes 15.0.
	 */
	private void parseEmpProvinceData(String data) {
		initViews(ChartType.BAR);
		String[] keys = new String[] {
				"ProvinceName",
				"Count",
				"Total"
		};
		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "EMP_PROVINCE", keys);
		
		//Set table title
		String tableTitle = "Employer Distribution By Province";
		
		//#Field#Label
		String xLabel = "Province";
		String yLabel = "Count";
		
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, xLabel, yLabel);
		
		//create variables to store Province names
		String province[] = new String[11];
		province[10] = "Other";
		String provinceEmpCount[] = new String[11];
		float topProvinceTotal = 0;
		int i = 0;
		// Slots 0 to 9 take rows in response order. Float.parseFloat throws on a missing or
		// non-numeric count in any row past the tenth.
		for(int x=0; x<resultMaps.size(); x++) {
			Map<String, String> map = resultMaps.get(x);
			if(i<10) {
				province[i] = map.get(keys[0]);
				provinceEmpCount[i] = map.get(keys[1]);
				i++;
			} else {
				topProvinceTotal += Float.parseFloat(map.get(keys[1]));
			}
		}
		
		i = 0;
		// Empty slots are skipped when fewer than ten rows arrived. Slot 10 is always added, so
		// Other shows 0.0 when nothing was folded into it.
		for(String provinceName: province) {
			if(i==10)
				dataEntry.addDataPoint(provinceName, String.valueOf(topProvinceTotal));
			else if(provinceName != null)
				dataEntry.addDataPoint(provinceName, provinceEmpCount[i]);
			i++;
		}
		
		GraphData graphData = new GraphData("# of Employers", true);
		
		if(isGraph) {
			addGraphPlots(graphData, dataEntry, 0);
			
			addPlotsToGraph(ChartType.BAR, graphData);
		} else {
			buildTable(dataEntry);
		}
		
		setTitle(dataEntry.getTitle());
	}
	
	/**
	 * Same top-ten plus "Other" grouping as parseEmpProvinceData, applied to industries.
	 */
	private void parseEmpIndustryData(String data) {
		initViews(ChartType.BAR);
		String[] keys = new String[] {
				"Industry",
				"Count",
				"Total"
		};
		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "EMP_INDUSTRY", keys);
		
		//Set table title
		String tableTitle = "Employer Distribution By Industry";
		
		//#Field#Label
		String xLabel = "Industry";
		String yLabel = "Count";
		
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, xLabel, yLabel);
		
		//create variables to store Industry names
		String industry[] = new String[11];
		industry[10] = "Other";
		String industryEmpCount[] = new String[11];
		float topIndustryTotal = 0;
		int i = 0;
		for(int x=0; x<resultMaps.size(); x++) {
			Map<String, String> map = resultMaps.get(x);
			if(i<10) {
				industry[i] = map.get(keys[0]);
				industryEmpCount[i] = map.get(keys[1]);
				i++;
			} else {
				topIndustryTotal += Float.parseFloat(map.get(keys[1]));
			}
		}
		
		i = 0;
		for(String industryName: industry) {
			if(i==10)
				dataEntry.addDataPoint(industryName, String.valueOf(topIndustryTotal));
			else if(industryName != null)
				dataEntry.addDataPoint(industryName, industryEmpCount[i]);
			i++;
		}
		
		GraphData graphData = new GraphData("# of Employers", true);
		
		if(isGraph) {
			addGraphPlots(graphData, dataEntry, 0);
			
			addPlotsToGraph(ChartType.BAR, graphData);
		} else {
			buildTable(dataEntry);
		}
		
		setTitle(dataEntry.getTitle());
	}
	
	/**
	 * Every row carries the year and three values for the table. The chart plots only columns 0
	 * and 2, paired with the Registered and Nett Registered sets, so DeRegistered appears only in
	 * table mode.
	 */
	private void parseRegDeRegMemData(String data) {		
		initViews(ChartType.LINE);
		String[] keys = new String[] {
				"Year",
				"Reg",
				"DeReg",
				"Nett"
		};
		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "MEM_DE_REG", keys);
		
		//Set table title
		String tableTitle = "Members Registered per Year";
		
		//#Field#Label#Label#Label
		String xLabel = "Year";
		String[] yLabels = new String[] {
				"Registered",
				"DeRegistered",
				"Nett Registered"
		};
		
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, xLabel, yLabels);
		
		GraphData regData = new GraphData("Registered", false);
		GraphData nettData = new GraphData("Nett Registered", false);
		
		for(int i=0; i<resultMaps.size(); i++) {
			Map<String, String> map = resultMaps.get(i);
			dataEntry.addDataPoint(
					map.get(keys[0]),
					map.get(keys[1]),
					map.get(keys[2]),
					map.get(keys[3]));
		}
		
		if(isGraph) {
			addGraphPlots(regData, dataEntry, 0);
			addGraphPlots(nettData, dataEntry, 2);
			
			addPlotsToGraph(ChartType.LINE, regData, nettData);
		} else {
			buildTable(dataEntry);
		}
		
		setTitle(dataEntry.getTitle());
	}
	
	/**
	 * Same flow as parseRegDeRegMemData, using the EMP_DE_REG tag and employer titles.
	 */
	private void parseRegDeRegEmplData(String data) {		
		initViews(ChartType.LINE);
		String[] keys = new String[] {
				"Year",
				"Reg",
				"DeReg",
				"Nett"
		};
		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "EMP_DE_REG", keys);
		
		//Set table title
		String tableTitle = "Employers Registered per Year";
		
		//#Field#Label#Label#Label
		String xLabel = "Year";
		String[] yLabels = new String[] {
				"Registered",
				"DeRegistered",
				"Nett Registered"
		};
		
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, xLabel, yLabels);
		
		GraphData regData = new GraphData("Registered", false);
		GraphData nettData = new GraphData("Nett Registered", false);
		
		for(int i=0; i<resultMaps.size(); i++) {
			Map<String, String> map = resultMaps.get(i);
			dataEntry.addDataPoint(
					map.get(keys[0]),
					map.get(keys[1]),
					map.get(keys[2]),
					map.get(keys[3]));
		}
		
		if(isGraph) {
			addGraphPlots(regData, dataEntry, 0);
			addGraphPlots(nettData, dataEntry, 2);
			
			addPlotsToGraph(ChartType.LINE, regData, nettData);
		} else {
			buildTable(dataEntry);
		}
		
		setTitle(dataEntry.getTitle());
	}
	
	private void parseKeyStatData(String data) {
		initViews(ChartType.NONE);
		
		// Column names are years counting down from finYear, and keys carry a "Year_" prefix. For
		// example, count 3 gives columns F, F-1, F-2 and keys Key_Performance_Indicator, Year_F,
		// Year_F-1, Year_F-2.
		String[] cols = new String[this.count];
		String[] keys = new String[cols.length+1];
		keys[0] = "Key_Performance_Indicator";
		for(int i=0; i<this.count; i++) {
			cols[i] = String.valueOf(finYear-i);
			keys[i+1] = "Year_"+cols[i];
		}
		
		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "OTH_KEY_STATS", keys);
		//Set table title
		String tableTitle = "Key Statistics";
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, "Indicator/Year", cols);
		
		for(Map<String, String> map: resultMaps) {
			String[] values = new String[this.count];
			String indicator = "";
			// Key 0 holds the indicator name. Every other key shifts down by one into values, so
			// values keeps the same year order as cols.
			for(int i=0; i<keys.length; i++) {
				if(i==0)
					indicator = map.get(keys[i]);
				else
					values[i-1] = map.get(keys[i]);
			}
			//remove .00 from values where indicator is Registered
			if(indicator.contains("Registered"))
				for(int i=0; i<values.length; i++)
					values[i] = values[i].replace(".00", "");
			dataEntry.addDataPoint(
					indicator,
					values);
		}
		
		buildTable(dataEntry);
		
		setTitle(dataEntry.getTitle());
	}
	
	private void parseContrSaveData(String data) {
		initViews(ChartType.NONE);
		
		String[] keys = new String[] {
				"FinYear",
				"Count",
				"Count_Growth",
				"Value",
				"Value_Growth"
		};
		
		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "MEM_CONTR_SAV", keys);
		
		//Set table title
		String tableTitle = "Membership With Contribution Savings";
		
		//#Field#Label#Label#Label#Label#Label
		String xLabel = "Financial Year";
		String[] yLabels = new String[] {
				"Members With Credit Bal",
				"Growth (%)",
				"Total Bal ($mil)",
				"Growth (%)"
		};
		
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, xLabel, yLabels);
		
		// The local count format hides the count field inside this method.
		DecimalFormat rounding = new DecimalFormat("##");
		DecimalFormat decim = new DecimalFormat("#,##0.00");
		DecimalFormat count = new DecimalFormat("#,##0");
		int i = 0;
		// The previous values start at 1 only so the first division is defined. The first row's
		// growth is computed but never added.
		float tempCountPrev = 1, val=0, tempCountVal=0, tempGrow=0, tempValPrev=1;
		String countdata, valdata, counGrow, valGrow;
		// the first year only serves as the base for the growth of the next one
		for(Map<String, String> map: resultMaps) {
			tempCountVal = Float.parseFloat(map.get(keys[1]));
			// Growth is the percentage change from the previous row. For example, a previous count
			// of 200 and a current count of 250 give 250/200*100-100 = 25, shown as "25%".
			tempGrow = Math.round((tempCountVal/tempCountPrev*100)-100);
			counGrow = rounding.format(tempGrow)+"%";
			countdata = count.format(tempCountVal);
			
			val = Float.parseFloat(map.get(keys[3]));
			tempGrow = Math.round((val/tempValPrev*100)-100);
			valGrow = rounding.format(tempGrow)+"%";
			valdata = decim.format(val);
			
			if(i!=0)
				dataEntry.addDataPoint(
						map.get(keys[0]),
						countdata,
						counGrow,
						valdata,
						valGrow);
			
			tempValPrev=val;
			tempCountPrev=tempCountVal;
			i++;
		}
		
		buildTable(dataEntry);
		
		setTitle(dataEntry.getTitle());
	}
	
	private void parseContrAgeData(String data) {
		initViews(ChartType.NONE);
		
		String[] keys = new String[] {
				"AgeGroup",
				"MaleCount",
				"FemaleCount",
				"TotalCount",
				"MaleValue",
				"FemaleValue",
				"TotalValue"
		};

		List<Map<String, String>> resultMaps = ResponseProcessor.processResponse(data, "MEM_CONTR_AGE", keys);

		//Set table title
		String tableTitle = "Membership Contribution Savings By Age";
		
		//#Field#Label#Label#Label#Label#Label#Label#Label
		String xLabel = "Age Group";
		String[] yLabels = new String[] {
				"Male Count",
				"Female Count",
				"Total Count",
				"Male Value ($mil)",
				"Female Value ($mil)",
				"Total Value ($mil)"
		};
		
		//Set table column names
		DataEntry dataEntry = new DataEntry(tableTitle, xLabel, yLabels);
		
		// All seven columns pass into the table as received, with no parsing or formatting.
		for(int i=0; i<resultMaps.size(); i++) {
			Map<String, String> map = resultMaps.get(i);
			dataEntry.addDataPoint(
					map.get(keys[0]),
					map.get(keys[1]),
					map.get(keys[2]),
					map.get(keys[3]),
					map.get(keys[4]),
					map.get(keys[5]),
					map.get(keys[6])
					);
		}
		
		buildTable(dataEntry);
		
		setTitle(dataEntry.getTitle());
	}
	
	/**
	 * Gives each data set a random colour not yet used and sets the same colour for its line and
	 * its points. The rejection loop needs no more than five sets, otherwise it never finds a free
	 * colour; both callers pass two.
	 */
	private void chooseLineGraphColors(LineData ld) {
		List<Integer> usedColors = new ArrayList<Integer>();
		Random r = new Random();
		for(ILineDataSet set: ld.getDataSets()) {
			int c = colors[r.nextInt(5)];
			while(usedColors.contains(c))
				c = colors[r.nextInt(5)];
			LineDataSet lds = (LineDataSet) set;
			lds.setColor(c);
			lds.setCircleColor(c);
			usedColors.add(c);
		}
	}
	
	private void addPlotsToGraph(ChartType type, GraphData... gd) {
		graph.clear();
		// X-axis labels come only from the first GraphData, so every set passed in is expected to
		// share the same x labels.
		graph.getXAxis().setValueFormatter(ChartHelper.xLabelFormatter(gd[0].getXLabels()));
		
		switch(type) {
			case LINE: {
				LineData mLineData = new LineData();
				for(GraphData d: gd)
					mLineData.addDataSet(d.getDataSet(LineDataSet.class));
				
				chooseLineGraphColors(mLineData);
				
				graph.setData(mLineData);
			} break;
			case BAR: {
				BarData mBarData = new BarData();
				// Each bar set gets a random colour, and unlike line sets, repeats are allowed.
				Random r = new Random();
				for(GraphData d: gd) {
					BarDataSet bds = d.getDataSet(BarDataSet.class, true);
					bds.setColor(colors[r.nextInt(5)]);
					mBarData.addDataSet(bds);
				}
				
				graph.setData(mBarData);
			} break;
			// PIE and NONE return here without setting data or redrawing the chart.
			default: {
				return;
			}
		}
		
		graph.invalidate();
	}
	
	/**
	 * getGraphPlots(col) gives two parallel lists, labels then values. Each value is parsed to a
	 * float and plotted with its list index as x. A value that fails to parse is logged and
	 * skipped, which leaves a gap at that index.
	 */
	private void addGraphPlots(GraphData gd, DataEntry de, int col) {
		List<List<String>> list = de.getGraphPlots(col);
		List<String> k = list.get(0);
		List<String> v = list.get(1);
		for(int i=0; i<k.size(); i++)
			try {
				gd.addPlot(k.get(i), Float.parseFloat(v.get(i)), i);
			} catch(Exception e) {
				Log.e(TAG, e.getMessage());
			}
	}
	
	@SuppressWarnings("deprecation")
	private void buildTable(DataEntry de) {
		Map<String, List<String>> tableData = de.getTableRows();
		List<String> dataKeys = new ArrayList<String>(tableData.keySet());
		// Rows are sorted as strings, not in response order. For example, "Other" lands in
		// alphabetical place rather than last, and "10" sorts before "9".
		Collections.sort(dataKeys);
		
		TableRow tHeader = new TableRow(this);
		tHeader.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		tHeader.setGravity(Gravity.CENTER);
		
		List<String> colNames = de.getColumnNames();
		// Every cell in the header and data rows gets an equal share of the width. With 4 column
		// names each weight is 0.25.
		float colWeight = (float) 1/colNames.size();
		for(int i=0; i<colNames.size(); i++) {
			TextView col = new TextView(this);
			col.setTypeface(col.getTypeface(), Typeface.BOLD);
			styleTextView(col, colNames.get(i), colWeight);
			tHeader.addView(col);
		}
		
		table.addView(tHeader);
		View x = new View(this);
		// Converts 2dp to pixels and rounds. At density 3, 2*3+0.5 = 6.5 becomes 6.
		int height = (int) ((2 * this.getResources().getDisplayMetrics().density) + 0.5f);
		x.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, height));
		x.setBackgroundColor(getResources().getColor(R.color.dark_blue));
		table.addView(x);
		
		int dataKeysSize = dataKeys.size();
		// With zero rows this divides to infinity, but the loop never runs, so the value goes
		// unused.
		float rowWeight = (float) 1/dataKeysSize;
		for(int o=0; o<dataKeysSize; o++) {
			TableRow tData = new TableRow(this);
			tData.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0, rowWeight));
			tData.setGravity(Gravity.CENTER);
			tData.setPadding(5, 5, 5, 5);
			// The row key becomes the first, left-aligned cell, and its stored values follow in
			// list order.
			String mKey = dataKeys.get(o);
			List<String> content = tableData.get(mKey);
			TextView col = new TextView(this);
			styleTextView(col, mKey, colWeight);
			col.setGravity(Gravity.LEFT);
			tData.addView(col);
			
			for(int u=0; u<content.size(); u++) {
				col = new TextView(this);
				styleTextView(col, content.get(u), colWeight);
				tData.addView(col);
			}
			
			View y = new View(this);
			y.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
			y.setBackgroundColor(Color.rgb(51, 51, 51));
			
			// Odd-indexed rows get the alternate background, which stripes the table.
			if(o%2==1)
	            tData.setBackgroundColor(this.getResources().getColor(R.color.alt_blue));
			
			table.addView(tData);
			table.addView(y);
		}
	}
	
	/**
	 * Zero width plus a weight lets TableRow split the width by weight instead of by text length.
	 */
	private void styleTextView(TextView tv, String text, float weight) {
		tv.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, weight));
		tv.setPadding(5, 5, 5, 5);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
	}

	/**
	 * Runs the SOAP call off the UI thread and hands its string result back to the activity on the
	 * UI thread.
	 */
	private class DBAccess extends AsyncTask<Void, Integer, String> {
		private CallSoap soap;
		private ProgressDialog progressDialog;
		private boolean networkAvailable;
		
		public DBAccess() {
			soap = new CallSoap(ViewGraph.this);
			progressDialog = new ProgressDialog(ViewGraph.this);
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog.setMessage("\tRetrieving Data...");
			progressDialog.show();
			// The network check runs on the UI thread before doInBackground, which only reads the
			// stored flag.
			networkAvailable = soap.isNetworkAvailable();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Returns null without network. On IOException or XmlPullParserException, the
			// exception text is returned in place of a response.
			if (networkAvailable) {
				String response = "";
				try {
					response = soap.getGraphData(gKey, calYear, finYear, count, selYear);
				} catch (IOException e) {
					e.printStackTrace();
					response = e.toString();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					response = e.toString();
				}
				return response;
			} else
				return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed first in every branch. Null means no network, an empty
			// string shows the method-not-set message, and anything else goes to processData.
			progressDialog.dismiss();
			if (result==null) {
				Toast.makeText(ViewGraph.this, "No internet connection!", Toast.LENGTH_SHORT).show();
			} else if(result.equals("")) {
				Log.e(TAG, "GRAPH METHOD NOT SET");
				Toast.makeText(ViewGraph.this, "GRAPH METHOD NOT SET", Toast.LENGTH_LONG).show();
			} else
				processData(result);
		}

	}
	
	/**
	 * Constant names must match the graph key extra exactly, because onCreate resolves it with
	 * valueOf.
	 */
	private enum GraphMethod {
		NONE,
		EMP_DE_REG,
		MEM_DE_REG,
		EMP_PROVINCE,
		EMP_INDUSTRY,
		OTH_KEY_STATS,
		MEM_CONTR_SAV,
		MEM_CONTR_AGE
	}
	
	/**
	 * initViews maps LINE, PIE and BAR to chart views and treats NONE as table mode.
	 * addPlotsToGraph draws only LINE and BAR.
	 */
	private enum ChartType {
		LINE,
		PIE,
		BAR,
		NONE
	}
}
