/*
 * Publishes a rating for a video-on-demand session as an event to the remote events API and
 * returns the outcome as an ApiResponse. Construction resets the shared SdkClient and builds a new
 * one, so later calls work on that instance through getClient. saveVodRating builds one event,
 * sends it in a single-item request, and turns either the reply or any thrown exception into an
 * ApiResponse.
 */
package data.common

import android.content.Context
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.ApiResponseMapper
import app.livedata.util.withScheme
import app.resource.ApiResponse
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEvent
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import resources.ApiStrings
import sdk.SdkClient
import java.util.Calendar

class CommonService(context: Context, private val facilityId: String, config: ApiClientFactory.AppConfig) :
    ApiClientFactory(context, config) {
    /**
     * Clears any SdkClient left from before, then creates one for the resource's base URL with a
     * scheme added and hands it to configureClient from the parent class.
     */
    init {
        SdkClient.setInstance(null)
        val baseUrl = context.getString(ApiStrings.apiBaseUrl).withScheme()
        configureClient(SdkClient.create(baseUrl))
    }

    private fun getClient(): SdkClient {
        // The non-null assertion relies on init having set the instance. saveVodRating calls this
        // inside its try, so a missing instance becomes an error response rather than a crash.
        return applyAccountName(SdkClient.getInstance()!!)
    }

    suspend fun saveVodRating(
        channelId: String, vodId: String, sessionId: String,
        trainingId: String, productRating: Int, trainerRating: Int
    ): ApiResponse<PublishEventsResponse> {
        return try {
            val client = getClient()
            // Epoch milliseconds at the moment of the call, sent as the event's timeStamp.
            val timestamp = Calendar.getInstance().timeInMillis
            val event = PublishEvent(
                "content",
                "rate",
                mapOf(
                    "id" to vodId,
                    "contentType" to "vod",
                    "class" to productRating,
                    "trainer" to trainerRating,
                    "extData" to mapOf(
                        "trainingId" to trainingId
                    )
                ),
                sessionId,
                facilityId = facilityId,
                channelId = channelId,
                timeStamp = timestamp,
                userId = accountId
            )
            val publishEventRequest = PublishEventRequest(listOf(event))
            val response = client.eventsApi.publishEvents(publishEventRequest)
            ApiResponseMapper.toApiResponse(response)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(),e)
            ApiResponse.error(e)
        }
    }
}
