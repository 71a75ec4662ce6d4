package com.solnotor.mywellness.sdk.android.challenges.model;

/**
 * Modello dati di una categoria di record
 */
public class ChallengeCategoryInfo {
    /**
     * Categoria
     */
    @q9.c_2("category")
    protected RecordCategoryTypes category;

    /**
     * Nome della categoria
     */
    @q9.c_2("name")
    protected String name;

    @q9.c_2("pictureUrl")
    protected String pictureUrl;

    /**
     * Both getters return the fields unchanged, so either may be null when nothing was assigned.
     */
    public RecordCategoryTypes getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
