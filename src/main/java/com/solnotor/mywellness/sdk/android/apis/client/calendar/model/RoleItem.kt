/*
 * Describes one role from JSON: an id, a name, an assignable flag and a list of permission
 * strings, all nullable and defaulting to null.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleItem(

    @Json(name = "roleId")
    val roleId: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "isAssignable")
    val isAssignable: Boolean? = null,

    @Json(name = "permissions")
    val permissions: List<String>? = null
)
