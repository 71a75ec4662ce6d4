package com.solnotor.mywellness.sdk.android.core.model;

/**
 * Describe languages
 */
public class LanguageInfo {

    /**
     * Default Culture
     */
    @q9.c_2("defaultCulture")
    protected String defaultCulture;


    /**
     * Language ID
     */
    @q9.c_2("id")
    protected Integer languageId;


    /**
     * LanguageName
     */
    @q9.c_2("name")
    protected String languageName;


    /**
     * Native Name
     */
    @q9.c_2("nativeName")
    protected String nativeName;


    /**
     * Localized Content Column Name
     */
    @q9.c_2("localizedContentColumnName")
    protected String localizedContentColumnName;


    /**
     * TwoLetterISOLanguageName
     */
    @q9.c_2("twoLetterISOLanguageName")
    protected String twoLetterISOLanguageName;


    /**
     * ThreeLetterISOLanguageName
     */
    @q9.c_2("threeLetterISOLanguageName")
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
