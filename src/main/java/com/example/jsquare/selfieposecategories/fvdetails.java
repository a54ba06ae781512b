package com.example.jsquare.selfieposecategories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows full size the favourite at extra "pos" of the favourites screen's list. */
public class fvdetails extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        String url = Video_favourite_Activity.fvrtimgid.get(getIntent().getIntExtra("pos", 0));
        Picasso.with(this).load(url).into((ImageView) findViewById(R.id.picture));
    }
}
