package com.zalrovio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app on its host, Robolectric, as a phone's launcher would, and prints the home
 * screen once the service's first sync has landed. Run it as the README says, with the content
 * server of stubs/ reached through the JVM's proxy setting; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);

        MyDBHandler dbHandler = new MyDBHandler(app, null, null, 1);
        for (long end = System.currentTimeMillis() + 20000;
             dbHandler.getAllCrop().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity activity = home.get();
        int[] buttons = {R.id.buttonCrops, R.id.buttonFaq, R.id.buttonNewsList, R.id.buttonNews,
                R.id.buttonQueries, R.id.buttonAnswers, R.id.buttonLanguage};
        StringBuilder screen = new StringBuilder("Home screen\n  buttons:");
        for (int id : buttons) {
            screen.append(" [").append(((TextView) activity.findViewById(id)).getText()).append(']');
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            screen.append("\n  ").append(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText());
        }
        System.out.println(screen);
    }
}
