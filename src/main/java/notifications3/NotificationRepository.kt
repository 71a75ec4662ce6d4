/*
 * Connects local notification storage, the notification API and challenge data, and turns push
 * payload strings into values for the UI. Most public methods create a MutableLiveData, set it to
 * loading on the calling thread, then do the work on an AppExecutors pool and post either a
 * success or an error Resource that carries an empty message and no data. Every payload reader
 * first parses the raw string and takes its "notificationMessage" object, and stops with an error
 * when that object is missing. Read and delete actions change local storage first and then call
 * the server. They mark items synced only when the server's result is true, and syncNotifications
 * later sends any that are still unsynced in batches.
 */
package notifications3

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountTokens
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.ChallengeCache
import app.challenges.ChallengeDataSource
import app.model.NotificationItem
import app.resource.ApiSuccessResponse
import app.resource.AppExecutors
import app.resource.NetworkBoundResource
import app.resource.Resource
import app.sync.SyncAdapter
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.challenges.model.RecordKind
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import notification.NotificationApi
import org.json.JSONObject

/**
 * mContext is used for challenge cache and data source lookups, account lookup, challenge sync and
 * the local broadcast sent after a notification sync.
 */
internal class NotificationRepository(private val mContext: Context, private val notificationsStorage: NotificationsStorage, private val notificationsService: NotificationApi) {

    fun getUnreadCount(): LiveData<Resource<NotificationUnread>> {
        val result = MutableLiveData<Resource<NotificationUnread>>()
        // setValue must run on the main thread, so this and the other LiveData-returning methods
        // must be called from it; results from the worker thread go through postValue.
        result.value = Resource.loading()

        AppExecutors.networkIO.execute {
            val response = notificationsService.getUnread()
            if (response is ApiSuccessResponse) {
                response.body.data?.let {
                    // The unread count is saved to storage before success is posted, so an
                    // observer that reads storage after success sees the new count.
                    notificationsStorage.setNotificationCountSync(it.unreadCount)
                    result.postValue(Resource.success(it))
                    return@execute
                        }
            }

            // Reached when the response is not an ApiSuccessResponse or its body has no data.
            result.postValue(Resource.errorWithData("", null))
        }

        return result
    }

    /**
     * Prefers partitionDate over calendarEventDate; for
     * {"partitionDate":20,"calendarEventDate":30} this gives 20. A present but non-numeric value
     * gives 0 through optInt, and 0 also stands for "neither key present".
     */
    private fun parseEventDate(msgObj: JSONObject): Int {
        return when {
            msgObj.has("partitionDate") -> msgObj.optInt("partitionDate")
            msgObj.has("calendarEventDate") -> msgObj.optInt("calendarEventDate")
            else -> 0
        }
    }

    /**
     * getString throws when "RecordKind" is missing, and valueOf throws when the text matches no
     * constant name exactly, case included; both cases print the trace and give null.
     */
    private fun parseRecordKind(msgObj: JSONObject): RecordKind? {
        return try {
            val recordKindStr = msgObj.getString("RecordKind")
            RecordKind.valueOf(recordKindStr)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getCalendarEventId(msgObj: JSONObject): String? {
        // org.json's optString returns an empty string, not null, when the key is absent, so
        // callers that check for an empty value catch missing ids.
        return msgObj.optString("calendarEventId")
    }

    /**
     * Reverse priority of parseEventDate: for {"partitionDate":20,"calendarEventDate":30} this
     * gives 30.
     */
    private fun getCalendarEventDate(msgObj: JSONObject): Int {
        return when {
            msgObj.has("calendarEventDate") -> msgObj.optInt("calendarEventDate")
            msgObj.has("partitionDate") -> msgObj.optInt("partitionDate")
            else -> 0
        }
    }

    private fun getChallengeId(msgObj: JSONObject): String? {
        return msgObj.optString("challengeId")
    }

    // region Data extraction from notifications

    private fun parseNotificationMessage(data: String?): JSONObject? {
        // JSONObject(data) throws on null or malformed text, and optJSONObject gives null when the
        // key is missing or not an object; both cases end as null, which every caller reports as
        // an error.
        return try {
            val rootObj = JSONObject(data)
            rootObj.optJSONObject("notificationMessage")
        } catch (e: Exception) {
            null
        }
    }

    fun getNotificationMessage(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            // Posts the nested object serialized again by toString, not the original substring of
            // data.
            result.postValue(Resource.success(msgObj.toString()))
        }

        return result
    }

    /**
     * All three keys are required: getString throws if any one is missing, so a partial payload
     * posts an error instead of a Triple with null members.
     */
    fun getMeasurementIds(data: String): MutableLiveData<Resource<Triple<String?, String?, String?>>> {
        val result = MutableLiveData<Resource<Triple<String?, String?, String?>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            try {
                val measurementDescriptorId = msgObj.getString("MeasurementDescriptorId")
                val biometricDescriptorId = msgObj.getString("BiometricDescriptorId")
                val measurementId = msgObj.getString("MeasurementId")
                result.postValue(Resource.success(Triple(measurementDescriptorId, biometricDescriptorId, measurementId)))
            } catch (e: Exception) {
                result.postValue(Resource.errorWithData("", null))
            }
        }

        return result
    }

