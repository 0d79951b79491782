/*
 * Lists every stored query with its answer, labelled in the chosen language, and offers a button
 * that opens the Query form. Each row is built as an HTML string, and the adapter turns it into
 * styled text only when the list asks for that item.
 */
package com.zalrovio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class QueryMain extends AppCompatActivity {

    ListView listView;
    TextView txt;
    Button btn;
    SharedPreferences pref;
    String Language, Question, Answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_main);


        MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);

        // Reading language setting from preference
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        Language = pref.getString("Language", "हिन्दी");

        txt = findViewById(R.id.queryMainHeading);
        btn = findViewById(R.id.btnButton);

        // Setting texts based on the language setting
        if(Language.equals("हिन्दी")) {
            txt.setText("समस्याऐ");
            btn.setText("समस्या बताऐ");
            Question = "प्रश्न - ";
            Answer = "उत्तर -";

        }else{
            txt.setText("Queries");
            btn.setText("Enter Your Query");
            Question = "Ques -";
            Answer = "Ans -";
        }



        // Items appear in the order getAllQueryDetails returns them.
        ArrayList<Query_Table> query_tableArrayList = dbHandler.getAllQueryDetails();
        System.out.println(query_tableArrayList.size());
        final String questionAnswer[] = new String[query_tableArrayList.size()];
        for(int i=0; i<query_tableArrayList.size(); i++){
            Query_Table query_table = query_tableArrayList.get(i);
            // "<br> <br>" puts the answer two lines below the question. "Ques - Why?" and "Ans -
            // no reply" render as two lines with a blank line between them. Query text goes in
            // raw, so any tags it holds are parsed as HTML too.
            questionAnswer[i] = Question+" "+query_table.getQuery()+ "<br> <br>"+Answer+" "+query_table.getAnswer();
        }

        // Overriding getItem to return the Spanned result lets ArrayAdapter set it as a
        // CharSequence, which keeps the formatting. activity_listview must therefore be a single
        // TextView.
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, R.layout.activity_listview, questionAnswer) {
            @Override
            public Object getItem(int position) {

                return Html.fromHtml(questionAnswer[position]);
            }
        };

        listView = findViewById(R.id.listViewQuery);

        listView.setAdapter(adapter);
    }

    /**
     * Click handler that starts a fresh Query screen on each press.
     */
    public void openquery(View v){
        Intent intent = new Intent(getApplicationContext(), Query.class);
        startActivity(intent);
    }
}
