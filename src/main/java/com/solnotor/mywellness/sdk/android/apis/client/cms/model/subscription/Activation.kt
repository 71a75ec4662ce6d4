/*
 * Moshi model with one required orderId; the generated adapter fails the parse when it is absent
 * or null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activation(
    val orderId: String
)
