package com.solnotor.mywellness.survey.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The survey that SurveyActivity opens and the user who answers it, handed to the page's
 * newAssessment call.
 */
data class SurveyConfig(
    val surveyId: String,
    val userId: String?,
    val token: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(surveyId)
        parcel.writeString(userId)
        parcel.writeString(token)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SurveyConfig> {
        override fun createFromParcel(parcel: Parcel): SurveyConfig =
            SurveyConfig(parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SurveyConfig?> = arrayOfNulls(size)
    }
}
