/*
 * Converts SDK model objects into the app's local and domain models, plus a few conversions back
 * the other way. Most functions are stateless extension functions that turn nulls into fixed
 * defaults (empty strings, 0.0, false, an `_Undefined` enum name) and map enums by comparing their
 * string forms. Unknown values fall into a default branch instead of failing. Several mappers call
 * each other: `toActivity` and `toTrackingActivity` reuse `toPhysicalProperty`, `toUserCoach`
 * reaches `toFacilityItemType` through `toFacilityItem`, and `toActivityStats` builds
 * `MeasureBuilder`s that `toPhysicalMeasure` flattens. Several results are stamped with the
 * current time when they are mapped, not with a time from the source.
 */
package mapping

import android.content.Context
import androidx.core.content.ContextCompat
import app.prefs.DateUtils2
import app.user.BiometricMeasure
import app.user.Language
import app.user.LeaderboardItem
import app.user.TimeZoneInfo
import app.user.UserCoach
import app.user.UserCounter
import app.user.UserFacilityActions
import app.util2.CalendarFactory
import activity.HrZone as HrZone2
import activity.TrackingActivity
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricCategoryTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSubCategoryTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSource
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneInfo as CoreTimeZoneInfo
import com.solnotor.mywellness.sdk.android.core.model.UserSocialProfile
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserActions
import com.solnotor.mywellness.sdk.android.core.model.LanguageInfo
import com.solnotor.mywellness.sdk.android.core.model.UserSource
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType
import com.solnotor.mywellness.sdk.android.training.model.UserActionTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityResult
import com.solnotor.mywellness.sdk.android.training.model.ChartPointSource
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
import com.solnotor.mywellness.sdk.android.training.model.ActionPlanSource
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import app.measure.PhysicalMeasure
import physical.PhysicalProperty
import zones.ZoneColors
import java.util.Calendar
import java.util.Date

/**
 * Maps each source in order, so the result has the same size as the input; an empty list gives an
 * empty list.
 */
fun List<ActivitySource>.toActivities(): List<Activity> =
    map {
        it.toActivity()
    }

/**
 * Builds the domain `Activity`; every nullable text field becomes "" and missing properties become
 * an empty list, so callers never see null for these.
 */
fun ActivitySource.toActivity(): Activity {
    return Activity(
        id, intensity, points, partitionDate.toInt(), performedOn,
        when (itemType.toString()) {
            LogbookItemType.GpsRunning.toString() -> Activity.Type.GpsRunning
            LogbookItemType.GpsCycling.toString() -> Activity.Type.GpsCycling
            LogbookItemType.Workout.toString() -> Activity.Type.Workout
            LogbookItemType.Exercise.toString() -> Activity.Type.Exercise
            LogbookItemType.Lifestyle.toString() -> Activity.Type.Lifestyle
            LogbookItemType.HRWorkout.toString() -> Activity.Type.HRWorkout
            LogbookItemType.SkillAthleticsClass.toString() -> Activity.Type.SkillAthleticsClass
            else -> Activity.Type.Undefined
        },
        name ?: "",
        description ?: "",
        pictureUrl ?: "",
        subTitle ?: "",
        title ?: "",
        properties?.map {
            // Each server measure goes through `toPhysicalProperty`, which turns its own missing
            // texts into "" and missing numbers into 0.0.
            it.toPhysicalProperty()
        } ?: emptyList(),
        category ?: ""
    )
}

/**
 * Missing numbers become 0.0 and missing enums are stored by the name of their `_Undefined`
 * constant. A null `measuredOn` falls back to the mapping moment, and the last argument is always
 * the mapping moment.
 */
fun BiometricSource.toBiometricRecord(): BiometricMeasure {
    return BiometricMeasure(
        userId ?: "",
        facilityId ?: "",
        measuredOn ?: Date(),
        originalValue ?: 0.0,
        value ?: 0.0,
        displayName ?: "",
        um ?: "",
        appName ?: "",
        notes ?: "",
        (type ?: BiometricTypes._Undefined).toString(),
        (category ?: BiometricCategoryTypes._Undefined).toString(),
        (subCategory ?: BiometricSubCategoryTypes._Undefined).toString(),
        canBeDeleted ?: false,
        Date(),
    )
}

