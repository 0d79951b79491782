/*
 * Shows every stored news item in a list, in the language saved in preferences. Each entry is
 * built as an HTML string of date, line break, title and description, and the adapter returns it
 * parsed so the rows show formatted text.
 */
package com.zalrovio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class News extends AppCompatActivity {
    SharedPreferences pref;
    String Language;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        MyDBHandler dbHandler = new MyDBHandler(News.this, null, null, 1);
        /**
         *  Language code
         *
         */
        pref = getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        // Hindi is the default when no language has been saved; any other stored value selects the
        // English fields.
        Language = pref.getString("Language","हिन्दी");
        Log.i("Language",Language);
        txt = findViewById(R.id.textView4);

        pref = getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        Language = pref.getString("Language","हिन्दी");
        if(Language.equals("हिन्दी")) {
            txt.setText("ख़बर");

        } else {
            txt.setText("News");
        }
        ArrayList<News_Table> news_tableArrayList = dbHandler.getAllNews();
        // The array follows the order returned by getAllNews; an empty table gives an empty list.
        final String[] newsArray = new String[news_tableArrayList.size()];
        for(int i=0;i<news_tableArrayList.size();i++){
            News_Table news_table = news_tableArrayList.get(i);
            if(Language.equals("हिन्दी")) {
                // The stored text is treated as HTML, so tags inside a title or description take
                // effect in the row.
                newsArray[i] = news_table.getAddeddate() +"<br>" + news_table.getTitleHindi() +
                        news_table.getDescriptionHindi();
            } else {
                newsArray[i] = news_table.getAddeddate() +"<br>" + news_table.getTitle() +
                        news_table.getDescription();
            }
        }
        // Overriding getItem hands ArrayAdapter a Spanned, which it sets on the row's TextView in
        // place of the raw markup.
        ArrayAdapter<Object> adapter=new ArrayAdapter<Object>(this,R.layout.activity_listview,newsArray){
            @Override
            public Object getItem(int position) {
                return Html.fromHtml(newsArray[position]);
            }
        };
        ListView listView=findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }
}
