/*
 * Takes every shown value from the extras of the intent that started it and reads no database, so
 * the caller decides which keys are filled.
 */
package com.zalrovio;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one crop detail, FAQ or news item: its title, date, description as HTML and the images
 * named in ImagePath, read from the files folder where DownloadFileFromURL put them.
 */
public class CropImprovement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_improvement);

        Bundle extras = getIntent().getExtras();
        // Comparing from the constant side keeps a missing page extra from throwing, and anything
        // but exactly "faq", for example "news", reads the Title and Description keys.
        boolean faq = "faq".equals(extras.getString("page"));
        String title = extras.getString(faq ? "Question" : "Title");
        String description = extras.getString(faq ? "Answer" : "Description");

        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.date)).setText(extras.getString("AddedDate", ""));
        ((TextView) findViewById(R.id.description)).setText(
                Html.fromHtml(description == null ? "" : description));

        LinearLayout images = findViewById(R.id.images);
        String imagePath = extras.getString("ImagePath");
        if (imagePath != null) {
            // Splitting "a.jpg,,b.jpg" gives three names and the empty middle one is skipped; an
            // empty ImagePath yields a single empty name, so no image is added.
            for (String name : imagePath.split(",")) {
                if (name.isEmpty()) {
                    continue;
                }
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                // Builds the same folder-plus-name path that DownloadFileFromURL writes to.
                image.setImageURI(Uri.parse(getFilesDir() + "/" + name));
                images.addView(image);
            }
        }
    }
}
