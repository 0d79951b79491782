/*
 * Keeps a local database in step with a server by polling it in the background and merging what
 * comes back. onStartCommand starts one worker thread that calls getJSON about every ten seconds
 * until onDestroy sets the stop flag. getJSON fetches on an AsyncTask, whose completion passes the
 * response through the shared JSON_STRING field to storeServerData. That method walks the response
 * section by section: it adds, updates or deletes rows through dbHandler, removes local files of
 * deleted records, starts downloads for active ones, saves the server's last timestamp and finally
 * uploads unsent queries with sendQuery. dbHandler is created in getJSON's background step, so it
 * is null until the first fetch has run.
 */
package com.zalrovio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyService extends Service {
    private static final String TAG = "ServiceExample";
    /**
     * Raw response from the latest fetch, written in onPostExecute just before storeServerData
     * parses it.
     */
    private String JSON_STRING;
    public Context mContext;
    public MyDBHandler dbHandler;
    /**
     * Kept so a repeated start command does not start a second polling thread, and so onDestroy
     * can interrupt it.
     */
    private Thread t;
    /**
     * Set only by onDestroy; volatile so the polling thread, which reads it in both loops, sees
     * the change.
     */
    private volatile boolean stopped;

    @Override
    public void onCreate() {
        Log.i(TAG, "Service onCreate");
        // The application context is kept because it outlives the service and is used from
        // background tasks for the database and the files directory.
        this.mContext = this.getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.i(TAG, "Service onStartCommand");
        // Each pass starts a fetch and then sleeps until ten seconds after that start. getJSON
        // returns as soon as its task is queued, so starts are spaced about ten seconds apart
        // however long each request takes.
        Runnable r = new Runnable() {
            @Override
            public void run() {

                while(!stopped) {
                    getJSON();
                    long futureTime = System.currentTimeMillis() + 10000;
                    while (!stopped && System.currentTimeMillis() < futureTime) {
                        // Waits on the Runnable's own monitor, which nothing notifies. It wakes on
                        // timeout or on the interrupt from onDestroy; that InterruptedException is
                        // swallowed and the stop flag is checked again.
                        synchronized (this) {
                            try {
                                // Math.max keeps the timeout at least 1 ms, because wait(0) would
                                // block with no timeout when the deadline has just passed.
                                wait(Math.max(1, futureTime - System.currentTimeMillis()));
                            } catch (Exception e) {
                            }
                        }
                    }
                    Log.i(TAG, "Service running "+startId);
                }
            }
        };
        // Only the first start command creates the thread; later ones reuse it, so the logged
        // startId stays the one captured by the first call.
        if (t == null) {
            t = new Thread(r);
            t.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts with no thread and a cleared stop flag.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.i(TAG, "Service onBind");
        // Returning null means clients cannot bind; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Service onDestroy");
        // The flag is set before the interrupt so the woken thread sees it and leaves both loops
        // instead of starting another fetch.
        stopped = true;
        if (t != null) {
            t.interrupt();
        }
    }

    /**
     * Applies each section of JSON_STRING in a fixed order: config, crop, cropdetails, general,
     * faq, news, querydetails, lastdatetime, then the upload of unsent queries. A missing section
     * key, a missing field or a non-JSON response throws JSONException, which is caught at the
     * end. All later sections, the timestamp update and the upload are then skipped for that poll.
     * This runs on the main thread, since onPostExecute calls it.
     */
    private void storeServerData(){
        try{
            JSONObject jsonObject = new JSONObject(JSON_STRING);
            JSONArray resultconfig = jsonObject.getJSONArray("config");
            if(resultconfig.length() > 0){
                // Only the first config entry is used, and updateConfigAll replaces the stored
                // config with it.
                JSONObject jo = resultconfig.getJSONObject(0);
                Config_Table obj = new Config_Table();
                obj.setID(jo.getInt("id"));
                obj.setAboutus(jo.getString("aboutus"));
                obj.setAboutusHindi(jo.getString("aboutus_hindi"));
                obj.setContactus(jo.getString("contactus"));
                obj.setContactusHindi(jo.getString("contactus_hindi"));
                obj.setAddedDate(jo.getString("addeddate"));
                String image_aboutus_url = jo.getString("aboutus_attachment");
                String image_contactus_url = jo.getString("contactus_attachment");
                // Attachment fields hold comma-separated file names. The joined string is stored,
                // and the split parts are downloaded; for example "a.jpg,b.jpg" gives two names.
                String[] image_aboutus_attachment = image_aboutus_url.split(",");
                String[] image_contactus_attachment = image_contactus_url.split(",");
                obj.setAboutusAttachment(image_aboutus_url);
                obj.setContactusAttachment(image_contactus_url);
                // dtime is overwritten by every record here and in the later sections, so after a
                // run it holds the added date of the last record seen.
                dtime = jo.getString("addeddate");
                dbHandler.updateConfigAll(obj);
                // The names are passed as varargs, so one task handles every part of the list.
                new DownloadFileFromURL(this).execute(image_aboutus_attachment);
                new DownloadFileFromURL(this).execute(image_contactus_attachment);

            } else {
                Log.i("No Config", "No ");
            }
            JSONArray result = jsonObject.getJSONArray("crop");
            if(result.length() > 0){
                // The crop merge rule is shared by the sections below. An id missing from the
                // local list is added unless its status is 0; otherwise status 0 deletes the row
                // and its file, and any other status updates it. For local ids [3, 5]: id 7 with
                // status 1 is added, id 5 with status 0 is deleted, id 5 with status 2 is updated,
                // and id 7 with status 0 also reaches the delete branch. The list is read once, so
                // a new id that appears twice in one response goes to addCrop twice.
                ArrayList<Integer> existid = dbHandler.getAllCropId();
                for (int i = 0; i < result.length(); i++) {
                    JSONObject jo = result.getJSONObject(i);
                    Crop_Table obj = new Crop_Table();
                    obj.setID(jo.getInt("id"));
                    obj.setCropname(jo.getString("name"));
                    obj.setCropnameHindi(jo.getString("name_hindi"));
                    String image_crop_url = jo.getString("image");
                    obj.setThumbimage(image_crop_url);
                    obj.setAddedDate(jo.getString("addeddate"));
                    dtime = jo.getString("addeddate");
                    int cropstatus = jo.getInt("status");

                    if (existid.size() > 0) {
                        int k = 0;
                        // Linear search; k stops at the matching index, or reaches existid.size()
                        // when the id is absent.
                        while (k < existid.size()) {
                            if (jo.getInt("id") == existid.get(k).intValue()) {
                                break;
                            }
                            k++;
                        }
                        if (k == existid.size() && cropstatus !=0) {
                            dbHandler.addCrop(obj);
                        } else {
                            if(cropstatus == 0) {
                                dbHandler.deleteById("crop",jo.getString("id"));
                                Log.i("Crop delete", "Deleted");
                                // The file is removed only if its name resolves inside the app's
                                // files directory; a name such as "../x" that climbs out is left
                                // alone.
                                if (isInFilesDir(image_crop_url)) {
                                    String offlineurl = mContext.getFilesDir().toString() +"/"+ image_crop_url;
                                    File file = new File(offlineurl);
                                    file.delete();
                                }
                            }
                            else {
                                dbHandler.updateCrop(obj);
                                Log.i("Crop Update", "Update");
                            }
                        }
                    } else if (cropstatus != 0) {
                        // With an empty local table nothing can be updated or deleted, so only
                        // non-zero statuses are inserted.
                        dbHandler.addCrop(obj);
                    }
                    // Only status 1 starts a download; any other non-zero status is stored, but
                    // its image is not fetched.
                    if(cropstatus == 1){
                        new DownloadFileFromURL(this).execute(image_crop_url);
                    }
                }
            }
            else {
                Log.i("No Crop","No Crop");
            }
            //cropdetails
            JSONArray resultcropdetails = jsonObject.getJSONArray("cropdetails");
            if(resultcropdetails.length() > 0){
                // Same merge as crops, except the thumbnail field may list several comma-separated
                // names, each checked and deleted or downloaded on its own.
                ArrayList<Integer> existidcropdetails = dbHandler.getAllCropDetailsId();
                for (int i = 0; i < resultcropdetails.length(); i++) {
                    JSONObject jo = resultcropdetails.getJSONObject(i);
                    Crop_Details_Table obj = new Crop_Details_Table();
                    getFilesDir();
                    obj.setID(jo.getInt("id"));
                    obj.setCropid(jo.getInt("cropid"));
                    obj.setHeading(jo.getString("heading"));
                    obj.setHeadingHindi(jo.getString("heading_hindi"));
                    obj.setDescription(jo.getString("description"));
                    obj.setDescriptionHindi(jo.getString("description_hindi"));
                    obj.setAddedDate(jo.getString("addeddate"));
                    dtime = jo.getString("addeddate");
                    String image_cropdetails_url = jo.getString("thumbimage");
                    String[] image_cropdetails_name = image_cropdetails_url.split(",");
                    obj.setThumbimage(image_cropdetails_url);
                    int cropdetailsstatus = jo.getInt("status");
                    if(existidcropdetails.size() > 0){
                        int k=0;
                        while(k < existidcropdetails.size()){
                            if(jo.getInt("id") == existidcropdetails.get(k).intValue()){
                                break;
                            }
                            k++;
                        }
                        if(k ==existidcropdetails.size() && cropdetailsstatus !=0){
                            dbHandler.addCropDetails(obj);
                        }
                        else {
                            if (cropdetailsstatus == 0){
                                dbHandler.deleteById("cropdetails",jo.getString("id"));
                                Log.i("Deleted","Crop Details Deleted");
                                for(int mm=0;mm<image_cropdetails_name.length;mm++) {
                                    if (!isInFilesDir(image_cropdetails_name[mm])) {
                                        continue;
                                    }
                                    String offlineurl = mContext.getFilesDir().toString() + "/"+ image_cropdetails_name[mm];
                                    File file = new File(offlineurl);
                                    file.delete();
                                }
                            }
                            else {
                                dbHandler.updateCropDetails(obj);
                                Log.i("Updated","Crop Details");
                            }

                        }
                    }
                    else if (cropdetailsstatus != 0) {
                        dbHandler.addCropDetails(obj);
                    }
                    if(cropdetailsstatus == 1){
                        new DownloadFileFromURL(this).execute(image_cropdetails_name);
                    }
                }
            }
            else {
                Log.i("No CropD","NO");
            }
            //General
            JSONArray resultgeneral = jsonObject.getJSONArray("general");
            if(resultgeneral.length() > 0){
                // Same merge; the for loop leaves k equal to the list size when no id matches. For
                // status 1 both the single thumbnail and the comma-separated images list are
                // downloaded, while deletion goes through the images list.
                ArrayList<Integer> existidgeneral = dbHandler.getAllGeneralId();
                for (int i = 0; i < resultgeneral.length(); i++){
                    JSONObject jo = resultgeneral.getJSONObject(i);
                    General_Table obj = new General_Table();
                    getFilesDir();
                    obj.setID(jo.getInt("id"));
                    obj.setHeading(jo.getString("heading"));
                    obj.setHeadingHindi(jo.getString("heading_hindi"));
                    obj.setDescription(jo.getString("description"));
                    obj.setDescriptionHindi(jo.getString("description_hindi"));
                    obj.setAddedDate(jo.getString("addeddate"));
                    dtime = jo.getString("addeddate");
                    String image_general_url = jo.getString("thumbimage");
                    obj.setThumbimage(image_general_url);
                    String image_general_images_url = jo.getString("images");
                    String[] image_general_images_name = image_general_images_url.split(",");
                    obj.setImages(image_general_images_url);
                    int generalstatus = jo.getInt("status");
                    if(existidgeneral.size() > 0){
                        int k=0;
                        for(k=0; k<existidgeneral.size() ;k++){
                            if(jo.getInt("id") == existidgeneral.get(k).intValue()){
                                break;
                            }
                        }
                        if(k==existidgeneral.size() && generalstatus!=0){
                            dbHandler.addGeneral(obj);
                        }
                        else {
                            if(generalstatus == 0){
                                dbHandler.deleteById("general",jo.getString("id"));
                                Log.i("Deleted","General");
                                for(int mm=0;mm<image_general_images_name.length;mm++) {
                                    if (!isInFilesDir(image_general_images_name[mm])) {
                                        continue;
                                    }
                                    String offlineurl = mContext.getFilesDir().toString() + "/"+ image_general_images_name[mm];
                                    File file = new File(offlineurl);
                                    file.delete();
                                }
                            }
                            else {
                                dbHandler.updateGeneral(obj);
                                Log.i("Updated","General");
                            }
                        }
                    }
                    else {
                        if(generalstatus !=0) {
                            dbHandler.addGeneral(obj);
                        }
                    }
                    if(generalstatus == 1){
                        new DownloadFileFromURL(this).execute(image_general_url);
                        new DownloadFileFromURL(this).execute(image_general_images_name);
                    }
                }
            }
            else {
                Log.i("No CropD","NO");
            }
            //Faq table
            JSONArray resultfaq = jsonObject.getJSONArray("faq");
            Log.i("Faq Length",resultfaq.length()+"");
            if(resultfaq.length() > 0){
                // Same merge for FAQ entries; the attachment string is stored on the row, and its
                // split parts are what get deleted or downloaded.
                ArrayList<Integer> existfaqid = dbHandler.getAllFaqId();
                for (int i = 0; i < resultfaq.length(); i++) {
                    JSONObject jo = resultfaq.getJSONObject(i);
                    Faq_Table obj = new Faq_Table();
                    obj.setID(jo.getInt("id"));
                    obj.setQuestion(jo.getString("question"));
                    obj.setQuestionHindi(jo.getString("question_hindi"));
                    obj.setAnswer(jo.getString("answer"));
                    obj.setAnswerHindi(jo.getString("answer_hindi"));
                    obj.setImageAttachment(jo.getString("attachment"));
                    String image_faq_url = jo.getString("attachment");
                    String[] image_faq_attachment = image_faq_url.split(",");
                    Log.i("FAQ Images",image_faq_url);
                    obj.setAddeddate(jo.getString("addeddate"));
                    dtime = jo.getString("addeddate");
                    int faqstatus = jo.getInt("status");
                    if(existfaqid.size() > 0){
                        int k=0;
                        for(k=0; k<existfaqid.size(); k++){
                            if(jo.getInt("id") == existfaqid.get(k).intValue()){
                                break;
                            }
                        }
                        if(k == existfaqid.size() && faqstatus !=0){
                            dbHandler.addFaq(obj);
                        }
                        else {
                            if(faqstatus == 0) {
                                dbHandler.deleteById("faq",jo.getString("id"));
                                Log.i("Deleted","FAQ");
                                Log.i("Image Attachment",""+image_faq_attachment.length);
                                for(int mm=0;mm<image_faq_attachment.length;mm++) {
                                    if (!isInFilesDir(image_faq_attachment[mm])) {
                                        continue;
                                    }
                                    String offlineurl = mContext.getFilesDir().toString() + "/" + image_faq_attachment[mm];
                                    Log.i("Offlineurl", offlineurl);
                                    File file = new File(offlineurl);
                                    file.delete();
                                }
                            }
                            else {
                                dbHandler.updateFaq(obj);
                                Log.i("Updated", "FAQ");
                            }
                        }
                    }
                    else {
                        if(faqstatus !=0) {
                            dbHandler.addFaq(obj);
                        }
                    }
                    if(faqstatus == 1){
                        Log.i("Download image","faq");
                        new DownloadFileFromURL(this).execute(image_faq_attachment);
                    }
                }
            }
            else {
                Log.i("No FAq","No FAq");
            }
            // News
            JSONArray resultnews = jsonObject.getJSONArray("news");
            if(resultnews.length() > 0){
                // Same merge for news entries, with the comma-separated attachment list handled as
                // in the FAQ section.
                ArrayList<Integer> existnewsid = dbHandler.getAllNewsId();
                for (int i = 0; i < resultnews.length(); i++) {
                    JSONObject jo = resultnews.getJSONObject(i);
                    News_Table obj = new News_Table();
                    obj.setID(jo.getInt("id"));
                    obj.setTitle(jo.getString("title"));
                    obj.setTitleHindi(jo.getString("title_hindi"));
                    obj.setDescription(jo.getString("description"));
                    obj.setDescriptionHindi(jo.getString("description_hindi"));
                    obj.setImageAttachment(jo.getString("attachment"));
                    String image_news_url = jo.getString("attachment");
                    String[] image_news_attachment = image_news_url.split(",");
                    obj.setAddeddate(jo.getString("addeddate"));
                    dtime = jo.getString("addeddate");
                    int newstatus = jo.getInt("status");
                    if(existnewsid.size() > 0){
                        int k=0;
                        while(k < existnewsid.size()){
                            if(jo.getInt("id") == existnewsid.get(k).intValue()){
                                break;
                            }
                            k++;
                        }
                        if(k == existnewsid.size() && newstatus !=0){
                            dbHandler.addNews(obj);
                        }
                        else {
                            if(newstatus == 0) {
                                dbHandler.deleteById("news",jo.getString("id"));
                                Log.i("Deleted","News");
                                for(int mm=0;mm<image_news_attachment.length;mm++) {
                                    if (!isInFilesDir(image_news_attachment[mm])) {
                                        continue;
                                    }
                                    String offlineurl = mContext.getFilesDir().toString() + "/"+ image_news_attachment[mm];
                                    Log.i("Offlineurl",offlineurl);
                                    File file = new File(offlineurl);
                                    file.delete();
                                }
                            }
                            else {
                                dbHandler.updateNews(obj);
                                Log.i("Updated", "News");
                            }

                        }
                    }
                    else {
                        if(newstatus !=0) {
                            dbHandler.addNews(obj);
                        }
                    }
                    if(newstatus == 1) {
                        Log.i("Download image","news");
                        new DownloadFileFromURL(this).execute(image_news_attachment);
                    }
                }
            }
            else {
                Log.i("No News","No News");
            }
            // Query answers are applied with no existence check: each entry updates the local
            // query whose id matches query_id, and its answer date becomes dtime.
            JSONArray resultquerydetails = jsonObject.getJSONArray("querydetails");
            if(resultquerydetails.length() > 0){

                for (int i = 0; i < resultquerydetails.length(); i++) {
                    JSONObject jo = resultquerydetails.getJSONObject(i);
                    Query_Table obj = new Query_Table();
                    obj.setID(jo.getInt("query_id"));
                    obj.setQuery(jo.getString("query"));
                    obj.setAnswer(jo.getString("answer"));
                    obj.setAnswerAddedDate(jo.getString("answeraddeddate"));
                    dtime = jo.getString("answeraddeddate");
                    dbHandler.updateQuery(obj);
                    Log.i("Updated","Query");

                }
            }
            else {
                Log.i("No Query","No");
            }
            // Index 0 is read unconditionally; an empty array throws JSONException, which skips
            // the timestamp update and the query upload below.
            JSONArray resultlastdatetime = jsonObject.getJSONArray("lastdatetime");
            JSONObject jo = resultlastdatetime.getJSONObject(0);
            String lastdatetime = jo.getString("lastdatetime");
            // The server timestamp is saved only after every section above has succeeded, so a
            // failed parse leaves the stored value as it was.
            dbHandler.updateConfig(lastdatetime);
            /** Send QueryDetails from local db to online server**/
            ArrayList<Query_Table> query_table = dbHandler.getAllQueryNotSendOnline();
            for(int qm = 0 ;qm < query_table.size() ;qm++){
                sendQuery(query_table.get(qm));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * did is the device id read from config before each fetch; dtime is the added date of the last
     * merged record.
     */
    public String did,dtime;

    /**
     * Checks that a name resolves strictly inside the files directory, using canonical paths so
     * that ".." and symbolic links are collapsed. "img/a.png" becomes base/img/a.png and passes;
     * "../a.png" ends outside and fails. "." fails too, because a separator must follow the base
     * path. An IOException while resolving returns false, so nothing is deleted.
     */
    private boolean isInFilesDir(String name) {
        try {
            File base = mContext.getFilesDir().getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void getJSON(){
        // Runs the request on a background thread and delivers the response to the main thread,
        // where onPostExecute stores it and merges it.
        class GetJSON extends AsyncTask<Void,Void,String>{

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                JSON_STRING = s;
                storeServerData();
            }

            @Override
            protected String doInBackground(Void... params) {
                // A new handler is built on every fetch and replaces the field that
                // storeServerData and sendQuery later use.
                dbHandler = new MyDBHandler(mContext,null,null,1);
                Config_Table config_table = dbHandler.getConfigRecord();
                did = config_table.getDeviceId();
                // This local dtime shadows the field; the field is not changed here.
                String dtime = config_table.getAddedDate();
                // The stored added date must hold a date and a time separated by a space. The two
                // parts are sent as separate parameters, and a value with no space throws
                // ArrayIndexOutOfBoundsException on arr[1].
                String[] arr = dtime.split(" ");

                RequestHandler rh = new RequestHandler();
                // The date part is appended directly after the base address, followed by the time
                // and device id parameters.
                return rh.sendGetRequestParam("http://app-server.example/icar-zalrovio/get_data_from_server.php?dtime=",arr[0]+"&tt="+arr[1]+"&deviceid="+did);
            }
        }
        new GetJSON().execute();
    }

    /**
     * Uploads one local query with the device id and the name, mobile and address stored in
     * config; a non-empty reply flags the query as sent.
     */
    private void sendQuery(final Query_Table query_table) {
        class SendQueryOnline extends AsyncTask<String,Void,String>{

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Any non-empty reply counts as success; its content is not checked.
                if (!s.isEmpty()) {
                    dbHandler.updateQuerySendOnline(query_table.getID(),1);
                }
            }

            @Override
            protected String doInBackground(String... params) {

                // Parameters arrive by position in the order built at execute: id, query, name,
                // mobile, address, device id.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("id", ""+params[0]);
                hashMap.put("query", params[1]);
                hashMap.put("name", params[2]);
                hashMap.put("mobile", params[3]);
                hashMap.put("address", params[4]);
                hashMap.put("deviceid", params[5]);


                RequestHandler rh = new RequestHandler();

                return rh.sendPostRequest("http://app-server.example/icar-zalrovio/add_query_to_server.php",hashMap);
            }
        }

        // getConfigName must return at least three entries, read as name, mobile and address in
        // that order.
        ArrayList<String> name = dbHandler.getConfigName();


        new SendQueryOnline().execute(query_table.getID()+"",query_table.getQuery(),name.get(0),name.get(1),name.get(2),dbHandler.getConfigDeviceId());
    }
}
