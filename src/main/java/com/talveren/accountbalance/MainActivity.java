/*
 * Runs the login screen for two kinds of user: members, who sign in with an ID and a password or
 * PIN, and employers, who sign in with an employer ID and PIN or register through a dialog.
 * Sign-in, registration and the change dialogs each create a DBAccess and pass this activity as
 * its ProgressListener. notifyProgressStarted shows a spinner for each known progress type, and
 * notifyProgressCompleted hides it and routes the result string to the matching handler. The
 * handlers save IDs to SharedPreferences and start the dashboard, PIN setup or employer home
 * screens, or show an error. The id, empId and count fields carry state from the sign-in step to
 * these later handlers.
 */
package com.talveren.accountbalance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.async.DBAccess;
import com.talveren.accountbalance.databinding.ActivityLoginScreenBinding;
import com.talveren.accountbalance.databinding.DialogLayoutBinding;
import com.talveren.accountbalance.databinding.DialogRegisterEmployerBinding;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.ProgressViewer;
import com.talveren.accountbalance.screen.CreatePin;
import com.talveren.accountbalance.screen.DashboardActivity;
import com.talveren.accountbalance.screen.EmployerHome;

import java.util.Locale;

/**
 * Login screen activity; it implements ProgressListener so that DBAccess calls can report start
 * and completion back to it by progress type string.
 */
public class MainActivity extends AppCompatActivity implements ProgressListener {

	/**
	 * Log tag used only by the debug lines in handleLogin.
	 */
	private static String TAG = "testing";
	/**
	 * id and empId hold the last parsed member and employer IDs, which the result handlers reuse
	 * after the call returns; count counts failed member logins and is reset on every successful
	 * path.
	 */
	private int id, count = 0, savedID, empId;
	private String pin = "", savedPin = "", empPin = "";
	/**
	 * Name of the private preferences file that holds the keys id, empID, staff and hasPin.
	 */
	public static final String fileName = "LoginFile";
	private SharedPreferences loginInfo;
	/**
	 * True when the member panel is shown and false for the employer panel; signIn uses it to pick
	 * which fields to read.
	 */
	private boolean memberLoginMode = true;


	private ActivityLoginScreenBinding mainBinding;
	/**
	 * Rebuilt each time showRegisterDialog runs, so it always points at the most recently opened
	 * registration dialog.
	 */
	private DialogRegisterEmployerBinding registerBinding;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainBinding = ActivityLoginScreenBinding.inflate(getLayoutInflater());
		setContentView(mainBinding.getRoot());

		// Must be assigned before any handler runs, because every successful login branch writes
		// to it.
		loginInfo = getSharedPreferences(fileName, Context.MODE_PRIVATE);

		// 0 is the default for a missing key, so a stored ID of 0 is treated as no saved ID and
		// the field stays blank.
		savedID = loginInfo.getInt("id", 0);
		empId = loginInfo.getInt("empID", 0);
		boolean hasPin = loginInfo.getBoolean("hasPin", false);

		if (savedID != 0) mainBinding.etID.setText(savedID + "");
		if (empId != 0) mainBinding.etEmpID.setText(empId + "");

		// When hasPin is set, the password field starts in numeric PIN mode and the link for
		// switching between PIN and password becomes visible.
		if (hasPin) {
			mainBinding.etPin.setHint("Enter PIN");
			mainBinding.etPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			mainBinding.tvPassword.setVisibility(View.VISIBLE);
		}

