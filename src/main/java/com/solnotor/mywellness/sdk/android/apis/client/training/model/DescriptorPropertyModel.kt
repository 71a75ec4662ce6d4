/*
 * Moshi-decoded name and um strings of one property, both nullable, with no defaults.
 */
package com.solnotor.mywellness.sdk.android.apis.client.training.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptorPropertyModel(
    val name: String?,
    val um: String?
)
