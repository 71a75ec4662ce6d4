/*
 * Holds the two launcher rows of the home content box. The JSON keys topBar and bottomBar map onto
 * differently named properties.
 */
package com.solnotor.mywellness.sdk.android.apis.client.cms.model.contentbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomePage(
    @Json(name = "topBar")
    val topLaunchers: List<HomeLauncher>?,
    @Json(name = "bottomBar")
    val bottomLaunchers: List<HomeLauncher>?,
)