/**
 * Copies the coach fields with "" for each missing text and stamps `lastUpdate` with the current
 * time.
 */
fun UserProfile2.toUserCoach(): UserCoach {
    val c = UserCoach()
    c.staffId = staffId ?: ""
    c.facilityId = facilityId ?: ""
    c.userId = userId ?: ""
    c.firstName = firstName ?: ""
    c.lastName = lastName ?: ""
    c.email = email ?: ""
    c.pictureUrl = pictureUrl ?: ""
    c.thumbPictureUrl = thumbPictureUrl ?: ""
    c.displayFullName = displayFullName ?: ""

    // `toFacilityItem` returns null for a facility with a blank id or name, so `facilityItem` can
    // be set to null even when `coachFacility` is present.
    this.coachFacility?.let { c.facilityItem = it.toFacilityItem() }
    c.lastUpdate = Calendar.getInstance().time
    return c
}

/**
 * The same server plan produces one record per day. The day string is appended to the server id so
 * that records for different days get distinct ids.
 */
fun ActionPlanSource.toUserActionPlan(date: Date): UserActionPlan {
    val a = UserActionPlan()
    // The result is the server id, an underscore, then the day string for the given date; two
    // calls for the same plan on different days therefore give different ids.
    a.id = "${id}_${DateUtils2.toDayString(date)}"
    a.serverId = id
    // Compares string forms; an action type with no branch here becomes `UNDEFINED`.
    a.type =when(actionType.toString()) {
        UserActionTypes.Movement.toString() -> UserActionPlan.UserActionType.Movement
        UserActionTypes.Nutrition.toString() -> UserActionPlan.UserActionType.Nutrition
        UserActionTypes.Social.toString() -> UserActionPlan.UserActionType.Social
        else -> UserActionPlan.UserActionType.UNDEFINED
    }
    a.name = name ?: ""
    a.notes = notes ?: ""
    // The stored date is cut to the start of its day, and the same normalisation is used to find
    // the matching day entry below.
    a.date = DateUtils2.startOfDay(date)

    // Only the first day entry that falls on the same calendar day is used. With no match,
    // `hasToDo` and `timesDone` keep whatever `UserActionPlan()` set them to.
    days
        .firstOrNull{ DateUtils2.startOfDay(date) == DateUtils2.startOfDay(it.date) }
        ?.let { info ->
            a.hasToDo = info.todo ?: true
            a.timesDone = info.done ?: 0
        }

    a.lastUpdate = Calendar.getInstance().time
    return a
}

/**
 * Returns null instead of a partial item when the facility lacks an id or a name; callers must
 * handle the null.
 */
fun Facility3.toFacilityItem(): FacilityItem? {
    // Both checks also reject strings made only of whitespace.
    if (id.isNullOrBlank()) return null
    if (name.isNullOrBlank()) return null

    val f = FacilityItem()
    f.name = id
    f.shortName = shortName ?: ""
    f.code = code ?: ""
    f.address = name
    f.phone = phoneNumber ?: ""
    f.country = iso2CountryName ?: ""
    f.region = stateProvince ?: ""
    f.street = address ?: ""
    f.city = city ?: ""
    f.houseNumber = houseNumber ?: ""
    f.fax = fax ?: ""
    f.email = email ?: ""
    f.website = website ?: ""
    f.notes = notes ?: ""
    // Every missing flag below is read as false and a missing sort order as 0.
    f.sortOrder = sortOrder ?: 0
    f.description = description ?: ""

    f.active = active ?: false
    f.verified = verified ?: false
    f.favorite = favorite ?: false
    f.primary = primary ?: false
    f.locked = locked ?: false
    f.hidden = hidden ?: false
    f.archived = archived ?: false
    f.shared = shared ?: false

    // `pinned` takes its value from the source field `featured`.
    f.pinned = featured ?: false
    f.bookable = bookable ?: false

    f.online = online ?: false
    f.external = external ?: false

    // `validUntil` is set to the moment of mapping.
    f.validUntil = Calendar.getInstance().time
    f.facilityType = facilityType.toFacilityItemType()
    return f
}

/**
 * A null receiver makes the subject null, so it lands in the else branch together with unlisted
 * values; null, `PrivateClub` and any unknown type all give `PrivateClub`.
 */
