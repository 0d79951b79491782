/*
 * Drives the Query screen under Robolectric, then follows a query from local storage to the stub
 * server and back into the database. It covers the device id taken from the phone, the offline
 * case with its toast, the permission prompt, a refused post, and the two screens that list
 * queries. TestServer is started inside each networked test and stopped in finally, so later tests
 * never inherit a running server.
 */
package com.zalrovio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MyDBHandler db = new MyDBHandler(app, null, null, 1);

    /** A phone with the permission granted and a device id. */
    private void phone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("490154203237518");
    }

    /**
     * Fills the four fields, presses send and returns the screen, so the caller can inspect the
     * activity it started.
     */
    private Query send(String query) {
        Query screen = Robolectric.buildActivity(Query.class).setup().get();
        ((EditText) screen.findViewById(R.id.query)).setText(query);
        ((EditText) screen.findViewById(R.id.pname)).setText("Ram");
        ((EditText) screen.findViewById(R.id.mobile)).setText("98290");
        ((EditText) screen.findViewById(R.id.address)).setText("Jodhpur");
        screen.findViewById(R.id.buttonsnd).performClick();
        return screen;
    }

    @Test
    public void aQueryIsStoredPostedWithTheDeviceIdAndMarkedSent() throws Exception {
        phone();
        TestServer server = new TestServer();
        // Both endpoints answer "ok", the query post and the device id post.
        server.put("/add_query_to_server.php", "ok");
        server.put("/add_device_id_to_server.php", "ok");
        try {
            Query screen = send("Seed rate?");
            // The query is stored before any network call, with "no reply" as its answer.
            assertEquals("no reply", db.getAllQueryNotSendOnline().get(0).getAnswer());
            // The screen moves on to QueryMain at once, without waiting for the post.
            assertEquals(QueryMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // The post runs off the main thread; idleUntil waits until the query is marked sent
            // and the device id is saved in the config row.
            assertTrue(TestServer.idleUntil(() -> db.getAllQueryNotSendOnline().isEmpty()
                    && "490154203237518".equals(db.getConfigDeviceId())));
            String posted = server.request("add_query_to_server.php");
            // Fields arrive URL-encoded, so "Seed rate?" appears as "Seed+rate%3F", and id=1 is
            // the first query stored in this test's database.
            for (String field : new String[] {"id=1", "query=Seed+rate%3F", "name=Ram", "mobile=98290",
                    "address=Jodhpur", "deviceid=490154203237518"}) {
                assertTrue(posted, posted.contains(field));
            }
            assertTrue(server.request("add_device_id_to_server.php").contains("deviceid=490154203237518"));
            // A new Query screen fills the address field with the one entered before.
            Query again = Robolectric.buildActivity(Query.class).setup().get();
            assertEquals("Jodhpur", ((EditText) again.findViewById(R.id.address)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineTheQueryWaitsAndTheFarmerIsTold() {
        // A device id is already stored, so the phone permission is not needed here.
        db.updateConfigDeviceId("490154203237518");
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("Language", "English").commit();
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send("Seed rate?");
        // The query stays unsent, and because the language is English the toast is in English.
        assertEquals(1, db.getAllQueryNotSendOnline().size());
        assertEquals("Switch on the internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutThePermissionTheQueryWaitsForTheAnswerAndGoesWithTheDeviceId() throws Exception {
        TestServer server = new TestServer();
        server.put("/add_query_to_server.php", "ok");
        server.put("/add_device_id_to_server.php", "ok");
        try {
            Query screen = send("Seed rate?");
            // With no stored device id and no permission, sending asks for READ_PHONE_STATE.
            assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE},
                    shadowOf(screen).getLastRequestedPermission().requestedPermissions);
            // The device id is set before the result arrives, so the granted path finds an id to
            // send.
            phone();
            // Passing request code 9 with a grant lets the waiting query be posted along with the
            // device id.
            screen.onRequestPermissionsResult(9, new String[] {Manifest.permission.READ_PHONE_STATE},
                    new int[] {PackageManager.PERMISSION_GRANTED});
            assertTrue(TestServer.idleUntil(() -> db.getAllQueryNotSendOnline().isEmpty()));
            String posted = server.request("add_query_to_server.php");
            assertTrue(posted, posted.contains("deviceid=490154203237518"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aRefusedQueryStaysUnsentAndIsNotShownAsSent() throws Exception {
        db.updateConfigDeviceId("490154203237518");
        // No responses are registered on this server for either path.
        TestServer server = new TestServer();
        try {
            send("Seed rate?");
            // awaitAnswer returns true once the server has answered the query post, so the checks
            // below run after the attempt.
            assertTrue(server.awaitAnswer("add_query_to_server.php"));
            // The query stays unsent, and no toast reports it as sent.
            assertEquals(1, db.getAllQueryNotSendOnline().size());
            assertNull(ShadowToast.getLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void queryScreensListTheQueriesWithTheirAnswers() {
        // English is stored so the QueryMain rows carry the "Ques - " and "Ans - " labels.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("Language", "English").commit();
        TestData.query(db, "Yellow leaves", "Spray");

        QueryMain queries = Robolectric.buildActivity(QueryMain.class).setup().get();
        String row = ((ListView) queries.findViewById(R.id.listViewQuery)).getAdapter().getItem(0).toString();
        // Each QueryMain row begins with the question and ends with the answer.
        assertTrue(row, row.startsWith("Ques - Yellow leaves") && row.endsWith("Ans - Spray"));
        Query_Answer answers = Robolectric.buildActivity(Query_Answer.class).setup().get();
        String answer = ((ListView) answers.findViewById(R.id.listView)).getAdapter().getItem(0).toString();
        // The Query_Answer rows show the same question and answer without the labels.
        assertTrue(answer, answer.startsWith("Yellow leaves") && answer.endsWith("Spray"));
    }
}
