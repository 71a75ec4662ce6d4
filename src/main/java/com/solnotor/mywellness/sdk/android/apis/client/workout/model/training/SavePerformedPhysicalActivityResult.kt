package com.solnotor.mywellness.sdk.android.apis.client.workout.model.training

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SavePerformedPhysicalActivityResult {
  /**
   * This code represents the result of a save action
   */
  @Json(name = "result")
  public var result: SavePerformedPhysicalActivityResultTypes? = null

  /**
   * Facility ID of the equipment used.
   */
  @Json(name = "equipmentFacilityId")
  public var equipmentFacilityId: String? = null

  /**
   * Id of the performed physical activity.
   */
  @Json(name = "id")
  public var id: String? = null

  @Json(name = "idCr")
  public var idCr: Int? = null

  /**
   * position of the save performed physical Activity
   */
  @Json(name = "positions")
  public var positions: List<Int>? = null

  @Json(name = "bufferPointerStructure")
  public var bufferPointerStructure: String? = null

  /**
   * content of the save performed physical Activity
   */
  @Json(name = "keyContent")
  public var keyContent: List<WriteBitsDevice>? = null

  @Json(name = "wasOnline")
  public var wasOnline: Boolean? = null

  /**
   * Id of the analyticsId of the performed physical activity.
   */
  @Json(name = "analyticsId")
  public var analyticsId: String? = null

  /**
   * Date of the save performed physical Activity
   */
  @Json(name = "date")
  public var date: Int? = null
}
