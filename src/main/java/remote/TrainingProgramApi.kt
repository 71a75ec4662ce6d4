/*
 * Turns each training-service operation into one POST whose JSON body is built from the call's
 * named arguments, and reads the reply's envelope into the model type that operation declares.
 * Every public method goes through trainingCall, which adds the account's token, builds the URL
 * from the account id and the method name, and stores any token the reply carries, so the next
 * call sends the renewed one. Null arguments are left out of the body, and any failure, network or
 * parsing, comes back as an error response rather than a thrown exception.
 */
package remote

import android.content.Context
import android.util.Log
import app.account.AccountTokens
import app.livedata.util.ApiClientFactory
import app.livedata.util.ApiResponseMapper.mapApiResult
import app.livedata.util.SharedCache
import app.resource.ApiResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationsModel
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import com.solnotor.mywellness.sdk.android.training.model.SuggestedTrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import service.TrainingProgramService
import java.lang.reflect.Type
import java.util.Date

/**
 * The training programme calls of the user's training service: each posts one RPC
 * (`Training/User/{userId}/{method}`) with the account's token through the shared HTTP client and
 * answers an ApiResponse: the envelope's data as the caller's model, or an error carrying the
 * envelope's first error message. A token renewed by the reply is stored on the account.
 */
class TrainingProgramApi(context: Context, config: ApiClientFactory.AppConfig) :
    ApiClientFactory(context, config), TrainingProgramService {

    /**
     * One Gson builds the request bodies and reads the replies; reply dates are read through the
     * registered DateDeserializer.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .create()

    /** The filters come from the user's training service, whatever the facility's address. */
    override fun getTrainingPlanFilters(facilityUrl: String?, facilityId: String): ApiResponse<TrainingWizardData> =
        trainingCall("GetTrainingPlanSearchFilters", body("facilityId" to facilityId), TrainingWizardData::class.java)

    /**
     * When isGym is null, body drops it and the request has no isGym field at all; properties is
     * non-null and so always sent.
     */
    override fun trackActivity(
        facilityId: String,
        physicalActivityId: String,
        isGym: Boolean?,
        performedOn: Date,
        properties: List<MeasureBuilder>
    ): ApiResponse<ActivityListState> = trainingCall(
        "NewUserPhysicalActivity",
        body(
            "facilityId" to facilityId, "physicalActivityId" to physicalActivityId, "isGym" to isGym,
            "performedOn" to performedOn, "properties" to properties
        ),
        ActivityListState::class.java
    )

    /**
     * The parameter filter goes out under the key "types"; text, from and to are each omitted when
     * null, so a call with only facilityId posts just facilityId plus the token.
     */
    override fun searchActivities(
        facilityId: String,
        text: String?,
        from: Int?,
        to: Int?,
        filter: List<NewTrackingActivityTypes>
    ): ApiResponse<ActivitySearchResult> = trainingCall(
        "SearchTrackingActivities",
        body("facilityId" to facilityId, "text" to text, "from" to from, "to" to to, "types" to filter),
        ActivitySearchResult::class.java
    )

    /**
     * from and to are non-null Ints and always in the body, while each nullable filter is left out
     * when null: frequency null with level set posts a level key but no frequency key.
     */
    override fun getTrainingPlans(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        specificGoal: SpecificGoal?,
        from: Int,
        to: Int
    ): ApiResponse<TrainingProgramService.TrainingPlans> = trainingCall(
        "SearchUserTrainingProgram",
        body(
            "facilityId" to facilityId, "frequency" to frequency, "duration" to duration, "level" to level,
            "specificGoal" to specificGoal, "from" to from, "to" to to
        ),
        TrainingProgramService.TrainingPlans::class.java
    )

    /**
     * Same body as getTrainingPlans, but aspirations takes the place of specificGoal and the RPC
     * differs; the reply reads into the same TrainingPlans type.
     */
    override fun getAspirationTrainingPlans(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        aspirations: AspirationsModel?,
        from: Int,
        to: Int
    ): ApiResponse<TrainingProgramService.TrainingPlans> = trainingCall(
        "SearchUserTrainingProgramByAspiration",
        body(
            "facilityId" to facilityId, "frequency" to frequency, "duration" to duration, "level" to level,
            "aspirations" to aspirations, "from" to from, "to" to to
        ),
        TrainingProgramService.TrainingPlans::class.java
    )

    override fun getTrainingProgramName(trainingProgramId: String, facilityId: String): ApiResponse<TrainingProgramService.TrainingProgramName> =
        trainingCall(
            "GetTrainingProgramName", body("trainingProgramId" to trainingProgramId, "facilityId" to facilityId),
            TrainingProgramService.TrainingProgramName::class.java
        )

    /**
     * With no arguments the body starts empty and carries only the token, when there is one.
     */
    override fun getAspirationMap(): ApiResponse<TrainingProgramService.AspirationMap> =
        trainingCall("GetAspirationMap", JsonObject(), TrainingProgramService.AspirationMap::class.java)

    override fun getSuggestedPrograms(trainingProgramId: String, facilityId: String): ApiResponse<TrainingProgramService.SuggestedProgram> =
        trainingCall(
            "GetLibraryUserTrainingProgram", body("trainingProgramId" to trainingProgramId, "facilityId" to facilityId),
            TrainingProgramService.SuggestedProgram::class.java
        )

    override fun getWorkoutSession(workoutId: String, facilityId: String): ApiResponse<TrainingProgramService.WorkoutSession> =
        trainingCall(
            "GetLibraryUserWorkoutSession", body("workoutId" to workoutId, "facilityId" to facilityId),
            TrainingProgramService.WorkoutSession::class.java
        )

    /**
     * The reply is a JSON array, so a TypeToken keeps the list's element type, which a class
     * literal would lose to erasure.
     */
    override fun getFeaturedPrograms(facilityId: String): ApiResponse<List<SuggestedTrainingProgram>> =
        trainingCall(
            "GetFeaturedTrainingPrograms", body("facilityId" to facilityId),
            object : TypeToken<List<SuggestedTrainingProgram>>() {}.type
        )

    override fun getPhysicalActivity(physicalActivityId: String): ApiResponse<TrainingProgramService.PhysicalActivityDetails> =
        trainingCall(
            "GetPhysicalActivity", body("physicalActivityId" to physicalActivityId),
            TrainingProgramService.PhysicalActivityDetails::class.java
        )

    /** Posts the body to `Training/User/{userId}/{method}` with the account's token and reads the envelope. */
    private fun <T> trainingCall(method: String, body: JsonObject, type: Type): ApiResponse<T> = try {
        val client = SharedCache.getInstance()
        // account is read once, so the token put in the body and a renewed token from the reply
        // are tied to the same account value.
        val signedIn = account
        val token = signedIn?.let { AccountTokens.getToken(context, it) }
        // With no account or no stored token the body goes out without a token field; the request
        // is still sent.
        if (token != null) body.addProperty("token", token)
        val url = client.getUrl("Training", "User", accountId, method, null)
        val reply = client.request(url, gson.toJson(body), Method.POST, "").body
        // data is parsed first as a raw JsonElement because its model type is only known at
        // runtime through type; the mapping below turns it into T.
        val envelope: api.ApiResponse<JsonElement> =
            gson.fromJson(reply, object : TypeToken<api.ApiResponse<JsonElement>>() {}.type)
        val newToken = envelope.token
        // The stored token changes only when both an account and a new token exist; a reply with
        // no token leaves it as it was.
        if (signedIn != null && newToken != null) AccountTokens.setToken(context, signedIn, newToken)
        envelope.mapApiResult { data -> gson.fromJson<T>(data, type) }
    } catch (ex: Exception) {
        // ex.message may be null, which toString turns into the text "null"; the exception itself
        // is still logged with its trace.
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResponse.error(ex)
    }

    /**
     * Each non-null value becomes a JSON tree through the same Gson, so enums, lists and models
     * are written as Gson writes them; a null value adds no key.
     */
    private fun body(vararg fields: Pair<String, Any?>): JsonObject {
        val json = JsonObject()
        fields.forEach { (name, value) -> if (value != null) json.add(name, gson.toJsonTree(value)) }
        return json
    }
}
