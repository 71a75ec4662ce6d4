/*
 * Wraps the remote calls behind a live meeting: reading meeting status, details, attendees and
 * media region, joining and leaving, posting heart-rate actions, sharing a class with a user
 * through the calendar service, and uploading a finished training session. Constructing the
 * service registers and configures the meet, calendar and end-user clients; each later call
 * fetches the shared client instance, applies the account name and calls one endpoint. Every
 * method catches any Exception, logs it under the tag "CatchApiResponse" and returns
 * ApiResponse.fromThrowable, so callers get an ApiResponse instead of an exception.
 */
package app.meet

import android.content.Context
import android.os.Build
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponse
import app.livedata.util.ApiResponseMapper.toApiResponseFromBase
import app.livedata.util.toApiResult
import app.livedata.util.withScheme
import app.calendar.CalendarApiClient
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeeJoin
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeesResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.MediaRegion
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.UnJoinResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.training.model.HeartRateData
import com.solnotor.mywellness.sdk.android.training.model.HeartRateSample
import com.solnotor.mywellness.sdk.android.training.model.SessionMeasures
import com.solnotor.mywellness.sdk.android.training.model.TrainingSessionResult
import com.solnotor.mywellness.sdk.android.training.service.user.input.TrainingSessionInput
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import config.ServerUrls
import app.api2.EndUserClient
import app.heartrate.HeartRatePoint
import meetapi.MeetApiClient
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import java.util.concurrent.TimeUnit

