/*
 * A vod rating action identified by three strings: vodId, channelId and uuid. The parcel code
 * writes them in a fixed order that the creator mirrors when reading.
 */
package com.solnotor.mywellness.v2.features.rating.model

import android.os.Parcel
import android.os.Parcelable

data class VodRatingActionInfo(val vodId: String, val channelId: String, val uuid: String) : ARatingActionInfo(TYPE) {
    companion object {
        /**
         * This value differs from the class type, so the notification wrapper performs no redirect
         * for vod ratings.
         */
        const val TYPE = "vod_rating_action_info"

        @JvmField
        val CREATOR = VodRatingActionInfoCreator()

    }

    class VodRatingActionInfoCreator : Parcelable.Creator<VodRatingActionInfo> {
        override fun createFromParcel(parcel: Parcel): VodRatingActionInfo {
            // The three strings are read in write order; any null value throws.
            return VodRatingActionInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VodRatingActionInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order must stay vodId, channelId, uuid to match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vodId)
        parcel.writeString(channelId)
        parcel.writeString(uuid)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents() = 0

}
