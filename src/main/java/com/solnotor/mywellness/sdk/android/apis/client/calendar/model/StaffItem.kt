/*
 * Holds one staff member's record as read from JSON. Every property is nullable and defaults to
 * null, so any missing key leaves that field null. Each @Json name equals its Kotlin property
 * name. Nested lists reuse RoleItem and ExtendedPermissionItem. The two Date fields need a Date
 * adapter registered on the Moshi instance, while dateOfBirth stays a raw string.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * With generateAdapter = true, Moshi uses a matching StaffItemJsonAdapter class instead of
 * reflection. Because every parameter has a default, JSON with any keys absent still yields an
 * instance. Data class equality and copy cover all 31 fields.
 */
@JsonClass(generateAdapter = true)
data class StaffItem(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "facilityId")
    val facilityId: String? = null,

    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "culture")
    val culture: String? = null,

    @Json(name = "dateOfBirth")
    val dateOfBirth: String? = null,

    @Json(name = "pictureUrl")
    val pictureUrl: String? = null,

    @Json(name = "thumbPictureUrl")
    val thumbPictureUrl: String? = null,

    @Json(name = "isNew")
    val isNew: Boolean? = null,

    @Json(name = "enable")
    val enable: Boolean? = null,

    @Json(name = "displayFullName")
    val displayFullName: String? = null,

    @Json(name = "skills")
    val skills: List<String>? = null,

    @Json(name = "roles")
    val roles: List<RoleItem>? = null,

    @Json(name = "extendedPermissions")
    val extendedPermissions: List<ExtendedPermissionItem>? = null,

    @Json(name = "isServiceAccount")
    val isServiceAccount: Boolean? = null,

    @Json(name = "lastUpdateDate")
    val lastUpdateDate: Date? = null,

    @Json(name = "accountEnable")
    val accountEnable: Boolean? = null,

    @Json(name = "facilityUrl")
    val facilityUrl: String? = null,

    @Json(name = "sfdcContactId")
    val sfdcContactId: String? = null,

    @Json(name = "createdOn")
    val createdOn: Date? = null,

    @Json(name = "hasPublicProfile")
    val hasPublicProfile: Boolean? = null,

    @Json(name = "expertises")
    val expertises: List<String>? = null,

    @Json(name = "imageGallery")
    val imageGallery: List<String>? = null,

    @Json(name = "mainPicture")
    val mainPicture: String? = null,

    @Json(name = "payOff")
    val payOff: String? = null,

    @Json(name = "externalId")
    val externalId: String? = null,

    @Json(name = "city")
    val city: String? = null,

    @Json(name = "address")
    val address: String? = null
)
