/*
 * Moshi-decoded reply carrying one message id, or null when the key is absent.
 */
package com.solnotor.mywellness.sdk.android.apis.client.mywellness.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackResponse(
    val messageId: String? = null
)
