package com.example.jsquare.selfieposecategories;

/**
 * One list row: imagePath is the label in the category lists and the picture URL in the grid;
 * recipeName is the drawable shown beside the label.
 */
public class Recipe {
    private String imagePath;
    private int recipeName;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getRecipeName() {
        return recipeName;
    }

    public void setRecipeName(int recipeName) {
        this.recipeName = recipeName;
    }
}
