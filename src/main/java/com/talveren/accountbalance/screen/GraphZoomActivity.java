/*
 * Plots the member's balance over the last twelve months on a single-line chart. onCreate reads
 * the id from LoginFile preferences and the chart kind from the "graphType" intent extra. For
 * "getMonthlyAmounts" it asks DBAccess for the yyyyMM range from twelve months ago to now. The
 * answer reaches notifyProgressCompleted, which turns each transaction into a month label and a
 * negated balance point before drawing. The loading view shown in notifyProgressStarted is hidden
 * there.
 */
package com.talveren.accountbalance.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityGraphZoomBinding;
import com.talveren.accountbalance.domain.ChartHelper;
import com.talveren.accountbalance.domain.DataEntry;
import com.talveren.accountbalance.domain.GraphData;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.ProgressViewer;
import com.talveren.accountbalance.domain.Transaction;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GraphZoomActivity extends AppCompatActivity implements ProgressListener {
    ActivityGraphZoomBinding mainBinding;
    DBAccess db;
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainBinding = ActivityGraphZoomBinding.inflate(getLayoutInflater());
        // The content view is set before any query is made, so the root view exists when
        // ProgressViewer.showLoading attaches to it.
        setContentView(mainBinding.getRoot());

        SharedPreferences saveLogin;
        saveLogin = getSharedPreferences("LoginFile", MODE_PRIVATE);
        id = saveLogin.getInt("id", 0);

        db = new DBAccess(this);

        Intent intent = getIntent();
        if (intent != null) {
            // Concatenating with "" turns a missing extra into the text "null"; that passes the
            // isEmpty check but matches no case, so no query is made.
            String graphTo = "" + intent.getStringExtra("graphType");
            if(! graphTo.isEmpty()){
                switch (graphTo){
                    case "getMonthlyAmounts":{
                        Calendar calendarStart = Calendar.getInstance();
                        Date endDate = calendarStart.getTime();
                        // The same Calendar is moved back after endDate is taken, so endDate is
                        // now and startDate is the same month one year earlier.
                        calendarStart.add(Calendar.MONTH, -12);
                        Date startDate = calendarStart.getTime();

                        SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
                        String startMonth = df.format(startDate);
                        String endMonth = df.format(endDate);

                        db.getMemberMonthlyAmounts(String.valueOf(id), startMonth, endMonth, this);
                    }
                }
            }
        }
    }

    @Override
    public void notifyProgressStarted(String updateID) {
        ProgressViewer.showLoading(this, mainBinding.getRoot());
    }

    @Override
    public void notifyProgressCompleted(String updateID, String data) {
        ProgressViewer.hideProgress(mainBinding.getRoot());

        switch (updateID){
            // Processing of the data returned by DBAccess.processMonthlyAmountData is not guarded
            // here, so this case depends on that method returning a list.
            case "getMonthlyAmounts":{
                List<Transaction> transactionList = DBAccess.processMonthlyAmountData(data);

                DataEntry entry = new DataEntry("Balances over 12 Months", "Month/Year", "Month/Year");
                GraphData balance = new GraphData("Balance", false);
                String yrMo;

                for (Transaction transaction : transactionList) {
                    // Builds a "MMM yy" style label from the numeric period. Periods outside 1 to
                    // 12 give an empty month name, so the label then starts with a space.
                    switch (transaction.get_period()) {
                        case 1:
                            yrMo = "Jan";
                            break;
                        case 2:
                            yrMo = "Feb";
                            break;
                        case 3:
                            yrMo = "Mar";
                            break;
                        case 4:
                            yrMo = "Apr";
                            break;
                        case 5:
                            yrMo = "May";
                            break;
                        case 6:
                            yrMo = "Jun";
                            break;
                        case 7:
                            yrMo = "Jul";
                            break;
                        case 8:
                            yrMo = "Aug";
                            break;
                        case 9:
                            yrMo = "Sep";
                            break;
                        case 10:
                            yrMo = "Oct";
                            break;
                        case 11:
                            yrMo = "Nov";
                            break;
                        case 12:
                            yrMo = "Dec";
                            break;
                        default:
                            yrMo = "";
                    }
                    // yr % 100 keeps the last two digits, e.g. period 3 gives "Mar" followed by a
                    // space and those two digits.
                    yrMo += " " + (transaction.get_yr() % 100);

                    // Balances are negated to show them with the displayed sign; 0 - x keeps a zero
                    // balance from being plotted as -0.
                    entry.addDataPoint(yrMo, String.valueOf(0 - transaction.get_bal()));
                }

                // Set before the data is added, so an empty transaction list shows this message
                // rather than a blank chart.
                mainBinding.gvLine.setNoDataText("No chart data available.");
                ChartHelper.addGraphPlots(balance, entry, 0);
                ChartHelper.addPlotsToGraph(mainBinding.gvLine, ChartHelper.ChartType.LINE, balance);
                // This must come after addPlotsToGraph, because the line data only exists once the
                // plots have been added to gvLine.
                mainBinding.gvLine.getLineData().setValueTextSize(10);
                mainBinding.tvTitle.setText(entry.getTitle());
            }
        }
    }
}
