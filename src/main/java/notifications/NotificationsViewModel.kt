/*
 * Looks up notification-related data through cloud, facility and push repositories reached from
 * the Context, and republishes the results into public LiveData fields that screens observe. Most
 * fetch methods share one pattern: wrap the repository LiveData in a fresh MediatorLiveData,
 * attach a ResourceObserver, detach it on the first success (and on failure where that is
 * overridden), and copy the value into the matching field. The returned mediator gets no value
 * from these observers, but a MediatorLiveData only listens to its sources while it is active, so
 * callers must observe it for anything to arrive. loadUnreadNotifications chains three steps on
 * notifications: the unread count, then the notification fetch, then a merge with stored push
 * notifications sorted newest first. Read and delete update the push or cloud store and broadcast
 * "change_notification_count".
 */
package notifications

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import fo.LocalChangesManager
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.notifications.NotificationSourceType
import app.facility.FacilitySession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.NotificationItem
import app.resource.Resource
import app.resource.ResourceObserver
import app.base.BaseViewModel

class NotificationsViewModel : BaseViewModel() {

    /**
     * Filled only by loadUnreadNotifications. It moves from loading to either an error with null
     * data or a success holding the merged, date-sorted list.
     */
    val notifications: MediatorLiveData<Resource<List<NotificationItem>>> = MediatorLiveData()

    /**
     * Written by both observeChallengeStatus and observeChallengeById, so whichever first success
     * arrives last is the value left here.
     */
    val challengeResult: MutableLiveData<Resource<Pair<Challenge2, Boolean>>> = MutableLiveData()

    /**
     * Set by fetchNotificationSummary to the string returned by getChallengeIdString, and only on
     * success.
     */
    val facilityId: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * Set by fetchDataId, and only on success.
     */
    val dataId: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * Set by fetchStringData from getChallengeIdFromData, and only on success.
     */
    val token: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * Updated by fetchCalendarEventItem on every success, because that source is never detached.
     */
    val calendarEventItem: MutableLiveData<Resource<EventItem>> = MutableLiveData()

    /**
     * Set by the second stage of fetchFacilityPair, once the event pair has resolved.
     */
    val calendarEvent: MutableLiveData<Resource<CalendarEvent>> = MutableLiveData()

    /**
     * Receives both error and success from fetchCount. Errors arrive through postValue and
     * successes through a direct set.
     */
    val facilityCount: MutableLiveData<Resource<Pair<String, Int>>> = MutableLiveData()

    /**
     * Receives both error and success from fetchSecondCount, with the same posting split as
     * facilityCount.
     */
    val secondCount: MutableLiveData<Resource<Pair<String, Int>>> = MutableLiveData()

    /**
     * Both outcomes of fetchRecordKind are delivered with postValue, so they reach observers on a
     * later main-thread pass.
     */
    val recordKind: MutableLiveData<Resource<RecordKind>> = MutableLiveData()
    /**
     * Set by fetchNotificationBody. An error keeps the failed data next to its message.
     */
    val notificationData: MutableLiveData<Resource<String>> = MutableLiveData()

    /**
     * Set only through postPushNotificationId.
     */
    val pushNotificationId: MutableLiveData<Resource<String>> = MutableLiveData()

    // Forwards a successful challenge result to challengeResult and stops observing the source
    private fun observeChallenges(
        result: MediatorLiveData<Resource<Pair<Challenge2, Boolean>>>,
        liveData: LiveData<Resource<Pair<Challenge2, Boolean>>>
    ): MediatorLiveData<Resource<Pair<Challenge2, Boolean>>> {
        result.addSource(liveData, object : ResourceObserver<Pair<Challenge2, Boolean>>() {
            override fun onSuccess(data: Pair<Challenge2, Boolean>) {
                // Detaching before publishing means only the first success is forwarded, and later
                // emissions from the same source are ignored. Only onSuccess is overridden, so
                // this helper never writes an error into challengeResult.
                result.removeSource(liveData)
                challengeResult.value = Resource.success(data)
            }
        })
        return result
    }

    fun loadFacilityProfile(
        context: Context,
        forceFetch: Boolean = false
    ): LiveData<Resource<FacilityPublicProfile?>> {
        // The repository LiveData is returned as is and no field is touched. forceFetch defaults
        // to false.
        return context.getFacilityRepository().getSelectedFacilityPublicProfile(forceFetch)
    }