    /**
     * The payload id is looked up in the challenge cache, and success carries the cached
     * challenge's id rather than the payload value. No sync is tried on a miss, unlike
     * getChallengeAccountId.
     */
    fun getChallengeIdFromData(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            val challengeIdExternal = getChallengeId(msgObj)
            ChallengeCache.create(mContext).findChallengeById(challengeIdExternal)?.let {
                result.postValue(Resource.success(it.id))
            } ?: result.postValue(Resource.errorWithData("", null))
        }

        return result
    }

    /**
     * Passes the payload challenge id straight to loadChallengeWithStatus without a cache lookup.
     */
    fun getChallengeDetails(data: String): MutableLiveData<Resource<Pair<Challenge2, Boolean>>> {
        val result = MutableLiveData<Resource<Pair<Challenge2, Boolean>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            getChallengeId(msgObj)?.let {
                result.postValue(loadChallengeWithStatus(it))
            } ?: result.postValue(Resource.errorWithData("", null))
        }

        return result
    }

    /**
     * Uses a fresh ChallengeDataSource on every call and always wraps the two lookups in success.
     * An exception from either lookup escapes the executor task, and the caller's LiveData then
     * stays at loading.
     */
    private fun loadChallengeWithStatus(challengeId: String): Resource<Pair<Challenge2, Boolean>> {
        val ds = ChallengeDataSource(mContext)
        val challenge = ds.getChallenge(challengeId)
        val isChainChallenge = ds.isChainChallenge(challengeId)

        return Resource.success(Pair(challenge, isChainChallenge))
    }

    /**
     * Same loader as getChallengeDetails, but the id is given directly, so no payload is parsed.
     */
    fun getChallengeById(challengeId: String): MutableLiveData<Resource<Pair<Challenge2, Boolean>>> {
        val result = MutableLiveData<Resource<Pair<Challenge2, Boolean>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            result.postValue(loadChallengeWithStatus(challengeId))
        }

        return result
    }

    /**
     * Uses getCalendarEventDate, so calendarEventDate wins here. getPartitionEventPair and
     * getEventDatePair use parseEventDate, where partitionDate wins; for
     * {"partitionDate":20,"calendarEventDate":30} this method pairs 30 and they pair 20.
     */
    fun getCalendarEventPair(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val result = MutableLiveData<Resource<Pair<String, Int>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            val calendarEventId = getCalendarEventId(msgObj)
            val calendarEventDate = getCalendarEventDate(msgObj)

            if (calendarEventId == null && calendarEventDate == 0) {
                result.postValue(Resource.errorWithData("", null))
            } else {
                // A date of 0 in the pair means neither date key held a readable int.
                result.postValue(Resource.success(Pair(calendarEventId!!, calendarEventDate)))
            }
        }

        return result
    }

    /**
     * Same steps as getEventDatePair: event id plus the partitionDate-first date.
     */
    fun getPartitionEventPair(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        val result = MutableLiveData<Resource<Pair<String, Int>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            val calendarEventId = getCalendarEventId(msgObj)
            val calendarEventDate = parseEventDate(msgObj)

            if (calendarEventId == null && calendarEventDate == 0) {
                result.postValue(Resource.errorWithData("", null))
            } else {
                result.postValue(Resource.success(Pair(calendarEventId!!, calendarEventDate)))
            }
        }

        return result
    }

    /**
     * Returns the raw payload id without any cache lookup. A blank or empty id, including the
     * empty string optString gives for a missing key, posts an error.
     */
    fun getChallengeIdString(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            val challengeId = getChallengeId(msgObj)
            if (!challengeId.isNullOrBlank()) {
                result.postValue(Resource.success(challengeId))
            } else {
                result.postValue(Resource.errorWithData("", null))
            }
        }

        return result
    }

    fun getRecordKind(data: String): MutableLiveData<Resource<RecordKind>> {
        val result = MutableLiveData<Resource<RecordKind>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            if (parseRecordKind(msgObj) != null) {
                // parseRecordKind runs a second time here. It reads the same object, so it gives
                // the same non-null constant the check just saw.
                result.postValue(Resource.success(parseRecordKind(msgObj)!!))
            } else {
                result.postValue(Resource.errorWithData("", null))
            }
        }

        return result
    }

    /**
     * Looks up the event only when the id is non-empty and the date is positive. parseEventDate
     * does not fall back when partitionDate exists, so {"partitionDate":0,"calendarEventDate":5}
     * gives date 0 and no lookup is made.
     */
    fun getCalendarEventItem(data: String): MutableLiveData<Resource<EventItem>> {
        val result = MutableLiveData<Resource<EventItem>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            var item: EventItem? = null
            val id = getCalendarEventId(msgObj)
            val date = parseEventDate(msgObj)
            val dataSource = ChallengeDataSource(mContext)

            if (!id.isNullOrEmpty() && date > 0) {
                item = dataSource.getEvent(id, date)
            }

            // Covers both a skipped lookup and a lookup that found nothing.
            if (item == null) {
                result.postValue(Resource.errorWithData("", null))
            } else {
                result.postValue(Resource.success(item))
            }
        }

        return result
    }


    /**
     * Unlike getChallengeIdFromData, a cache miss here can start a challenge sync, through
     * resolveChallengeId, before it gives up.
     */
    fun getChallengeAccountId(data: String): MutableLiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            val challengeIdExternal = getChallengeId(msgObj)
            result.postValue(resolveChallengeId(challengeIdExternal))
        }

        return result
    }

    // endregion

    fun getEventDatePair(data: String): MutableLiveData<Resource<Pair<String, Int>>> {
        // Same steps as getPartitionEventPair, including the partitionDate-first date.
        val result = MutableLiveData<Resource<Pair<String, Int>>>()
        result.value = Resource.loading()

        AppExecutors.diskIO.execute {
            val msgObj = parseNotificationMessage(data)
            if (msgObj == null) {
                result.postValue(Resource.errorWithData("", null))
                return@execute
            }

            val calendarEventId = getCalendarEventId(msgObj)
            val calendarEventDate = parseEventDate(msgObj)

            if (calendarEventId == null && calendarEventDate == 0) {
                result.postValue(Resource.errorWithData("", null))
            } else {
                result.postValue(Resource.success(Pair(calendarEventId!!, calendarEventDate)))
            }
        }

        return result
    }

    private fun resolveChallengeId(challengeIdExternal: String?): Resource<String> {
        // Uses findChallenge, not findChallengeById as getChallengeIdFromData does, and builds a
        // new cache instance for each lookup.
        var challenge = ChallengeCache.create(mContext).findChallenge(challengeIdExternal)

        if (challenge == null) {
            // Not cached yet: request a sync for the current account, then look it up again
            val account = AccountTokens.getAccount(mContext)
            // The retry below finds the challenge only if this sync has stored it by the time the
            // second lookup runs.
            SyncAdapter.syncChallenges(mContext, account)
        }

        // The retry runs only after a first miss, so a cache hit skips both the sync and the
        // second lookup.
        if (challenge == null) {
            challenge = ChallengeCache.create(mContext).findChallenge(challengeIdExternal)
        }

        return if (challenge == null) {
            Resource.errorWithData("", null)
        } else {
            Resource.success(challenge.id)
        }
    }

    /**
     * The local row is flagged first, so storage changes even when the network call fails. Only
     * when the server reports result true is the row removed and marked synced; otherwise it keeps
     * its flag and is not marked synced here.
     */
    fun setNotificationDeleted(notificationId: String, delete: Boolean) {
        AppExecutors.diskIO.execute {
            notificationsStorage.setNotificationAsDeleted(notificationId, delete)

            val params = NotificationList()
            params.notificationIds = mutableListOf(notificationId)

            val response = notificationsService.deleteNotifications(params)
            if (response is ApiSuccessResponse && (response.body.data?.result == true)) {
                notificationsStorage.deleteNotificationSync(mutableListOf(notificationId))
                notificationsStorage.setNotificationsAsSyncedSync(mutableListOf(notificationId))
            }
        }
    }

    /**
     * Marks the notification read locally, then sends it to the server. It is marked synced only
     * when the server returns result true.
     */
    fun setNotificationRead(notificationId: String) {
        AppExecutors.diskIO.execute {
            notificationsStorage.setNotificationAsReadSync(notificationId)

            val params = NotificationList()
            params.notificationIds = mutableListOf(notificationId)

            val response = notificationsService.updateNotifications(params)
            if (response is ApiSuccessResponse && (response.body.data?.result == true)) {
                notificationsStorage.setNotificationsAsSyncedSync(mutableListOf(notificationId))
            }
        }
    }

    /**
     * Sends pending local read and dismiss changes to the server in at most two batch calls,
     * deletes first. Success means the pass finished without throwing, not that the server
     * accepted either batch. Items from a refused batch stay unsynced for the next call.
     */
    fun syncNotifications(): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        result.value = Resource.loading()

        AppExecutors.networkIO.execute {
            try {
                val needsSync = notificationsStorage.getUnsyncedNotificationsSync()
                val deletedNotifications = ArrayList<String>()
                val readNotifications = ArrayList<String>()

                // Get read/deleted notifications that we need to sync to server
                for (n in needsSync) {
                    // Dismissal wins: a notification that is both dismissed and read goes only to
                    // the delete batch, since when stops at its first true branch.
                    when {
                        n.isDismissed -> deletedNotifications.add(n.id)
                        n.isRead -> readNotifications.add(n.id)
                    }
                }

                // Sync deleted notifications
                if (deletedNotifications.size > 0) {
                    val params = NotificationList()
                    params.notificationIds = deletedNotifications

                    val response = notificationsService.deleteNotifications(params)
                    if (response is ApiSuccessResponse && (response.body.data?.result == true)) {
                        // Accepted deletions are removed from local storage and also marked
                        // synced.
                        notificationsStorage.deleteNotificationSync(deletedNotifications)
                        notificationsStorage.setNotificationsAsSyncedSync(deletedNotifications)
                    }
                }

                // Sync read notifications
                if (readNotifications.size > 0) {
                    val params = NotificationList()
                    params.notificationIds = readNotifications

                    val response = notificationsService.updateNotifications(params)
                    if (response is ApiSuccessResponse && (response.body.data?.result == true)) {
                        notificationsStorage.setNotificationsAsSyncedSync(readNotifications)
                    }
                }

                result.postValue(Resource.success(true))
                // Broadcast after every pass that does not throw, even when nothing needed
                // syncing; listeners receive the "NOTIFICATIONS_SYNCED" action.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent("NOTIFICATIONS_SYNCED"))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, from storage or from either server call, ends the pass here, and
                // the broadcast is not sent.
                result.postValue(Resource.errorWithData("", null))
            }
        }

        return result
    }

    fun deleteSyncedNotifications() {
        // Runs in the background and returns nothing, so callers cannot tell when the deletion
        // finishes.
        AppExecutors.diskIO.execute { notificationsStorage.deleteAllSyncedNotificationsSync() }
    }

    fun fetchNotifications(forceFetch: Boolean): LiveData<Resource<List<NotificationItem>>> {
        // Each call builds a new fetcher, so every observer gets its own load.
        return NotificationFetcher(forceFetch).asLiveData()
    }

    /**
     * An inner class so its overrides can reach the repository's storage and service. forceFetch
     * is only handed to the base constructor here.
     */
    private inner class NotificationFetcher constructor(forceFetch: Boolean) : NetworkBoundResource<List<NotificationItem>, BaseResponse<List<Notification>>>(forceFetch) {
        override suspend fun loadFromDb(): List<NotificationItem> {
            return notificationsStorage.getNotifications()
        }

        /**
         * Only a null list asks for a network fetch; an empty list counts as loaded data.
         */
        override suspend fun shouldFetch(data: List<NotificationItem>?): Boolean {
            return data == null
        }

        override suspend fun createCall() = notificationsService.getNotifications()

        override suspend fun saveCallResult(item: BaseResponse<List<Notification>>) {
            // Stores the response's data list exactly as the server returned it.
            notificationsStorage.setNotificationsSync(item.data)
        }
    }

    companion object
}
