/*
 * Holds one tracked activity record as a plain data class with no behaviour beyond the generated
 * equals, hashCode, toString, copy and componentN functions. Callers build, read and change it
 * directly, since every property except thumbPictureUrl is a var.
 */
package activity

import physical.PhysicalProperty
import com.solnotor.mywellness.sdk.android.common.model.ActivityDay
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategorySource
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityTypes

import java.util.Date

/**
 * Only idCr and the six collection properties are non-null, so they must always be supplied, even
 * if empty. Equality is structural, so changing a var while the instance sits in a hash-based set
 * or map changes its hash.
 */
data class TrackingActivity(
    var idCr: String,
    var position: Int?,
    var equipmentName: String?,
    var move: Int?,
    var calories: Int?,
    var performedPhysicalActivityId: String?,
    var isWorkoutResult: Boolean?,
    var lastUpdate: Date?,
    var extData: Map<String, String>,
    var readOnly: Boolean?,
    var userComment: String?,
    var postMessage: String?,
    var multimediaUrl: String?,
    var physicalProperties: List<PhysicalProperty>,
    var path: List<ActivityDay>,
    var polyLine: String?,
    var hrSamples: ActivityCategorySource?,
    var hrZones: List<HrZone>,
    var powerZones: List<Any>,
    var laps: List<Int>,
    var physicalActivityId: String?,
    var trackingActivityType: TrackingActivityTypes?,
    var activityCategory: ActivityCategoryTypes?,
    var distanceType: DistanceTypes?,
    var name: String?,
    var pictureUrl: String?,
    val thumbPictureUrl: String?,
    var performedDate: Date?,
    var duration: Int?,
    var distance: Int?,
    var mwKeyPrecision: Double?,
    var isFromWellnessSystem: Boolean?,
)
