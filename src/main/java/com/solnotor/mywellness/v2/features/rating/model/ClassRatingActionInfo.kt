/*
 * A class-rating action holding an event ID and a partition date. Its hand-written parcel code
 * writes the string and then the int, and the creator reads them back in that same order.
 */
package com.solnotor.mywellness.v2.features.rating.model

import android.os.Parcel
import android.os.Parcelable

data class ClassRatingActionInfo(val eventId: String, val partitionDate: Int) : ARatingActionInfo(TYPE) {
    companion object {
        /**
         * The wrapper activity compares against this value to decide whether to redirect.
         */
        const val TYPE = "class_rating_action_info"

        @JvmField
        val CREATOR = ClassRatingActionInfoCreator()

    }

    class ClassRatingActionInfoCreator : Parcelable.Creator<ClassRatingActionInfo> {
        override fun createFromParcel(parcel: Parcel): ClassRatingActionInfo {
            // Fields are read in write order, eventId then partitionDate; a null eventId throws.
            return ClassRatingActionInfo(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ClassRatingActionInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventId)
        parcel.writeInt(partitionDate)
    }

    override fun describeContents() = 0

}
