package com.solnotor.mywellness.sdk.android.core.model

/** A facility's public card: contacts, rating and the languages it speaks. */
open class Facility {
    var id: String = ""
    var photoUrl: String? = null
    var email: String? = null
    var phone: String? = null
    var bio: String? = null
    var years: Int? = null
    var rating: Int? = null
    var active: Boolean? = null
    var sortOrder: Int? = null
    var verified: Boolean? = null
    var level: Int? = null
    var notes: String? = null
    var languages: List<Language>? = null

    /** A language by its display name and key. */
    data class Language(
        var name: String = "",
        var key: String = ""
    )
}
