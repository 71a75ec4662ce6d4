package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * The UploadPhoto body with a setter in the set* form; the picture goes out under the same key.
 */
public class PictureInput extends UploadPhotoInput {

    public PictureInput setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
        return this;
    }
}
