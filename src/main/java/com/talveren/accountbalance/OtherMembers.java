/*
 * Activity that looks up other members and shows one member's balance in a dialog. Requests go
 * through DBAccess, and results arrive in notifyProgressCompleted, which picks its work by the
 * source string. Tapping a list row starts a chain of calls: the balance request's result triggers
 * a member-name request. When the name arrives, the dialog opens, offering a transactions screen
 * or an SMS request. The fields id, bal, mob and oName carry values between these callbacks, so
 * each step relies on the previous one having set them.
 */
package com.talveren.accountbalance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityOtherMembersBinding;
import com.talveren.accountbalance.domain.Member;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.adapter.MemberListAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class OtherMembers extends AppCompatActivity
		implements ProgressListener {

	/**
	 * Created in onCreate with this activity; every lookup below goes through it and reports back
	 * to this listener.
	 */
	private DBAccess db;

	private String myName;
	private String first, middle, last, oName;
	private String bal, strId, mob;
	/**
	 * Becomes true once the name fields have been revealed, and then relaxes the search check so
	 * that any one field is enough.
	 */
	private boolean isVisible = false;
	private Member _member = null;
	private String TAG = "testing";
	private int id;
	/**
	 * Set from the last search result and read by the row click listener, so positions always
	 * index the list currently shown.
	 */
	private List<Member> members;

	private ActivityOtherMembersBinding mainBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainBinding = ActivityOtherMembersBinding.inflate(getLayoutInflater());
		setContentView(mainBinding.getRoot());

		db = new DBAccess(this);

		Intent intent = getIntent();
		myName = intent.getStringExtra("name");

		mainBinding.tvWelcome.setText("Hi " + myName);

		// set listeners
		mainBinding.btnMemSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				first = mainBinding.etMemFirst.getText().toString();
				middle = mainBinding.etMemMid.getText().toString();
				last = mainBinding.etMemLast.getText().toString();
				strId = mainBinding.etMemID.getText().toString();

				// With name fields shown, the search needs at least one of ID, first, middle or
				// last; otherwise the ID alone is required, and an empty ID shows the error dialog
				// instead of searching.
				if (isVisible) {
					if (strId.isEmpty() && first.isEmpty() && middle.isEmpty() && last.isEmpty()) {
						enterField();
						return;
					}
				} else {
					if (strId.equals("")) {
						enterField();
						return;
					}
				}
				OtherMembers.hideSoftKeyboard(OtherMembers.this, v);
				db.searchMembers(strId, first, middle, last, OtherMembers.this);
			}
		});

		mainBinding.btnNameSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reveals the name inputs and hides this button, so the switch to name search
				// happens at most once per activity.
				mainBinding.rlNames.setVisibility(View.VISIBLE);
				mainBinding.btnNameSearch.setVisibility(View.GONE);

				isVisible = true;
			}
		});

		mainBinding.lvPeople.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long rowId) {
				// The tapped position maps straight into members, which matches the adapter built
				// from that same list.
				Member member = members.get(position);
				id = member.getId();

				// Starts the chain: the balance result below requests the name, and the name
				// result opens the dialog.
				db.getMemberBalance(String.valueOf(id), OtherMembers.this);
			}
		});
	}

	private void enterField() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
		builder.setMessage("Please enter a field");
		builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.other_members, menu);
		return true;
	}

	public static void hideSoftKeyboard(AppCompatActivity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	}

	private void showMemberDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(OtherMembers.this);
		builder.setTitle("Member Info");
		// Shows values stored by the earlier callbacks, so it must only run after both the balance
		// and name results have arrived.
		builder.setMessage(oName + " (" + id + ")\nBalance: " + bal);
		builder.setPositiveButton("Transactions", (dialog, which) -> {

			Intent intent = new Intent();
			intent.setClass(OtherMembers.this, TransactionScreen.class);
			intent.putExtra("id", id);
			intent.putExtra("name", oName);
			startActivity(intent);

			dialog.dismiss();
		});
		// The SMS request reports back under "createMemberSMS", which shows a toast.
		builder.setNeutralButton("Send SMS", (dialog, which) -> db.createMemberSMS(String.valueOf(id), OtherMembers.this));

		builder.setNegativeButton("OK", (dialog, which) -> {
			dialog.dismiss();
		});
		builder.show();
	}


    @Override
    public void notifyProgressStarted(String source) {
		mainBinding.llProgress.setVisibility(View.VISIBLE);
		mainBinding.tvProgress.setText("Loading...");
	}

	@Override
    public void notifyProgressCompleted(String source, String result) {
		// Each case handles one request's result; unknown sources only hide the progress bar.
		switch (source) {
			case "getMembersByName":
				mainBinding.llProgress.setVisibility(View.GONE);
				// Replaces members before the adapter is built, keeping row positions and the list
				// in step.
				members = DBAccess.processMembersData(result);
				MemberListAdapter adapter = new MemberListAdapter(OtherMembers.this, R.layout.member_list_item, members);
				mainBinding.lvPeople.setAdapter(adapter);
			break;
			case "getMemberAccountBalance":
				double ibal = DBAccess.processBalanceData(result);
				mob = DBAccess.processBalanceMobileData(result);
				// The stored balance is negated before formatting; for example, -1234.5 becomes
				// "$1,234.50" and 20 becomes "$-20.00".
				bal = "$" + new DecimalFormat("#,##0.00").format(ibal * -1);

				// Progress stays visible here because a second request follows; the id used is the
				// one saved at the row click.
				db.getMemberName(String.valueOf(id), OtherMembers.this);
				break;
			case "getMemberName":
				mainBinding.llProgress.setVisibility(View.GONE);
				oName = DBAccess.processMemberNameData(result);
				_member = Member.getMemberByID(id);
				Log.e(TAG, "member = " + _member);
				// Creates a Member when getMemberByID returns null, otherwise updates the returned
				// one with the new mobile, balance and an empty email.
				if (_member == null) {
					_member = new Member(oName, id, mob, "", bal);
				} else {
					_member.setMob(mob);
					_member.setEmail("");
					_member.setBal(bal);
				}

				showMemberDialog();
				break;
			case "createMemberSMS":
				mainBinding.llProgress.setVisibility(View.GONE);
				Toast.makeText(OtherMembers.this, "SMS Queued for Sending", Toast.LENGTH_LONG).show();
				break;
			default:
				mainBinding.llProgress.setVisibility(View.GONE);
				break;
		}



    }
}
