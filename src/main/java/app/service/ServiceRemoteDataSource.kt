/*
 * Sends service booking, unbooking, participant and staff-detail requests for the configured
 * account and returns each outcome wrapped in an ApiResponse. The suspend methods go through the
 * calendar API client registered in init and convert its results with the toApiResponse helpers.
 * The non-suspend methods build a ServiceBookingService or StaffService on every call, using the
 * shared cache and the account. They log any thrown exception and return it as an error response
 * instead of throwing. The client must be registered in init before api() runs, because api()
 * asserts that the singleton exists.
 */
package app.service

import android.content.Context
import android.util.Log
import app.calendar.CalendarApiClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.SharedCache
import app.livedata.util.ApiResponseMapper.toApiResponseFromBase
import app.livedata.util.toApiResponse
import app.livedata.util.toApiResult
import app.livedata.util.withScheme
import app.prefs.DateUtils2 as DateUtils
import app.remote.ServiceBookingService
import app.remote.StaffService
import app.res.AppStrings
import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.BookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ParticipantsResponse
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceBookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceUnbookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UnBookServiceResult
import com.solnotor.mywellness.sdk.android.core.model.BookEventResponse
import com.solnotor.mywellness.sdk.android.core.model.UnBookEventResponse
import com.solnotor.mywellness.sdk.android.core.model.UserSummary
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceBookingInput
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceSlotInput
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffTokenInput
import java.util.Calendar
import java.util.Date

class ServiceRemoteDataSource(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    init {
        // Registers the calendar API client for the configured base URL
        configureClient(CalendarApiClient.getOrCreate(context.getString(AppStrings.baseUrl).withScheme()))
    }

    /**
     * Fetches the singleton registered in init and passes it through applyAccountName on every
     * call; it throws if no instance exists.
     */
    private fun api(): CalendarApiClient {
        return applyAccountName(CalendarApiClient.getInstance()!!)
    }

    suspend fun unbookService(
        serviceId: String?,
        partitionDate: Int?
    ): ApiResponse<UnBookServiceResult> {
        // Both arguments may be null and are placed in the unbook input unchanged.
        return api().service.unbook(
            ServiceUnbookInput(
                partitionDate = partitionDate,
                serviceId = serviceId
            )
        ).toApiResponse(context)
    }
    /**
     * This method is not a suspend function: it calls the booking service directly and reports
     * failure through the returned ApiResponse rather than by throwing.
     */
    fun reserveService(
        facilityId: String,
        serviceId: String,
        staffId: String,
        partitionDate: Int,
        hour: Int,
        minutes: Int
    ): ApiResponse<BookEventResponse> {
        try {
            // The user id comes from this data source's accountId, not from the caller. The !!
            // turns a null book result into an exception, which the catch below returns as an
            // error response.
            val response = ServiceBookingService(
                context,
                SharedCache.getInstance(),
                null,
                serviceId,
                account
            ).book(
                ServiceBookingInput()
                    .setFacilityId(facilityId)
                    .setStaffId(staffId)
                    .setPartitionDate(partitionDate)
                    .setStartHour(hour)
                    .setStartMinutes(minutes)
                    .setUserId(accountId)
            )!!
            return response.toApiResult()
        } catch (e: Exception) {
            // If e.message is null, toString() logs the text "null".
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    suspend fun bookService(
        serviceId: String?,
        staffId: String?,
        partitionDate: Int?,
        startHour: Int?,
        startMinutes: Int?,
        isLiveEvent: Boolean?,
        facilityId: String?,
        paymentId: String?
    ): ApiResponse<BookServiceResult> {
        // All eight values are passed into the book input as given, nulls included.
        return api().service.book(
            ServiceBookInput(
                serviceId = serviceId,
                staffId = staffId,
                partitionDate = partitionDate,
                startHour = startHour,
                startMinutes = startMinutes,
                isLiveEvent = isLiveEvent,
                facilityId = facilityId,
                paymentId = paymentId
            )
        ).toApiResponse(context)
    }

    suspend fun getParticipants(
        facilityId: String?,
        serviceId: String?,
        staffId: String?,
        date: Date
    ): ApiResponse<ParticipantsResponse> {
        // Splits the Date into a yyyy-MM-dd day string plus its hour and minute; for example, a
        // time of 14:30 gives hour 14 and minute 30. Unlike the other suspend calls, this result
        // is converted with the base-response mapper.
        return api().service.getParticipants(
            facilityId, serviceId, staffId,
            DateUtils.format(date, "yyyy-MM-dd"),
            DateUtils.getField(date, Calendar.HOUR_OF_DAY),
            DateUtils.getField(date, Calendar.MINUTE)
        ).toApiResponseFromBase(context)
    }

    fun getStaffDetails(staffId: String): ApiResponse<UserSummary> {
        try {
            // The staff id goes to the service constructor, while the token input is sent empty.
            val response = StaffService(
                context,
                SharedCache.getInstance(),
                null,
                staffId,
                account
            ).getStaffDetails(StaffTokenInput())
            // response.data is wrapped as a success without a null check.
            return ApiResponse.success(response.data)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    /**
     * Takes the same parameters and handles errors the same way as reserveService, but sends a
     * slot input to unBook.
     */
    fun releaseService(
        facilityId: String,
        serviceId: String,
        staffId: String,
        partitionDate: Int,
        hour: Int,
        minutes: Int
    ): ApiResponse<UnBookEventResponse> {
        try {
            val response = ServiceBookingService(
                context,
                SharedCache.getInstance(),
                null,
                serviceId,
                account
            ).unBook(
                ServiceSlotInput()
                    .setFacilityId(facilityId)
                    .setStaffId(staffId)
                    .setPartitionDate(partitionDate)
                    .setStartHour(hour)
                    .setStartMinutes(minutes)
                    .setUserId(accountId)
            )!!
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }
}