    fun fetchNotificationBody(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = context.getCloudRepository().getNotificationMessage(data)

        result.addSource(liveData, object : ResourceObserver<String>() {

            override fun failure(data: String?, message: String) {
                result.removeSource(liveData)
                // postValue schedules the error for the main thread, so it lands after this
                // callback returns, unlike the direct set in onSuccess.
                notificationData.postValue(Resource.error(message, data))
            }

            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                notificationData.value = Resource.success(data)
            }
        })
        return result
    }

    fun fetchNotificationTriple(
        context: Context,
        data: String
    ): LiveData<Resource<Triple<String?, String?, String?>>> {
        val result = MediatorLiveData<Resource<Triple<String?, String?, String?>>>()
        val liveData = context.getCloudRepository().getMeasurementIds(data)
        result.addSource(liveData, object : ResourceObserver<Triple<String?, String?, String?>>() {

            override fun failure(data: Triple<String?, String?, String?>?, message: String) {
                result.removeSource(liveData)
            }

            override fun onSuccess(data: Triple<String?, String?, String?>) {
                result.removeSource(liveData)
            }
        })
        return result
    }

    fun fetchStringData(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = context.getCloudRepository().getChallengeIdFromData(data)
        result.addSource(liveData, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                // Setting value directly is allowed here because MediatorLiveData delivers source
                // changes on the main thread.
                token.value = Resource.success(data)
            }
        })
        return result
    }

    fun observeChallengeStatus(
        context: Context,
        data: String
    ): LiveData<Resource<Pair<Challenge2, Boolean>>> {
        // Each call builds its own mediator, so repeated calls do not share or replace each
        // other's sources.
        return observeChallenges(
            MediatorLiveData<Resource<Pair<Challenge2, Boolean>>>(),
            context.getCloudRepository().getChallengeDetails(data)
        )
    }

    fun observeChallengeById(
        context: Context,
        challengeId: String
    ): LiveData<Resource<Pair<Challenge2, Boolean>>> {
        return observeChallenges(
            MediatorLiveData<Resource<Pair<Challenge2, Boolean>>>(),
            context.getCloudRepository().getChallengeById(challengeId)
        )
    }

    fun fetchFacilityPair(context: Context, data: String): LiveData<Resource<Pair<String, Int>>> {
        val result = MediatorLiveData<Resource<Pair<String, Int>>>()
        val liveData = context.getCloudRepository().getCalendarEventPair(data)
        result.addSource(liveData, object : ResourceObserver<Pair<String, Int>>() {

            // The outer source is detached on the first success, so only one calendar-event
            // source is added to result.
            override fun onSuccess(data: Pair<String, Int>) {
                result.removeSource(liveData)
                // Loads the calendar event referenced by the notification in the selected facility
                result.addSource(
                    context.getFacilityService().getCalendarEvent(
                        FacilitySession.SELECTED_FACILITY_ID, data.first,
                        data.second, forceFetch = true
                    ),
                    object : ResourceObserver<CalendarEvent>() {
                        // This inner source is never removed, so each later success keeps
                        // overwriting calendarEvent for as long as result is observed.
                        override fun onSuccess(data: CalendarEvent) {
                            calendarEvent.value = Resource.success(data)
                        }
                    }
                )
            }
        })
        return result
    }

    fun fetchCount(context: Context, data: String): LiveData<Resource<Pair<String, Int>>> {
        val result = MediatorLiveData<Resource<Pair<String, Int>>>()
        val liveData = context.getCloudRepository().getPartitionEventPair(data)
        result.addSource(liveData, object : ResourceObserver<Pair<String, Int>>() {
            override fun failure(data: Pair<String, Int>?, message: String) {
                result.removeSource(liveData)
                // The error still carries whatever partial pair the repository supplied.
                facilityCount.postValue(Resource.error(message, data))
            }

            override fun onSuccess(data: Pair<String, Int>) {
                result.removeSource(liveData)
                facilityCount.value = Resource.success(data)
            }
        })
        return result
    }

    fun fetchNotificationSummary(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = context.getCloudRepository().getChallengeIdString(data)
        result.addSource(liveData, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                facilityId.value = Resource.success(data)
            }
        })
        return result
    }

    fun fetchRecordKind(context: Context, data: String): LiveData<Resource<RecordKind>> {
        val result = MediatorLiveData<Resource<RecordKind>>()
        val liveData = context.getCloudRepository().getRecordKind(data)
        result.addSource(liveData, object : ResourceObserver<RecordKind>() {
            // Unlike most methods here, both branches post, so this observer makes no assumption
            // about which thread it runs on.
            override fun failure(data: RecordKind?, message: String) {
                result.removeSource(liveData)
                recordKind.postValue(Resource.error(message, data))
            }

            override fun onSuccess(data: RecordKind) {
                result.removeSource(liveData)
                recordKind.postValue(Resource.success(data))
            }
        })
        return result
    }

    fun fetchCalendarEventItem(context: Context, data: String): LiveData<Resource<EventItem>> {
        val result = MediatorLiveData<Resource<EventItem>>()
        val liveData = context.getCloudRepository().getCalendarEventItem(data)
        // The source is never detached. Every success from getCalendarEventItem updates
        // calendarEventItem for as long as the returned LiveData is observed.
        result.addSource(liveData, object : ResourceObserver<EventItem>() {
            override fun onSuccess(data: EventItem) {
                // No removeSource here: a cached value followed by a refreshed one would produce
                // two successive updates.
                calendarEventItem.value = Resource.success(data)
            }
        })
        return result
    }

    fun postPushNotificationId(pushNotificationId: String) {
        // LiveData.setValue must run on the main thread, so this method must be called from it.
        this.pushNotificationId.value = Resource.success(pushNotificationId)
    }

    fun fetchDataId(context: Context, data: String): LiveData<Resource<String>> {
        val result = MediatorLiveData<Resource<String>>()
        val liveData = context.getCloudRepository().getChallengeAccountId(data)
        result.addSource(liveData, object : ResourceObserver<String>() {
            override fun onSuccess(data: String) {
                result.removeSource(liveData)
                dataId.value = Resource.success(data)
            }
        })
        return result
    }

    fun fetchSecondCount(context: Context, data: String): LiveData<Resource<Pair<String, Int>>> {
        val result = MediatorLiveData<Resource<Pair<String, Int>>>()
        val liveData = context.getCloudRepository().getEventDatePair(data)
        result.addSource(liveData, object : ResourceObserver<Pair<String, Int>>() {
            override fun failure(data: Pair<String, Int>?, message: String) {
                result.removeSource(liveData)
                secondCount.postValue(Resource.error(message, data))
            }

            override fun onSuccess(data: Pair<String, Int>) {
                result.removeSource(liveData)
                secondCount.value = Resource.success(data)
            }
        })
        return result
    }

    fun setNotificationDeleted(
        context: Context,
        notificationId: String,
        delete: Boolean,
        notificationSourceType: NotificationSourceType
    ) {
        // Any source type other than Push or Cloud changes nothing and only triggers the broadcast
        // below.
        when(notificationSourceType) {
            NotificationSourceType.Push -> {
                // launch returns at once, so the change broadcast is sent from the coroutine
                // once the push deletion has run.
                CoroutineScope(Dispatchers.IO).launch {
                    // Runs on the IO dispatcher, so the deletion does not block the caller.
                    context.getPushRepository().deletePushNotification(notificationId)
                    // Switching back to Main sends the broadcast on the same thread as the Cloud
                    // path's broadcast.
                    withContext(Dispatchers.Main) {
                        LocalChangesManager.sendChanges("change_notification_count")
                    }
                }
                // Without this return the broadcast at the end would fire at once, before the
                // coroutine has finished the deletion.
                return
            }
            NotificationSourceType.Cloud -> {
                // The delete flag is passed on only here. The Push branch ignores it and always
                // deletes.
                context.getCloudRepository().setNotificationDeleted(notificationId, delete)
            }
            else -> {}
        }

        // Listeners are told to refresh the notification count; Push returned above and tells
        // them from its coroutine.
        LocalChangesManager.sendChanges("change_notification_count")
    }

    fun setNotificationRead(
        context: Context,
        notificationId: String,
        notificationSourceType: NotificationSourceType
    ) {
        when(notificationSourceType) {
            NotificationSourceType.Push -> {
                // As with deletion, the broadcast goes out from this coroutine after it marks the
                // push notification read.
                CoroutineScope(Dispatchers.IO).launch {
                    // Push notifications are always marked read with true. There is no unread path
                    // for them.
                    context.getPushRepository().markPushNotificationRead(notificationId, true)
                    withContext(Dispatchers.Main) {
                        LocalChangesManager.sendChanges("change_notification_count")
                    }
                }
                // Returns for the same reason as in setNotificationDeleted, so listeners are not
                // told before the update has run.
                return
            }
            NotificationSourceType.Cloud -> {
                context.getCloudRepository().setNotificationRead(notificationId)
            }
            else -> {}
        }

        // For Cloud and other types the broadcast goes out synchronously, right after the
        // repository call returns.
        LocalChangesManager.sendChanges("change_notification_count")
    }

    fun fetchHasNewNotifications(context: Context): LiveData<Resource<Boolean>> {
        // Returns the repository's sync LiveData directly. Nothing in this ViewModel observes or
        // caches the result.
        return context.getCloudRepository().syncNotifications()
    }

    fun loadUnreadNotifications(context: Context, forceFetch: Boolean) {
        val repository = context.getCloudRepository()

        val unreadSource = repository.getUnreadCount()
        // Loading is posted rather than set, so it reaches observers on the next main-loop pass.
        notifications.postValue(Resource.loading())
        notifications.addSource(unreadSource, object : ResourceObserver<NotificationUnread>() {
            override fun failure(data: NotificationUnread?, message: String) {
                notifications.removeSource(unreadSource)
                notifications.value = Resource.error<List<NotificationItem>>(message, null)
            }

            override fun onSuccess(data: NotificationUnread) {
                notifications.removeSource(unreadSource)
                // When the unread summary has no mostRecentTimestamp, the locally synced
                // notifications are deleted before the fetch below runs.
                if (data.mostRecentTimestamp == null) {
                    context.getCloudRepository().deleteSyncedNotifications()
                }
                // forceFetch is used only here. The unread-count request above does not take it.
                val fetchSource = context.getCloudRepository().fetchNotifications(forceFetch)
                notifications.addSource(
                    fetchSource,
                    object : ResourceObserver<List<NotificationItem>>() {
                        override fun failure(data: List<NotificationItem>?, message: String) {
                            notifications.removeSource(fetchSource)
                            // The error carries null data, so observers do not get the previous
                            // list with it.
                            notifications.value = Resource.error<List<NotificationItem>>(message, null)
                        }

                        override fun onSuccess(data: List<NotificationItem>) {
                            notifications.removeSource(fetchSource)
                            // Merge cloud notifications with the stored push notifications, newest first
                            CoroutineScope(Dispatchers.Main).launch {
                                // Push notifications are read when the cloud fetch succeeds. The
                                // merged list reflects the push store at that moment.
                                // Room refuses the main thread: the push store is read on the IO dispatcher
                                withContext(Dispatchers.IO) { context.getPushRepository().getPushNotifications() }.map {
                                    it.toNotificationItem()
                                }.let {
                                    val notificationList = mutableListOf<NotificationItem>()

                                    // Cloud items are added first and push items after them.
                                    // Sorting below decides the final order.
                                    notificationList.addAll(data)

                                    notificationList.addAll(it)

                                    // Lists of zero or one item skip the sort, since they are
                                    // already ordered.
                                    if (notificationList.size > 1) {
                                        // sortWith is stable, so items with equal dates keep the
                                        // cloud-before-push order. For example, cloud dates 10 and
                                        // 30 plus a push date of 20 end up in the order 30, 20,
                                        // 10.
                                        notificationList.sortWith(NotificationOrderComparator())
                                    }

                                    // This runs on the Main dispatcher, so a direct set is
                                    // allowed.
                                    notifications.value = Resource.success(notificationList)
                                }
                            }
                        }
                    }
                )
            }
        })
    }

    private class NotificationOrderComparator : Comparator<NotificationItem> {
        override fun compare(itemA: NotificationItem, itemB: NotificationItem): Int {
            // Swapping the arguments makes the order descending. For example, with itemA.date 5
            // and itemB.date 9, compareValues(9, 5) is positive, so A sorts after B. compareValues
            // ranks null below any non-null value, so any null dates sort last.
            return compareValues(itemB.date, itemA.date)
        }
    }
}
