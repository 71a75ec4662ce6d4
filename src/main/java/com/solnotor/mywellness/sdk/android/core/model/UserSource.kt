/*
 * Mutable profile holder with a no-argument constructor, so its fields are set after construction;
 * it is open for subclassing, and every field except userId is nullable and starts as null.
 */
package com.solnotor.mywellness.sdk.android.core.model

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import java.util.Date

/** A user's profile as the core service sends it; weight in kg and height in cm. */
open class UserSource {
    /**
     * Non-null, starting as an empty string, so reads need no null check.
     */
    var userId: String = ""
    var firstName: String? = null
    var lastName: String? = null
    var nickName: String? = null
    var mobilePhone: String? = null
    var pictureUrl: String? = null
    var imageUrl: String? = null
    var birthDate: Date? = null
    var creationDate: Date? = null
    var timeZoneId: Int? = null
    var languageId: Int? = null
    var age: Int? = null
    var gender: GenderTypes? = null
    var identifiedGender: GenderTypes? = null
    var measurementSystem: MeasurementSystemTypes? = null
    var weight: Double? = null
    var height: Double? = null
    var nationality: String? = null
    var city: String? = null
    var address: String? = null
}
