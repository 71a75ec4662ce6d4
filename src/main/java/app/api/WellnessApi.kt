/*
 * Holds one process-wide API object whose request interfaces are all created from the inherited
 * retrofit when it is constructed. getInstance returns null until some caller has run getOrCreate.
 */
package app.api

import app.network.ApiClient
import app.request.CmsWorkoutRequest
import app.request.CommonRequest
import app.request.EquipmentRequest
import app.request.EventRequest
import app.request.FamilyRequest
import app.request.SubscriptionRequest
import app.request.TimelineRequest
import app.request.VodRequest

class WellnessApi private constructor(url: String) : ApiClient(url) {
    private val familyRequest: FamilyRequest = retrofit.create(FamilyRequest::class.java)
    private val subscriptionRequest: SubscriptionRequest = retrofit.create(SubscriptionRequest::class.java)
    private val timelineRequest: TimelineRequest = retrofit.create(TimelineRequest::class.java)
    val equipmentRequest: EquipmentRequest = retrofit.create(EquipmentRequest::class.java)
    val vodRequest: VodRequest = retrofit.create(VodRequest::class.java)
    val eventRequest: EventRequest = retrofit.create(EventRequest::class.java)
    val commonRequest: CommonRequest = retrofit.create(CommonRequest::class.java)
    private val cmsWorkoutRequest: CmsWorkoutRequest = retrofit.create(CmsWorkoutRequest::class.java)



    companion object {

        @Volatile
        private var instance: WellnessApi? = null

        fun getInstance(): WellnessApi? = instance

        // Double-checked locking: the volatile field is read without the lock, then read again
        // inside it, so two racing threads build only one instance. Once an instance exists, the
        // url passed to later calls is ignored.
        fun getOrCreate(url: String): WellnessApi {
            return instance ?: synchronized(this) {
                instance ?: WellnessApi(url).also { instance = it }
            }
        }
    }
}
