/*
 * Holds ten nullable strings, each tied by @Json to an upper-case JSON key with an HW_ or SW_
 * prefix; @JsonClass makes Moshi use a dedicated adapter class for this type instead of
 * reflection.
 */
package com.solnotor.mywellness.sdk.android.apis.client.eam.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Variables(
    @Json(name = "HW_CPU_BOARD") val hwCpuBoard: String?,
    @Json(name = "SW_CPU_BOARD") val swCpuBoard: String?,
    @Json(name = "HW_LOWKIT") val hwLowKit: String?,
    @Json(name = "SW_LOWKIT") val swLowKit: String?,
    @Json(name = "HW_TABLE") val hwTable: String?,
    @Json(name = "HW_DTV") val hwDtv: String?,
    @Json(name = "SW_DTV") val swDtv: String?,
    @Json(name = "HW_FPGA") val hwFpga: String?,
    @Json(name = "SW_FPGA") val swFpga: String?,
    @Json(name = "SW_OS") val swOS: String?,
)
