package com.solnotor.mywellness.sdk.android.core.model

/** A facility's public profile: address, country, language and the modules it has. */
data class FacilityDetails(
    var id: String? = null,
    var chain: Boolean? = null,
    var url: String? = null,
    var chainFacilityId: String? = null,
    var name: String? = null,
    var facilityDescription: String? = null,
    var address: String? = null,
    var city: String? = null,
    var zipCode: String? = null,
    var stateProvince: String? = null,
    var webSite: String? = null,
    var languageId: Int? = null,
    var countryId: Int? = null,
    var isoCountryName: String? = null,
    var hasTrainingWizard: Boolean? = null,
    var hasChallenges: Boolean? = null,
    var hasShopLicenseModule: Boolean? = null,
    var hasShopVNext: Boolean? = null,
    var hasOldServicesBooking: Boolean? = null
)
