/*
 * Drives MyService against a local TestServer under Robolectric and checks what one sync poll
 * leaves in MyDBHandler, in the app's files directory and in the notification manager. Each test
 * seeds the database, then calls sync to publish one combined JSON answer and any image bodies and
 * to start the service. It then runs the main looper through TestServer.idleUntil until the
 * expected state appears, because the service finishes its work asynchronously. After each test,
 * stop destroys the service and shuts the server down.
 */
package com.zalrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private static final String SYNC = "/icar-zalrovio/get_data_from_server.php";
    /**
     * Every sync answer carries this lastdatetime, and the tests take its arrival as the config
     * record's added date as the sign that a sync has been stored.
     */
    private static final String LAST = "2024-03-07 10:00:00";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the test application, so rows seeded here are the ones the service reads and
     * updates.
     */
    private final MyDBHandler db = new MyDBHandler(app, null, null, 1);
    private TestServer server;
    private ServiceController<MyService> service;

    @After
    public void stop() {
        service.destroy();
        server.stop();
    }

    /**
     * Builds one crop row with a fixed addeddate and a Hindi name made by suffixing the name;
     * crop(2, "Mustard", "c2.png", 0) gives a status-0 row, which the sync must not keep.
     */
    private static String crop(int id, String name, String image, int status) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"name_hindi\":\"" + name + " हिन्दी\",\"image\":\""
                + image + "\",\"status\":" + status + ",\"addeddate\":\"2024-03-02 10:00:00\"}";
    }

    /**
     * The id is always 1, so a later answer built here targets the same row that the second test
     * seeds.
     */
    private static String faq(String attachment) {
        return "{\"id\":1,\"question\":\"When?\",\"question_hindi\":\"कब?\",\"answer\":\"Now\",\"answer_hindi\":\"अब\","
                + "\"attachment\":\"" + attachment + "\",\"status\":1,\"addeddate\":\"2024-03-05 10:00:00\"}";
    }

    /** Serves one sync answer, with the upload files named, and starts MyService as the app does. */
    private void sync(String config, String crops, String details, String general, String faqs, String news,
                      String answers, String... uploads) throws Exception {
        server = new TestServer();
        // Each section argument is a comma-joined list of objects placed inside its array, so an
        // empty string yields an empty array such as "crop":[].
        server.put(SYNC, "{\"config\":[" + config + "],\"crop\":[" + crops + "],\"cropdetails\":[" + details
                + "],\"general\":[" + general + "],\"faq\":[" + faqs + "],\"news\":[" + news
                + "],\"querydetails\":[" + answers + "],\"lastdatetime\":[{\"lastdatetime\":\"" + LAST + "\"}]}");
        // Each listed upload is served as the body "image <name>"; any name not listed gets a 404
        // from TestServer.
        for (String upload : uploads) {
            server.put("/icar-zalrovio/uploads/" + upload, "image " + upload);
        }
        db.getAllConfigId(); // the launcher's lists open the database before the service polls
        // Start id 1; the last test sends a second start with id 2 to the same service.
        service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
    }

    /**
     * Downloaded images are expected in the app's files directory under their plain names.
     */
    private File file(String name) {
        return new File(app.getFilesDir(), name);
    }

    @Test
    public void firstSyncStoresEveryKindAndDownloadsTheImages() throws Exception {
        sync("{\"id\":1,\"aboutus\":\"About\",\"aboutus_hindi\":\"परिचय\",\"contactus\":\"Contact\","
                        + "\"contactus_hindi\":\"संपर्क\",\"aboutus_attachment\":\"about.png\",\"contactus_attachment\":\"\","
                        + "\"addeddate\":\"2024-03-01 09:00:00\"}",
                crop(1, "Cumin", "c1.png", 1) + "," + crop(2, "Mustard", "c2.png", 0),
                "{\"id\":11,\"cropid\":1,\"heading\":\"Sowing\",\"heading_hindi\":\"बुवाई\",\"description\":\"d\","
                        + "\"description_hindi\":\"द\",\"thumbimage\":\"d1.png,d2.png\",\"status\":1,\"addeddate\":\"2024-03-03 10:00:00\"}"
                        + ",{\"id\":12,\"cropid\":1,\"heading\":\"Removed\",\"heading_hindi\":\"ह\",\"description\":\"d\","
                        + "\"description_hindi\":\"द\",\"thumbimage\":\"\",\"status\":0,\"addeddate\":\"2024-03-03 10:00:00\"}",
                "{\"id\":1,\"heading\":\"Soil\",\"heading_hindi\":\"मिट्टी\",\"description\":\"d\",\"description_hindi\":\"द\","
                        + "\"thumbimage\":\"g1.png\",\"images\":\"\",\"status\":1,\"addeddate\":\"2024-03-04 10:00:00\"}",
                faq("f1.png"),
                "{\"id\":1,\"title\":\"Prices\",\"title_hindi\":\"भाव\",\"description\":\"d\",\"description_hindi\":\"द\","
                        + "\"attachment\":\"n1.png\",\"status\":1,\"addeddate\":\"2024-03-06 10:00:00\"}",
                "", "about.png", "c1.png", "c2.png", "d1.png", "d2.png", "g1.png", "f1.png", "n1.png");

        // Waits for both the stored lastdatetime and the news image before checking anything else.
        assertTrue(TestServer.idleUntil(() -> LAST.equals(db.getConfigRecord().getAddedDate())
                && file("n1.png").exists()));
        // With nothing stored yet, the first request asks with dtime=2017-07-01, tt=10:00:00 and
        // deviceid=null.
        assertNotNull(server.request(SYNC + "?dtime=2017-07-01&tt=10:00:00&deviceid=null"));
        assertEquals("About", db.getConfigRecord().getAboutus());
        // Mustard has status 0, so only Cumin is kept.
        assertEquals(1, db.getAllCrop().size());
        assertEquals("Cumin", db.getAllCrop().get(0).getCropname());
        // Detail 12 has status 0 and is dropped, leaving only Sowing under crop 1.
        assertEquals(1, db.getAllCropDetails(1).size());
        assertEquals("Sowing", db.getAllCropDetails(1).get(0).getHeading());
        assertEquals("Soil", db.getAllGeneral().get(0).getHeading());
        assertEquals("f1.png", db.getAllFaq().get(0).getImageAttachment());
        assertEquals("Prices", db.getAllNews().get(0).getTitle());
        // The thumbimage "d1.png,d2.png" must become two files, and about.png comes from the
        // config's attachment.
        for (String name : new String[] {"about.png", "c1.png", "d1.png", "d2.png", "g1.png", "f1.png"}) {
            assertTrue(name, file(name).exists());
        }
        // c2.png is served but belongs to a status-0 crop, so it must not be fetched.
        assertFalse(file("c2.png").exists());
    }

    @Test
    public void laterSyncUpdatesDeletesWithImagesAndReplacesAnFaqsAttachment() throws Exception {
        TestData.crop(db, 1, "Cumin", "जीरा");
        TestData.crop(db, 2, "Wheat", "गेहूँ");
        // An empty c2.png is created so that its removal can be observed.
        new FileOutputStream(file("c2.png")).close();
        Faq_Table old = new Faq_Table();
        old.setID(1);
        old.setImageAttachment("old.png");
        db.addFaq(old);

        // The answer renames crop 1, sends crop 2 at status 0 and gives FAQ 1 a new attachment,
        // which is served as new.png.
        sync("", crop(1, "Cumin seed", "c1.png", 1) + "," + crop(2, "Wheat", "c2.png", 0), "", "",
                faq("new.png"), "", "", "c1.png", "new.png");

        assertTrue(TestServer.idleUntil(() -> LAST.equals(db.getConfigRecord().getAddedDate())
                && file("new.png").exists()));
        // Crop 2's row must be deleted.
        assertEquals(1, db.getAllCrop().size());
        assertEquals("Cumin seed", db.getAllCrop().get(0).getCropname());
        // The file that must go is c2.png, the name in the incoming row, not crop2.png, which
        // TestData stored as its thumbnail.
        assertFalse(file("c2.png").exists());
        assertEquals("new.png", db.getAllFaq().get(0).getImageAttachment());
    }

    @Test
    public void anAnswerIsStoredWithItsDateAndNotified() throws Exception {
        TestData.query(db, "Yellow leaves", "no reply");
        db.updateQuerySendOnline(1, 1);

        // The answer's query_id 1 points at the query seeded above.
        sync("", "", "", "", "", "", "{\"query_id\":1,\"query\":\"Yellow leaves\",\"answer\":\"Spray\","
                + "\"answeraddeddate\":\"2024-03-07 09:00:00\"}");

        assertTrue(TestServer.idleUntil(() -> "Spray".equals(db.getAllQueryDetails().get(0).getAnswer())));
        assertEquals("2024-03-07 09:00:00", db.getAllQueryDetails().get(0).getAnswerAddedDate());
        // The posted notification's content intent must open QueryMain.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(QueryMain.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anUnsentQueryIsPostedAndMarkedSent() throws Exception {
        // The stored name and mobile must travel with the posted query.
        db.updateConfigNMA("Ram", "98290", "Jodhpur");
        TestData.query(db, "Seed rate?", "no reply");

        sync("", "", "", "", "", "", "");
        // The post endpoint answers "ok" only from this point on; before that TestServer replies
        // 404.
        server.put("/icar-zalrovio/add_query_to_server.php", "ok");

        assertTrue(TestServer.idleUntil(() -> db.getAllQueryNotSendOnline().isEmpty()));
        String posted = server.request("add_query_to_server.php");
        // The body is form-encoded, so "Seed rate?" appears as Seed+rate%3F.
        assertTrue(posted, posted.contains("query=Seed+rate%3F") && posted.contains("name=Ram")
                && posted.contains("mobile=98290") && posted.contains("id=1"));
    }

    @Test
    public void aRefusedQueryStaysUnsent() throws Exception {
        db.updateConfigNMA("Ram", "98290", "Jodhpur");
        TestData.query(db, "Seed rate?", "no reply");

        // No answer is put for add_query_to_server.php here, so every post gets a 404.
        sync("", "", "", "", "", "", "");

        // awaitAnswer lets the failed response reach the main looper before the row is checked.
        assertTrue(server.awaitAnswer("add_query_to_server.php"));
        assertEquals(1, db.getAllQueryNotSendOnline().size());
    }

    @Test
    public void aSecondStartKeepsOnePollerAndDestroyEndsIt() throws Exception {
        sync("", "", "", "", "", "", "");
        service.startCommand(0, 2);

        assertTrue(TestServer.idleUntil(() -> LAST.equals(db.getConfigRecord().getAddedDate())));
        // The one-second pause gives a second poller time to send a duplicate sync request, which
        // the count would then catch.
        Thread.sleep(1000);
        assertEquals(1, server.requests.stream().filter(request -> request.contains(SYNC)).count());
        service.destroy();
        // MyService$1 is the binary name of the first anonymous class in MyService; the wait
        // succeeds once no live thread has a stack frame in it.
        String poller = MyService.class.getName() + "$1";
        assertTrue(TestServer.idleUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(
                stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(poller)))));
    }
}
