package api.accesscard

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar.BookInput
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The calendar calls of the access-card (Exerp) server, created by app.api3.ApiClient.getCalendarApi
 * (Retrofit interface): booking a place in one occurrence of a class, giving it back, and leaving
 * its waiting list (app.mapping.CalendarEventService, for third-party domains and Exerp events).
 */
interface CalendarApi {

    @POST("calendar/classes/{eventId}/book")
    suspend fun book(@Path("eventId") eventId: String, @Body input: BookInput): Response<BaseResponse<String>>

    @POST("calendar/classes/{eventId}/unbook")
    suspend fun unBook(@Path("eventId") eventId: String, @Body input: BookInput): Response<BaseResponse<String>>

    @POST("calendar/classes/{eventId}/waitinglist/remove")
    suspend fun removeFromWaitingList(@Path("eventId") eventId: String, @Body input: BookInput): Response<BaseResponse<String>>
}
