/*
 * The payload handed to the rating sheet: product and trainer names, the rating action, an
 * optional extra Bundle and a source string. writeToParcel writes five fields in order and the
 * creator reads them back in that same order, so adding or reordering a field means editing both
 * sides together.
 */
package com.solnotor.mywellness.v2.features.rating.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class InfoBundle(
    val productName: String,
    val trainerName: String? = null,
    val ratingActionInfo: ARatingActionInfo,
    val propagationBundle: Bundle? = null,
    val source: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = InfoBundleCreator()
    }

    class InfoBundleCreator : Parcelable.Creator<InfoBundle> {
        override fun createFromParcel(parcel: Parcel): InfoBundle {
            return InfoBundle(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(InfoBundle::class.java.classLoader)!!,
                parcel.readBundle(InfoBundle::class.java.classLoader),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(trainerName)
        // writeParcelable records the concrete class, so reading restores either
        // ClassRatingActionInfo or VodRatingActionInfo.
        parcel.writeParcelable(ratingActionInfo, flags)
        // The wrapper activity reads performedActivityId and startDate from this bundle.
        parcel.writeBundle(propagationBundle)
        parcel.writeString(source)
    }

    override fun describeContents() = 0

}
