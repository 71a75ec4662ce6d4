package app.user.remote

import android.content.Context
import android.util.Base64
import android.util.Log
import app.account.AccountTokens
import app.http.BaseHttpClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.ApiResponseMapper.mapApiResult
import app.livedata.util.SharedCache
import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary
import app.prefs.DateUtils2
import app.user.FacilityTile
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.core.model.LanguageInfo
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneInfo
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import com.solnotor.mywellness.sdk.android.core.model.UserSource
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.apis.client.core.model.AuthSsoResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSource
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeCategoryInfo
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.Leaderboard2
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.core.model.ApplicationInfo
import com.solnotor.mywellness.sdk.android.core.model.DisplayCalendarEventParticipationData
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserActions
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.core.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettings
import com.solnotor.mywellness.sdk.android.core.model.UserSocialProfile
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetExtendedProfileInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserTokenInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UploadPhotoInput
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategorySource
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource
import com.solnotor.mywellness.sdk.android.training.model.CaloriesTrackerSourceTypes
import com.solnotor.mywellness.sdk.android.training.model.RawResponse
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivity
import com.solnotor.mywellness.sdk.android.training.model.UserActionPlanItem
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import java.io.File
import java.lang.reflect.Type
import java.util.Date

/**
 * Remote side of the user repositories: the signed-in user's profile, facilities, activities,
 * devices, feedback and challenges. Each call posts one RPC of the user's services
 * (`{area}/{service}/{id}/{method}`) with the account's token through the shared HTTP client, and
 * answers an ApiResponse: the envelope's data as the caller's model, or an error carrying the
 * envelope's first error message. A token renewed by the reply is stored on the account, as the
 * RPC clients do. Calls block the calling thread: callers run them on an IO dispatcher.
 */
