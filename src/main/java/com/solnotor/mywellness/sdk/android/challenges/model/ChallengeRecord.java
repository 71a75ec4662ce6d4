package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.Date;

/**
 * Modello dati di un record
 */
public class ChallengeRecord {
    /**
     * Identificativo
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String id;

    /**
     * Tipo di record
     */
    @com.google.gson.annotations.SerializedName("kind")
    protected RecordKind kind;

    /**
     * Categoria record
     */
    @com.google.gson.annotations.SerializedName("category")
    protected RecordCategoryTypes category;

    /**
     * Posizione in classifca
     */
    @com.google.gson.annotations.SerializedName("position")
    protected Integer position;

    /**
     * Data record
     */
    @com.google.gson.annotations.SerializedName("when")
    protected Date when;

    /**
     * Nome
     */
    @com.google.gson.annotations.SerializedName("name")
    protected String name;

    /**
     * URL dell'immagine
     */
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Valore del record
     */
    @com.google.gson.annotations.SerializedName("value")
    protected Double value;

    /**
     * Valore visualizzabile del record
     */
    @com.google.gson.annotations.SerializedName("displayValue")
    protected String displayValue;

    /**
     * Unita di misura
     */
    @com.google.gson.annotations.SerializedName("unitOfMeasure")
    protected String unitOfMeasure;

    /**
     * Nome delle proprieta
     */
    @com.google.gson.annotations.SerializedName("property")
    protected String property;

    /**
     * Ritorna la categoria del record
     *
     * @return the category
     */
    public com.solnotor.mywellness.sdk.android.challenges.model.RecordCategoryTypes getCategory() {
        // Returns the stored category as is. The field has no default, so this is null when no
        // value was ever assigned.
        return category;
    }

    /**
     * Ritorna il valore da visualizzare
     *
     * @return the displayValue
     */
    public String getDisplayValue() {
        // The display text is stored separately from value, and nothing here derives one from the
        // other.
        return displayValue;
    }

    /**
     * Identificativo del record
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Kind
     *
     * @return the kind
     */
    public com.solnotor.mywellness.sdk.android.challenges.model.RecordKind getKind() {
        return kind;
    }

    /**
     * Ritorna il nome
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Path dell'immagine da visualizzare
     *
     * @return the pictureUrl
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Posizione in classifica
     *
     * @return the position
     */
    public Integer getPosition() {
        // This is a boxed Integer, so assigning the result to an int throws NullPointerException
        // when the position was never set.
        return position;
    }

    /**
     * Unita di misura
     *
     * @return the unitOfMeasure
     */
    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    /**
     * Data record
     *
     * @return the date
     */
    public Date getDate() {
        // Reads the field named when. The getter and field names differ, so renaming either one
        // does not rename the other.
        return when;
    }

}
