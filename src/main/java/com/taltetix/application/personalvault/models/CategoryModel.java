/*
 * Pairs a category name with a color int.
 */
package com.taltetix.application.personalvault.models;

public class CategoryModel {

    private String category;
    private int color;

    public String getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    public void setCategory(String category) {
        // Lowercasing on store means "Bank" and "bank" read back the same, while null passes
        // through unchanged.
        this.category = category != null ? category.toLowerCase() : category;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
