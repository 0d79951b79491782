/*
 * Runs Ajwain1 and CropImprovement under Robolectric. Data is seeded through TestData and extras
 * are passed as a list row would pass them, then the test checks what is shown and which screen a
 * click starts.
 */
package com.zalrovio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropScreensTest {

    @Test
    public void ajwain1ListsTheCropsDetailsAndOpensOne() {
        MyDBHandler db = new MyDBHandler(RuntimeEnvironment.getApplication(), null, null, 1);
        TestData.crop(db, 1, "Cumin", "जीरा");
        TestData.cropDetail(db, 10, 1, "Sowing", "बुवाई");
        // This detail belongs to crop 2, so crop 1's list must hold only the Sowing row.
        TestData.cropDetail(db, 11, 2, "Harvest", "कटाई");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ajwain1.class)
                .putExtra("heading", "जीरा").putExtra("cropid", 1);
        Ajwain1 activity = Robolectric.buildActivity(Ajwain1.class, intent).setup().get();

        assertEquals("जीरा", ((TextView) activity.findViewById(R.id.heading)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImprovement.class.getName(), opened.getComponent().getClassName());
        // With no language stored, the title joins the crop's Hindi name and the detail's Hindi
        // heading with "> ".
        assertEquals("जीरा> बुवाई", opened.getStringExtra("Title"));
    }

    @Test
    public void cropImprovementShowsAFaqPagesQuestionAndAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImprovement.class)
                .putExtra("page", "faq").putExtra("Question", "FAQ > When to sow?")
                .putExtra("Answer", "In <b>October</b>").putExtra("ImagePath", "");
        CropImprovement activity = Robolectric.buildActivity(CropImprovement.class, intent).setup().get();

        assertEquals("FAQ > When to sow?", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The bold tags are parsed away, leaving only the text.
        assertEquals("In October", ((TextView) activity.findViewById(R.id.description)).getText().toString());
    }
}
