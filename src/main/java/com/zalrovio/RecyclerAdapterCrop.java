/*
 * RecyclerView adapter that shows each crop's name, in Hindi or English, with a thumbnail loaded
 * from the app's files directory. The constructor copies each Crop_Table row into parallel arrays
 * and reads the language preference and the files directory once. Tapping a card finds the crop by
 * its shown name and opens Ajwain1 with that name and the crop's id.
 */
package com.zalrovio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class RecyclerAdapterCrop extends RecyclerView.Adapter<RecyclerAdapterCrop.ViewHolder> {

    String[] cropName;
    String[] cropNameHindi;
    int[] cropID;
    String[] thumbImage;
    File file;
    SharedPreferences pref;
    String Language;

    public RecyclerAdapterCrop(ArrayList<Crop_Table> crop_tableArrayList, Context context) {

        cropID = new int[crop_tableArrayList.size()];
        cropName = new String[crop_tableArrayList.size()];
        cropNameHindi = new String[crop_tableArrayList.size()];
        // All four arrays share one index per crop, so cropID[i] belongs to cropName[i].
        thumbImage = new String[crop_tableArrayList.size()];

        for(int i = 0; i < crop_tableArrayList.size(); i++){
            Crop_Table crop_table = crop_tableArrayList.get(i);
            cropID[i] =  crop_table.getID();
            cropName[i] =  crop_table.getCropname();
            cropNameHindi[i] =  crop_table.getCropnameHindi();
            thumbImage[i] =  crop_table.getThumbimage();
        }

        // Reading language setting from preference
        pref = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Read once per adapter, so a changed preference shows only in a new adapter.
        Language = pref.getString("Language", "हिन्दी");
        // Kept so onBindViewHolder can build each thumbnail path.
        file = context.getFilesDir();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView itemThumbImage;
        public TextView itemCropName, itemDetail;

        public ViewHolder(View itemView) {
            super(itemView);

            itemThumbImage = itemView.findViewById(R.id.item_image);
            itemCropName = itemView.findViewById(R.id.item_title);

            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // The holder stores no position, so the crop is found by comparing the visible
                    // name with each name in the active language.
                    for(int i = 0; i < cropName.length; i++) {

                        // Matching the clicked name in the current language
                        if(Language.equals("हिन्दी")) {
                            if (itemCropName.getText().toString().equals(cropNameHindi[i])) {
                                Intent intent = new Intent(v.getContext(), Ajwain1.class);
                                intent.putExtra("heading", cropNameHindi[i]);
                                // cropid is put as an int extra, so the receiving screen has to
                                // read it as an int.
                                intent.putExtra("cropid",cropID[i]);
                                v.getContext().startActivity(intent);
                            }
                        } else {
                            if (itemCropName.getText().toString().equals(cropName[i])) {
                                Intent intent = new Intent(v.getContext(), Ajwain1.class);
                                intent.putExtra("heading", cropName[i]);
                                intent.putExtra("cropid",cropID[i]);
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

        // Changing heading based on the language setting
        if(Language.equals("हिन्दी")) {
            holder.itemCropName.setText(cropNameHindi[position]);
       } else {
            holder.itemCropName.setText(cropName[position]);
       }
        // A thumbnail name "a.png" gives the path "<files dir>/a.png", parsed as a Uri with no
        // scheme.
        Uri imgUri = Uri.parse(file + "/" + thumbImage[position]);
        holder.itemThumbImage.setImageURI(imgUri);
    }

    @Override
    public int getItemCount() {
        // Every array has the same length, so cropName's length is the item count.
        return cropName.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_card_layout, parent, false);
        return new ViewHolder(v);
    }
}
