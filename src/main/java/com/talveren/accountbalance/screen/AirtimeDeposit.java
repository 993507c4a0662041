/*
 * Creates an airtime deposit from a phone number and an amount, and lists the existing summaries
 * in two lists. Both requests go through DBAccess with this activity as the ProgressListener, so
 * the results come back through notifyProgressCompleted, keyed by job name. A finished deposit
 * shows a result dialog, and its OK button reloads the summaries.
 */
package com.talveren.accountbalance.screen;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.R;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityAirtimeDepositBinding;
import com.talveren.accountbalance.databinding.DialogLayoutBinding;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.SummaryItem;
import com.talveren.accountbalance.domain.adapter.SummaryListAdapter;

import java.util.List;

public class AirtimeDeposit extends AppCompatActivity implements View.OnClickListener, ProgressListener {
	
	ActivityAirtimeDepositBinding mainBinding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainBinding = ActivityAirtimeDepositBinding.inflate(getLayoutInflater());
		mainBinding.btnCreate.setOnClickListener(this);
		setContentView(mainBinding.getRoot());
		getSummaries();
	}
	
	
	private void getSummaries() {
		// A fresh DBAccess is created for each request; the result comes back as the
		// "AWS_GetAirtimeSummaries" job.
		DBAccess access = new DBAccess(this);
		access.getSummaries(this);
	}
	
	@Override
	public void onClick(View v) {
		// The fields are passed exactly as typed; nothing in this method checks them.
		String phone = mainBinding.etMobile.getText().toString();
		String amount = mainBinding.etAmount.getText().toString();
		
		DBAccess access = new DBAccess(this);
		access.createDeposit(phone, amount, this);
	}
	
	@Override
	public void notifyProgressStarted(String jobName) {
		mainBinding.llProgress.setVisibility(View.VISIBLE);
		mainBinding.tvProgress.setText("Loading...");
		
	}
	
	@Override
	public void notifyProgressCompleted(String job, String result) {
		// The progress row is hidden for every job, including names the switch does not handle.
		mainBinding.llProgress.setVisibility(View.GONE);
		
		switch(job){
			case "createDeposit":
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				
				DialogLayoutBinding dialogBinding = DialogLayoutBinding.inflate(getLayoutInflater());
				String code;
				String msg;
				// An empty result counts as a failure and gets no code or message.
				if(result.isEmpty()){
					dialogBinding.tvTitle.setText("Error");
					dialogBinding.tvMessage.setText("Deposit not created");
				}
				else{
					// Result is "code|message"
					String[] parts = result.split("\\|");
					code = parts[0];
					// A result without '|' has no message part; for example "X" gives the code "X"
					// and an empty message.
					msg = parts.length > 1 ? parts[1] : "";
					// The code is lowercased before comparing, so "YSE000" also counts as success.
					if(code.toLowerCase().equals("yse000")){
						dialogBinding.tvTitle.setText("Success");
						dialogBinding.tvMessage.setText("Deposit created successfully");
					}
					else{
						dialogBinding.tvTitle.setText("Error");
						dialogBinding.tvMessage.setText("Deposit not created -" + msg);
					}
				}
				builder.setView(dialogBinding.getRoot());
				builder.setPositiveButton("Ok", (dialog, which) -> {
					dialog.dismiss();
					// The summaries are reloaded after either outcome, once the dialog is
					// dismissed.
					getSummaries();
				});
				
				builder.show();
				break;
			case "AWS_GetAirtimeSummaries":
				// The raw result is parsed into SummaryItems once, then split into two groups by
				// SummaryItem helpers; each group gets its own adapter with the same row layout.
				List<SummaryItem> summaries = DBAccess.processSummaryData(result);
				List<SummaryItem> bmobileSummaries = SummaryItem.getBMobileSummaries(summaries);
				List<SummaryItem> telekomSummaries = SummaryItem.getTelekomSummaries(summaries);
				SummaryListAdapter bmAdapter = new SummaryListAdapter(this, R.layout.list_summary_item, bmobileSummaries);
				SummaryListAdapter tAdapter = new SummaryListAdapter(this, R.layout.list_summary_item, telekomSummaries);
				mainBinding.lvBmobile.setAdapter(bmAdapter);
				mainBinding.lvTelekom.setAdapter(tAdapter);
		}
	}
}
