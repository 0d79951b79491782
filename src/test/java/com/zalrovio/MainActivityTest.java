/*
 * Launches MainActivity the way a phone's launcher would, then checks the service start, the rows
 * of each list and the screens they open, the language switch and the three screen buttons. The
 * helpers press a button and pop the next started activity, so each check consumes one start.
 */
package com.zalrovio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a new application, so this database starts empty apart from the
     * config row seeded on creation.
     */
    private final MyDBHandler db = new MyDBHandler(app, null, null, 1);

    private MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        // setup runs create, start and resume, so onCreate has filled the crop list before the
        // test sees it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Presses the button, clicks the list's first row and returns the screen that it opened. */
    private Intent openFirstRow(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // Idling the main looper lets the RecyclerView lay out the new adapter's rows, so
        // getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only starts made
        // since the last one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String opened(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherStartsTheSyncService() {
        launch();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aCropOfTheHomeListOpensItsDetails() {
        // Seeded before launch because onCreate reads the crop list only once.
        TestData.crop(db, 7, "Cumin", "जीरा");
        Intent opened = openFirstRow(launch(), R.id.buttonCrops);
        assertEquals(Ajwain1.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("cropid", 0));
        // With the default Hindi language the heading extra is the crop's Hindi name.
        assertEquals("जीरा", opened.getStringExtra("heading"));
    }

    @Test
    public void faqAndNewsRowsOpenTheirPageWithTheSectionPrefix() {
        Faq_Table faq = new Faq_Table();
        faq.setID(1);
        faq.setQuestionHindi("कब बोएं?");
        // Only the Hindi fields are set, which is enough because no language is stored and Hindi
        // is the default.
        faq.setAnswerHindi("अक्टूबर");
        db.addFaq(faq);
        News_Table news = new News_Table();
        news.setID(1);
        news.setTitleHindi("भाव बढ़े");
        db.addNews(news);
        MainActivity activity = launch();

        Intent faqPage = openFirstRow(activity, R.id.buttonFaq);
        assertEquals(CropImprovement.class.getName(), faqPage.getComponent().getClassName());
        // FAQ rows open CropImprovement with a "FAQ > " prefix on the Question extra.
        assertEquals("FAQ > कब बोएं?", faqPage.getStringExtra("Question"));
        Intent newsPage = openFirstRow(activity, R.id.buttonNewsList);
        assertEquals("News > भाव बढ़े", newsPage.getStringExtra("Title"));
        // "news" is not "faq", so CropImprovement reads the Title and Description keys for this
        // page.
        assertEquals("news", newsPage.getStringExtra("page"));
    }

    @Test
    public void languageButtonSwitchesLaterScreensToEnglish() {
        launch().findViewById(R.id.buttonLanguage).performClick();
        // The click flips the stored value from the Hindi default to English.
        assertEquals("English", app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("Language", null));
        QueryMain queries = Robolectric.buildActivity(QueryMain.class).setup().get();
        // A screen built after the switch reads the same preference and shows English text.
        assertEquals("Queries", ((TextView) queries.findViewById(R.id.queryMainHeading)).getText().toString());
    }

    @Test
    public void buttonsOpenNewsQueriesAndAnswers() {
        MainActivity activity = launch();
        // The order of these checks does not matter, because each opened call pops only the start
        // its own click made.
        assertEquals(News.class.getName(), opened(activity, R.id.buttonNews));
        assertEquals(QueryMain.class.getName(), opened(activity, R.id.buttonQueries));
        assertEquals(Query_Answer.class.getName(), opened(activity, R.id.buttonAnswers));
    }
}
