/*
 * Describes a connected account: nullable id, status and default currency strings, plus a nested
 * Capabilities object.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model.stripe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of keys can be parsed.
 */
@JsonClass(generateAdapter = true)
data class ConnectedAccountInfo(
    @param:Json(name = "id")
    val id: String? = null,
    @param:Json(name = "status")
    val status: String? = null,
    @param:Json(name = "defaultCurrency")
    val defaultCurrency: String? = null,
    @param:Json(name = "capabilities")
    val capabilities: Capabilities? = null,
)
