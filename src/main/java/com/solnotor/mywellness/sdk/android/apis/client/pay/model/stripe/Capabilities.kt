/*
 * Holds one nullable string per payment method, plus transfers, for a connected account's
 * capabilities. Moshi reads and writes it through CapabilitiesJsonAdapter under the same key
 * names.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All nine parameters default to null, so Kotlin emits a default-arguments constructor, which the
 * adapter calls when keys are missing.
 */
@JsonClass(generateAdapter = true)
data class Capabilities(
    @param:Json(name = "bancontactPayments")
    val bancontactPayments: String? = null,
    @param:Json(name = "cardPayments")
    val cardPayments: String? = null,
    @param:Json(name = "epsPayments")
    val epsPayments: String? = null,
    @param:Json(name = "giropayPayments")
    val giropayPayments: String? = null,
    @param:Json(name = "idealPayments")
    val idealPayments: String? = null,
    @param:Json(name = "p24Payments")
    val p24Payments: String? = null,
    @param:Json(name = "sepaDebitPayments")
    val sepaDebitPayments: String? = null,
    @param:Json(name = "sofortPayments")
    val sofortPayments: String? = null,
    @param:Json(name = "transfers")
    val transfers: String? = null,
)
