/*
 * Wraps the list of logbook entries under the logbooks key; the list itself may be null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbooksModel(
    @Json(name = "logbooks") val logbooks: List<LogbookItemModel>?
)
