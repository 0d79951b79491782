/*
 * Shows a form where the farmer types a query along with name, mobile and address, saves the query
 * in the local database and then posts it to a server. onCreate picks the screen texts from the
 * "Language" preference and fills the contact fields from the stored config. addQuery saves the
 * contact details, inserts a row whose answer is "no reply" and reads back its id, then opens
 * QueryMain before sending. The device id comes from the stored config or, once READ_PHONE_STATE
 * is granted, from telephony; getDeviceImei also posts that id and stores it. The fields query,
 * pname, mob, address, deviceid and queryid carry values from addQuery into the background task of
 * sendQuery.
 */
package com.zalrovio;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Query extends AppCompatActivity {

    EditText edquery, edmob, edpname, edaddress;
    Button btn;
    MyDBHandler dbHandler;
    /**
     * query, pname, mob, address and queryid are filled in addQuery and only read by sendQuery's
     * background task, so sendQuery must run after addQuery has set them.
     */
    String query = "";
    int queryid;
    /**
     * deviceid is the value sent with every query; getDeviceImei copies deviceId into it.
     */
    String deviceid;
    SharedPreferences pref;
    String Language;
    /**
     * msg and net hold the toast texts, chosen in onCreate to match the language.
     */
    String msg = "";
    /**
     * deviceId holds the telephony reading that insertConfigOnline posts and then saves in its
     * onPostExecute.
     */
    String deviceId = "";
    String net = "";
    /**
     * The request code only needs to match between the request in addQuery and the check in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 9;

    String pname, mob, address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);

        dbHandler = new MyDBHandler(this, null, null, 1);
        // Reading language setting from preference
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Any stored value other than this exact Hindi string selects the English texts below.
        Language = pref.getString("Language", "हिन्दी");

        btn = findViewById(R.id.buttonsnd);
        edquery = findViewById(R.id.query);
        edmob = findViewById(R.id.mobile);
        edaddress = findViewById(R.id.address);
        edpname = findViewById(R.id.pname);

        // Setting texts based on the language setting
        if(Language.equals("हिन्दी")) {
            edquery.setHint("समस्या बताईए");
            edpname.setHint("नाम बताईए");
            edmob.setHint("मोबाइल बताईए");
            edaddress.setHint("पता बताईए");
            btn.setText("भेजे");
            msg = "भेज दिया गया";
            net = "इंटरनेट चालू करे";

        }else{
            edquery.setHint("Enter the Query/ Problem");
            edpname.setHint("Enter the Name");
            edmob.setHint("Enter the Mobile");
            edaddress.setHint("Enter the Address");
            btn.setText("Send");
            msg = "Send";
            net = "Switch on the internet connection";
        }



        // getConfigName is called twice here. Indexes 0, 1 and 2 are read as name, mobile and
        // address, so a non-null list must hold at least three items, in the order updateConfigNMA
        // is given them in addQuery.
        if(dbHandler.getConfigName()!=null){

            ArrayList<String> list = dbHandler.getConfigName();

            edpname.setText(list.get(0));
            edmob.setText(list.get(1));
            edaddress.setText(list.get(2));
        }
    }

    /**
     * Takes a View so it can serve as a click handler. The local row is written before any network
     * step, so the query is kept even when sending fails or waits for the permission answer.
     */
    public void addQuery(View v) {
        boolean askingPermission = false;

        // A device id already stored in the config is reused, so the permission path only runs
        // until insertConfigOnline has saved one.
        if(dbHandler.getConfigDeviceId() != null){
            deviceid = dbHandler.getConfigDeviceId();
        }
        else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSIONS_REQUEST_READ_PHONE_STATE);
                // Tells the end of this method not to send yet, because deviceid is still unset
                // while the permission dialog is open.
                askingPermission = true;
            } else {
                getDeviceImei();
            }
        }

        pname = edpname.getText().toString();
        mob = edmob.getText().toString();
        address = edaddress.getText().toString();
        // Saving the contact details before building the row lets the next onCreate prefill them.
        dbHandler.updateConfigNMA(pname, mob, address);

        // Setting query value
        query = edquery.getText().toString();

        // Setting database row values
        Query_Table query_table = new Query_Table();
        query_table.setQuery(query);
        // This placeholder is what QueryMain shows as the answer until a real reply is stored.
        query_table.setAnswer("no reply");

        // Getting Date And Time
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The pattern gives zero-padded fields and a 24-hour clock in local time, so 9 in the
        // morning is written as 09.
        Date now = new Date();
        String strDate = sdfDate.format(now);

        query_table.setAddedDate(strDate);

        // Adding data in database
        dbHandler.addQuery(query_table);

        // Getting QueryID from database
        queryid = dbHandler.getQueryId();


        // Clearing the query field
        edquery.setText("");

        // moving to Query page
        Intent intent = new Intent(getApplicationContext(), QueryMain.class);
        // The send below still runs after the new screen starts, because the AsyncTask does not
        // depend on this activity being in front.
        startActivity(intent);

       // With the permission asked for, the query goes out once the farmer answers
       if (askingPermission) {
            return;
       }
       // When offline, only the toast is shown and the row is not marked as sent.
       if (isOnline(getApplicationContext())) {
            sendQuery();
       }else{
            Toast.makeText(getApplicationContext(), net, Toast.LENGTH_LONG).show();
       }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            // An empty results array, as when the dialog is dismissed, counts as not granted. The
            // send below still runs whether or not permission was given.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDeviceImei();
            }
            // queryid is 0 when the screen was made anew while the farmer answered; MyService sends the query then
            if (queryid > 0 && isOnline(getApplicationContext())) {
                sendQuery();
            }
        }
    }

    /**
     * getDeviceId needs READ_PHONE_STATE, which both callers have checked or just been granted.
     */
    private void getDeviceImei() {
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = mTelephonyManager.getDeviceId();
        deviceid = deviceId;
        Log.d("msg", "DeviceImei " + deviceId);
        // The post starts at once, but the config is only updated in onPostExecute, so an addQuery
        // made before it finishes still finds no stored id.
        insertConfigOnline();
    }

    private void insertConfigOnline(){
        class InsertConfigOnline extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                System.out.println(s);
                // Stored whatever the server replied, so later addQuery calls skip the permission
                // path.
                dbHandler.updateConfigDeviceId(deviceId);
            }

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("deviceid", deviceId);

                RequestHandler requestHandler = new RequestHandler();

                return requestHandler.sendPostRequest("http://app.example/add_device_id_to_server.php", hashMap);
            }
        }

        new InsertConfigOnline().execute();
    }

    /**
     * Walks the running services and returns true on the first whose class name equals the full
     * name of serviceClass.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void sendQuery(){
        class SendQueryOnline extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Any non-empty reply counts as success: it shows msg and marks row queryid with
                // flag 1. An empty reply leaves the row unmarked.
                if (!s.isEmpty()) {
                    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
                    dbHandler.updateQuerySendOnline(queryid, 1);
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                HashMap<String, String> hashMap = new HashMap<>();
                System.out.println("Query id "+ queryid +" : query "+ query + " : Name "+ pname + " : mobile "+ mob + " : address "+ address + " : Device id "+ deviceid);
                // The int becomes text by concatenation, so 12 is posted as "12".
                hashMap.put("id", queryid + "");
                hashMap.put("query", query);
                hashMap.put("name", pname);
                hashMap.put("mobile", mob);
                hashMap.put("address", address);
                hashMap.put("deviceid",deviceid);

                RequestHandler requestHandler = new RequestHandler();

                return requestHandler.sendPostRequest("http://app.example/add_query_to_server.php", hashMap);
            }
        }

        new SendQueryOnline().execute();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A
     * NullPointerException while asking is caught, and false is returned.
     */
    private boolean isOnline(Context context) {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isOnline = true;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return isOnline;
    }
}
