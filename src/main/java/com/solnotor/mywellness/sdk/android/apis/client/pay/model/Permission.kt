package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Definizione di permesso.
 */
@JsonClass(generateAdapter = true)
data class Permission(
    /**
     * Nome del permesso.
     */
    @Json(name = "name")
    var name: String = "",
    /**
     * Lista di permessi fini.
     */
    @Json(name = "permissions")
    var permissions: List<String> = emptyList()
)
