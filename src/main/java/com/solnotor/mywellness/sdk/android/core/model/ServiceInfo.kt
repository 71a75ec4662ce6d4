package com.solnotor.mywellness.sdk.android.core.model

/** A service a facility offers, with the staff member who gives it. */
data class ServiceInfo(
    var id: String = "",
    var facilityId: String = "",
    var userId: String = "",
    var details: Details = Details(),
    var notes: String? = null,
    var videoUrl: String? = null,
    var profileUrl: String? = null,
    var skills: List<String>? = null,
    var expertises: List<String>? = null,
    var images: List<String>? = null
) {
    /** Where the service is given and the gender of whoever gives it. */
    data class Details(
        var city: String? = null,
        var country: String? = null,
        var gender: String? = null
    )
}