class MeetService(
    context: Context,
    config: ApiClientFactory.AppConfig,
) : ApiClientFactory(context, config) {

    /**
     * The clients are created here, before any call, because the accessors below read the shared
     * instances with !! and would throw if getOrCreate had not yet run for that client.
     */
    init {
        val meetApiBaseUrl = context.getString(ServerUrls.meetApiUrl)
        val calendarApiBaseUrl = context.getString(ServerUrls.calendarApiUrl)
        val endUserApiBaseUrl = context.getString(ServerUrls.endUserApiUrl)

        // Each base URL is read from string resources and passed through withScheme before use,
        // and configureClient from ApiClientFactory is applied to the returned client.
        MeetApiClient.getOrCreate(meetApiBaseUrl.withScheme()).also(::configureClient)
        CalendarApiClient.getOrCreate(calendarApiBaseUrl.withScheme()).also(::configureClient)
        EndUserClient.getOrCreate(endUserApiBaseUrl.withScheme()).also(::configureClient)
    }

    /**
     * Called once per request, so the account name is applied to the client just before each call.
     */
    private fun calendarClient() = CalendarApiClient.getInstance()!!.applyAccountName()
    private fun endUserClient() = EndUserClient.getInstance()!!.applyAccountName()
    private fun meetClient() = MeetApiClient.instance!!.applyAccountName()

    /**
     * A null id is passed straight to the endpoint; the HTTP response is converted by
     * toApiResponse with this service's context.
     */
    suspend fun getStatus(id: String?): ApiResponse<BaseResponse<Status?>> {
        return try {
            val response = meetClient().rawService.getStatus(id)
            response.toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    suspend fun joinMeeting(
        id: String?,
        firstName: String?,
        lastName: String?,
        nickname: String?,
        pictureUrl: String?,
        privateProfile: Boolean,
        region: String?,
    ): ApiResponse<BaseResponse<JoinInfoResponse?>?> {

        return try {
            // Null profile fields are sent as empty strings, so the request body never holds a
            // null name, nickname, picture or region.
            val response = meetClient().rawService.joinMeeting(
                JoinId = id,
                body = JoinRequest(
                    AttendeeJoin(
                        nickName = nickname.orEmpty(),
                        firstName = firstName.orEmpty(),
                        lastName = lastName.orEmpty(),
                        pictureUrl = pictureUrl.orEmpty(),
                        privateProfile = privateProfile,
                        region = region.orEmpty()
                    )
                )
            )

            // The order of checks matters: a response carrying data counts as success even if its
            // code were 403, and only a 403 without data maps to "No free seats". For example, a
            // 500 whose body lists an error "closed" yields an error with message "closed", while
            // a body with no errors yields an empty message.
            when {
                response.body()?.data != null -> {
                    ApiSuccessResponse(body = response.body()!!)
                }

                response.code() == 403 -> {
                    ApiErrorResponse("No free seats")
                }

                else -> {
                    ApiErrorResponse(errorMessage = response.body()?.errors?.firstOrNull()?.message ?: "")
                }
            }

        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * Not a suspend function: the save call runs on the caller's thread, so it must be called off
     * the main thread.
     */
    fun uploadTrainingSession(
        event: CalendarEvent,
        physicalActivityId: String,
        sessionId: String,
        durationSec: Long,
        facilityId: String,
        hrData: List<HeartRatePoint>,
    ): ApiResponse<TrainingSessionResult> {
        return try {
            // The duration is sent as one measure, a Duration in seconds, taken from durationSec
            // as a double.
            val measure = SessionMeasures().values(
                listOf(
                    MeasureBuilder()
                        .setPhysicalProperty(PhysicalPropertyTypes.Duration)
                        .setUm(MeasurementUnitTypes.Sec)
                        .setValue(durationSec.toDouble())
                )
            )
            // Timer milliseconds become whole seconds by truncation, so a point at 61999 ms gets
            // timeSeconds 61; the heart rate is copied unchanged.
            val hearthRates = hrData.map { hr ->
                HeartRateSample()
                    .heartRate(hr.heartRate)
                    .timeSeconds(TimeUnit.MILLISECONDS.toSeconds(hr.userTimerMills).toInt())
            }
            // The app version joins name and code with a dot, so name 3.2 and code 45 give
            // "3.2.45"; the partition date is sent as its string form.
            val extensions = mapOf(
                "mwc_app_version" to "${getConfig().appVersionName}.${getConfig().appVersionCode}",
                // only brand and model get their commas replaced, the comma after the SDK level is the separator
                "mwc_so_version" to "Android_${Build.VERSION.SDK_INT}," + "${Build.BRAND}_${Build.MODEL}".replace(",", "."),
                "mwc_calendareventid" to event.eventId,
                "mwc_calendarpartitiondate" to "${event.partitionDate}",
                "mwc_session_id" to sessionId
            )
            // isManual is always false, and name and picture come from the calendar event rather
            // than from the caller.
            val trainingSession = TrainingSessionInput()
                .facilityId(facilityId)
                .physicalActivityId(physicalActivityId)
                .isManual(false)
                .extensions(extensions)
                .sessionMeasures(measure)
                .name(event.name)
                .pictureUrl(event.pictureUrl)
                .heartRateData(
                    HeartRateData().samples(hearthRates)
                )

            // A null result from saveTrainingSession throws at !!, which the catch below turns
            // into an error response like any other failure.
            val response = createTrainingClient().saveTrainingSession(trainingSession)!!
            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * The body carries no caller data; only the id says which meeting to leave.
     */
    suspend fun unJoinMeeting(id: String?): ApiResponse<BaseResponse<UnJoinResponse?>?> {
        return try {
            val response = meetClient().rawService.unJoin(
                UnJoinId = id,
                body = Any()
            )
            response.toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    suspend fun getAttendees(id: String?): ApiResponse<BaseResponse<AttendeesResponse?>> {
        return try {
            val response = meetClient().rawService.getAttendees(id)
            response.toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * Unlike the other meet calls, the result type here is MediaRegion itself, not wrapped in
     * BaseResponse.
     */
    suspend fun getMediaRegion(): ApiResponse<MediaRegion?> {
        return try {
            val response = meetClient().rawService.getMediaRegion()
            response.toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * All three heart-rate methods post to the same endpoint and differ only in the action string;
     * only this one sends a heart-rate value.
     */
    suspend fun sendHRValueToTrainer(meetingId: String?, hrValue: Int): ApiResponse<Boolean> {
        return try {
            val action = "MeasureHeartRate"

            val response = endUserClient().rawApi.postHeartRateAction(
                meetingGuid = meetingId,
                action = action,
                heartRate = hrValue
            )

            // toApiResponseFromBase converts the response into the ApiResponse<Boolean> this
            // method returns.
            response.toApiResponseFromBase()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * Sends the connect action with a null heart rate, since no reading goes with it.
     */
    suspend fun startHRTrainerTracking(meetingId: String?): ApiResponse<Boolean> {
        return try {
            val action = "ConnectHeartRateMonitor"

            val response = endUserClient().rawApi.postHeartRateAction(
                meetingGuid = meetingId,
                action = action,
                heartRate = null
            )

            response.toApiResponseFromBase()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * Mirrors startHRTrainerTracking with the disconnect action and a null heart rate.
     */
    suspend fun stopHRTrainerTracking(meetingId: String?): ApiResponse<Boolean> {
        return try {
            val action = "DisconnectHeartRateMonitor"

            val response = endUserClient().rawApi.postHeartRateAction(
                meetingGuid = meetingId,
                action = action,
                heartRate = null
            )

            response.toApiResponseFromBase()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    suspend fun getMeeting(id: String?): ApiResponse<BaseResponse<Meeting?>> {
        return try {
            val response = meetClient().rawService.getMeeting(id)
            response.toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }

    /**
     * Null class, user or facility ids are sent as empty strings.
     */
    suspend fun shareLink(
        partitionDate: Int,
        classId: String?,
        userId: String?,
        facilityId: String?,
    ): ApiResponse<Unit> {
        return try {
            // The single user id is the one notified; the date is the class's partition date.
            val response = calendarClient().rawService.notifyUser(
                NotifyUserInput(
                    date = partitionDate,
                    eventId = classId.orEmpty(),
                    userId = userId.orEmpty(),
                    facilityId = facilityId.orEmpty()
                )
            )

            // Success depends only on the HTTP status; the response body is never read.
            when {
                response.isSuccessful() -> {
                    ApiSuccessResponse(body = Unit)
                }

                else -> {
                    // A failed status yields an error with an empty message, so callers cannot
                    // tell one server failure from another.
                    ApiErrorResponse("")
                }
            }
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.fromThrowable(e)
        }
    }
}
