package com.solnotor.mywellness.sdk.android.biometrics.model

import java.util.Date

/** A user's last value of a biometric, with where it was measured and who may delete it. */
class BiometricSource : BiometricValue() {
    var biometricDescriptorId: String = ""
    var smallPictureUrl: String = ""
    var userId: String? = null
    var facilityId: String? = null
    var measuredOn: Date? = null
    var originalValue: Double? = null
    var value: Double? = null
    var displayName: String? = null
    var um: String? = null
    var appName: String? = null
    var notes: String? = null
    var category: BiometricCategoryTypes? = null
    var subCategory: BiometricSubCategoryTypes? = null
    var canBeDeleted: Boolean? = null
}
