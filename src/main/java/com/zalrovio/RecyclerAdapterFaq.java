/*
 * Shows a list of FAQ questions and opens the chosen one in CropImprovement. The constructor
 * copies each Faq_Table row into five parallel string arrays indexed by list position and reads
 * the saved language once. onBindViewHolder shows the Hindi or non-Hindi question for a position.
 * Each ViewHolder's click listener finds the row again by comparing the shown text with the array
 * of the same language, then sends that row's question, answer and image path as Intent extras.
 */
package com.zalrovio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerAdapterFaq extends RecyclerView.Adapter<RecyclerAdapterFaq.ViewHolder> {
    /**
     * A null list throws a NullPointerException at the first size() call, and an empty list gives
     * zero-length arrays and no rows. Index i of every array holds the fields of list element i,
     * so the five arrays stay in step.
     */
    public RecyclerAdapterFaq(ArrayList<Faq_Table> faq_tableArrayList, Context context) {

        answerArray = new String[faq_tableArrayList.size()];
        questionArray = new String[faq_tableArrayList.size()];
        questionhindiArray = new String[faq_tableArrayList.size()];
        answerhindiArray = new String[faq_tableArrayList.size()];
        imageattachment = new String[faq_tableArrayList.size()];

        for (int i = 0; i < faq_tableArrayList.size(); i++) {
            Faq_Table faq_table = faq_tableArrayList.get(i);
            questionArray[i]=faq_table.getQuestion();
            questionhindiArray[i]=faq_table.getQuestionHindi();
            answerArray[i]=faq_table.getAnswer();
            answerhindiArray[i]=faq_table.getAnswerHindi();
            imageattachment[i] = faq_table.getImageAttachment();
        }


        // Language is read only here, so a later change to the "Language" preference does not
        // reach this adapter until a new one is built; with no saved value the Hindi text is the
        // default.
        pref = context.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        Language = pref.getString("Language","हिन्दी");
    }


    String[] questionArray,answerArray,questionhindiArray,answerhindiArray,imageattachment;
    SharedPreferences pref;
    String Language;
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView itemQuestion;

        public ViewHolder(View itemView)
        {
            super(itemView);

            itemQuestion=itemView.findViewById(R.id.item_title);

            // The row is looked up by its displayed text rather than by adapter position, so this
            // only finds it when the bound text came from the array that Language selects, as
            // onBindViewHolder does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open every entry whose question text matches the clicked item
                    for(int i=0;i<questionArray.length;i++)
                    {
                        // When Language equals the Hindi value, the shown text is compared with
                        // questionhindiArray; any other saved value compares it with
                        // questionArray.
                        if (Language.equals("हिन्दी")?itemQuestion.getText().toString().equals(questionhindiArray[i]):itemQuestion.getText().toString().equals(questionArray[i]))
                        {
                            Intent intent= new Intent(v.getContext(),CropImprovement.class);
                            intent.putExtra("Question","FAQ > "+(Language.equals("हिन्दी")?questionhindiArray[i]:questionArray[i]));
                            // The answer comes from the same language branch as the matched
                            // question, while ImagePath has one value shared by both languages.
                            intent.putExtra("Answer",Language.equals("हिन्दी")?answerhindiArray[i]:answerArray[i]);
                            intent.putExtra("ImagePath",imageattachment[i]);
                            intent.putExtra("page", "faq");
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    @Override
    public RecyclerAdapterFaq.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ajwain_card_layout,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterFaq.ViewHolder holder, int position) {

        if (Language.equals("हिन्दी"))
        {
            holder.itemQuestion.setText(questionhindiArray[position]);
        }
        else
        {
            holder.itemQuestion.setText(questionArray[position]);
        }
    }

    @Override
    public int getItemCount() {
        // questionArray has the same length as every other array filled in the constructor, so
        // each position below this count indexes all of them.
        return questionArray.length;
    }
}