fun FacilityTypes?.toFacilityItemType(): FacilityItem.FacilityType =
    when(this?.toString()) {
        FacilityTypes.Private.toString() -> FacilityItem.FacilityType.Private
        FacilityTypes.HomeEquipmentReseller.toString() -> FacilityItem.FacilityType.HomeEquipmentReseller
        FacilityTypes.SchoolAndUniversity.toString() -> FacilityItem.FacilityType.SchoolAndUniversity
        FacilityTypes.MilitaryUniformService.toString() -> FacilityItem.FacilityType.MilitaryUniformService
        FacilityTypes.PublicAuthority.toString() -> FacilityItem.FacilityType.PublicAuthority
        FacilityTypes.HotelAndResort.toString() -> FacilityItem.FacilityType.HotelAndResort
        FacilityTypes.CorporateClub.toString() -> FacilityItem.FacilityType.CorporateClub
        FacilityTypes.SportClubAndAssociation.toString() -> FacilityItem.FacilityType.SportClubAndAssociation
        FacilityTypes.Spa.toString() -> FacilityItem.FacilityType.Spa
        FacilityTypes.MedicalAndHealth.toString() -> FacilityItem.FacilityType.MedicalAndHealth
        FacilityTypes.Residential.toString() -> FacilityItem.FacilityType.Residential
        FacilityTypes.Cruise.toString() -> FacilityItem.FacilityType.Cruise
        FacilityTypes.ManagementCompanyAndContract.toString() -> FacilityItem.FacilityType.ManagementCompanyAndContract
        FacilityTypes.LeisureClub.toString() -> FacilityItem.FacilityType.LeisureClub
        FacilityTypes.BoutiqueFitnessStudio.toString() -> FacilityItem.FacilityType.BoutiqueFitnessStudio
        FacilityTypes.TGEmployeeAndAgent.toString() -> FacilityItem.FacilityType.TGEmployeeAndAgent
        FacilityTypes.LeasingCompany.toString() -> FacilityItem.FacilityType.LeasingCompany
        FacilityTypes.OutdoorPlace.toString() -> FacilityItem.FacilityType.OutdoorPlace
        else -> FacilityItem.FacilityType.PrivateClub
    }

/**
 * The `when` has no else, so adding a value to `FacilityItem.FacilityType` stops this from
 * compiling until a branch is added.
 */
fun FacilityItem.FacilityType.toFacilityTypes(): FacilityTypes =
    when(this) {
        FacilityItem.FacilityType.Private -> FacilityTypes.Private
        FacilityItem.FacilityType.HomeEquipmentReseller -> FacilityTypes.HomeEquipmentReseller
        FacilityItem.FacilityType.SchoolAndUniversity -> FacilityTypes.SchoolAndUniversity
        FacilityItem.FacilityType.MilitaryUniformService -> FacilityTypes.MilitaryUniformService
        FacilityItem.FacilityType.PublicAuthority -> FacilityTypes.PublicAuthority
        FacilityItem.FacilityType.HotelAndResort -> FacilityTypes.HotelAndResort
        FacilityItem.FacilityType.CorporateClub -> FacilityTypes.CorporateClub
        FacilityItem.FacilityType.SportClubAndAssociation -> FacilityTypes.SportClubAndAssociation
        FacilityItem.FacilityType.Spa -> FacilityTypes.Spa
        FacilityItem.FacilityType.MedicalAndHealth -> FacilityTypes.MedicalAndHealth
        FacilityItem.FacilityType.Residential -> FacilityTypes.Residential
        FacilityItem.FacilityType.Cruise -> FacilityTypes.Cruise
        FacilityItem.FacilityType.ManagementCompanyAndContract -> FacilityTypes.ManagementCompanyAndContract
        FacilityItem.FacilityType.LeisureClub -> FacilityTypes.LeisureClub
        FacilityItem.FacilityType.BoutiqueFitnessStudio -> FacilityTypes.BoutiqueFitnessStudio
        FacilityItem.FacilityType.TGEmployeeAndAgent -> FacilityTypes.TGEmployeeAndAgent
        FacilityItem.FacilityType.LeasingCompany -> FacilityTypes.LeasingCompany
        FacilityItem.FacilityType.OutdoorPlace -> FacilityTypes.OutdoorPlace
        FacilityItem.FacilityType.PrivateClub -> FacilityTypes.PrivateClub
        // `_LOCAL_ALL` has no server counterpart and is sent as `PrivateClub`; mapping the result
        // back with `toFacilityItemType` gives `PrivateClub`, not `_LOCAL_ALL`.
        FacilityItem.FacilityType._LOCAL_ALL -> FacilityTypes.PrivateClub
    }

