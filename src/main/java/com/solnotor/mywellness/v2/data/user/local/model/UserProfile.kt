package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import app.prefs.addCalendarField
import java.util.Calendar
import java.util.Date

/**
 * As a data class, equality, hashCode and copy cover every constructor property, including the
 * mutable ones, so changing a var changes its hash while stored in a set or map key.
 */
data class UserProfile(
    /**ID  - Unique identifier of the user.*/
    val id: String,
    /** First Name - User first name. */
    var firstName: String,
    /** Last Name - User last name. */
    var lastName: String,
    /** Nick Name - User nickname. */
    var nickName: String,
    /** E-mail - Main e-mail address. */
    var email: String,
    /** Birth Date - Birth date of the user. */
    var birthDate: Date?,
    /** Country - User nationality. */
    val country: String,
    /** Timezone - Timezone of User location. */
    var timeZoneId: Int?,

    /** Gender Types - Biological gender of the user. */
    var gender: GenderTypes,
    /** MeasurementSystem Types - Type of measurement system. */
    var measurementSystem: MeasurementSystemTypes,
    /** Weight - User weight. */
    val weight: MeasureBuilder?,
    /** Height - User height. */
    val height: MeasureBuilder?,
    /** Picture URL - URL where user profile image is hosted. */
    val pictureUrl: String,

    val mwcJoinExpoChallenge: Boolean,
    var marketingActivities: Boolean,
    val btleAdvertiseId: String,
    val nfcAdvertiseId: String,
    /** SHealth - If the user connected the app to SHealth */
    val sHealth: Boolean,
    /** GoogleFit - If the user connected the app to GoogleFit */
    val googleFit: Boolean,

    val age: Int,
    val color: String,
    val createdOn: Date?,
    /** PhoneNumber  - The phone number. */
    var phoneNumber: String,
    val pushNotificationCoaches: Boolean,
    val zwfConnected: Int?,

    var languageId: Int,

    var hrLastConnectedMAC: String,
    var hrLastConnectedName: String,

    val headphonesLastConnectedMAC: String,
    val headphonesLastConnectedName: String,

    var privacy: Privacy,

    val lastUpdate: Date?,

    val city: String,
    val address: String,

    var hasMwcDisableSmartFtp: Boolean,

    var mwcActiveLifestyleTracker: String) {

    /** Shifts a copy of lastUpdate, then checks whether it lies before now; true when there is no lastUpdate. */
    fun isLastUpdatePast(): Boolean{
        // The return inside let exits the function, so the fallback below runs only when
        // lastUpdate is null.
        lastUpdate?.let{
            val shifted = Date(it.time)
            shifted.addCalendarField(Calendar.MINUTE, 60)
            // before is strict: a shifted time equal to the current instant counts as not past.
            return shifted.before(Calendar.getInstance().time)
        }
        return true
    }


    /**
     * The stored text differs from the constant names, so map from value, not from name.
     */
    enum class Privacy(var value: String) { PUBLIC("visible"), PRIVATE("notvisible") }

    companion object {

    }

}
