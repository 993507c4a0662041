/*
 * Shows the logged-in member's balance and name, fetched together on a background task using the
 * id stored in the "LoginFile" preferences. The task returns two XML replies, processData reads
 * the balance and the name from them, and onPostExecute negates the balance, formats it as
 * currency and stamps it with today's date. The screen also opens the transactions and staff
 * screens, passing along the id and the name that processData saved. It lets the user change the
 * password in a dialog whose requirement checklist is redrawn on each keystroke, and change the
 * PIN on another screen. The result of a password or PIN update comes back through the
 * ProgressListener callbacks and is shown by handleUpdate.
 */
package com.talveren.accountbalance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.talveren.accountbalance.async.CallSoap;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.screen.CreatePin;
import com.talveren.accountbalance.screen.DashboardActivity;

import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParserException;

public class MemberBalance extends AppCompatActivity implements ProgressListener {

    /**
     * Read-only here; the id and the staff flag are loaded from it once in onCreate.
     */
    private SharedPreferences info;
    private int id = 0;
    private boolean isStaff = false;
    private TextView _bal,_asAt,_name, progressText;
    private Button _changePW,_changePIN,_other;
    private ImageView _circles;
    private LinearLayout llProgress;
    /**
     * name and _first start empty and are set only by processData, so a click before the balance
     * has loaded passes empty names on.
     */
    private String TAG = "testing", name = "",_first ="";
    /**
     * Null when getBal found no network; otherwise kept so onDestroy can dismiss its dialog.
     */
    private DBAccess db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_screen);

        info = getSharedPreferences("LoginFile",MODE_PRIVATE);
        // A missing id is read as 0 and is still used for every request.
        id = info.getInt("id",0);
        isStaff = info.getBoolean("staff",false);

        initViews();
        if(!isStaff)
        {
            _other.setVisibility(View.GONE);
        }
        // The task's onPostExecute runs on the UI thread, so it cannot run before onCreate returns
        // and the listeners below are already in place when the result is shown.
        getBal();
        _circles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setClass(MemberBalance.this, TransactionScreen.class);
                i.putExtra("id",id);
                i.putExtra("name",name);
                startActivity(i);
            }
        });
        _other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.setClass(MemberBalance.this, AsStaff.class);
                i.putExtra("id",id);
                // The staff screen gets only the first name, while the transactions screen gets
                // the full name.
                i.putExtra("name",_first);
                startActivity(i);
            }
        });

        _changePW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater li = LayoutInflater.from(MemberBalance.this);
                View cpV = li.inflate(R.layout.dialog_prompt, null);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MemberBalance.this);

                alertBuilder.setTitle("Change Password");
                alertBuilder.setView(cpV);
                alertBuilder.setCancelable(true);
                final TextView reqs = cpV.findViewById(R.id.tvCPinReq);
                // An empty string satisfies none of the five checks, so every requirement starts
                // out drawn in the failure colour.
                reqs.setText(getRequirements(""));
                final EditText input = cpV.findViewById(R.id.etPrompt);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The whole checklist is rebuilt from the current text after every edit.
                        reqs.setText(getRequirements(editable.toString()));
                    }
                });

                // This later call replaces the setCancelable(true) above, so the dialog closes
                // only through its buttons.
                alertBuilder.setCancelable(false)
                        .setPositiveButton("Update",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        String pw = input.getText().toString();
                                        // An empty password closes the dialog without any message.
                                        if(!pw.isEmpty())
                                        {
                                            // matches() must cover the whole input: at least one
                                            // uppercase letter, one lowercase letter, one digit
                                            // and one of the listed symbols, in eight or more
                                            // characters with no whitespace. For example
                                            // "Abcdef1!" passes, "Abcdefg1" fails for lack of a
                                            // symbol, and "Abcd ef1!" fails on the space.
                                            if(!pw.matches("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#:;?!@$%^&*-])\\S{8,}"))
                                            {
                                                AlertDialog.Builder alert = new AlertDialog.Builder(MemberBalance.this);
                                                alert.setTitle("Error");
                                                alert.setMessage("Password does not meet the criteria");
                                                alert.show();
                                                return;
                                            }
                                            com.talveren.accountbalance.async.DBAccess db =
                                                    new com.talveren.accountbalance.async.DBAccess(MemberBalance.this);
                                            // The click parameter named id hides the field, so the
                                            // member id is read through MemberBalance.this. The
                                            // activity is also passed in, and
                                            // notifyProgressCompleted handles the "changePW"
                                            // identifier.
                                            db.changePW(String.valueOf(MemberBalance.this.id),pw,MemberBalance.this);
                                        }

                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                AlertDialog alert = alertBuilder.create();
                alert.show();
            }
        });

        _changePIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putExtra("id",id);
                i.setClass(MemberBalance.this, CreatePin.class);
                startActivity(i);
                // The balance screen is closed once the PIN screen starts, so going back does not
                // return here.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The balance may still be loading: its dialog must not outlive the screen.
        if (db != null) db.pd.dismiss();
        super.onDestroy();
    }

    /**
     * Builds five bulleted requirement lines, each coloured success or failure by its own regex,
     * and joins them in a fixed order. The length check here counts any eight characters, while
     * the Update handler requires eight non-whitespace ones.
     */
    private CharSequence getRequirements(final String result) {

        CharSequence req1Text = getText(R.string.pw_req_1);
        SpannableString req1 = new SpannableString(req1Text);
        // Bullet gap of 15; the colour span added below covers the same whole range.
        req1.setSpan(new BulletSpan(15), 0, req1Text.length(), 0);
        if(result.matches("^.{8,}$"))
        {
            req1.setSpan(new ForegroundColorSpan( getColor(R.color.success)), 0, req1Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            req1.setSpan(new ForegroundColorSpan( getColor(R.color.failure)), 0, req1Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence req2Text = getText(R.string.pw_req_2);
        SpannableString req2 = new SpannableString(req2Text);
        req2.setSpan(new BulletSpan(15), 0, req2Text.length(), 0);
        if(result.matches("^(?=.*?[A-Z]).+$"))
        {
            req2.setSpan(new ForegroundColorSpan( getColor(R.color.success)), 0, req2Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            req2.setSpan(new ForegroundColorSpan( getColor(R.color.failure)), 0, req2Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence req3Text = getText(R.string.pw_req_3);
        SpannableString req3 = new SpannableString(req3Text);
        req3.setSpan(new BulletSpan(15), 0, req3Text.length(), 0);
        if(result.matches("^(?=.*?[a-z]).+$"))
        {
            req3.setSpan(new ForegroundColorSpan( getColor(R.color.success)), 0, req3Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            req3.setSpan(new ForegroundColorSpan( getColor(R.color.failure)), 0, req3Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence req4Text = getText(R.string.pw_req_4);
        SpannableString req4 = new SpannableString(req4Text);
        req4.setSpan(new BulletSpan(15), 0, req4Text.length(), 0);
        if(result.matches("^(?=.*?[0-9]).+$"))
        {
            req4.setSpan(new ForegroundColorSpan( getColor(R.color.success)), 0, req4Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            req4.setSpan(new ForegroundColorSpan( getColor(R.color.failure)), 0, req4Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        CharSequence req5Text = getText(R.string.pw_req_5);
        SpannableString req5 = new SpannableString(req5Text);
        req5.setSpan(new BulletSpan(15), 0, req5Text.length(), 0);
        if(result.matches("^(?=.*?[#:;?!@$%^&*-]).+$"))
        {
            req5.setSpan(new ForegroundColorSpan( getColor(R.color.success)), 0, req5Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            req5.setSpan(new ForegroundColorSpan( getColor(R.color.failure)), 0, req5Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // concat keeps each piece's spans and adds no separators between the pieces.
        return TextUtils.concat(req1,req2,req3,req4,req5);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.member_balance, menu);
        return true;
    }

    private void initViews()
    {
        _bal = findViewById(R.id.tvBal);
        _asAt = findViewById(R.id.tvAsAtDate);
        _name = findViewById(R.id.tvName);
        _other = findViewById(R.id.btnOthers);
        _changePW = findViewById(R.id.btnChangePw);
        _changePIN = findViewById(R.id.btnChangePin);
        _circles = findViewById(R.id.ivCircles);
        llProgress = findViewById(R.id.llProgress);
        progressText = findViewById(R.id.tvProgress);

        Button test = findViewById(R.id.btnTest);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MemberBalance.this, DashboardActivity.class);
                startActivity(i);
            }
        });
    }

    private void getBal()
    {
        // The network is checked here before the task is created, and again by the task's own
        // check in onPreExecute.
        if(isNetworkAvailable())
        {
            db =  new DBAccess();
            db.execute();
        }
        else
            Toast.makeText(MemberBalance.this,"No internet connection!",Toast.LENGTH_SHORT).show();
    }

    /**
     * result[0] is the balance XML and result[1] the name XML. On success it returns the balance
     * text and saves the first name and the full name; on any failure it returns the exception's
     * text, which onPostExecute then fails to parse as a number.
     */
    private String processData(String[] result)
    {
        String bal = result[0];
        String name = result[1];
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(bal));
            Document doc = db.parse(is);
            doc.getDocumentElement().normalize();
            // Cleared so that a reply without a Balances element returns "", and parseDouble("")
            // then leads to the error alert.
            bal = "";

            String root = "Balances";
            NodeList nl = doc.getElementsByTagName(root);

            // If several Balances elements are present, the last one wins; its first AccountBal's
            // first child supplies the text.
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;
                    NodeList acc = e.getElementsByTagName("AccountBal");
                    bal = acc.item(0).getChildNodes().item(0).getNodeValue().trim();
                }
            }
            //--------------get the name-----------------------
            is = new InputSource(new StringReader(name));
            // The same DocumentBuilder is reused to parse the name reply.
            doc = db.parse(is);

            root = "Name";
            nl = doc.getElementsByTagName(root);
            String first = "", last = "";
            // The last Name element wins; a missing First or Last throws and is handled by the
            // catch below.
            for (int i = 0; i < nl.getLength(); i++) {
                Node n = nl.item(i);
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element e = (Element) n;
                    NodeList firstNodes = e.getElementsByTagName("First");
                    first = firstNodes.item(0).getTextContent().trim();
                    NodeList lastNodes = e.getElementsByTagName("Last");
                    last = lastNodes.item(0).getTextContent().trim();
                }
            }
            StringBuilder f = new StringBuilder(first);
            StringBuilder l = new StringBuilder(last);
            // Names are lowercased and then the first letter is title-cased, for example "JOHN"
            // becomes "John". An empty first or last name is left empty.
            f.replace(0, f.length(), f.toString().toLowerCase());
            l.replace(0, l.length(), l.toString().toLowerCase());
            if (f.length() > 0) f.setCharAt(0, Character.toTitleCase(f.charAt(0)));
            if (l.length() > 0) l.setCharAt(0, Character.toTitleCase(l.charAt(0)));

            //saves for use in the app
            _first = f+"";
            // Joined with a space, so two empty parts give " ".
            this.name = f + " " + l;
            return bal;
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }

    }

    private class DBAccess extends AsyncTask<Void,Integer,String[]>
    {
        /**
         * Package-visible so onDestroy can dismiss the dialog.
         */
        ProgressDialog pd;
        CallSoap soap;
        private boolean net;
        public DBAccess()
        {
            soap = new CallSoap(MemberBalance.this);
            pd = new ProgressDialog(MemberBalance.this);
        }
        @Override
        protected void onPreExecute() {
            pd.setMessage("\tGetting Balance...");
            pd.show();
            net = soap.isNetworkAvailable();
        }

        @Override
        protected String[] doInBackground(Void... voids) {
            // If checkBal throws, the name slot stays null; if getName throws, the balance already
            // fetched is replaced by the error text. Either way processData gets a value it cannot
            // parse as a balance.
            String result [] = new String[2];
            if(net)
            {
                try {
                    result[0] = soap.checkBal(String.valueOf(id));
                    result[1] = soap.getName(String.valueOf(id));
                } catch (IOException e) {
                    e.printStackTrace();
                    result[0] = e.toString();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                    result[0] = e.toString();
                }


                // null is returned only when the network check failed; a failed call still returns
                // the array.
                return result;
            }
            else
                return null;
        }

        @Override
        protected void onPostExecute(String[] s) {
            // A screen closed while loading has already dismissed the dialog at destroy.
            if (isDestroyed()) return;
            pd.dismiss();
            if(s==null)
                Toast.makeText(MemberBalance.this,"No internet connection!",Toast.LENGTH_SHORT).show();
            else {
                String result = processData(s);
                try{
                    double d= Double.parseDouble(result);
                    // The sign is flipped except for zero, which avoids printing "-0.00". For
                    // example "-1234.5" becomes 1234.5 and shows as "$1,234.50", while "250"
                    // becomes -250 and shows as "$-250.00".
                    d = d!=0.0?d*-1:d;
                        DecimalFormat df = new DecimalFormat("#,##0.00");
                    result = df.format(d);
                        // The date is taken from the device clock at display time, in
                        // day/month/year order.
                        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = Calendar.getInstance().getTime();
                        String today = dateFormat.format(date);
                        result = "$" + result;
                        today = "as at " + today;

                        _bal.setText(result);
                        _asAt.setText(today);
                        _name.setText("Hi " + name + "!");
                    }
                    catch (NumberFormatException n)
                    {
                        n.printStackTrace();
                        AlertDialog.Builder ab = new AlertDialog.Builder(MemberBalance.this);
                        ab.setTitle("Error");
                        ab.setMessage("An error occurred, please try again");
                        ab.show();
                    }

            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network that reports it is connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void notifyProgressStarted(String identifier) {
        llProgress.setVisibility(View.VISIBLE);
        // Only "changePin" sets the label; any other identifier shows the progress row with
        // whatever text it already had.
        switch (identifier){
            case "changePin":
                progressText.setText("Updating");
                break;
        }
    }

    @Override
    public void notifyProgressCompleted(String identifier, String result) {
        llProgress.setVisibility(View.GONE);
        switch (identifier){
            // Both identifiers share handleUpdate, which names the item from the identifier.
            case "changePW":
            case "changePin":
                handleUpdate(result, identifier);
                break;
        }
    }

    /**
     * null shows the no-connection toast, and "invalid" or a non-integer shows the generic error.
     * An integer above 0 counts as success, for example "1" with "changePW" shows "Password
     * Updated!", while 0 or less shows "not updated".
     */
    private void handleUpdate(String res, String identifier)
    {
        if(res == null)
        {
            Toast.makeText(this,"No internet connection!",Toast.LENGTH_SHORT).show();
            return;
        }
        // One builder titled "Error" is shared by every failure branch below; each sets its own
        // message.
        AlertDialog.Builder alert = new AlertDialog.Builder(MemberBalance.this);
        alert.setTitle("Error");
        if(res.equals("invalid"))
        {

            alert.setMessage("Sorry an error occurred, please try again later");
            alert.show();
        }
        else {
            try {
                int r = Integer.parseInt(res);
                String type = "Password";
                if(identifier.equals("changePin"))
                    type = "PIN";
                if (r > 0)
                    Toast.makeText(MemberBalance.this, type+ " Updated!", Toast.LENGTH_SHORT).show();
                else {
                    alert.setMessage(type+" not updated!");
                    alert.show();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                alert.setMessage("Sorry an error occurred, please try again later");
                alert.show();
            }
        }
    }
}
