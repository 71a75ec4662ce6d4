/*
 * Gson fills an image string and a link string from JSON; this class exposes no accessors.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * EndScreenInfo model
 */
public class EndScreenInfo {

    @SerializedName("endWebSiteImage")
    protected String endWebSiteImage;

    @SerializedName("endWebSiteLink")
    protected String endWebSiteLink;

}
