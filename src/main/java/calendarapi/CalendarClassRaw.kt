package calendarapi

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The calendar's class calls whose replies are read raw, in the core services' envelope (Retrofit
 * interface); RawCalendarApi wraps it. Its calls come with the services that make them
 * (CalendarEventService, MeetService).
 */
interface CalendarClassRaw {

    /** A facility's classes between the input's fromDate and toDate (partition dates). */
    @POST("Core/Facility/{facilityId}/SearchCalendarEvents")
    suspend fun searchEvents(
        @Path("facilityId") facilityId: String,
        @Body input: SearchEventInput
    ): Response<BaseResponse<List<SearchEventResponseItem>>>

    /** Books the user a place in one occurrence of a class. */
    @POST("Core/CalendarEvent/{classId}/Book")
    suspend fun book(@Path("classId") classId: String, @Body input: BookInput): Response<BaseResponse<String>>

    /** Gives back the user's place in one occurrence of a class, or takes the user off its waiting list. */
    @POST("Core/CalendarEvent/{classId}/Unbook")
    suspend fun unBook(@Path("classId") classId: String, @Body input: UnbookInput): Response<BaseResponse<String>>

    /** Tells the attendees of a class that its meeting is open. */
    @POST("Core/CalendarEvent/{classId}/NotifyUser")
    suspend fun notifyUser(@Path("classId") classId: String, @Body input: NotifyUserInput): Response<BaseResponse<Unit>>
}