/**
 * Flattens a builder into plain strings and a number: a missing property or unit is stored as the
 * name of its `_Undefined` constant, and a missing value as 0.0.
 */
fun MeasureBuilder.toPhysicalMeasure(): PhysicalMeasure =
    PhysicalMeasure(
        (physicalProperty ?: PhysicalPropertyTypes._Undefined).toString(),
        value ?: 0.0,
        (um ?: MeasurementUnitTypes._Undefined).toString()
    )

/**
 * Rebuilds the enums from their stored names with `valueOf`, which throws if a name matches no
 * constant. Names written by `toPhysicalMeasure`, `_Undefined` included, are accepted.
 */
fun PhysicalMeasure.toWeightMeasureBuilder(): MeasureBuilder {
    val dd = MeasureBuilder()
    dd.setValue(value)
    dd.setUm(MeasurementUnitTypes.valueOf(um))
    dd.setPhysicalProperty(PhysicalPropertyTypes.valueOf(physicalProperty))
    // The additional-weight flag is always cleared, whatever measure is converted.
    dd.setAdditionalWeight(false)
    return dd
}

/**
 * The builder takes the converted value, not the raw `value`, along with the source's property and
 * unit.
 */
fun MeasureSource.toMeasureBuilder(): MeasureBuilder {
    val dd = MeasureBuilder()
    dd.setPhysicalProperty(physicalProperty)
    dd.setUm(um)
    dd.setValue(convertedValue)
    return dd
}

/**
 * Missing texts become "" and missing numbers become 0.0, and every zone is tagged with the given
 * activity id. `secondsInZone` is filled from the source's `percentage`.
 */
fun ChartPointSource.toHrZone(activityId: String): HrZone2 =
    HrZone2(
        activityId = activityId,
        secondsInZone = percentage ?: 0.0,
        name = name ?: "",
        color = color ?: "",
        upperBound = upperBound ?: 0.0,
        lowerBound = lowerBound ?: 0.0
    )

/**
 * Maps the zones in order, then replaces some server colors with app resource colors converted to
 * hex strings, so `color` stays a string like the server value.
 */
fun List<ChartPointSource>.toHrZones(activityId: String, context: Context): List<HrZone2> {
    val list = map { it.toHrZone(activityId) }.toMutableList()

    // Each check needs one more entry than the index it writes. With six zones, indices 0 to 4 get
    // zone5 down to zone1 and index 5 keeps its server color. With three zones, only indices 0 and
    // 1 are recolored (zone5 and zone4).
    if (list.size > 5)
        list[4].color = CalendarFactory.colorIntToHexString(
            ContextCompat.getColor(
                context, ZoneColors.zones_zone1
        )
        )

    if (list.size > 4)
        list[3].color = CalendarFactory.colorIntToHexString(
            ContextCompat.getColor(
                context, ZoneColors.zones_zone2
            )
        )

    if (list.size > 3)
        list[2].color = CalendarFactory.colorIntToHexString(
            ContextCompat.getColor(
                context, ZoneColors.zones_zone3
            )
        )

    if (list.size > 2)
        list[1].color = CalendarFactory.colorIntToHexString(
            ContextCompat.getColor(
                context, ZoneColors.zones_zone4
            )
        )

    // A single zone is left untouched; with two or more, the first zone also has its lower bound
    // forced to 0.0.
    if (list.size > 1) {
        list[0].color = CalendarFactory.colorIntToHexString(
            ContextCompat.getColor(
                context, ZoneColors.zones_zone5
            )
        )
        list[0].lowerBound = 0.0
    }

    return list
}

/**
 * `languageId` and `languageName` pass through unchanged; the other texts become "" when missing.
 */
fun LanguageInfo.toLanguage(): Language =
    Language(
        languageId,
        languageName,
        nativeName ?: "",
        twoLetterISOLanguageName ?: "",
        defaultCulture ?: "",
        localizedContentColumnName ?: ""
    )

