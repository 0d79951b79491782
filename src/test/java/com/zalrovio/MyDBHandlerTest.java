/*
 * Checks MyDBHandler directly: the config row seeded into a new file, the sent flag on queries,
 * and looking up crops and their details by crop id.
 */
package com.zalrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {

    private final MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);

    @Test
    public void newFileSeedsOneConfigRowWithTheStartDate() {
        assertEquals(1, db.getAllConfigId().size());
        assertEquals("2017-07-01 10:00:00", db.getConfigRecord().getAddedDate());
        // The device id stays null until one is stored.
        assertNull(db.getConfigDeviceId());
    }

    @Test
    public void aQueryStartsUnsentUntilMarkedSent() {
        // Stores one query whose answer is "no reply".
        TestData.query(db, "Leaves turn yellow", "no reply");
        ArrayList<Query_Table> unsent = db.getAllQueryNotSendOnline();
        assertEquals(1, unsent.size());
        // getQueryId gives the same id as the single unsent row.
        assertEquals(db.getQueryId(), unsent.get(0).getID());
        db.updateQuerySendOnline(unsent.get(0).getID(), 1);
        assertEquals(0, db.getAllQueryNotSendOnline().size());
        // Marking the row sent takes it out of the unsent list, but getAllQueryDetails still
        // returns it.
        assertEquals("Leaves turn yellow", db.getAllQueryDetails().get(0).getQuery());
    }

    @Test
    public void cropNamesAndDetailsAreReadByCrop() {
        TestData.crop(db, 1, "Cumin", "जीरा");
        TestData.cropDetail(db, 10, 1, "Sowing", "बुवाई");
        TestData.cropDetail(db, 11, 2, "Harvest", "कटाई");
        // An unknown crop id gives null, not an empty list.
        assertNull(db.getCropName(5));
        // Index 1 of the returned list holds the Hindi name.
        assertEquals("जीरा", db.getCropName(1).get(1));
        ArrayList<Crop_Details_Table> details = db.getAllCropDetails(1);
        assertEquals(1, details.size());
        assertEquals("Sowing", details.get(0).getHeading());
    }
}
