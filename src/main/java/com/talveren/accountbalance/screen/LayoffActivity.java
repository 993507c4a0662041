/*
 * Lists one employer's layoff notifications and lets the employer send a new one through a dialog.
 * Loading and sending both go through DBAccess calls that take this activity as their
 * ProgressListener. notifyProgressStarted shows llProgress, and notifyProgressCompleted hides it,
 * then acts on the source name. For getRedundancies it fills lvLayoff. For
 * addRedundancyNotification it closes the dialog and reloads on success, or shows the refusal. A
 * null result from either call only shows a no-connection toast.
 */
package com.talveren.accountbalance.screen;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityLayoffBinding;
import com.talveren.accountbalance.databinding.DialogAddLayoffBinding;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.adapter.LayoffListAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * The signed-in employer's layoff notifications, refreshed by swiping, and a dialog that sends a
 * new one. DBAccess results arrive through ProgressListener.
 */
public class LayoffActivity extends AppCompatActivity implements ProgressListener {

    private ActivityLayoffBinding binding;
    private DialogAddLayoffBinding addBinding;
    private AlertDialog addDialog;
    private DBAccess db;
    /**
     * 0 when the extra is missing; it is sent unchanged with every request.
     */
    private int empID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLayoffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Handed on by EmployerHome from MainActivity (sign-in, registration or PIN reset).
        empID = getIntent().getIntExtra("empID", 0);
        // One DBAccess serves the activity's whole life, and each request passes this activity to
        // receive the answer.
        db = new DBAccess(this);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads for the same employer; the list changes only when
                // notifyProgressCompleted receives the answer.
                db.getRedundancies(empID, LayoffActivity.this);
                // llProgress shows the loading instead.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        binding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDialog();
            }
        });

        // The first load runs on creation, so the list fills without a swipe.
        db.getRedundancies(empID, this);
    }

    private void showAddDialog() {
        // A fresh binding and dialog on each tap, so the fields start empty and addLayoff reads
        // the dialog shown last.
        addBinding = DialogAddLayoffBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(addBinding.getRoot());
        addDialog = builder.create();

        pickDate(addBinding.ivCalendarDob, addBinding.etBDate);
        pickDate(addBinding.ivCalendarStart, addBinding.etStartDate);
        pickDate(addBinding.ivCalendarEnd, addBinding.etEndDate);

        addBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
            }
        });
        addBinding.btnAddLayoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLayoff();
            }
        });
        addDialog.show();
    }

    /**
     * The icon opens a DatePickerDialog that writes the picked date as dd/MM/yyyy into the field.
     */
    private void pickDate(ImageView icon, final EditText field) {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Calendar on each tap, so the picker opens on today's date, not on the
                // previous pick.
                final Calendar cal = Calendar.getInstance();
                new DatePickerDialog(LayoffActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, as Calendar.MONTH is, so it passes
                        // straight through; the time of day is left as is, and the format drops
                        // it.
                        cal.set(year, month, dayOfMonth);
                        // Day 5 of month index 2 is written as 05/03/ followed by the four-digit
                        // year; Locale.US keeps the digits ASCII whatever the device locale.
                        field.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(cal.getTime()));
                        // Clears any "Cannot be blank" mark addLayoff set on this field.
                        field.setError(null);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    private void addLayoff() {
        boolean hasError = false;
        // The loop checks every field before returning, so all blank ones are marked at once; the
        // full name is validated separately below.
        EditText[] required = {addBinding.etMemberID, addBinding.etFatherName, addBinding.etBirth, addBinding.etBDate,
                addBinding.etStartDate, addBinding.etEndDate, addBinding.etBankName, addBinding.etBankAccount};
        for (EditText field : required) {
            if (text(field).isEmpty()) {
                field.setError("Cannot be blank");
                hasError = true;
            }
        }

        // First name, any middle names, last name.
        String[] names = text(addBinding.etFullName).split("\\s+");
        // An empty or one-word name gives fewer than two parts; splitting an empty string yields
        // one empty part, so a blank name is caught here too.
        if (names.length < 2) {
            addBinding.etFullName.setError("Enter first and last names");
            hasError = true;
        }

        // Nothing is sent while any field is marked.
        if (hasError) return;

        // "First Mid1 Mid2 Last" splits to four parts, so the middle is "Mid1 Mid2"; with two
        // parts copyOfRange(names, 1, 1) is empty and the middle is an empty string.
        String middle = TextUtils.join(" ", Arrays.copyOfRange(names, 1, names.length - 1));
        // Dates go as the dd/MM/yyyy text from their fields, unparsed; the answer comes back to
        // notifyProgressCompleted under the addRedundancyNotification source.
        db.addLayoff(empID, text(addBinding.etMemberID), names[0], middle, names[names.length - 1],
                text(addBinding.etFatherName), text(addBinding.etBirth), text(addBinding.etBDate),
                text(addBinding.etStartDate), text(addBinding.etEndDate), text(addBinding.etBankName),
                text(addBinding.etBankAccount), this);
    }

    private static String text(EditText field) {
        // Trimming makes a field holding only spaces count as blank.
        return field.getText().toString().trim();
    }

    @Override
    public void notifyProgressStarted(String source) {
        binding.llProgress.setVisibility(View.VISIBLE);
        binding.tvProgress.setText("Loading...");
    }

    @Override
    public void notifyProgressCompleted(String source, String result) {
        binding.llProgress.setVisibility(View.GONE);
        if (result == null) {
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }

        // source names the request that finished; any other value is ignored after the progress
        // bar is hidden.
        switch (source) {
            case "getRedundancies":
                // A new adapter replaces the previous list on each load.
                binding.lvLayoff.setAdapter(new LayoffListAdapter(this, R.layout.list_layoff, DBAccess.processLayoffData(result)));
                break;
            case "addRedundancyNotification":
                // The service answers the new record's ID, or the reason it refused.
                if (!result.isEmpty() && TextUtils.isDigitsOnly(result)) {
                    // The dialog closes only on success, so after a refusal the entered values
                    // stay for correction.
                    addDialog.dismiss();
                    Toast.makeText(this, "Layoff notification sent", Toast.LENGTH_SHORT).show();
                    // Reloads so the new notification appears in the list.
                    db.getRedundancies(empID, this);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Error");
                    builder.setMessage(result);
                    builder.show();
                }
                break;
        }
    }
}
