/*
 * Shows a list of news titles and opens the chosen item in CropImprovement. The constructor copies
 * each News_Table row into six parallel string arrays indexed by list position and reads the saved
 * language once. onBindViewHolder shows the Hindi or non-Hindi title for a position. Each
 * ViewHolder's click listener finds the row again by comparing the shown title with the array of
 * the same language, then passes that row's title, description, image path and added date as
 * Intent extras.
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

public class RecyclerAdapterNews extends RecyclerView.Adapter<RecyclerAdapterNews.ViewHolder> {
    /**
     * A null list throws a NullPointerException at the first size() call, and an empty list gives
     * zero-length arrays and no rows. Index i of every array holds the fields of list element i,
     * so the six arrays stay in step.
     */
    public RecyclerAdapterNews(ArrayList<News_Table> news_tableArrayList, Context context) {

        title = new String[news_tableArrayList.size()];
        titleHindi = new String[news_tableArrayList.size()];
        description = new String[news_tableArrayList.size()];
        descriptionHindi = new String[news_tableArrayList.size()];
        imageattachment = new String[news_tableArrayList.size()];
        addeddate = new String[news_tableArrayList.size()];

        for (int i = 0; i < news_tableArrayList.size(); i++) {
            News_Table news_table = news_tableArrayList.get(i);
            title[i] = news_table.getTitle();
            titleHindi[i] = news_table.getTitleHindi();
            description[i] = news_table.getDescription();
            descriptionHindi[i] = news_table.getDescriptionHindi();
            imageattachment[i] = news_table.getImageAttachment();
            addeddate[i] = news_table.getAddeddate();
        }

        // Language is fixed for this adapter's lifetime; if no "Language" value has been saved,
        // the Hindi text is used, so titles and descriptions come from the Hindi arrays.
        pref = context.getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        Language = pref.getString("Language","हिन्दी");
    }


    String[] title,description,titleHindi,descriptionHindi,imageattachment,addeddate;
    SharedPreferences pref;
    String Language;
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView itemTitle;

        public ViewHolder(View itemView)
        {
            super(itemView);

            itemTitle=itemView.findViewById(R.id.item_title);

            // Matching by text instead of by adapter position means the listener relies on
            // onBindViewHolder having set the title from the array that the same Language value
            // selects.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open every entry whose title matches the clicked item
                    for(int i=0;i<title.length;i++)
                    {
                        // Only an exact match with the Hindi value uses titleHindi; every other
                        // saved value compares against title.
                        if (Language.equals("हिन्दी")?itemTitle.getText().toString().equals(titleHindi[i]):itemTitle.getText().toString().equals(title[i]))
                        {
                            Intent intent= new Intent(v.getContext(),CropImprovement.class);
                            // Both language variants get the "News > " prefix.
                            intent.putExtra("Title","News > "+(Language.equals("हिन्दी")?titleHindi[i]:title[i]));
                            intent.putExtra("Description",Language.equals("हिन्दी")?descriptionHindi[i]:description[i]);
                            intent.putExtra("ImagePath",imageattachment[i]);
                            // ImagePath and AddedDate are not language-specific, so both branches
                            // send the same values; "page" is set to "news" for this list.
                            intent.putExtra("AddedDate",addeddate[i]);
                            intent.putExtra("page", "news");
                            v.getContext().startActivity(intent);
                        }
                    }
                }
            });
        }
    }


    @Override
    public RecyclerAdapterNews.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ajwain_card_layout,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterNews.ViewHolder holder, int position) {

        if (Language.equals("हिन्दी"))
        {
            holder.itemTitle.setText(titleHindi[position]);
        }
        else
        {
            holder.itemTitle.setText(title[position]);
        }
    }

    @Override
    public int getItemCount() {
        // title has the same length as the other five arrays built in the constructor, so any
        // position below this count indexes all of them.
        return title.length;
    }
}
