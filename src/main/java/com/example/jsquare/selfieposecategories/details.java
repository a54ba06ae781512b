/*
 * Loads one picture URL from MainPageActivity.recipeList into the full-size ImageView with
 * Picasso.
 */
package com.example.jsquare.selfieposecategories;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Shows full size the picture at extra "pos" of MainPageActivity's list. */
public class details extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // pos indexes the grid's list with its ad rows included, so it must name a Recipe row.
        Recipe recipe = (Recipe) MainPageActivity.recipeList.get(getIntent().getIntExtra("pos", 0));
        Picasso.with(this).load(recipe.getImagePath()).into((ImageView) findViewById(R.id.picture));
    }
}
