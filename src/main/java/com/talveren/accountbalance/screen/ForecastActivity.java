/*
 * Shows a twelve-month balance projection for the member stored under "id" in the LoginFile
 * preferences, and lets the user try other contribution amounts. On start, a query with both
 * amounts "0" returns the current figures. Pressing the forecast button sends a query built from
 * the edited text fields. Both queries are answered through notifyProgressCompleted, which draws
 * one or two chart lines and refills the summary fields. The derived views (tvEmpBase, tvMemBase,
 * tvCurrentOpt, etOptCont) double as storage: later calculations parse their displayed text back
 * into numbers, so their display format and the parsing rules must stay in step.
 */
package com.talveren.accountbalance.screen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityForecastBinding;
import com.talveren.accountbalance.domain.ChartHelper;
import com.talveren.accountbalance.domain.DataEntry;
import com.talveren.accountbalance.domain.ForecastHelper;
import com.talveren.accountbalance.domain.GraphData;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.ProgressViewer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ForecastActivity extends AppCompatActivity implements ProgressListener {
    ActivityForecastBinding mainBinding;
    DBAccess db;
    private SharedPreferences info;
    private String TAG = "testing";
    /**
     * Loaded once in onCreate and sent as a string in every query; it stays 0 when the preference
     * is absent.
     */
    private int id = 0;
    private DecimalFormat format;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainBinding = ActivityForecastBinding.inflate(getLayoutInflater());
        // Fixed symbols: the amounts shown are read back with '.' as the decimal point.
        format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));

        // Read before any query is made, because both DBAccess calls need the id.
        info = getSharedPreferences("LoginFile", MODE_PRIVATE);
        id = info.getInt("id", 0);

        // Expanded or collapsed is read from the group's current visibility rather than a stored
        // flag, so the two views sharing this listener cannot get out of step.
        View.OnClickListener openSecondaryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expanded = mainBinding.grpSecondary.getVisibility() == View.VISIBLE;
                if(expanded){
                    mainBinding.grpSecondary.setVisibility(View.GONE);
                    mainBinding.ivForecast.setRotation(90);
                } else{
                    mainBinding.grpSecondary.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after the newly visible group has been laid
                    // out; before that, cvSecondary.getBottom() still reflects the collapsed size.
                    mainBinding.svScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mainBinding.svScroll.smoothScrollTo(0, mainBinding.cvSecondary.getBottom());
                        }
                    });
                    mainBinding.ivForecast.setRotation(270);
                }
            }
        };

        mainBinding.tvAdd.setOnClickListener(openSecondaryListener);
        mainBinding.ivForecast.setOnClickListener(openSecondaryListener);

        View.OnClickListener openAssumptionsListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean expanded = mainBinding.grpAssumptions.getVisibility() == View.VISIBLE;
                if(expanded){
                    mainBinding.grpAssumptions.setVisibility(View.GONE);
                    mainBinding.ivAssumptions.setRotation(90);
                } else{
                    mainBinding.grpAssumptions.setVisibility(View.VISIBLE);
                    mainBinding.svScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mainBinding.svScroll.smoothScrollTo(0, mainBinding.cvAssumptions.getBottom());
                        }
                    });
                    mainBinding.ivAssumptions.setRotation(270);
                }
            }
        };

        mainBinding.tvAssumptions.setOnClickListener(openAssumptionsListener);
        mainBinding.ivAssumptions.setOnClickListener(openAssumptionsListener);

        // Built once here, since the assumption text comes only from string resources and never
        // changes afterwards.
        mainBinding.tvAssume.setText(getAssumptions());

        mainBinding.etSecondaryGross.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String field = s.toString();
                if (!field.isEmpty()) {
                    try {
                        // only recalculate when the input is a valid number
                        Double.parseDouble(field);
                        calculateSecondaryGross();
                    }catch (NumberFormatException ignored){

                    }
                }
            }
        });

        mainBinding.btnForecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getForecast();
            }
        });

        db = new DBAccess(this);
        // The two "0" amounts request the plain current figures; the result arrives later in
        // notifyProgressCompleted under the id "getMonthlyForecastedAmounts".
        db.getMemberMonthlyForecastedAmounts(String.valueOf(id), "0", "0", this);
        setContentView(mainBinding.getRoot());
    }

    /**
     * Turns the annual gross entered in etSecondaryGross into monthly amounts. tvEmpBase gets 7.5%
     * of the monthly figure and tvMemBase gets 5%, and grpGross is shown only if parsing succeeds.
     */
    private void calculateSecondaryGross() {
        String gross = mainBinding.etSecondaryGross.getText().toString();
        mainBinding.grpGross.setVisibility(View.GONE);
        try{
            // Example: 60000 / 12 = 5000 per month, which gives 375.00 in tvEmpBase and 250.00 in
            // tvMemBase.
            double grossPay = Double.parseDouble(gross) / 12.0;
            mainBinding.tvEmpBase.setText(getString(R.string.contribution_amount, format.format(grossPay * 0.075)));
            mainBinding.tvMemBase.setText(getString(R.string.contribution_amount, format.format(grossPay * 0.05)));
            mainBinding.grpGross.setVisibility(View.VISIBLE);
        } catch (NumberFormatException e){
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        // This runs even when parsing fails, so the total is then built from whatever tvEmpBase
        // and tvMemBase were already showing.
        mainBinding.tvTotal.setText(getString(R.string.contribution_amount, format.format(calculateSecondaryTotals())));
    }

    /**
     * Adds etOptCont, tvEmpBase, tvMemBase and etSecondaryOptCont, parsing each one from its
     * displayed text.
     */
    private double calculateSecondaryTotals() {
        // Every character except digits and '.' is removed, which drops grouping commas, currency
        // text and any minus sign, so each term is zero or positive. The "0" prefix makes empty
        // text parse as 0 and leaves other values unchanged, e.g. "1,234.50" becomes "01234.50",
        // which is 1234.5.
        double existing = Double.parseDouble("0" + mainBinding.etOptCont.getText().toString()
                .replaceAll("[^\\d.]", ""));
        double empCont = Double.parseDouble("0" + mainBinding.tvEmpBase.getText().toString()
                .replaceAll("[^\\d.]", ""));
        double memCont = Double.parseDouble("0" + mainBinding.tvMemBase.getText().toString()
                .replaceAll("[^\\d.]", ""));
        double optCont = Double.parseDouble("0" + mainBinding.etSecondaryOptCont.getText().toString()
                .replaceAll("[^\\d.]", ""));

        return existing + (empCont + memCont + optCont);
    }

    /**
     * Reads the same fields as calculateSecondaryTotals, plus tvCurrentOpt, and sends the adjusted
     * amounts as a new forecast query.
     */
    private void getForecast() {
        double existing = Double.parseDouble("0" + mainBinding.tvCurrentOpt.getText().toString()
                .replaceAll("[^\\d.]", ""));

        double optCont = Double.parseDouble("0" + mainBinding.etOptCont.getText().toString()
                .replaceAll("[^\\d.]", ""));

        // Only the amount typed above the current voluntary figure counts as extra. Example:
        // tvCurrentOpt 100.00 and etOptCont 150.00 give optCont 50.
        if(existing > 0){
            optCont -= existing;
        }

        double empCont = Double.parseDouble("0" + mainBinding.tvEmpBase.getText().toString()
                .replaceAll("[^\\d.]", ""));

        double memCont = Double.parseDouble("0" + mainBinding.tvMemBase.getText().toString()
                .replaceAll("[^\\d.]", ""));

        double secOptCont = Double.parseDouble("0" + mainBinding.etSecondaryOptCont.getText()
                .toString().replaceAll("[^\\d.]", ""));

        // The second argument is the sum of all four contributions and the third is the voluntary
        // part alone; both are passed as plain Double strings, with no grouping.
        db.getMemberMonthlyForecastedAmounts(String.valueOf(id),
                String.valueOf(empCont + memCont + secOptCont + optCont),
                String.valueOf(optCont + secOptCont), this);
    }

    @Override
    public void notifyProgressStarted(String updateID) {
        ProgressViewer.showLoading(this, mainBinding.getRoot());
    }

    @Override
    public void notifyProgressCompleted(String updateID, String data) {
        ProgressViewer.hideProgress(mainBinding.getRoot());

        Calendar calendar = Calendar.getInstance();

        // Only "getMonthlyForecastedAmounts" is handled; any other update id only hides the
        // progress view.
        switch (updateID){
            case "getMonthlyForecastedAmounts":
                ForecastHelper forecastHelper = DBAccess.processMonthlyForecastedAmountData(data);
                if(forecastHelper != null) {
                    SimpleDateFormat df = new SimpleDateFormat("MMM yy");
                    DataEntry entry = new DataEntry("Forecasted Balance", "Month/Year", "Current", "Forecasted");
                    GraphData current = new GraphData("Current", false);
                    GraphData forecasted = new GraphData("Forecasted", false);

                    String dateLabel = "";
                    // Both series start from the negated current balance and then add the negated
                    // monthly amount once per month.
                    double oldBal = forecastHelper.getCurrentBal() * -1.0;
                    double forBal = forecastHelper.getCurrentBal() * -1.0;
                    boolean forecast = false;
                    // A second line is drawn only when the current and forecasted monthly amounts
                    // differ.
                    if(! forecastHelper.getCurrentAmount().equals(forecastHelper.getForecastedAmount())) forecast = true;

                    // Example: a current balance of -1000 and a monthly amount of -100 give 1100
                    // for the first month and 2200 for the twelfth. Each pass also moves calendar
                    // forward one month to make the "MMM yy" label.
                    for(int i = 0; i < 12; i++){
                        calendar.add(Calendar.MONTH, 1);
                        Date newDate = calendar.getTime();
                        dateLabel = df.format(newDate);
                        oldBal += forecastHelper.getCurrentAmount() * -1.0;
                        forBal += forecastHelper.getForecastedAmount() * -1.0;

                        entry.addDataPoint(dateLabel, String.valueOf(oldBal), String.valueOf(forBal));
                    }

                    // 0 - x rather than x * -1, so that a zero amount shows as 0.00, not -0.00
                    double voluntaryBal = 0 - forecastHelper.getCurrentVoluntary();
                    mainBinding.tvCurrentOpt.setText(getString(
                            R.string.contribution_amount, format.format(voluntaryBal)));

                    ChartHelper.addGraphPlots(current, entry, 0);
                    ChartHelper.addGraphPlots(forecasted, entry, 1);

                    // After the loop, calendar sits twelve months past now, so this label names
                    // the month of the final projected point.
                    mainBinding.tvBalanceText.setText(getString(R.string.forecasted_balance,
                            df.format(calendar.getTime())));
                    mainBinding.tvCurrentBalance.setText(getString(R.string.contribution_amount, format.format(oldBal)));
                    mainBinding.tvForecastedBalance.setText(getString(R.string.contribution_amount, format.format(forBal)));
                    // When the amounts differ, etOptCont shows the forecasted voluntary figure
                    // instead of the current one, and the forecasted balance row becomes visible.
                    if(forecast){
                        voluntaryBal = 0 - forecastHelper.getForecastedVoluntary();
                        ChartHelper.addPlotsToGraph(mainBinding.gvLine, ChartHelper.ChartType.LINE, current, forecasted);
                        mainBinding.clBalForecasted.setVisibility(View.VISIBLE);
                    } else {
                        mainBinding.clBalForecasted.setVisibility(View.GONE);
                        ChartHelper.addPlotsToGraph(mainBinding.gvLine, ChartHelper.ChartType.LINE, current);
                    }
                    // Written in the same "#,##0.00" form, so that getForecast and
                    // calculateSecondaryTotals can parse it back.
                    mainBinding.etOptCont.setText(getString(R.string.contribution_amount, format.format(voluntaryBal)));
                } else{
                    Toast.makeText(this, "An Error occurred while forecasting, please try again",
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Joins assumptions_0 as a plain first paragraph with assumptions_1 to assumptions_5, each of
     * which gets a bullet across its full length.
     */
    private CharSequence getAssumptions() {
        CharSequence par0 = getText(R.string.assumptions_0);
        SpannableString par0S = new SpannableString(par0);

        CharSequence par1 = getText(R.string.assumptions_1);
        SpannableString par1S = new SpannableString(par1);
        // 15 is the gap width between the bullet and the text. A flags value of 0 is passed.
        par1S.setSpan(new BulletSpan(15), 0, par1.length(), 0);

        CharSequence par2 = getText(R.string.assumptions_2);
        SpannableString par2S = new SpannableString(par2);
        par2S.setSpan(new BulletSpan(15), 0, par2.length(), 0);

        CharSequence par3 = getText(R.string.assumptions_3);
        SpannableString par3S = new SpannableString(par3);
        par3S.setSpan(new BulletSpan(15), 0, par3.length(), 0);

        CharSequence par4 = getText(R.string.assumptions_4);
        SpannableString par4S = new SpannableString(par4);
        par4S.setSpan(new BulletSpan(15), 0, par4.length(), 0);

        CharSequence par5 = getText(R.string.assumptions_5);
        SpannableString par5S = new SpannableString(par5);
        par5S.setSpan(new BulletSpan(15), 0, par5.length(), 0);

        return TextUtils.concat(par0S, par1S, par2S, par3S, par4S, par5S);
    }
}
