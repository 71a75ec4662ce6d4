package com.solnotor.mywellness.sdk.android.login.ui.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a profile picture comes from. Parcelable, so the selection dialog can hand the chosen
 * source back as its item.
 */
enum class ImageSources : Parcelable {
    CAMERA, GALLERY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSources> {
            override fun createFromParcel(source: Parcel): ImageSources = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<ImageSources?> = arrayOfNulls(size)
        }
    }
}