		// The keyboard action on the PIN field submits the form; returning false leaves the event
		// unconsumed, so the default editor action still runs.
		mainBinding.etPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				mainBinding.ivLogo.setVisibility(View.VISIBLE);
				signIn();
				return false;
			}
		});

		mainBinding.etID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocused) {
				if (hasFocused) {
					mainBinding.ivLogo.setVisibility(View.GONE);
				} else {
					mainBinding.ivLogo.setVisibility(View.VISIBLE);
				}
			}
		});

		// Both fields share one focus listener, so the logo hides while either field has focus and
		// returns when focus leaves it.
		mainBinding.etPin.setOnFocusChangeListener(mainBinding.etID.getOnFocusChangeListener());

		mainBinding.tvPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = mainBinding.tvPassword.getText().toString();
				// The link's own text acts as the mode flag: if it mentions PIN, the field
				// switches to a hidden numeric PIN and the link switches to the use-password
				// string; otherwise it switches to a hidden text password. This depends on the two
				// string resources differing in whether they contain PIN.
				if (text.contains("PIN")) {
					mainBinding.tvPassword.setText(getString(R.string.str_use_password));
					mainBinding.etPin.setHint("Enter PIN");
					mainBinding.etPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				} else {
					mainBinding.tvPassword.setText(getString(R.string.str_use_pin));
					mainBinding.etPin.setHint("Enter Password");
					mainBinding.etPin.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
			}
		});

		// Opens the member reset page in the device's browser; the app takes no further part in
		// the reset.
		mainBinding.tvForgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://memberservices.example/Account/Forgot.aspx?t=Member"));
				startActivity(browserIntent);
			}
		});

		mainBinding.tvEmpForgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String idtxt = mainBinding.etEmpID.getText().toString();

				// An empty employer ID only sets an error on the field; no dialog opens until an
				// ID is entered.
				if (idtxt.isEmpty()) {
					mainBinding.etEmpID.setError("Please enter your employer ID");
				} else {
					final int employerID;
					// An ID that is not a number or does not fit in an int gets the same error as
					// an empty one.
					try {
						employerID = Integer.parseInt(idtxt);
					} catch (NumberFormatException e) {
						mainBinding.etEmpID.setError("Please enter your employer ID");
						return;
					}

					View promptDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_prompt, null);

					AlertDialog.Builder promptDialog = new AlertDialog.Builder(MainActivity.this);
					promptDialog.setTitle("Change PIN");
					promptDialog.setView(promptDialogView);
					// Not cancelable and with only a positive button, so the dialog closes only
					// through Reset; the default button handling dismisses it whatever the input.
					promptDialog.setCancelable(false);

					TextView tvMessage = promptDialogView.findViewById(R.id.tvCPinMsg);
					tvMessage.setText("Please change your PIN. Please remember this new PIN as it will be used for all future enquiries.");
					tvMessage.setVisibility(View.VISIBLE);

					final EditText input = promptDialogView.findViewById(R.id.etPrompt);
					promptDialog.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String pin = input.getText().toString();

							// An empty entry closes the dialog silently without sending anything.
							if (!pin.isEmpty()) {

								// Requires at least one uppercase letter, one lowercase letter,
								// one digit and one of the listed symbols, with 8 or more
								// characters of any kind. Spaces are allowed here, unlike the \S
								// pattern in the other change dialogs. For example, "Abcdef1!"
								// passes and "abcdef1!" fails for lack of an uppercase letter.
								String pattern = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#:;?!@$%^&*-]).{8,}";

								if (pin.matches(pattern)) {
									DBAccess db = new DBAccess(MainActivity.this);

									try {
										// Stored first so that handleEmployerPinChange can pass
										// this ID to EmployerHome when the change succeeds.
										empId = employerID;
										db.changeEmployerPin(String.valueOf(employerID), pin, MainActivity.this);
									} catch (NumberFormatException exception) {
										exception.printStackTrace();
									}
								} else {
									AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
									builder.setTitle("Error");
									builder.setMessage("Password does not meet the criteria");
									builder.show();
								}
							}

						}
					});
					promptDialog.show();

				}
			}
		});

		mainBinding.tvEmpRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRegisterDialog();
			}
		});

		// Switching panels only toggles visibility and the mode flag; text already typed in either
		// panel stays in place.
		mainBinding.tvMemLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainBinding.llMemLogin.setVisibility(View.VISIBLE);
				mainBinding.llEmpLogin.setVisibility(View.GONE);

				memberLoginMode = true;
			}
		});

		mainBinding.tvEmployerLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mainBinding.llEmpLogin.setVisibility(View.VISIBLE);
				mainBinding.llMemLogin.setVisibility(View.GONE);

				memberLoginMode = false;
			}
		});

		mainBinding.btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signIn();
			}
		});
	}

	/**
	 * Reads the fields for the current mode, parses the ID and sends a login request. The reply
	 * comes back as VerifyPFMember or VerifyEmployer through notifyProgressCompleted.
	 */
	private void signIn() {
		if (memberLoginMode) {
			String idtxt = mainBinding.etID.getText().toString();
			String pinText = mainBinding.etPin.getText().toString();

			// An empty ID or PIN ends the attempt silently: no request, no message, and count is
			// unchanged.
			if (idtxt.isEmpty() || pinText.isEmpty()) return;

			try {
				id = Integer.parseInt(idtxt);
			} catch (NumberFormatException e) {
				// No member has an ID past the int range: it is refused as an unknown one is.
				handleLogin("false");
				return;
			}
			pin = pinText;

			DBAccess db = new DBAccess(MainActivity.this);
			// The ID is sent as the parsed int turned back into text, so leading zeros are
			// dropped; for example, "007" is sent as "7".
			db.doLogin(String.valueOf(id), pin, DBAccess.CallType.MEMBER, MainActivity.this);
		} else {
			String idtxt = mainBinding.etEmpID.getText().toString();
			String pinText = mainBinding.etEmpPin.getText().toString();

			if (idtxt.isEmpty() || pinText.isEmpty()) return;

			try {
				empId = Integer.parseInt(idtxt);
			} catch (NumberFormatException e) {
				// No employer has an ID past the int range: it is refused as an unknown one is.
				handleEmployerLogin("false");
				return;
			}
			empPin = pinText;

			DBAccess db = new DBAccess(MainActivity.this);
			db.doLogin(String.valueOf(empId), empPin, DBAccess.CallType.EMPLOYER, MainActivity.this);
		}
	}

	/**
	 * Builds and shows the employer registration dialog. The button listener is set on a view
	 * inside the custom layout, so the dialog stays open while validation fails and is dismissed
	 * only after a request is sent.
	 */
	private void showRegisterDialog() {
		AlertDialog.Builder registerBuilder = new AlertDialog.Builder(MainActivity.this);

		registerBinding = DialogRegisterEmployerBinding.inflate(getLayoutInflater());
		registerBuilder.setView(registerBinding.getRoot());
		registerBuilder.setCancelable(true);

		final AlertDialog dialog = registerBuilder.create();

		registerBinding.btnRegisterEmp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// validateInput reports every failing field at once, so a single tap can mark
				// several errors.
				if (validateInput()) {
					String empIDTxt = registerBinding.etEmpID.getText().toString();
					try {
						// Validation only checks that the ID is present, so a value that fails to
						// parse, such as one past the int range, is caught here and the dialog
						// stays open.
						empId = Integer.parseInt(empIDTxt);
					} catch (NumberFormatException e) {
						registerBinding.etEmpID.setError("Invalid employer ID");
						return;
					}
					String contact = registerBinding.etEmpContact.getText().toString();
					String email = registerBinding.etEmpEmail.getText().toString();
					String pin = registerBinding.etPin.getText().toString();

					DBAccess db = new DBAccess(MainActivity.this);
					db.registerEmployer(empIDTxt, contact, email, pin, MainActivity.this);

					// Dismissed as soon as the request is sent; the outcome arrives later as
					// RegisterEmployer and goes to handleEmployerPinChange.
					dialog.dismiss();
				}
			}

			// Each check sets hasError instead of returning early, so every invalid field gets its
			// error on the same pass.
			private boolean validateInput() {
				boolean hasError = false;
				String empIDTxt = registerBinding.etEmpID.getText().toString();
				String contact = registerBinding.etEmpContact.getText().toString();
				String email = registerBinding.etEmpEmail.getText().toString();
				String pin = registerBinding.etPin.getText().toString();
				String cPin = registerBinding.etConfirmPin.getText().toString();

				if (empIDTxt.isEmpty()) {
					registerBinding.etEmpID.setError("Cannot be blank");
					hasError = true;
				}

				if (contact.isEmpty()) {
					registerBinding.etEmpContact.setError("Cannot be blank");
					hasError = true;
				}

				if (email.isEmpty()) {
					registerBinding.etEmpEmail.setError("Cannot be blank");
					hasError = true;
				} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					registerBinding.etEmpEmail.setError("Invalid email");
					hasError = true;
				}

				// Length is checked in characters only: "123" and "123456789" both fail, "1234"
				// and "12345678" pass.
				if (pin.isEmpty()) {
					registerBinding.etPin.setError("Cannot be blank");
					hasError = true;
				} else if (pin.length() < 4 || pin.length() > 8) {
					registerBinding.etPin.setError("Must be between 4 & 8 digits");
					hasError = true;
				}

				// Runs even when the PIN is blank, but two blank fields are equal, so only the
				// blank error shows in that case.
				if (!pin.equals(cPin)) {
					registerBinding.etConfirmPin.setError("PINs do not match");
					hasError = true;
				}

				return !hasError;
			}
		});

		// The window exists only after create(), so this must follow it; resize mode keeps the
		// form fields above the soft keyboard.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void notifyProgressStarted(String progressType) {
		// Maps progress types to the spinner label; any type not listed shows no spinner.
		switch (progressType) {
			case "changePWEmp":
			case "RegisterEmployer":
			case "changePW": {
				ProgressViewer.showProgress(this, mainBinding.getRoot(), "Updating", true);
				break;
			}
			case "VerifyEmployer":
			case "VerifyPFMember": {
				ProgressViewer.showProgress(this, mainBinding.getRoot(), "Validating", true);
				break;
			}
		}
	}

	@Override
	public void notifyProgressCompleted(String progressType, String value) {
		// Hidden before the switch, so it is hidden for every completion, including types that
		// have no handler.
		ProgressViewer.hideProgress(mainBinding.getRoot());

		switch (progressType) {
			case "changePWEmp":
			// Registration and employer PIN change share one handler, so a successful registration
			// also opens EmployerHome with the empId parsed in the dialog.
			case "RegisterEmployer":
				handleEmployerPinChange(value);
				break;
			case "VerifyEmployer":
				handleEmployerLogin(value);
				break;
			case "VerifyPFMember":
				handleLogin(value);
				break;
			case "changePW":
				handlePWChange(value);
				break;
		}
	}

	/**
	 * Builds the five password rules as bulleted lines, each coloured success or failure by a
	 * separate regex on txt, and joins them with their spans kept. With "" every rule fails; with
	 * "Abcdefg1" the length, uppercase, lowercase and digit rules pass and the symbol rule fails.
	 */
	private CharSequence getRequirements(String txt) {
		CharSequence req1 = getText(R.string.pw_req_1);
		SpannableString span1 = new SpannableString(req1);
		// BulletSpan(15) uses a 15-pixel gap between the bullet and the text; the colour span is
		// added on top of it over the same range.
		span1.setSpan(new BulletSpan(15), 0, req1.length(), 0);

		if (txt.matches("^.{8,}$")) {
			span1.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, req1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			span1.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, req1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		CharSequence req2 = getText(R.string.pw_req_2);
		SpannableString span2 = new SpannableString(req2);
		span2.setSpan(new BulletSpan(15), 0, req2.length(), 0);

		if (txt.matches("^(?=.*?[A-Z]).+$")) {
			span2.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, req2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			span2.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, req2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		CharSequence req3 = getText(R.string.pw_req_3);
		SpannableString span3 = new SpannableString(req3);
		span3.setSpan(new BulletSpan(15), 0, req3.length(), 0);

		if (txt.matches("^(?=.*?[a-z]).+$")) {
			span3.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, req3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			span3.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, req3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		CharSequence req4 = getText(R.string.pw_req_4);
		SpannableString span4 = new SpannableString(req4);
		span4.setSpan(new BulletSpan(15), 0, req4.length(), 0);

		if (txt.matches("^(?=.*?[0-9]).+$")) {
			span4.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, req4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			span4.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, req4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		CharSequence req5 = getText(R.string.pw_req_5);
		SpannableString span5 = new SpannableString(req5);
		span5.setSpan(new BulletSpan(15), 0, req5.length(), 0);

		if (txt.matches("^(?=.*?[#:;?!@$%^&*-]).+$")) {
			span5.setSpan(new ForegroundColorSpan(getColor(R.color.success)), 0, req5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			span5.setSpan(new ForegroundColorSpan(getColor(R.color.failure)), 0, req5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return TextUtils.concat(span1, span2, span3, span4, span5);
	}

	/**
	 * Turns a member login reply into the next screen. A null reply means no connection. Otherwise
	 * the lowercased reply is checked for substrings in a fixed order: "pin", then "initial" or
	 * "sec", then "true" or the staff flag, then the exact error words.
	 */
	private void handleLogin(String result) {
		Log.d(TAG, String.valueOf(result));
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);

		TextView tvTitle = view.findViewById(R.id.tvTitle);
		TextView message = view.findViewById(R.id.tvMessage);
		tvTitle.setText("Error");

		// Only a toast is shown here; the error dialog built above is never displayed on this
		// path.
		if (result == null) {
			Toast.makeText(MainActivity.this, "No internet connection!", Toast.LENGTH_SHORT).show();
		} else {

			// Lowercasing with a fixed locale makes the keyword checks ignore case on any device
			// language.
			result = result.toLowerCase(Locale.US);

			boolean staffFlag = result.contains("staff");
			Log.d(TAG, "contains staff = " + staffFlag);
			Log.d(TAG, "contains initial = " + result.contains("initial"));

			// Checked first, so a reply containing both "pin" and "true" leads to the PIN setup
			// offer, not straight to the dashboard.
			if (result.contains("pin")) {
				SharedPreferences.Editor editor = loginInfo.edit();
				editor.putInt("id", id);
				editor.putBoolean("staff", staffFlag);
				editor.apply();

				AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				DialogLayoutBinding dialogLayoutBinding = DialogLayoutBinding.inflate(getLayoutInflater());
				builder1.setView(dialogLayoutBinding.getRoot());
				builder1.setCancelable(false);

				dialogLayoutBinding.tvTitle.setText("Set up a PIN?");
				dialogLayoutBinding.tvMessage.setText("Do you want to set up a PIN for easier access to the app so that you don't have to type out the password each time?");
				dialogLayoutBinding.llButtons.setVisibility(View.VISIBLE);

				final AlertDialog dialog = builder1.create();

				dialogLayoutBinding.btnNegative.setText("Skip");
				dialogLayoutBinding.btnNegative.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("id", id);
						intent.setClass(MainActivity.this, DashboardActivity.class);

						mainBinding.etPin.setText("");
						count = 0;
						startActivity(intent);

						dialog.dismiss();
					}
				});

				dialogLayoutBinding.btnPositive.setText("Set Up");
				dialogLayoutBinding.btnPositive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("id", id);
						intent.setClass(MainActivity.this, CreatePin.class);

						mainBinding.etPin.setText("");
						count = 0;

						dialog.dismiss();
						startActivity(intent);
					}
				});

				dialog.show();
			} else if (result.contains("initial") || result.contains("sec")) {
				SharedPreferences.Editor editor = loginInfo.edit();
				editor.putInt("id", id);
				editor.putBoolean("staff", staffFlag);
				editor.apply();


				View promptDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_prompt, null);

				AlertDialog.Builder promptDialog = new AlertDialog.Builder(MainActivity.this);
				promptDialog.setTitle("Change Password");
				promptDialog.setView(promptDialogView);
				promptDialog.setCancelable(false);

				TextView tvMessage = promptDialogView.findViewById(R.id.tvCPinMsg);
				tvMessage.setText("Please change your Password. Please remember this new password as it will be used for all future enquiries.");
				tvMessage.setVisibility(View.VISIBLE);

				TextView tvRequirements = promptDialogView.findViewById(R.id.tvCPinReq);
				// Seeded with an empty string so all five rules start in the failure colour; the
				// watcher below recolours them as the user types.
				tvRequirements.setText(getRequirements(""));

				final EditText input = promptDialogView.findViewById(R.id.etPrompt);
				input.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						tvRequirements.setText(getRequirements(s.toString()));
					}
				});

				promptDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String password = input.getText().toString();

						// Same four character classes and 8-character minimum as the rule list,
						// but \S forbids whitespace: "Passw0rd!" passes and "Pass w0rd!" fails.
						String pattern = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#:;?!@$%^&*-])\\S{8,}";
						if (!password.matches(pattern)) {
							AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
							builder1.setTitle("Error");
							builder1.setMessage("Password does not meet the criteria");
							builder1.show();
						} else {
							DBAccess db = new DBAccess(MainActivity.this);
							try {
								// Uses the id saved at sign-in; the reply returns as changePW and
								// is handled by handlePWChange.
								db.changePW(String.valueOf(id), password, MainActivity.this);
							} catch (NumberFormatException exception) {
								exception.printStackTrace();
							}
						}
					}
				});

				promptDialog.show();
			} else if (result.contains("true") || staffFlag) {
				SharedPreferences.Editor editor = loginInfo.edit();
				editor.putInt("id", id);
				editor.putBoolean("staff", staffFlag);
				editor.apply();

				Intent intent = new Intent();
				intent.putExtra("id", id);
				intent.setClass(MainActivity.this, DashboardActivity.class);

				mainBinding.etPin.setText("");
				count = 0;

				startActivity(intent);
			} else {
				// Only exact matches get specific messages; any other unrecognised reply falls
				// through to the generic error.
				if (result.equals("invalid")) {
					message.setText("Sorry, you don't have sufficient authority to use this service");
				} else if (result.equals("false")) {
					// Post-increment compares before adding, so failures 1 to 10 (count 0 to 9)
					// show the mismatch text and the 11th and later show the limit message, until
					// a success resets count.
					if (count++ < 10) {
						message.setText("The details provided did not match.");
					} else {
						message.setText("Sorry, You have exceed the allowed login attempts.\nPlease Visit ACME Office to reset your PIN.");
					}
				} else {
					message.setText("Unfortunately error occured.\nPlease try again later.");
				}
				builder.setView(view);
				builder.show();
			}
		}
	}

	/**
	 * Handles employer login replies: "initial" forces a PIN change, an exact "true" opens
	 * EmployerHome, and anything else shows an error. Unlike the member path, success needs the
	 * whole reply to equal "true", not just contain it.
	 */
	private void handleEmployerLogin(String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);

		TextView tvTitle = view.findViewById(R.id.tvTitle);
		TextView message = view.findViewById(R.id.tvMessage);
		tvTitle.setText("Error");

		if (result == null) {
			Toast.makeText(MainActivity.this, "No internet connection!", Toast.LENGTH_SHORT).show();
		} else {

			result = result.toLowerCase(Locale.US);

			// The employer ID is saved before the forced change, so it is filled in on the next
			// launch even if the change is abandoned.
			if (result.contains("initial")) {
				SharedPreferences.Editor editor = loginInfo.edit();
				editor.putInt("empID", empId);
				editor.apply();

				View promptDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_prompt, null);

				AlertDialog.Builder promptDialog = new AlertDialog.Builder(MainActivity.this);
				promptDialog.setTitle("Change Password");
				promptDialog.setView(promptDialogView);
				promptDialog.setCancelable(false);

				TextView tvMessage = promptDialogView.findViewById(R.id.tvCPinMsg);
				tvMessage.setText("Please change your PIN. Please remember this new PIN as it will be used for all future enquiries.");
				tvMessage.setVisibility(View.VISIBLE);


				TextView tvRequirements = promptDialogView.findViewById(R.id.tvCPinReq);
				tvRequirements.setText(getRequirements(""));

				final EditText input = promptDialogView.findViewById(R.id.etPrompt);
				input.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						tvRequirements.setText(getRequirements(s.toString()));
					}
				});

				promptDialog.setPositiveButton("Reset", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String password = input.getText().toString();

						// An empty entry closes the dialog without a request; the non-empty case
						// uses the whitespace-free \S pattern, like the member change dialog.
						if (!password.isEmpty()) {
							String pattern = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#:;?!@$%^&*-])\\S{8,}";

							if (password.matches(pattern)) {
								DBAccess db = new DBAccess(MainActivity.this);

								try {
									// Uses the empId stored by signIn; the reply returns as
									// changePWEmp and goes to handleEmployerPinChange.
									db.changeEmployerPin(String.valueOf(empId), password, MainActivity.this);
								} catch (NumberFormatException exception) {
									exception.printStackTrace();
								}
							} else {
								AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
								builder1.setTitle("Error");
								builder1.setMessage("Password does not meet the criteria");
								builder1.show();
							}
						}

					}
				});
				promptDialog.show();
			} else if (result.equals("true")) {
				SharedPreferences.Editor editor = loginInfo.edit();
				editor.putInt("empID", empId);
				editor.apply();

				Intent intent = new Intent(MainActivity.this, EmployerHome.class);
				intent.putExtra("empID", empId);

				mainBinding.etEmpPin.setText("");
				startActivity(intent);
			} else {
				if (result.equals("false")) {
					message.setText("The Employer ID and PIN did not match.");
				} else {
					message.setText("Unfortunately error occured.\nPlease try again later.");
				}
				builder.setView(view);
				builder.show();
			}
		}
	}

	/**
	 * Reads the reply to a member password change as a count: any value above 0 is success and
	 * opens the dashboard; "1" succeeds, "0" shows "PIN not updated!", and a non-numeric reply
	 * such as "ok" shows the generic error.
	 */
	private void handlePWChange(String result) {
		if (result == null) {
			Toast.makeText(MainActivity.this, "No internet connection!", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle("Error");
			if (result.equals("invalid")) {
				builder.setMessage("Sorry an error occurred, please try again later");
				builder.show();
			} else {
				try {
					if (Integer.parseInt(result) > 0) {
						Toast.makeText(MainActivity.this, "PIN Updated!", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent();
						intent.putExtra("id", id);
						intent.setClass(MainActivity.this, DashboardActivity.class);

						mainBinding.etPin.setText("");
						count = 0;

						startActivity(intent);
					} else {
						builder.setMessage("PIN not updated!");
						builder.show();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					builder.setMessage("Sorry an error occurred, please try again later");
					builder.show();
				}
			}
		}
	}

	/**
	 * Same numeric rule as handlePWChange, used for both PIN changes and registrations; when the
	 * reply is not a positive number, the raw reply text itself becomes the error message.
	 */
	private void handleEmployerPinChange(String result) {
		if (result == null) {
			Toast.makeText(MainActivity.this, "No internet connection!", Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
			builder.setTitle("Error");
			if (result.equals("invalid")) {
				builder.setMessage("Sorry an error occurred, please try again later");
				builder.show();
			} else {
				try {
					if (Integer.parseInt(result) > 0) {
						Toast.makeText(MainActivity.this, "PIN Updated!", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent(MainActivity.this, EmployerHome.class);
						intent.putExtra("empID", empId);

						mainBinding.etEmpPin.setText("");
						startActivity(intent);
					} else {
						builder.setMessage(result);
						builder.show();
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					builder.setMessage(result);
					builder.show();
				}
			}
		}
	}
}
