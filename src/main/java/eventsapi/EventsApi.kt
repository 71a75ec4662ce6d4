package eventsapi

import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import h10.e0_2
import j10.a_2
import j10.k_2
import j10.p_2

interface EventsApi {

    /**
     * Declares the request body as JSON for the "events" call.
     */
    @k_2("Content-Type: application/json")
    @p_2("events")
    suspend fun publishEvents(
        @a_2 body: PublishEventRequest
    ): e0_2<PublishEventsResponse>

}
