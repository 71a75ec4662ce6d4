/*
 * Declares a Retrofit endpoint that posts a batch of events as JSON to the relative path "events".
 */
package eventsapi

import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface EventsApi {

    @Headers("Content-Type: application/json")
    @POST("events")
    suspend fun publishEvents(
        @Body body: PublishEventRequest
    ): Response<PublishEventsResponse>

}
