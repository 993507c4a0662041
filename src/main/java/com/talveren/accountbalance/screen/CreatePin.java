/*
 * Lets the user set a four-digit PIN with an on-screen keypad and confirm it. Eight TextViews act
 * as slots: 0 to 3 hold the PIN and 4 to 7 the confirmation. Each click rebuilds the digit string
 * from etPin and etConfirmPin, applies the key, and splits the string back into the two fields.
 * currentTVidx tracks the highlighted slot. When the two halves match, the check button appears;
 * pressing it runs updatePIN, which calls DBAccess.changePin. The "changePin" result reaches
 * handlePINChange, which saves the hasPin flag and either opens MemberBalance or just closes the
 * screen.
 */
package com.talveren.accountbalance.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.MemberBalance;
import com.talveren.accountbalance.R;
import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityCreatePinBinding;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.ProgressViewer;

import java.util.ArrayList;
import java.util.List;

public class CreatePin extends AppCompatActivity implements ProgressListener, View.OnClickListener {
	
	private ActivityCreatePinBinding mainBinding;
	/**
	 * Replaced in onCreate by the stored "id" preference, which defaults to 0; it is sent as the
	 * user id when the PIN is changed.
	 */
	private int id = -1;
	/**
	 * Index into pinTexts of the highlighted slot; a backspace can briefly take it to -1 before
	 * onClick moves it forward again.
	 */
	private int currentTVidx;
	/**
	 * When true, a successful change only finishes this screen instead of also opening
	 * MemberBalance.
	 */
	private boolean fromDash = false;
	/**
	 * The order matters: onClick and the match tinting assume the PIN slots are indices 0 to 3 and
	 * the confirmation slots 4 to 7.
	 */
	private List<TextView> pinTexts = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainBinding = ActivityCreatePinBinding.inflate(getLayoutInflater());
		setContentView(mainBinding.getRoot());
		SharedPreferences preferences = getSharedPreferences("LoginFile", Context.MODE_PRIVATE);
		id = preferences.getInt("id", 0);
		fromDash = getIntent().getBooleanExtra("fromDash", false);
		
		mainBinding.iv0.setOnClickListener(this);
		mainBinding.iv1.setOnClickListener(this);
		mainBinding.iv2.setOnClickListener(this);
		mainBinding.iv3.setOnClickListener(this);
		mainBinding.iv4.setOnClickListener(this);
		mainBinding.iv5.setOnClickListener(this);
		mainBinding.iv6.setOnClickListener(this);
		mainBinding.iv7.setOnClickListener(this);
		mainBinding.iv8.setOnClickListener(this);
		mainBinding.iv9.setOnClickListener(this);
		mainBinding.ivBack.setOnClickListener(this);
		mainBinding.ivCheck.setOnClickListener(this);
		
