/*
 * Gson-mapped holder for one record category, filled from the JSON keys category, name and
 * pictureUrl; each getter returns its field unchanged, which may be null.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

/**
 * Modello dati di una categoria di record
 */
public class ChallengeCategoryInfo {
    /**
     * Categoria
     */
    @com.google.gson.annotations.SerializedName("category")
    protected RecordCategoryTypes category;

    /**
     * Nome della categoria
     */
    @com.google.gson.annotations.SerializedName("name")
    protected String name;

    /**
     * Mapped from the JSON key pictureUrl and left null when absent.
     */
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;

    public RecordCategoryTypes getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
