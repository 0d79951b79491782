/*
 * Shows all stored queries with their answers as HTML list items under a fixed English heading.
 * The language preference is read and logged but does not change any text here. The layout ids and
 * the items are the same as in QueryMain, without the question and answer labels.
 */
package com.zalrovio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Query_Answer extends AppCompatActivity {

    SharedPreferences pref;
    String Language;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);

        // Reading language setting from preference
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        Language = pref.getString("Language", "हिन्दी");
        Log.i("Language", Language);

        txt = findViewById(R.id.textView4);
        txt.setText("Query Answer");


        ArrayList<Query_Table> query_tableArrayList = dbHandler.getAllQueryDetails();
        final String questionAnswer[] = new String[query_tableArrayList.size()];
        for(int i=0; i<query_tableArrayList.size(); i++){
            Query_Table query_table = query_tableArrayList.get(i);
            // The question and the answer are joined with "<br> <br>", so the answer shows two
            // lines below.
            questionAnswer[i] = query_table.getQuery()+ "<br> <br>"+query_table.getAnswer();
        }

        // Returning Spanned from getItem makes the list render the breaks instead of showing the
        // raw tags.
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, R.layout.activity_listview, questionAnswer) {
             @Override
            public Object getItem(int position) {

            return Html.fromHtml(questionAnswer[position]);
             }
        };

        final ListView listView = findViewById(R.id.listView);

        listView.setAdapter(adapter);
    }
}