class UserService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .create()

    /** Reply of the application's tenant: the login status and the account flag the splash reads. */
    val applicationInfo: ApiResponse<ApplicationInfo>
        get() = call("Application", null, BaseHttpClient.appId, "ApplicationInfo", JsonObject(), ApplicationInfo::class.java)

    /** Privacy settings still to be accepted by the user; a non-empty list asks for a sync first. */
    val privacySettings: ApiResponse<List<PrivacySettings>>
        get() = userCall("GetPrivacySettings", JsonObject(), listType<PrivacySettings>())

    /** Answers the user's details only while the stored token is still valid. */
    fun isLoggedIn(): ApiResponse<PhysicalProperty> =
        userCall("Details", JsonObject(), PhysicalProperty::class.java)

    fun getMembershipData(facilityId: String): ApiResponse<FacilitySettings> =
        userCall("GetEndUserMembership", body("facilityId" to facilityId), FacilitySettings::class.java)

    /** Both filters are optional: null sends no filter. */
    fun getMyFacilities(facilityId: String?, type: String?): ApiResponse<List<Facility>> =
        userCall("MyFacilities", body("facilityId" to facilityId, "facilityType" to type), listType<Facility>())

    fun getPerformedActivity(id: String): ApiResponse<RawResponse> =
        trainingCall("GetPerformedPhysicalActivity", body("physicalActivityId" to id), RawResponse::class.java)

    fun getSsoAuthToken(): ApiResponse<AuthSsoResponse> =
        userCall("GetSsoAuthToken", JsonObject(), AuthSsoResponse::class.java)

    fun getUserCounter(): ApiResponse<ActivityStatsSource> =
        trainingCall("GetCounters", JsonObject(), ActivityStatsSource::class.java)

    /** The activity categories the user's assigned devices can track. */
    fun getAssignedDevices(): ApiResponse<List<ActivityCategorySource>> =
        trainingCall("GetAssignedDevices", JsonObject(), listType<ActivityCategorySource>())

    /** The extended (social) profile, through the Core/User client. */
    fun getUserProfile(): ApiResponse<UserSocialProfile> = guarded {
        createTrainerClient(accountId)
            .getExtendedProfile(GetExtendedProfileInput())
            .mapApiResult { gson.fromJson(it, UserSocialProfile::class.java) }
    }

    fun getChallengeLeaders(raceId: String, page: Int, size: Int): ApiResponse<ActivityLeaderboard> =
        call("Challenge", "User", accountId, "GetChallengeLeaders",
            body("challengeId" to raceId, "page" to page, "size" to size), ActivityLeaderboard::class.java)

    /** Other accounts of the same person that may be merged into this one. */
    fun getUsersCanBeMySelf(): ApiResponse<List<MergeableAccount>> = guarded {
        createTrainerClient(accountId)
            .getUsersThatCanBeMySelf(UserTokenInput())
            .mapApiResult { it }
    }

    fun getFacilityUserActions(facilityId: String): ApiResponse<FacilityUserActions> =
        userCall("MyFacilityActions", body("facilityId" to facilityId), FacilityUserActions::class.java)

    fun isEventRated(participantId: Int, calendarEventId: String): ApiResponse<DisplayCalendarEventParticipationData> =
        userCall("GetCalendarEventParticipationData",
            body("participantId" to participantId, "calendarEventId" to calendarEventId),
            DisplayCalendarEventParticipationData::class.java)

    fun joinFacility(facilityId: String, privacySettings: Map<String, Boolean>): ApiResponse<Boolean> =
        userDone("JoinFacility", body("facilityId" to facilityId, "privacySettings" to privacySettings))

    fun leaveFacility(facilityId: String, turnBackMyActivities: Boolean): ApiResponse<Boolean> =
        userDone("UnJoinFacility", body("facilityId" to facilityId, "turnBackMyActivities" to turnBackMyActivities))

    fun markActionPlanHasDone(id: String, date: Date, duration: Int): ApiResponse<UserActionPlanItem> =
        trainingCall("MarkActionPlanItemDone",
            body("actionPlanItemId" to id, "date" to date, "duration" to duration), UserActionPlanItem::class.java)

    /** Unlinks the user's device of this type (tracker or wearable). */
    fun revokeUserDevice2(type: DeviceTypes): ApiResponse<Boolean> =
        userDone("RevokeUserDevice", body("deviceType" to type.toString()))

    fun sendUserFeedback(
        facilityId: String,
        feedback: String,
        topic: UserFeedbackTopic,
        feeling: Int?,
        quality: Int?,
        difficulty: Int?,
        toughness: Int?,
        type: FeedbackTypes
    ): ApiResponse<Boolean> = userDone(
        "SendFeedback",
        body(
            "facilityId" to facilityId,
            "feedback" to feedback,
            "topic" to topic.key,
            "feeling" to feeling,
            "quality" to quality,
            "difficulty" to difficulty,
            "toughness" to toughness,
            "type" to type.toString()
        )
    )

    fun setUserPrivacy(facilityId: String, privacy: Map<String, Boolean>): ApiResponse<Boolean> =
        userDone("SaveFacilityUserPrivacySettings", body("facilityId" to facilityId, "privacySettings" to privacy))

    /** The personal data of the profile: names, gender, birth date and measurement system. */
    fun updateUserProfile(profile: UserProfile): ApiResponse<Boolean> = userDone(
        "SaveUserProfile",
        body(
            "firstName" to profile.firstName,
            "lastName" to profile.lastName,
            "nickName" to profile.nickName,
            "gender" to profile.gender.toString(),
            "birthDate" to profile.birthDate,
            "measurementSystem" to profile.measurementSystem.toString()
        )
    )

    /**
     * The account's contact and app settings of the profile; the paired heart-rate strap goes in the
     * extended data under the keys the profile is read from (as the sync sends them), or the refresh
     * that follows a save would store the profile without it.
     */
    fun updateUserInfo(profile: UserProfile): ApiResponse<Boolean> = userDone(
        "SaveExtendedData",
        body(
            "email" to profile.email,
            "phoneNumber" to profile.phoneNumber,
            "timeZoneId" to profile.timeZoneId,
            "languageId" to profile.languageId,
            "marketingActivities" to profile.marketingActivities,
            "privacy" to profile.privacy.value,
            "data" to mapOf("mwc_bthrband" to profile.hrLastConnectedMAC, "mwc_bthrband_name" to profile.hrLastConnectedName)
        )
    )

    /** Sends the picture file at this path as Base64 content. */
    fun uploadProfilePhoto(path: String): ApiResponse<Boolean> = guarded {
        val content = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        createTrainerClient(accountId)
            .uploadPhoto(UploadPhotoInput().pictureContent(content))
            .mapApiResult { true }
    }

    /** Links a device of this type, identified by the server string it showed, at the facility. */
    fun assignUserDevice(serverString: String, facilityId: String, type: DeviceTypes): ApiResponse<Boolean> =
        userDone("AssignUserDevice",
            body("serverString" to serverString, "facilityId" to facilityId, "deviceType" to type.toString()))

    fun deletePhysicalActivity(id: String): ApiResponse<Boolean> =
        call("Training", "User", accountId, "DeletePerformedPhysicalActivity",
            body("physicalActivityId" to id), null)

    fun getFacilityPrivacy(facilityId: String): ApiResponse<FacilityDetails> =
        userCall("GetFacilityUserData", body("facilityId" to facilityId), FacilityDetails::class.java)

    fun getBiometricsMeasurement(type: BiometricTypes): ApiResponse<List<BiometricSource>> =
        call("Biometrics", "User", accountId, "GetLastMeasurements",
            body("types" to listOf(type.toString())), listType<BiometricSource>())

    fun getLeaderboard(facilityId: String, page: Int, size: Int): ApiResponse<Leaderboard2> =
        call("Challenge", "Facility", facilityId, "GetLeaderboard",
            body("page" to page, "size" to size), Leaderboard2::class.java)

    /** Saves the user's parameters (the notification preferences), each value as text. */
    fun setUserParams(params: Map<String, String>): ApiResponse<Boolean> =
        userDone("SetUserParams", body("params" to params))

    fun getUserProfileValues(): ApiResponse<Map<String, String>> =
        userCall("GetUserParams", JsonObject(), object : TypeToken<Map<String, String>>() {}.type)

    /** Saves one biometric reading; answers the id of the stored measurement. */
    fun saveBiometricReading(property: MeasureBuilder): ApiResponse<String> =
        call("Biometrics", "User", accountId, "SaveBiometricReading",
            gson.toJsonTree(property).asJsonObject, String::class.java)

    /** The facility's public profile. */
    fun getFacility(facilityId: String): ApiResponse<FacilityDetails> =
        call("Core", "Facility", facilityId, "PublicProfile", body("facilityId" to facilityId), FacilityDetails::class.java)

    fun getChallenges(): ApiResponse<List<ChallengeCategoryInfo>> =
        call("Challenge", "User", accountId, "GetCategories", JsonObject(), listType<ChallengeCategoryInfo>())

    fun getJoinedChallenges(): ApiResponse<List<ChallengeRecord>> =
        call("Challenge", "User", accountId, "GetJoinedChallenges", JsonObject(), listType<ChallengeRecord>())

    fun getFacilityChallenges(facilityId: String): ApiResponse<List<ChallengeSummary>> =
        call("Challenge", "Facility", facilityId, "GetChallenges", JsonObject(), listType<ChallengeSummary>())

    fun sendSHealthActivities(activities: List<TrackedActivity>): ApiResponse<Boolean> =
        importActivities(CaloriesTrackerSourceTypes.SHealth, activities)

    fun sendGoogleFitActivities(activities: List<TrackedActivity>): ApiResponse<Boolean> =
        importActivities(CaloriesTrackerSourceTypes.GoogleFit, activities)

    /** Uploads activities read from a health platform, tagged with the platform they come from. */
    private fun importActivities(source: CaloriesTrackerSourceTypes, activities: List<TrackedActivity>): ApiResponse<Boolean> =
        call("Training", "User", accountId, "ImportActivityFromThirdParties",
            body("sourceType" to source.toString(), "activities" to activities), null)

    /** The user's profile as the core service keeps it (read with the extended profile). */
    fun getUserSource(): ApiResponse<UserSource> =
        userCall("UserProfile", JsonObject(), UserSource::class.java)

    /** The facilities the user joined, as full facility records. */
    fun getUserFacilities(): ApiResponse<List<Facility3>> =
        userCall("MyFacilities", JsonObject(), listType<Facility3>())

    fun getAvailableLanguages(): ApiResponse<List<LanguageInfo>> =
        userCall("GetAvailableLanguages", JsonObject(), listType<LanguageInfo>())

    fun getAvailableTimeZones(): ApiResponse<List<TimeZoneInfo>> =
        userCall("GetAvailableTimeZones", JsonObject(), listType<TimeZoneInfo>())

    /** The action plan items the user has for the day of this date. */
    fun getActionPlans(date: Date): ApiResponse<List<UserActionPlanItem>> =
        trainingCall("GetActionPlan", body("date" to DateUtils2.toDayString(date).toInt()), listType<UserActionPlanItem>())

    /** The user's logbook between the two days (partition dates yyyyMMdd, both included). */
    fun getActivities(startPartitionDate: Int, endPartitionDate: Int): ApiResponse<List<ActivitySource>> =
        trainingCall("GetActivities",
            body("dateFrom" to startPartitionDate, "dateTo" to endPartitionDate), listType<ActivitySource>())

    /** The tracked result of a performed activity on the given date. */
    fun getTrackingActivity(id: String, date: Date): ApiResponse<TrackingActivityResult> =
        trainingCall("GetTrackingActivityResult",
            body("physicalActivityId" to id, "date" to DateUtils2.toDayString(date).toInt()), TrackingActivityResult::class.java)

    /** A staff member (coach) seen by the user. */
    fun getUser(userId: String): ApiResponse<UserProfile2> =
        userCall("GetCoach", body("userId" to userId), UserProfile2::class.java)

    /** The staff members (coaches) of the facility, or of all the user's facilities when null. */
    fun getFacilityMembers(facilityId: String?): ApiResponse<List<UserProfile2>> =
        userCall("GetCoaches", body("facilityId" to facilityId), listType<UserProfile2>())

    /** The tiles the facility shows its members. */
    fun getFacilityTiles(facilityId: String): ApiResponse<List<FacilityTile>> =
        userCall("GetFacilityTiles", body("facilityId" to facilityId), listType<FacilityTile>())

    /** Records an action of the user at the facility; answers the facility's recorded actions. */
    fun saveUserAction(facilityId: String, userAction: String): ApiResponse<FacilityUserActions> =
        userCall("SaveFacilityUserAction", body("facilityId" to facilityId, "userAction" to userAction),
            FacilityUserActions::class.java)

    /** Whether the user is still an active member of the facility. */
    fun getFacilityStatus(facilityId: String): ApiResponse<Boolean> =
        userDone("GetFacilityUserStatus", body("facilityId" to facilityId))

    /** The user's counters of today at the facility. */
    fun getFacilityCounter(facilityId: String): ApiResponse<ActivityStatsSource> =
        trainingCall("GetFacilityCounters", body("facilityId" to facilityId), ActivityStatsSource::class.java)

    /** The user's current training programme at the facility. */
    fun getTrainingSummary(facilityId: String): ApiResponse<TrainingSummary> =
        trainingCall("GetTrainingSummary", body("facilityId" to facilityId), TrainingSummary::class.java)

    /** The challenges the user takes part in; null facilityId: at every facility. */
    fun getUserChallenges(facilityId: String?): ApiResponse<List<ChallengeDetail>> =
        call("Challenge", "User", accountId, "GetUserChallenges", body("facilityId" to facilityId), listType<ChallengeDetail>())

    /** The user's ended challenges, at most limit of them; null facilityId: at every facility. */
    fun getUserClosedChallenges(facilityId: String?, limit: Int): ApiResponse<List<Challenge2>> =
        call("Challenge", "User", accountId, "GetUserClosedChallenges",
            body("facilityId" to facilityId, "limit" to limit), listType<Challenge2>())

    // RPC plumbing

    private fun <T> userCall(method: String, body: JsonObject, type: Type): ApiResponse<T> =
        call("Core", "User", accountId, method, body, type)

    private fun <T> trainingCall(method: String, body: JsonObject, type: Type): ApiResponse<T> =
        call("Training", "User", accountId, method, body, type)

    /** An operation that answers done or not: a JSON boolean is taken as sent, any other data counts as done. */
    private fun userDone(method: String, body: JsonObject): ApiResponse<Boolean> =
        call("Core", "User", accountId, method, body, null)

    /**
     * Posts the body to `{area}/{service}/{id}/{method}` with the account's token and reads the
     * envelope. A null type answers a Boolean: the JSON boolean sent, else true for any data.
     */
    private fun <T> call(area: String, service: String?, id: String?, method: String, body: JsonObject, type: Type?): ApiResponse<T> = guarded {
        val client = SharedCache.getInstance()
        val signedIn = account
        val token = signedIn?.let { AccountTokens.getToken(context, it) }
        if (token != null) body.addProperty("token", token)
        val url = client.getUrl(area, service, id, method, null)
        val reply = client.request(url, gson.toJson(body), Method.POST, "").body
        val envelope: api.ApiResponse<JsonElement> =
            gson.fromJson(reply, object : TypeToken<api.ApiResponse<JsonElement>>() {}.type)
        val newToken = envelope.token
        if (signedIn != null && newToken != null) AccountTokens.setToken(context, signedIn, newToken)
        envelope.mapApiResult { data ->
            @Suppress("UNCHECKED_CAST")
            if (type == null) {
                (if (data.isJsonPrimitive && data.asJsonPrimitive.isBoolean) data.asBoolean else true) as T
            } else {
                gson.fromJson<T>(data, type)
            }
        }
    }

    private fun <T> guarded(block: () -> ApiResponse<T>): ApiResponse<T> = try {
        block()
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    private fun body(vararg fields: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        fields.forEach { (name, value) -> if (value != null) json.add(name, gson.toJsonTree(value)) }
        return json
    }

    private inline fun <reified T> listType(): Type = object : TypeToken<List<T>>() {}.type
}
