package com.zalrovio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * One crop: its name as the heading and the list of its details. A click on a detail opens
 * CropImprovement through RecyclerAdapterAjwain.
 */
public class Ajwain1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajwain1);

        MyDBHandler dbHandler = new MyDBHandler(this, null, null, 1);
        int cropid = getIntent().getIntExtra("cropid", 0);

        TextView heading = findViewById(R.id.heading);
        heading.setText(getIntent().getStringExtra("heading"));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerAdapterAjwain(dbHandler.getAllCropDetails(cropid),
                dbHandler.getCropName(cropid), this));
    }
}
