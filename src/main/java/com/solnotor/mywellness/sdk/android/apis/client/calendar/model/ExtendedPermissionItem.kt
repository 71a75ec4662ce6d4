/*
 * Holds one permission entry as a nullable id, name and Boolean value, each defaulting to null
 * when not given; Moshi generates its adapter.
 */
package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ExtendedPermissionItem(
  @Json(name = "permissionId")
  public val permissionId: Int? = null,
  @Json(name = "permissionName")
  public val permissionName: String? = null,
  @Json(name = "value")
  public val `value`: Boolean? = null,
)
