/*
 * Holds an account balance taken from a JSON object's "result" number, defaulting to 0.0.
 */
package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountBalance(

    @Json(name = "result")
    val balance: Double = 0.0
)