		pinTexts.add(mainBinding.tvPin1);
		pinTexts.add(mainBinding.tvPin2);
		pinTexts.add(mainBinding.tvPin3);
		pinTexts.add(mainBinding.tvPin4);
		pinTexts.add(mainBinding.tvConfirmPin1);
		pinTexts.add(mainBinding.tvConfirmPin2);
		pinTexts.add(mainBinding.tvConfirmPin3);
		pinTexts.add(mainBinding.tvConfirmPin4);
		// Every slot is cleared of its highlight first, so only slot 0 starts highlighted.
		for(int i = 0; i < pinTexts.size(); i++){
			highlightNumber(i, false);
		}
		currentTVidx = 0;
		highlightNumber(currentTVidx, true);
	}
	
	/**
	 * Positions outside 0 to 7, such as -1, are ignored; deactivating a slot masks any digit in it
	 * as "*", so a digit stays visible only while its slot is highlighted.
	 */
	private void highlightNumber(int position, boolean activate) {
		if(position >= pinTexts.size() || position <= -1)
			return;
		TextView tv = pinTexts.get(position);
		if(activate){
			tv.getBackground().setTint(getColor(R.color.schg_Blue));
		}
		else{
			tv.setBackgroundTintList(null);
			if(tv.getText().toString().length() > 0)
				tv.setText("*");
		}
	}
	
	@Override
	public void notifyProgressStarted(String jobName) {
		ProgressViewer.showProgress(this, mainBinding.getRoot(), "Updating", true);
	}
	
	@Override
	public void notifyProgressCompleted(String jobName, String args) {
		ProgressViewer.hideProgress(mainBinding.getRoot());
		
		switch(jobName){
			case "changePin":
				handlePINChange(args);
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Rebuilds the whole entry from both fields; for example "1234" and "12" give "123412".
		String textPin = mainBinding.etPin.getText().toString() + mainBinding.etConfirmPin.getText().toString();
		String textConfirmPin = "";
		
		// Get Current textview index
		int idx = currentTVidx;
		
		// Show pressed digit and append it to the entered PIN
		if(v.getId() == mainBinding.iv0.getId()){
			pinTexts.get(currentTVidx).setText("0");
			textPin += "0";
		}
		else if(v.getId() == mainBinding.iv1.getId()){
			pinTexts.get(currentTVidx).setText("1");
			textPin += "1";
		}
		else if(v.getId() == mainBinding.iv2.getId()){
			pinTexts.get(currentTVidx).setText("2");
			textPin += "2";
		}
		else if(v.getId() == mainBinding.iv3.getId()){
			pinTexts.get(currentTVidx).setText("3");
			textPin += "3";
		}
		else if(v.getId() == mainBinding.iv4.getId()){
			pinTexts.get(currentTVidx).setText("4");
			textPin += "4";
		}
		else if(v.getId() == mainBinding.iv5.getId()){
			pinTexts.get(currentTVidx).setText("5");
			textPin += "5";
		}
		else if(v.getId() == mainBinding.iv6.getId()){
			pinTexts.get(currentTVidx).setText("6");
			textPin += "6";
		}
		else if(v.getId() == mainBinding.iv7.getId()){
			pinTexts.get(currentTVidx).setText("7");
			textPin += "7";
		}
		else if(v.getId() == mainBinding.iv8.getId()){
			pinTexts.get(currentTVidx).setText("8");
			textPin += "8";
		}
		else if(v.getId() == mainBinding.iv9.getId()){
			pinTexts.get(currentTVidx).setText("9");
			textPin += "9";
		}
		else if(v.getId() == mainBinding.ivBack.getId()){
			// Backspace drops the last digit; if the cursor is already on an empty slot past the
			// last digit, it steps back first and then clears that slot.
			if(textPin.length() > 0){
				textPin = textPin.substring(0, textPin.length() -1);
				if(pinTexts.get(currentTVidx).getText().toString().isEmpty())
					currentTVidx--;
				pinTexts.get(currentTVidx).setText("");
			}
			// Together with the increment further down, the cursor ends on the cleared slot. With
			// three digits and the cursor at 3: slot 2 is cleared, the index goes 2 → 1 → 2, and
			// slot 2 is highlighted.
			if(--currentTVidx < 0)
				currentTVidx = -1;
		}
		
		// Input stops at eight digits: a further digit replaces the last, as it does on screen.
		if(textPin.length() > pinTexts.size()){
			// For example, "12345678" followed by 9 becomes "12345679".
			textPin = textPin.substring(0, pinTexts.size() - 1) + textPin.charAt(textPin.length() - 1);
		}
		// For example, "123456" splits into the PIN "1234" and the confirmation "56".
		if(textPin.length() > 4){
			textConfirmPin = textPin.substring(4);
			textPin = textPin.substring(0, 4);
		}
		mainBinding.etPin.setText(textPin);
		mainBinding.etConfirmPin.setText(textConfirmPin);
		
		// The check button still runs the split above, but it does not move the cursor.
		if(v.getId() == mainBinding.ivCheck.getId()){
			updatePIN();
		}
		else{
			// Move onto next texview
			if(currentTVidx >= 3){
				mainBinding.grpConfirm.setVisibility(View.VISIBLE);
			}
			else
				mainBinding.grpConfirm.setVisibility(View.GONE);
			
			highlightNumber(idx, false);
			// The cursor advances one slot but stays on slot 7 once it reaches the end, so further
			// digits overwrite that slot.
			if(++currentTVidx == pinTexts.size())
				currentTVidx = pinTexts.size() - 1;
			highlightNumber(currentTVidx, true);
		}
		// The check button is hidden on every click and shown again below only when the halves
		// match.
		mainBinding.ivCheck.setVisibility(View.INVISIBLE);
		
		// The halves are compared only when they have the same length, for example 4 and 4, and
		// something was entered.
		if(!textPin.isEmpty() && textPin.length() == textConfirmPin.length()){
			// Check for match
			if(textPin.equals(textConfirmPin)){
				// Only the confirmation slots 4 to 7 are tinted, green-style success on a match
				// and failure otherwise.
				for(int i=4; i<pinTexts.size(); i++){
					pinTexts.get(i).getBackground().setTint(getColor(R.color.success));
				}
				mainBinding.ivCheck.setVisibility(View.VISIBLE);
			}
			else{
				for(int i=4; i<pinTexts.size(); i++){
					pinTexts.get(i).getBackground().setTint(getColor(R.color.failure));
				}
			}
		}
	}
	
	/**
	 * Checks the entry again before sending it: an empty PIN, an empty confirmation or a mismatch
	 * each show an error dialog; only matching halves reach changePin.
	 */
	private void updatePIN() {
		DBAccess access = new DBAccess(this);
		
		String pin = mainBinding.etPin.getText().toString();
		String cpin = mainBinding.etConfirmPin.getText().toString();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
		if(pin.isEmpty()){
			builder.setMessage("Please enter a PIN");
			builder.show();
		}
		else if(cpin.isEmpty()){
			builder.setMessage("Please confirm your PIN");
			builder.show();
		}
		else if(!pin.equals(cpin)){
			builder.setMessage("The PINs do not match");
			builder.show();
		}
		else if(pin.equals(cpin)){
			// The stored id is sent as a string along with the four-digit PIN; the reply arrives
			// as the "changePin" job.
			access.changePin(String.valueOf(id), pin, this);
		}
	}
	
	private void handlePINChange(String res) {
		// A null result is reported as a lost connection, with no dialog.
		if(res == null){
			Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
		if(res.equals("invalid")){
			builder.setMessage("Sorry an error occurred, please try again later");
			builder.show();
		}else{
			try{
				// Any reply other than "invalid" must be an integer; a value above 0 means
				// success, 0 or less means "PIN not updated!", and text that is not a number gives
				// the generic error.
				int result = Integer.parseInt(res);
				if(result > 0){
					Toast.makeText(this, "PIN Updated!", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("id", id);
					intent.setClass(this, MemberBalance.class);
					SharedPreferences preferences = getSharedPreferences("LoginFile", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					// The flag is saved with apply, which writes in the background, before the
					// screen closes.
					editor.putBoolean("hasPin", true);
					editor.apply();
					
					// Opened from the dashboard, the screen just closes and returns there;
					// otherwise MemberBalance opens with the id, and finish keeps back navigation
					// from returning to this screen.
					if(!fromDash){
						startActivity(intent);
					}
					finish();
				}else{
					builder.setMessage("PIN not updated!");
					builder.show();
				}
			}catch(NumberFormatException e){
				e.printStackTrace();
				builder.setMessage("Sorry an error occurred, please try again later");
				builder.show();
			}
		}
	}
}
