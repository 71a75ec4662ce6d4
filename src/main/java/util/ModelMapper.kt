/*
 * Pure mapping functions. Each one builds a new record from a single source object, with no I/O
 * and no shared state. Null or missing source values carry through as nulls, except for the
 * extended-profile string fields of toUserProfile, which fall back to empty strings.
 */
package util

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.core.model.StaffAssignment
import com.solnotor.mywellness.sdk.android.core.model.UserProfile4
import com.solnotor.mywellness.sdk.android.core.model.UserSocialProfile
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGDailyActivityOverview
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserCounter
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource
import com.solnotor.mywellness.sdk.android.training.model.DailyActivitySource
import models.LogbookItem
import models.StaffContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Maps the training and core service models that the cloud sync downloads to the records that
 * UserProfileStore keeps.
 */
object ModelMapper {

    /** One logbook item per activity, keyed by the activity's cloud id; a null list maps to none. */
    fun toActivities(activities: List<ActivitySource>?): List<LogbookItem> =
        activities.orEmpty().map { source ->
            LogbookItem().apply {
                // Both the local id and the cloud id take the source's id.
                id = source.id
                cloudId = source.id
                category = source.category
                timestamp = source.performedOn
                logbookType = source.itemType
            }
        }

    /** The overview of the day given as yyyyMMdd, at local midnight. */
    fun toDailyActivityOverview(source: DailyActivitySource): TGDailyActivityOverview =
        TGDailyActivityOverview(
            date = source.date?.let { SimpleDateFormat("yyyyMMdd", Locale.US).parse(it.toString()) },
            movergyIndex = source.movergyIndex
        )

    /**
     * The counters are copied field for field, with no unit conversion.
     */
    fun toUserCounter(source: ActivityStatsSource): TGUserCounter =
        TGUserCounter(
            move = source.move,
            totalMove = source.totalMove,
            activeCalories = source.activeCalories,
            trainingDuration = source.trainingDuration,
            duration = source.duration,
            distance = source.distance,
            steps = source.steps
        )

    /**
     * The account's fields from the core profile, the settings from the extended profile's mwc_*
     * values (the keys the sync pushes back), height in cm and weight in kg. The result holds no
     * local changes.
     */
    fun toUserProfile(profile: UserProfile4, social: UserSocialProfile): TGUserProfile {
        // With no extended profile, every lookup below is null. The boolean and int fields then
        // stay null, and the string fields become "". toBoolean gives true only for "true" in any
        // case, and anything else false. toIntOrNull gives null for text that is not a number.
        val values = social.profile.orEmpty()
        return TGUserProfile(
            measurementSystem = profile.measurementSystem,
            height = profile.height?.let { TGUserProfile.Measure(it, MeasurementUnitTypes.Cm) },
            weight = profile.weight?.let { TGUserProfile.Measure(it, MeasurementUnitTypes.Kg) },
            picture = profile.pictureUrl,
            hasLocalChanges = false,
            email = profile.profileEmail,
            firstName = profile.firstName,
            lastName = profile.lastName,
            nickName = profile.nickName,
            birthDate = profile.dateOfBirth ?: profile.birthDate,
            gender = profile.gender,
            phoneNumber = profile.phoneNumber,
            languageId = profile.languageId,
            timeZoneId = profile.timeZoneId,
            hexColor = values["mwc_user_color"],
            isMarketingActivitiesEnabled = values["mwc_marketing_activities"]?.toBoolean(),
            isShealthEnabled = values["mwc_shealth"]?.toBoolean(),
            isGoogleFitEnabled = values["mwc_googlefit"]?.toBoolean(),
            hrLastConnectedMAC = values["mwc_bthrband"].orEmpty(),
            hrLastConnectedName = values["mwc_bthrband_name"].orEmpty(),
            headphonesLastConnectedMAC = values["mwc_headphones"].orEmpty(),
            headphonesLastConnectedName = values["mwc_headphones_name"].orEmpty(),
            pushNotificationCoaches = values["mwc_pushnotification_coaches"]?.toBoolean(),
            zwfConnected = values["zwf_connected"]?.toIntOrNull(),
            rwyConnected = values["rwy_connected"]?.toIntOrNull(),
            privacyVisibility = values["mwc_privacy_visibility"].orEmpty()
        )
    }

    /**
     * Only the staff id is copied onto a new StaffContext.
     */
    fun toStaffContext(assignment: StaffAssignment): StaffContext =
        StaffContext().apply { setStaffId(assignment.staffId) }
}
