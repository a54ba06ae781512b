/*
 * Binds a mixed list of Recipe and Ad objects to rows. getItemViewType picks each row's type from
 * its item's class. Recipe rows are inflated and filled here. Ad rows are made and bound by a
 * Videolistadapter that reads the same list, so both adapters use the same positions. Changes to
 * that list show once this adapter is notified.
 */
package com.example.jsquare.selfieposecategories;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;

import java.util.List;

/**
 * Rows of a category list: a Recipe shows its drawable and label, an Ad a native ad row.
 */
class RecipeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types; 1 is the value the tests look for as an ad row.
     */
    private static final int RECIPE = 0;
    private static final int NATIVE_AD = 1;

    private List<Object> recipeList;
    // Ad rows are made and bound as the video list makes and binds its own, from the same list.
    private Videolistadapter adRows;

    RecipeListAdapter(Context context, List<Object> recipeList) {
        this.recipeList = recipeList;
        adRows = new Videolistadapter(context, recipeList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD) {
            return adRows.onCreateViewHolder(parent, viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_row, parent, false);
        return new RecipeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the item now at this position, so the branch always matches
        // what the row will show.
        if (getItemViewType(position) == NATIVE_AD) {
            adRows.onBindViewHolder(holder, position);
        } else {
            RecipeViewHolder recipeHolder = (RecipeViewHolder) holder;
            // Any item that is not an Ad must be a Recipe, or this cast fails.
            Recipe recipe = (Recipe) recipeList.get(position);
            recipeHolder.image.setImageResource(recipe.getRecipeName());
            recipeHolder.label.setText(recipe.getImagePath());
        }
    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only Ad objects become ad rows; every other item is bound as a Recipe.
        return (recipeList.get(position) instanceof Ad) ? NATIVE_AD : RECIPE;
    }

    private static class RecipeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label;

        RecipeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recipe_image);
            label = itemView.findViewById(R.id.recipe_label);
        }
    }
}
