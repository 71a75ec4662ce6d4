/*
 * Carries picture content as a string plus a token; its picture setter has no set prefix, and
 * PictureInput adds a setPictureContent that writes the same protected field.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UploadPhotoInput {

    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("token")
    protected String token;

    public UploadPhotoInput pictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
        return this;
    }

    public UploadPhotoInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
