package calendarapi

import com.solnotor.mywellness.sdk.android.core.model.DisplayRoomLayout
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.BookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ParticipantsResponse
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceAvailabilityInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceAvailabilityOutput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceBookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceDetails
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceDetailsInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceUnbookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServicesOutput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.StaffsInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.StaffsOutput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UnBookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calendar API's newer calls: classes, tasks, services and their staff (Retrofit interface),
 * exposed by CalendarApiClient.service. Its calls come with the services that make them
 * (CalendarEventService, ServiceRemoteDataSource).
 */
interface CalendarClassNew {

    /** The classes the user booked on one day (yyyy-MM-dd). */
    @GET("calendar/classes/my")
    suspend fun getMyClasses(@Query("date") date: String): Response<List<SearchEventResponseItem>>

    /** The user's tasks at a facility. */
    @GET("calendar/tasks/my")
    suspend fun getMyTasks(@Query("facilityId") facilityId: String): Response<BaseResponse<List<UserTask>>>

    /** Who takes part in one occurrence of a class (partition date as yyyyMMdd text). */
    @GET("calendar/classes/{eventId}/participants")
    suspend fun getParticipants(
        @Path("eventId") eventId: String,
        @Query("partitionDate") partitionDate: String
    ): Response<List<ClassParticipant>>

    /** Who takes part in a service's slot with a member of staff, on a day (yyyy-MM-dd) at an hour and minute. */
    @GET("calendar/services/{serviceId}/participants")
    suspend fun getParticipants(
        @Query("facilityId") facilityId: String?,
        @Path("serviceId") serviceId: String?,
        @Query("staffId") staffId: String?,
        @Query("date") date: String,
        @Query("startHour") startHour: Int,
        @Query("startMinutes") startMinutes: Int
    ): Response<BaseResponse<ParticipantsResponse>>

    /** One occurrence of a class. */
    @GET("calendar/classes/{eventId}")
    suspend fun getCalendarEvent(
        @Path("eventId") eventId: String,
        @Query("partitionDate") partitionDate: Int
    ): Response<BaseResponse<ClassDetails>>

    /** The layout of the room of one occurrence of a class. */
    @GET("calendar/classes/{eventId}/layout")
    suspend fun getDisplayRoomLayout(
        @Path("eventId") eventId: String,
        @Query("partitionDate") partitionDate: Int
    ): Response<BaseResponse<DisplayRoomLayout>>

    /** The services a facility offers. */
    @GET("calendar/services")
    suspend fun getServices(@Query("facilityId") facilityId: String): Response<BaseResponse<ServicesOutput>>

    @POST("calendar/services/{serviceId}/details")
    suspend fun getServiceDetails(
        @Path("serviceId") serviceId: String,
        @Body input: ServiceDetailsInput
    ): Response<BaseResponse<ServiceDetails>>

    /** A service's free slots on a day. */
    @POST("calendar/services/{serviceId}/availability")
    suspend fun getServiceAvailability(
        @Path("serviceId") serviceId: String,
        @Body input: ServiceAvailabilityInput
    ): Response<BaseResponse<ServiceAvailabilityOutput>>

    /** The staff who give a service. */
    @POST("calendar/services/{serviceId}/staffs")
    suspend fun getStaffs(
        @Path("serviceId") serviceId: String,
        @Body input: StaffsInput
    ): Response<BaseResponse<StaffsOutput>>

    @POST("calendar/services/book")
    suspend fun book(@Body input: ServiceBookInput): Response<BookServiceResult>

    @POST("calendar/services/unbook")
    suspend fun unbook(@Body input: ServiceUnbookInput): Response<UnBookServiceResult>
}
