/*
 * Moshi-decoded holder of one result string, null when the reply leaves it out.
 */
package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MedicalCertificate(
    val result: String? = null
)
