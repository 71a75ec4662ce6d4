/*
 * Wraps a remote meeting service and local heart-rate storage, exposing results either as LiveData
 * streams of Resource or as suspending Result values. The LiveData methods run on Dispatchers.IO
 * and choose success or error by whether the service response is an ApiSuccessResponse. Most of
 * them emit a loading state first, then one final value. The suspending methods pass service
 * results through mapData with small identity mappers, or return a nullable Meeting. Heart-rate
 * points held in storage are read by session id when a training session is uploaded.
 */
package meet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.livedata.util.map
import app.livedata.util.mapData
import app.livedata.util.toResult
import app.meet.MeetService
import app.repository.BaseRepository
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import com.solnotor.mywellness.meet.local.MeetStorage
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Attendee
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfo
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.training.model.SavePerformedPhysicalActivityResult
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import kotlinx.coroutines.Dispatchers

class MeetRepository(storage: MeetStorage, service: MeetService) :
    BaseRepository<MeetStorage, MeetService>(storage, service) {

    fun submitHeartRateSample(
        externalId: String,
        hrValue: Int,
        userTimerMills: Long
    ): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        // No loading state is emitted here, so observers receive only the storage result.
        emit(storage.submitHeartRateSample(externalId, hrValue, userTimerMills))
    }

    fun getAttendees(id: String): LiveData<Resource<List<Attendee>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val response = service.getAttendees(id)
        if (response is ApiSuccessResponse) {
            // A success body without an attendee list is still reported as an error, with an empty
            // message.
            when (val data = response.body.data?.attendees) {
                null -> emit(Resource.errorWithData(""))
                else -> emit(Resource.success(data))
            }
        } else {
            // Any failure that is not an ApiErrorResponse falls back to an empty message.
            emit(Resource.errorWithData((response as? ApiErrorResponse)?.errorMessage ?: ""))
        }
    }

    fun getMeeting(id: String): LiveData<Resource<Meeting>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        val response = service.getMeeting(id)
        if (response is ApiSuccessResponse) {
            when (val data = response.body.data) {
                null -> emit(Resource.errorWithData(""))
                else -> emit(Resource.success(data))
            }
        } else {
            // Every failure here yields an empty message; the service's error text is not
            // forwarded.
            emit(Resource.errorWithData(""))
        }
    }


    /**
     * Returns null both when the call fails and when a successful body carries no data, so callers
     * cannot tell the two apart.
     */
    suspend fun getMeetingSuspended(id:String): Meeting? {
        val response = service.getMeeting(id)
        if (response is ApiSuccessResponse) {
            return response.body.data
        }
        return null
    }


    /**
     * Identity mapper handed to mapData; it only wraps the JoinInfo in Result.value.
     */
    private object JoinInfoMapper : ((JoinInfo) -> Result<JoinInfo>) {
        override fun invoke(p1: JoinInfo): Result<JoinInfo> {
            return Result.value(p1)
        }
    }



    fun getStatus(id: String): LiveData<Resource<Status>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        val response = service.getStatus(id)
        if (response is ApiSuccessResponse) {
            when (val data = response.body.data) {
                // Inside this branch the response is a success, so the cast yields null and the
                // message is always empty.
                null -> emit((Resource.errorWithData((response as? ApiErrorResponse)?.errorMessage ?: "")))
                else -> emit(Resource.success(data))
            }
        } else {
            emit(Resource.errorWithData((response as? ApiErrorResponse)?.errorMessage ?: ""))
        }
    }


    suspend fun joinMeeting(
        id: String,
        firstName: String,
        lastName: String,
        nickname: String,
        pictureUrl: String,
        privateProfile: Boolean
    ): Result<JoinInfo> {
        // The media region is fetched before joining because its id is passed to joinMeeting as
        // the last argument.
        val regionResponse = service.getMediaRegion()
        // Default region when the service returns none
        val regionId = (regionResponse as? ApiSuccessResponse)?.body?.region ?: "eu-central-1"
        val loginLiveData =
            service.joinMeeting(id, firstName, lastName, nickname, pictureUrl, privateProfile, regionId)
        return try {
            // The non-null assertion throws when the body, its data or joinInfo is missing; the
            // catch turns that, or any other throwable from mapData, into Result.error.
            mapData(loginLiveData) { JoinInfoMapper(it?.data?.joinInfo!!) }
        } catch (e: Throwable) {
            Result.error(e)
        }
    }


    fun saveActivity(calendarEvent: CalendarEvent, physicalActivityId:String, sessionId:String, userTimerMills:Long): LiveData<Resource<SavePerformedPhysicalActivityResult>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        // The heart-rate points stored under this session id are attached to the upload request.
        val heart = storage.getHearRatePoints(sessionId)


        val response = service.uploadTrainingSession(calendarEvent, physicalActivityId, sessionId, userTimerMills, calendarEvent.facilityId, heart)
        if (response is ApiSuccessResponse) {
            emit(Resource.success(response.body))
        }else {
            // A successful upload emits the response body itself as the result.
            emit(Resource.errorWithData((response as ApiErrorResponse).errorMessage))
        }

    }



    private object BooleanMapper : ((Boolean) -> Result<Boolean>) {
        override fun invoke(p1: Boolean): Result<Boolean> {
            return Result.value(p1)
        }
    }

    /**
     * The service result is passed unchanged through BooleanMapper, so the Boolean reaches the
     * caller wrapped in Result.value.
     */
    suspend fun sendHRValueToTrainer(meetingId: String, hrValue: Int): Result<Boolean> {
        return mapData(service.sendHRValueToTrainer(meetingId, hrValue), BooleanMapper)
    }


    fun shareLink(
        loggedInUserId: Int,
        classId: String,
        userId: String,
        facilityId: String
    ): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        val response = service.shareLink(loggedInUserId, classId, userId, facilityId)
        if (response is ApiSuccessResponse) {
            emit(Resource.success(Unit))
        } else {
            emit(Resource.errorWithData((response as? ApiErrorResponse)?.errorMessage ?: ""))
        }
    }


    /**
     * Same identity mapping as BooleanMapper, kept as a separate object for starting tracking.
     */
    private object TrackingStartMapper : ((Boolean) -> Result<Boolean>) {
        override fun invoke(p1: Boolean): Result<Boolean> {
            return Result.value(p1)
        }
    }

    suspend fun startHRTrainerTracking(meetingId: String): Result<Boolean> {
        return mapData(service.startHRTrainerTracking(meetingId), TrackingStartMapper)
    }

    /**
     * Same identity mapping again, used when stopping tracking.
     */
    private object TrackingStopMapper : ((Boolean) -> Result<Boolean>) {
        override fun invoke(p1: Boolean): Result<Boolean> {
            return Result.value(p1)
        }
    }

    suspend fun stopHRTrainerTracking(meetingId: String): Result<Boolean> {
        return mapData(service.stopHRTrainerTracking(meetingId), TrackingStopMapper)
    }


    /**
     * Follows the same loading, then success or error, pattern as shareLink.
     */
    fun unJoinMeeting(id: String): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        val response = service.unJoinMeeting(id)
        if (response is ApiSuccessResponse) {
            // A successful response with a null body is treated as an error with an empty message.
            response.body?.let {
                emit(Resource.success(Unit))
            } ?: emit(Resource.errorWithData(""))
        } else {
            emit(Resource.errorWithData((response as? ApiErrorResponse)?.errorMessage ?: ""))
        }
    }

}
