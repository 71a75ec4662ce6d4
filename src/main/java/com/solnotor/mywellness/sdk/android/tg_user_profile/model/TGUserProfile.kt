package com.solnotor.mywellness.sdk.android.tg_user_profile.model

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import java.util.Date

/**
 * The user profile kept on the device: measurement system, height, weight and picture, the
 * account's fields, the extended (mwc_*) settings, and whether it holds local edits the cloud sync
 * still has to push.
 */
data class TGUserProfile(
    var measurementSystem: MeasurementSystemTypes? = null,
    var height: Measure? = null,
    var weight: Measure? = null,
    var picture: String? = null,
    var hasLocalChanges: Boolean? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var nickName: String? = null,
    var birthDate: Date? = null,
    var gender: GenderTypes? = null,
    var phoneNumber: String? = null,
    var languageId: Int? = null,
    var timeZoneId: Int? = null,
    var hexColor: String? = null,
    var isMarketingActivitiesEnabled: Boolean? = null,
    var isShealthEnabled: Boolean? = null,
    var isGoogleFitEnabled: Boolean? = null,
    var hrLastConnectedMAC: String = "",
    var hrLastConnectedName: String = "",
    var headphonesLastConnectedMAC: String = "",
    var headphonesLastConnectedName: String = "",
    var pushNotificationCoaches: Boolean? = null,
    var zwfConnected: Int? = null,
    var rwyConnected: Int? = null,
    var privacyVisibility: String = ""
) {
    /** A value with its unit, such as 70 Inches or 68 Kg. */
    data class Measure(
        var value: Double? = null,
        var unit: MeasurementUnitTypes? = null
    )
}
