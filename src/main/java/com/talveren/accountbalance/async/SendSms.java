/*
 * Sends one SMS in the background while a progress dialog is on screen. onPreExecute shows the
 * dialog on the UI thread, doInBackground sends the text, and onPostExecute dismisses the dialog.
 * The caller passes the recipient's name, phone number and balance text to execute, in that order.
 */
package com.talveren.accountbalance.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.util.Log;

public class SendSms extends AsyncTask<String, Void, Void> {

    private Context ctx;
    private ProgressDialog pd;
    private String TAG = "testing";

    public SendSms(Context context){
        ctx = context;
        pd = new ProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
        pd.setMessage("\tSending Message...");
        pd.show();
    }

    @Override
    protected Void doInBackground(String... strings) {

        // The parameters are positional; fewer than three throw ArrayIndexOutOfBoundsException.
        String name = strings[0], number = strings[1], npf_num = strings[2];
        Log.d(TAG,"to send to: *"+number+"*");
        SmsManager sm = SmsManager.getDefault();
        // With both intent arguments null, no sent or delivery result is reported back.
        sm.sendTextMessage(number, null, "Hi "+name+"\nYour SINPF Account Balance is: "+npf_num, null, null);
        try {
            // The one-second pause keeps the dialog up after sending; an interruption only cuts it
            // short.
            Thread.sleep(1000);
        }
        catch (InterruptedException I){
            I.printStackTrace();
            Log.d(TAG,I.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        pd.dismiss();
    }
}
