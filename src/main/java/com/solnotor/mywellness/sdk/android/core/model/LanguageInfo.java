package com.solnotor.mywellness.sdk.android.core.model;

/**
 * Describe languages
 */
public class LanguageInfo {

    /**
     * Default Culture
     */
    @com.google.gson.annotations.SerializedName("defaultCulture")
    protected String defaultCulture;


    /**
     * Language ID
     */
    @com.google.gson.annotations.SerializedName("id")
    protected Integer languageId;


    /**
     * LanguageName
     */
    @com.google.gson.annotations.SerializedName("name")
    protected String languageName;


    /**
     * Native Name
     */
    @com.google.gson.annotations.SerializedName("nativeName")
    protected String nativeName;


    /**
     * Localized Content Column Name
     */
    @com.google.gson.annotations.SerializedName("localizedContentColumnName")
    protected String localizedContentColumnName;


    /**
     * TwoLetterISOLanguageName
     */
    @com.google.gson.annotations.SerializedName("twoLetterISOLanguageName")
    protected String twoLetterISOLanguageName;


    /**
     * ThreeLetterISOLanguageName
     */
    @com.google.gson.annotations.SerializedName("threeLetterISOLanguageName")
    protected String threeLetterISOLanguageName;


    /**
     * The identifier of the defaultCulture
     */
    public String getDefaultCulture(){
        return this.defaultCulture;
    }


    /**
     * The identifier of the language
     */
    public Integer getLanguageId(){
        // The backing field's annotation carries "id", not "languageId".
        return this.languageId;
    }


    /**
     * The name of the localized content column
     */
    public String getLocalizedContentColumnName(){
        return this.localizedContentColumnName;
    }


    /**
     * The name of the language
     */
    public String getLanguageName(){
        // The backing field's annotation carries "name", not "languageName".
        return this.languageName;
    }


    /**
     * The native name of the language
     */
    public String getNativeName(){
        return this.nativeName;
    }


    /**
     * The alpha-2 character code of the language
     */
    public String getTwoLetterISOLanguageName(){
        // threeLetterISOLanguageName has no getter, so only the two-letter form is exposed here.
        // Either value may be null.
        return this.twoLetterISOLanguageName;
    }

}
