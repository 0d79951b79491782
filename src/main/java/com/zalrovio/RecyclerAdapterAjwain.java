/*
 * RecyclerView adapter that lists the detail headings of one crop in Hindi or English and opens a
 * CropImprovement screen when one is tapped. The constructor copies each Crop_Details_Table row
 * into parallel arrays that share the same index. The Hindi or English choice is made once from
 * the "Language" preference. Taps find the row by comparing the shown heading text with the
 * heading array of the active language. The crop's name is passed in with English at index 0 and
 * Hindi at index 1, and prefixes the title of the opened screen.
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

public class RecyclerAdapterAjwain extends RecyclerView.Adapter<RecyclerAdapterAjwain.ViewHolder> {
    private String[] cropHeading;
    private String[] cropDescription;
    private int[] cropID;
    private String[] cropImagePath;
    private String[] cropHeadingHindi;
    private String[] cropDescriptionHindi;
    SharedPreferences pref;
    String Language;
    /**
     * Fixed at two: index 0 is read for English titles and index 1 for Hindi titles.
     */
    String[] cropName = new String[2];

    public RecyclerAdapterAjwain(ArrayList<Crop_Details_Table> crop_details_tableArrayList, ArrayList<String> cropname, Context context) {

        // cropname must hold at least two items, or get throws IndexOutOfBoundsException.
        cropName[0] = cropname.get(0);
        cropName[1] = cropname.get(1);

        // Every array is sized from the same list, so one index names the same row in each of
        // them.
        cropID = new int[crop_details_tableArrayList.size()];
        cropHeading = new String[crop_details_tableArrayList.size()];
        cropHeadingHindi = new String[crop_details_tableArrayList.size()];
        cropDescription = new String[crop_details_tableArrayList.size()];
        cropDescriptionHindi = new String[crop_details_tableArrayList.size()];
        cropImagePath = new String[crop_details_tableArrayList.size()];

        for(int i = 0; i < crop_details_tableArrayList.size(); i++){
            Crop_Details_Table crop_details_table = crop_details_tableArrayList.get(i);
            cropID[i] =  crop_details_table.getCropid();
            cropHeading[i] =  crop_details_table.getHeading();
            cropHeadingHindi[i] =  crop_details_table.getHeadingHindi();
            cropDescription[i] = crop_details_table.getDescription();
            cropDescriptionHindi[i] = crop_details_table.getDescriptionHindi();
            cropImagePath[i] =  crop_details_table.getThumbimage();

        }

        // Reading language setting from preference
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Read once, so a later change to the preference only shows after a new adapter is built.
        Language = pref.getString("Language", "हिन्दी");
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public  TextView  itemHeading;

        public ViewHolder(View itemView) {
            super(itemView);
            itemHeading = itemView.findViewById(R.id.item_title);

            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // The holder keeps no position, so the row is found by matching the visible
                    // text against every heading of the active language.
                    for(int i = 0; i < cropHeading.length; i++) {

                        if(Language.equals("हिन्दी")) {
                            if (itemHeading.getText().toString().equals(cropHeadingHindi[i])) {
                                Intent intent = new Intent(v.getContext(), CropImprovement.class);
                                // With cropName[1] "A" and heading "B", the title becomes "A> B".
                                intent.putExtra("Title", cropName[1] + "> "+cropHeadingHindi[i]);
                                intent.putExtra("Description", cropDescriptionHindi[i]);
                                intent.putExtra("ImagePath", cropImagePath[i]);
                                // The "page" extra tells CropImprovement that it was opened from
                                // crop details.
                                intent.putExtra("page", "cropdetails");
                                v.getContext().startActivity(intent);
                            }
                        } else {
                            if (itemHeading.getText().toString().equals(cropHeading[i])) {
                                Intent intent = new Intent(v.getContext(), CropImprovement.class);
                                intent.putExtra("Title", cropName[0] + "> "+cropHeading[i]);
                                intent.putExtra("Description", cropDescription[i]);
                                intent.putExtra("ImagePath", cropImagePath[i]);
                                intent.putExtra("page", "cropdetails");
                                v.getContext().startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            // The same language test as onClick, so the shown text is always from the array that
            // onClick searches.
            if(Language.equals("हिन्दी")) {
                holder.itemHeading.setText(cropHeadingHindi[position]);
            } else {
                holder.itemHeading.setText(cropHeading[position]);
            }
    }

    @Override
    public int getItemCount() {
        // All the arrays have the same length, so any one of them gives the count.
        return cropHeading.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ajwain_card_layout, parent, false);
        return new ViewHolder(v);
    }
}