/**
 * A missing position becomes -1 and a missing counter 0.0. Gender is stored by its string form, or
 * "" when absent.
 */
fun LeaderboardEntry.toLeaderboardItem(): LeaderboardItem =
    LeaderboardItem(
        pos ?: -1,
        userId ?: "",
        counter ?: 0.0,
        nickName ?: "",
        picture ?: "",
        gender?.toString() ?: "",
        counterStr ?: "",
        unitOfMeasure ?: "",
    )

/**
 * Accepts a null list and returns an empty one; otherwise each entry is mapped in order.
 */
fun List<LeaderboardEntry>?.toLeaderboardItems(): List<LeaderboardItem> = this?.map { it.toLeaderboardItem() } ?: emptyList()

/**
 * The property and unit enums are stored by their string form; missing texts become "" and missing
 * numbers 0.0.
 */
fun MeasureSource.toPhysicalProperty(): PhysicalProperty =
    PhysicalProperty(
        formattedValue ?: "",
        value ?: 0.0,
        physicalProperty.toString(),
        convertedUm ?: "",
        convertedValue ?: 0.0,
        um.toString(),
        umLabel ?: ""
    )

/**
 * Only `name` gets a default; the id, Windows id and UTC offset are passed as they come.
 */
fun CoreTimeZoneInfo.toTimeZoneInfo(): TimeZoneInfo =
    TimeZoneInfo(
        timeZoneId.toInt(),
        name?: "",
        windowsId,
        baseUtcOffset
    )

/**
 * Nested collections fall back to empty ones, and every HR zone is tagged with the given id. Every
 * occurrence of "png" in the picture URL is changed to "jpg".
 */
fun TrackingActivityResult.toTrackingActivity(id: String): TrackingActivity =
    TrackingActivity(
        id,
        sessionId,
        equipmentCode,
        moves,
        avgHr,
        physicalActivityId,
        manual,
        lastUpdate,
        extraData?: emptyMap(),
        synced,
        userId,
        source,
        name,
        cardioData?.measures?.map { it.toPhysicalProperty() } ?: emptyList(),
        performances ?: emptyList(),
        referenceId,
        hrData,
        hrZones?.map { it.toHrZone(id) } ?: emptyList(),
        tags ?: emptyList(),
        laps ?: emptyList(),
        physicalActivityName,
        trackingActivityType,
        activityCategory,
        distanceType,
        notes,
        pictureUrl.replace("png", "jpg"),
        thumbPictureUrl,
        performedOn,
        duration,
        distance,
        maxSpeed,
        indoor
    )

/**
 * Wraps each statistic in a `MeasureBuilder` with a fixed property and unit, then flattens it.
 * When a source field is null, `setValue` receives null, and `toPhysicalMeasure` reads a null
 * value as 0.0. The counter id is always 0.
 */
fun ActivityStatsSource.toActivityStats(): UserCounter {
    return UserCounter(
        0,
        MeasureBuilder().setValue(move?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.Move).setUm(MeasurementUnitTypes.Move).toPhysicalMeasure(),
        MeasureBuilder().setValue(activeCalories?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.Calories).setUm(MeasurementUnitTypes.Kcal).toPhysicalMeasure(),
        MeasureBuilder().setValue(trainingDuration?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.Duration).setUm(MeasurementUnitTypes.Sec).toPhysicalMeasure(),
        MeasureBuilder().setValue(totalMove?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.Move).setUm(MeasurementUnitTypes.Move).toPhysicalMeasure(),
        MeasureBuilder().setValue(duration?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.Duration).setUm(MeasurementUnitTypes.Sec).toPhysicalMeasure(),
        MeasureBuilder().setValue(distance?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.HDistance).setUm(MeasurementUnitTypes.Meter).toPhysicalMeasure(),
        MeasureBuilder().setValue(avgSpeed * 3.6).setPhysicalProperty(PhysicalPropertyTypes.AvgSpeed).setUm(MeasurementUnitTypes.Km_h).toPhysicalMeasure(),
        MeasureBuilder().setValue(sedentaryDuration?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.Duration).setUm(MeasurementUnitTypes.Sec).toPhysicalMeasure(),
        MeasureBuilder().setValue(outdoorDistance?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.HDistance).setUm(MeasurementUnitTypes.Meter).toPhysicalMeasure(),
        MeasureBuilder().setValue(pace).setPhysicalProperty(PhysicalPropertyTypes.Pace).setUm(MeasurementUnitTypes.MinKm).toPhysicalMeasure(),
        MeasureBuilder().setValue(steps?.toDouble()).setPhysicalProperty(PhysicalPropertyTypes.FootSteps).setUm(MeasurementUnitTypes.Number).toPhysicalMeasure(),
    )
}

