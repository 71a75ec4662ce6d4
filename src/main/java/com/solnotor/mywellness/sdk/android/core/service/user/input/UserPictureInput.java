/*
 * Holds pictureContent and token under the same keys as UploadPhotoInput but is a separate class,
 * not interchangeable with it; its setters chain and toJson drops nulls.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserPictureInput {

    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("token")
    protected String token;

    public UserPictureInput setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
        return this;
    }

    public UserPictureInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
