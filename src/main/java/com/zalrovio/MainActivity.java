/*
 * onCreate starts the sync service, opens the database, labels the seven buttons from the stored
 * language and fills the shared RecyclerView with crops. Each show method then swaps in a new
 * adapter built from a fresh database read, and each open method starts another screen.
 */
package com.zalrovio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: starts the sync service, lists crops, FAQs or news titles, opens the other
 * screens and switches the language that every screen reads.
 */
public class MainActivity extends AppCompatActivity {

    MyDBHandler dbHandler;
    RecyclerView recyclerView;
    SharedPreferences pref;
    String Language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every onCreate, including the recreate that follows a language switch, so the
        // service can be started more than once.
        startService(new Intent(this, MyService.class));

        dbHandler = new MyDBHandler(this, null, null, 1);

        // Reading language setting from preference
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Hindi is the default when nothing is stored, so a fresh install opens in Hindi.
        Language = pref.getString("Language", "हिन्दी");

        // Setting texts based on the language setting
        if(Language.equals("हिन्दी")) {
            // The seven labels follow the id order in setTexts; the last one, on the language
            // button, names the other language.
            setTexts("फसलें", "सामान्य प्रश्न", "ख़बर सूची", "ख़बर", "समस्याऐ", "उत्तर", "English");
        } else {
            setTexts("Crops", "FAQ", "News titles", "News", "Queries", "Answers", "हिन्दी");
        }

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showCrops(null);
    }

    /**
     * texts[i] labels ids[i], so a call needs at least seven texts or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setTexts(String... texts) {
        int[] ids = {R.id.buttonCrops, R.id.buttonFaq, R.id.buttonNewsList, R.id.buttonNews,
                R.id.buttonQueries, R.id.buttonAnswers, R.id.buttonLanguage};
        for (int i = 0; i < ids.length; i++) {
            ((Button) findViewById(ids[i])).setText(texts[i]);
        }
    }

    /**
     * Takes a View so it can act as a button's click handler; onCreate calls it with null. Because
     * the list is read anew, pressing the button again shows rows the sync has added since.
     */
    public void showCrops(View v) {
        recyclerView.setAdapter(new RecyclerAdapterCrop(dbHandler.getAllCrop(), this));
    }

    public void showFaq(View v) {
        recyclerView.setAdapter(new RecyclerAdapterFaq(dbHandler.getAllFaq(), this));
    }

    public void showNews(View v) {
        recyclerView.setAdapter(new RecyclerAdapterNews(dbHandler.getAllNews(), this));
    }

    public void openNews(View v) {
        startActivity(new Intent(this, News.class));
    }

    public void openQueries(View v) {
        startActivity(new Intent(this, QueryMain.class));
    }

    public void openAnswers(View v) {
        startActivity(new Intent(this, Query_Answer.class));
    }

    public void switchLanguage(View v) {
        // Any stored value other than Hindi switches to Hindi. commit writes synchronously, so the
        // recreated activity, and any screen built later, reads the new value.
        pref.edit().putString("Language", Language.equals("हिन्दी") ? "English" : "हिन्दी").commit();
        recreate();
    }
}