/**
 * Merges the core user record with the string map of the extended profile. Missing values get
 * fixed defaults, such as age 16, and `lastUpdate` is set to the mapping moment.
 */
fun UserSource.toUserProfile(userExtendedProfileData: UserSocialProfile): UserProfile {
    // The identified gender wins over the declared gender; only when both are null is `_Undefined`
    // used.
    val userGender = identifiedGender ?: gender ?: GenderTypes._Undefined
    val userMeasurementSystem = measurementSystem ?: MeasurementSystemTypes._Undefined

    // Weight and height stay null when the source has none, instead of becoming a 0.0 measure.
    val userWeight = if (weight != null)
        MeasureBuilder()
            .setValue(weight).setUm(MeasurementUnitTypes.Kg)
            .setPhysicalProperty(PhysicalPropertyTypes.UserWeight)
    else null

    val userHeight = if (height != null)
        MeasureBuilder()
            .setValue(height).setUm(MeasurementUnitTypes.Cm)
            .setPhysicalProperty(PhysicalPropertyTypes.UserHeight)
    else null

    // Extended profile values are stored as strings under fixed keys
    val profile = userExtendedProfileData.profile
    // A missing key gives null here, which the privacy check below treats as public.
    val privacyVisibility = profile["mwc_privacy_visibility"]
    // A missing key means true. A present key is true only for "true" in any letter case, so a
    // null or any other text gives false.
    val marketingActivities =
        if (profile.containsKey("mwc_marketing_activities")) java.lang.Boolean.valueOf(profile["mwc_marketing_activities"])
        else true

    // Only an exact match with the `PRIVATE` value makes the profile private; any other value
    // gives `PUBLIC`.
    val privacy =
        if (UserProfile.Privacy.PRIVATE.value == privacyVisibility) UserProfile.Privacy.PRIVATE
        else UserProfile.Privacy.PUBLIC

    // `toBoolean()` accepts "true" in any letter case, while the smart FTP flag uses
    // `toBooleanStrictOrNull()`, which accepts only "true" or "false". Anything else in that flag,
    // or a missing key, gives false. The challenge flag depends only on whether its key exists,
    // not on its value, and a non-numeric "zwf_connected" value becomes null.
    return UserProfile(
        userId,
        firstName ?: "",
        lastName ?: "",
        mobilePhone ?: "",
        pictureUrl ?: "",
        birthDate,
        imageUrl ?: "",
        timeZoneId ?: 0,
        userGender,
        userMeasurementSystem,
        userWeight,
        userHeight,
        nickName ?: "",
        profile.containsKey("mwc_join_expo_challenge"),
        marketingActivities,
        profile["mwc_btleadvertiseid"] ?: "",
        profile["mwc_nfcadvertiseid"] ?: "",
        profile["mwc_shealth"]?.toBoolean() ?: false,
        profile["mwc_googlefit"]?.toBoolean() ?: false,
        age ?: 16,
        profile["mwc_user_color"] ?: "",
        creationDate,
        nationality ?: "",
        profile["mwc_pushnotification_coaches"]?.toBoolean() ?: false,
        profile["zwf_connected"]?.toIntOrNull(),
        languageId ?: 0,
        profile["mwc_bthrband"] ?: "",
        profile["mwc_bthrband_name"] ?: "",
        profile["mwc_headphones"] ?: "",
        profile["mwc_headphones_name"] ?: "",
        privacy,
        Calendar.getInstance().time,
        city ?: "",
        address ?: "",
        profile["mwc_disable_smart_ftp"]?.toBooleanStrictOrNull() ?: false,
        profile["mwc_active_lifestyle_tracker"] ?: "none"
    )
}

/**
 * A missing facility id becomes "" and a missing action list becomes empty.
 */
fun FacilityUserActions.toUserFacilityActions() = UserFacilityActions(facilityId ?: "", facilitiesUserActions ?: emptyList())
