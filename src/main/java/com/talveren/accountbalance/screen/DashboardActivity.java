/*
 * Shows a logged-in member's dashboard. It reads the member id and staff flag saved under
 * "LoginFile", wires taps that open other screens or expand sections, and starts DBAccess requests
 * for balance, name and employment history. Each request reports back through the ProgressListener
 * callbacks on this activity, and notifyProgressCompleted picks what to do from the tag. The
 * balance reply starts a second request for twelve months of monthly amounts, and that data feeds
 * the line chart. memName holds the fetched name so later taps can pass it on, and the
 * change-password dialog also sends its request with this activity as listener.
 */
package com.talveren.accountbalance.screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.AsStaff;
import com.talveren.accountbalance.R;
import com.talveren.accountbalance.TransactionScreen;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityDashboardBinding;
import com.talveren.accountbalance.databinding.DialogLayoutBinding;
import com.talveren.accountbalance.databinding.ListContributionBinding;
import com.talveren.accountbalance.domain.ChartHelper;
import com.talveren.accountbalance.domain.ContributionReceived;
import com.talveren.accountbalance.domain.DataEntry;
import com.talveren.accountbalance.domain.GraphData;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.ProgressViewer;
import com.talveren.accountbalance.domain.Transaction;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardActivity extends AppCompatActivity implements ProgressListener {
    ActivityDashboardBinding mainBinding;

    DBAccess db;

    private SharedPreferences info;

    private String TAG = "testing";

    /**
     * Member id read from preferences in onCreate, or 0 when none was saved; every request and
     * outgoing intent carries it, as a string for DBAccess.
     */
    private int id = 0;
    /**
     * Stays empty until the getMemberName reply arrives, so tapping the balance or staff section
     * before then passes an empty name.
     */
    private String memName = "";

    /**
     * Read from preferences; only when true is the staff section made visible and given a tap
     * handler.
     */
    private boolean isStaff = false;

    private int[] colors = {Color.BLACK, Color.BLUE, Color.CYAN, Color.GREEN, Color.RED};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding = ActivityDashboardBinding.inflate(getLayoutInflater());

        info = getSharedPreferences("LoginFile", MODE_PRIVATE);
        id = info.getInt("id", 0);
        isStaff = info.getBoolean("staff", false);

        db = new DBAccess(DashboardActivity.this);

        // Placeholder for the chart until the monthly amounts arrive and replace it.
        mainBinding.gvBalance.setNoDataText("Loading Balances");

        //Specify onClick Techniques
        mainBinding.clBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DashboardActivity.this, TransactionScreen.class);
                intent.putExtra("id", id);
                intent.putExtra("name", memName);
                startActivity(intent);
            }
        });

        mainBinding.clAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The section's visibility is itself the open/closed state, with no separate flag;
                // the arrow is rotated 90 when closed and 270 when open.
                boolean isOpen = mainBinding.llAccount.getVisibility() == View.VISIBLE;

                if (isOpen) {
                    mainBinding.llAccount.setVisibility(View.GONE);
                    mainBinding.ivOptions.setRotation(90);
                } else {
                    mainBinding.llAccount.setVisibility(View.VISIBLE);
                    // Posted so the scroll runs after the next layout pass, once the newly shown
                    // section has been measured; scrolling at once would use the old content
                    // height and might not reach it.
                    mainBinding.svScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mainBinding.svScroll.smoothScrollTo(0, mainBinding.clAccount.getBottom());
                        }
                    });
                    mainBinding.ivOptions.setRotation(270);
                }

            }
        });

        mainBinding.tvChangePIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("fromDash", true);
                intent.setClass(DashboardActivity.this, CreatePin.class);

                startActivity(intent);
            }
        });

        mainBinding.tvChangePW.setOnClickListener(getChangePWListener());

        if (isStaff) {
            mainBinding.clStaff.setVisibility(View.VISIBLE);
            mainBinding.clStaff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(DashboardActivity.this, AsStaff.class);
                    intent.putExtra("id", id);
                    intent.putExtra("name", memName);
                    startActivity(intent);
                }
            });
        }

        // One listener is shared by the text and the icon, so either one opens the forecast
        // screen.
        View.OnClickListener onForecastClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DashboardActivity.this, ForecastActivity.class));
            }
        };

        mainBinding.tvForecast.setOnClickListener(onForecastClicked);
        mainBinding.ivForecast.setOnClickListener(onForecastClicked);


        // Same toggle pattern as the account section, but it scrolls to the bottom of the
        // contributions title.
        View.OnClickListener onContributionsClicked = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOpen = mainBinding.grpContributions.getVisibility() == View.VISIBLE;

                if (isOpen) {
                    mainBinding.grpContributions.setVisibility(View.GONE);
                    mainBinding.ivContributions.setRotation(90);
                } else {
                    mainBinding.grpContributions.setVisibility(View.VISIBLE);
                    mainBinding.svScroll.post(new Runnable() {
                        @Override
                        public void run() {
                            mainBinding.svScroll.smoothScrollTo(0, mainBinding.tvTitleContributions.getBottom());
                        }
                    });
                    mainBinding.ivContributions.setRotation(270);
                }

            }
        };

        mainBinding.tvTitleContributions.setOnClickListener(onContributionsClicked);
        mainBinding.ivContributions.setOnClickListener(onContributionsClicked);

        mainBinding.ivZoomBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                intent.setClass(DashboardActivity.this, GraphZoomActivity.class);
                // This graph type string is the same as the monthly-amounts tag handled in
                // notifyProgressCompleted.
                intent.putExtra("graphType", "getMonthlyAmounts");
                startActivity(intent);
            }
        });

        // Each call reports through notifyProgressStarted and notifyProgressCompleted, and the tag
        // on each completion, not the order of these calls, decides how its reply is handled.
        db.getMemberBalance(String.valueOf(id), this);
        db.getMemberName(String.valueOf(id), this);
        db.getEmploymentHistory(String.valueOf(id), this);

        setContentView(mainBinding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: a custom dialog asks about logging out, and only Yes passes
        // the press on.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogLayoutBinding dBinding = DialogLayoutBinding.inflate(getLayoutInflater());

        builder.setView(dBinding.getRoot());
        dBinding.tvTitle.setText("Log Out?");
        dBinding.tvMessage.setText("Are you sure you want to log out?");
        dBinding.llButtons.setVisibility(View.VISIBLE);

        AlertDialog dialog = builder.create();
        dBinding.btnNegative.setText("No");
        dBinding.btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dBinding.btnPositive.setText("Yes");
        dBinding.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The qualified super is needed inside the anonymous listener to reach the
                // activity's own back handling rather than this override, which would show the
                // dialog again.
                DashboardActivity.super.onBackPressed();
            }
        });

        dialog.show();
    }

    @Override
    public void notifyProgressStarted(String TAG) {
        // Shows the loading overlay on the root for every request that starts.
        ProgressViewer.showLoading(DashboardActivity.this, mainBinding.getRoot());
    }

    @Override
    public void notifyProgressCompleted(String TAG, String call) {
        // The balance reply does not end loading, because it starts the monthly request below, so
        // the overlay stays up until a later reply hides it.
        if (!TAG.equals("getMemberAccountBalance")) {
            ProgressViewer.hideProgress(mainBinding.getRoot());
        }

        DecimalFormat dCurrency;
        double balance;

        Date today;
        // One calendar is used twice: today is read from it first, then the balance branch moves
        // the same calendar back twelve months.
        Calendar cal = Calendar.getInstance();
        today  = cal.getTime();


        switch (TAG) {
            case "getMemberAccountBalance":
                //Assign response to text
                balance = DBAccess.processBalanceData(call);
                // The sign is flipped before display, so -1234.5 from processBalanceData shows as
                // $1,234.50.
                balance = balance * (-1);

                // The pattern gives a dollar sign, grouping commas and exactly two decimals, so
                // 0.5 shows as $0.50.
                dCurrency = new DecimalFormat("$#,##0.00");
                String strDate = new SimpleDateFormat("dd/MM/yyyy").format(today);

                mainBinding.tvBalance.setText(dCurrency.format(balance));
                mainBinding.tvAsAtDate.setText("as at " + strDate);


                //get date value for 12 months to setup query
                cal.add(Calendar.MONTH, -12);
                Date yearAgo = cal.getTime();

                SimpleDateFormat format  = new SimpleDateFormat("yyyyMM");
                String strYrMo = format.format(yearAgo);
                String strTYrMo = format.format(today);
                db.getMemberMonthlyAmounts(String.valueOf(id), strYrMo, strTYrMo, this);

                break;
            case "getMonthlyAmounts":
                List<Transaction> monthlyAmounts = DBAccess.processMonthlyAmountData(call);

                String lblValues = "Month/Year";
                DataEntry data = new DataEntry("Balances over 12 Months", lblValues, lblValues);

                GraphData gdBalance = new GraphData("Balance", false);

                for (Transaction amount: monthlyAmounts) {

                    String dataPt = "";
                    String month = "";
                    // Periods outside 1 to 12 leave month empty, so the label is just a space and
                    // the year.
                    switch (amount.get_period()) {
                        case 1:
                            month = "Jan";
                            break;
                        case 2:
                            month = "Feb";
                            break;
                        case 3:
                            month = "Mar";
                            break;
                        case 4:
                            month = "Apr";
                            break;
                        case 5:
                            month = "May";
                            break;
                        case 6:
                            month = "Jun";
                            break;
                        case 7:
                            month = "Jul";
                            break;
                        case 8:
                            month = "Aug";
                            break;
                        case 9:
                            month = "Sep";
                            break;
                        case 10:
                            month = "Oct";
                            break;
                        case 11:
                            month = "Nov";
                            break;
                        case 12:
                            month = "Dec";
                            break;
                    }

                    // The year is cut to its last two digits as an int with no padding, so a year
                    // ending in 05 gives a label such as "Jan 5".
                    dataPt = month + " " + amount.get_yr() % 100;
                    // 0 - x rather than x * -1, so that a zero balance is not plotted as -0
                    data.addDataPoint(dataPt, String.valueOf(0 - amount.get_bal()));

                }

                // Swaps out the loading text so that an empty result shows this message instead.
                mainBinding.gvBalance.setNoDataText("No chart data available.");

                // Series 0 of the data goes into the Balance graph data, which is then drawn as a
                // line chart.
                ChartHelper.addGraphPlots(gdBalance, data, 0);

                ChartHelper.addPlotsToGraph(mainBinding.gvBalance, ChartHelper.ChartType.LINE, gdBalance);

                mainBinding.tvTitleBalance.setText(data.getTitle());

                break;
            case "getMemberName":
                memName = DBAccess.processMemberNameData(call);
                break;
            case "sflEmploymentHistory":
                // The parsed history fills the contributions section.
                addContributionsReceived(DBAccess.processEmploymentHistory(call));
                break;
            // Both update tags share one handler, which picks the word Password or PIN from the
            // tag.
            case "changePW":
            case "changePin":
                handleUpdate(call, TAG);
                break;
        }

    }

    /**
     * Turns a change-password or change-PIN reply into feedback. Null gives a no-connection toast.
     * "invalid" or any non-integer gives an error dialog. A positive integer gives an "Updated!"
     * toast, and zero or a negative gives a "not updated" dialog. For example, "1" with changePW
     * gives "Password Updated!", and "0" with changePin gives "PIN not updated!".
     */
    private void handleUpdate(String call, String tag) {
        if (call == null) {
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The title is set up front because every branch that shows this builder is an error.
            builder.setTitle("Error");

            if (call.equals("invalid")) {
                builder.setMessage("Sorry an error occurred, please try again later");
                builder.show();
            } else {
                try {
                    int result = Integer.parseInt(call);

                    String entity = "Password";

                    if (tag.equals("changePin")) {
                        entity = "PIN";
                    }

                    if (result > 0) {
                        Toast.makeText(DashboardActivity.this, entity + " Updated!", Toast.LENGTH_SHORT).show();
                    } else {
                        builder.setMessage(entity + " not updated!");
                        builder.show();
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    builder.setMessage("Sorry an error occurred, please try again later");
                    builder.show();
                }
            }
        }
    }

    /**
     * Each tap inflates a fresh prompt with the live checklist. On Update, a password that passes
     * the pattern is sent through a new DBAccess with this activity as listener.
     */
    private View.OnClickListener getChangePWListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View viewInflated = LayoutInflater.from(DashboardActivity.this).inflate(R.layout.dialog_prompt, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);

                builder.setTitle("Change Password");
                builder.setView(viewInflated);

                TextView textView = viewInflated.findViewById(R.id.tvCPinReq);
                // Empty input fails every check, so the checklist opens with all lines in the
                // failure colour.
                textView.setText(getRequirements(""));

                final EditText input = viewInflated.findViewById(R.id.etPrompt);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The whole checklist is rebuilt after every edit, recolouring each line.
                        textView.setText(getRequirements(s.toString()));
                    }
                });


                builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input_PW = input.getText().toString();

                        // Empty input just closes the dialog, with no request and no message.
                        if (!input_PW.isEmpty()) {
                            // matches() must cover the whole string. It needs at least one
                            // uppercase letter, one lowercase letter, one digit and one of the
                            // listed symbols, with eight or more non-whitespace characters in all.
                            // "Abcdef1!" passes at eight characters, while "abcdef1!" fails for
                            // lack of an uppercase letter.
                            if (input_PW.matches("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#:;?!@$%^&*-])\\S{8,}")) {
                                //Change password
                                DBAccess dbAccess = new DBAccess(DashboardActivity.this);
                                dbAccess.changePW(String.valueOf(id), input_PW, DashboardActivity.this);
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
                                builder.setTitle("Error");
                                builder.setMessage("Password does not meet the criteria");
                                builder.show();
                            }
                        }
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        };
    }

    /**
     * Builds a five-line checklist from string resources. Each line gets a bullet span with a gap
     * of 15 and a colour span: success when its check passes, failure otherwise. The lines are
     * joined in order. The checks are length of eight or more, then uppercase, lowercase, digit
     * and symbol, using the same character classes as the Update pattern.
     */
    private CharSequence getRequirements(String password) {
        CharSequence line_1 = getText(R.string.pw_req_1);
        SpannableString str_1 = new SpannableString(line_1);
        BulletSpan span_1 = new BulletSpan(15);
        str_1.setSpan(span_1, 0, line_1.length(), 0);

        if (password.matches("^.{8,}$")) {
            str_1.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, line_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            str_1.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, line_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence line_2 = getText(R.string.pw_req_2);
        SpannableString str_2 = new SpannableString(line_2);
        BulletSpan span_2 = new BulletSpan(15);
        str_2.setSpan(span_2, 0, line_2.length(), 0);
        // These patterns need at least one character through .+, so an empty password fails each
        // of them.
        if (password.matches("^(?=.*?[A-Z]).+$")) {
            str_2.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, line_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            str_2.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, line_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence line_3 = getText(R.string.pw_req_3);
        SpannableString str_3 = new SpannableString(line_3);
        BulletSpan span_3 = new BulletSpan(15);
        str_3.setSpan(span_3, 0, line_3.length(), 0);
        if (password.matches("^(?=.*?[a-z]).+$")) {
            str_3.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, line_3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            str_3.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, line_3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence line_4 = getText(R.string.pw_req_4);
        SpannableString str_4 = new SpannableString(line_4);
        BulletSpan span_4 = new BulletSpan(15);
        str_4.setSpan(span_4, 0, line_4.length(), 0);
        if (password.matches("^(?=.*?[0-9]).+$")) {
            str_4.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, line_4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            str_4.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, line_4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence line_5 = getText(R.string.pw_req_5);
        SpannableString str_5 = new SpannableString(line_5);
        BulletSpan span_5 = new BulletSpan(15);
        str_5.setSpan(span_5, 0, line_5.length(), 0);
        if (password.matches("^(?=.*?[#:;?!@$%^&*-]).+$")) {
            str_5.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, line_5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            str_5.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, line_5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return TextUtils.concat(str_1, str_2, str_3, str_4, str_5);
    }

    /**
     * Appends one row per contribution to the list, showing a tick or a cross by its received
     * flag. It then sets the summary line: contributions_received with "" when all were received,
     * and with "NOT" otherwise. An empty list adds no rows and counts as all received. Rows
     * already in the list are not removed first.
     */
    private void addContributionsReceived(List<ContributionReceived> contributions) {

        boolean isAllReceived = true;
        for (ContributionReceived contribution : contributions) {
            ListContributionBinding binding = ListContributionBinding.inflate(getLayoutInflater());
            
            // The period is used directly as an index into the default locale's full month names,
            // so 0 gives the first month's name.
            String month = new DateFormatSymbols().getMonths()[contribution.getPeriod()];
            String year = contribution.getYear() + "";

            binding.tvYearPrd.setText(getString(R.string.monthyear, month, year));

            // Exactly one of the two icons is visible in each row.
            binding.ivTick.setVisibility(contribution.isReceived() ? View.VISIBLE : View.GONE);
            binding.ivCross.setVisibility(contribution.isReceived() ? View.GONE : View.VISIBLE);

            mainBinding.llContributions.addView(binding.getRoot());
            
            if (!contribution.isReceived()) {
                isAllReceived = false;
            }
        }
        
        if (isAllReceived) {
            mainBinding.tvAllReceived.setText(getString(R.string.contributions_received, ""));
            mainBinding.tvAllReceived.setTextColor(getColor(R.color.success));
        } else {
            mainBinding.tvAllReceived.setText(getString(R.string.contributions_received, "NOT"));
            mainBinding.tvAllReceived.setTextColor(getColor(R.color.failure));
        }

    }

}
