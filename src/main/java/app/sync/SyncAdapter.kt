/*
 * Runs server sync work for the Android sync adapter framework. onPerformSync passes the request
 * extras to a network executor, where handleSyncExtras checks a set of boolean flags and calls the
 * matching action in the companion. Each action gets an account token and calls a training or
 * challenge API. It writes the reply into HeartRateStore or ChallengeCache, then sends a
 * LocalBroadcastManager intent so listeners can reload. Several flags can be set in one request,
 * and their actions then run one after another on the same executor thread. Network failures are
 * caught and reported as a false return value.
 */
package app.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import app.account.AccountTokens
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cache.ChallengeCache
import app.challenge.ChallengeUserService
import fo.LocalChangesManager
import app.livedata.util.SharedCache
import app.resource.AppExecutors
import app.account.factory.ApiClientFactory
import app.training.records.SessionItem
import app.util.ResponseUtils
import app.util2.CalendarFactory
import app.heartrate.HeartRateStore
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ChallengeFilterInput
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ExcludeChallengeInput
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityPeriodInput
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityRangeInput
import com.solnotor.mywellness.sdk.android.training.model.HeartRatePoint
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes
import com.solnotor.mywellness.sdk.android.training.service.user.input.DeletePhysicalActivityRequest
import com.solnotor.mywellness.sdk.android.training.service.user.input.HeartRatePointsRequest
import com.solnotor.mywellness.sdk.android.training.service.user.input.HrSessionRequest
import com.solnotor.mywellness.sdk.android.training.service.user.input.RemoveDoneRequest
import com.solnotor.mywellness.sdk.android.training.service.user.input.UpdateTrackingActivityRequest
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.sdk.btleheartrate.ActivityStore
import workout.engine.data.WorkoutDataStorage
import java.util.Calendar

/**
 * Handle the transfer of data between a server and an
 * app, using the Android sync adapter framework.
 */
class SyncAdapter
(context: Context,
autoInitialize: Boolean) : AbstractThreadedSyncAdapter(context, autoInitialize) {

    /**
     * Called by the Android system in response to a request to run the sync
     * adapter. The actions requested in the extras are run on a background executor.
     */
    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {
        // Queues the work and returns at once, so every action runs after the framework call has
        // ended. The authority, provider and syncResult arguments are not passed on, so the
        // actions never fill syncResult.
        AppExecutors.networkIO.execute { handleSyncExtras(extras, account, this@SyncAdapter) }
    }

    // The actions are public members of a named companion, so code outside the sync framework can
    // call them directly. For example, it can call fetchClosedChallenges with notify set to false
    // to fill the cache without a broadcast.
    companion object SyncActions {

        /**
         * Does nothing if extras, account or context is null. Each flag defaults to false, and the
         * flags are checked in a fixed order: tracking result, prize, suggested, closed and my
         * challenges, personal records, heart rate upload and fetch, then the three deletes. The
         * Boolean returned by each action is ignored here.
         */
        private fun handleSyncExtras(extras: Bundle?, account: Account?, syncAdapter: SyncAdapter) {
            if (extras == null || account == null || syncAdapter.getContext() == null) return
            val context = syncAdapter.getContext()

            if (extras.getBoolean("sync_tracking_activity_result", false)) {
                // A missing id becomes an empty string and is still sent as the tracking activity
                // id.
                val id = extras.getString("args_id") ?: ""
                val date = Calendar.getInstance()
                // getLong returns 0 when the key is missing, so the Calendar is set to time 0
                // millis rather than left at the current time. It is never null here.
                date.timeInMillis = extras.getLong("date_millis")
                syncTrackingActivityResult(context, account, id, date)
            }
            if (extras.getBoolean("set_prize_received_for_my_closed_challenge", false)) {
                markPrizeReceived(context, extras.getString("args_id"))
            }
            if (extras.getBoolean("sync_suggested_challenges", false)) {
                syncSuggestedChallenges(context, account)
            }
            if (extras.getBoolean("sync_closed_challenges", false)) {
                syncClosedChallenges(context, account)
            }
            if (extras.getBoolean("sync_my_challenges", false)) {
                syncChallenges(context, account)
            }
            if (extras.getBoolean("sync_personal_records", false)) {
                syncPersonalRecords(context, account)
            }
            if (extras.getBoolean("sync_hr_local_workout", false)) {
                // getInt returns 0 for a missing key, so idCr is 0 rather than null when this
                // extra is absent.
                val idCr = extras.getInt("args_idcr")
                syncHeartRateWorkout(context, account, idCr)
            }
            if (extras.getBoolean("sync_hr_workout", false)) {
                val idCr = extras.getInt("args_idcr")
                val partitionDate = extras.getInt("partition_date")
                SyncActions.syncHeartRateWorkoutPoints(context, account, idCr, partitionDate)
            }
            if (extras.getBoolean("DELETE_PERFORMED_WORKOUT", false)) {
                val idCr = extras.getInt("args_idcr")
                SyncActions.deletePerformedWorkout(context, idCr, account)
            }
            if (extras.getBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITY", false)) {
                val idCr = extras.getInt("args_idcr")
                val partitionDate = extras.getInt("partition_date")
                // ARGS_POSITION is read here as the position of the single activity to delete.
                val trackingActivityId = extras.getInt("ARGS_POSITION")
                SyncActions.deletePerformedPhysicalActivity(context, idCr, partitionDate, trackingActivityId, account)
            }

            if (extras.getBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITIES", false)) {
                val idCr = extras.getInt("args_idcr")
                val partitionDate = extras.getInt("partition_date")
                // The same ARGS_POSITION key is read here as a round position. It is not sent to
                // the server, only echoed back in the broadcast.
                val round = extras.getInt("ARGS_POSITION")
                // ARGS_POSITIONS holds comma-separated integer positions, parsed inside
                // deletePerformedPhysicalActivities2.
                val positions = extras.getString("ARGS_POSITIONS") ?: ""

                SyncActions.deletePerformedPhysicalActivities2(context, idCr, partitionDate, positions, round, account)
            }
        }

        /**
         * Reads the stored workout, collects the positions of its activities in the Added,
         * DoneAsModified or Done state, and asks the server to remove them in one request. Returns
         * false only when getting the token, building the client or the call throws. Otherwise it
         * returns true, and the real outcome travels in the ARGS_RESULT extra of the broadcast.
         * The storage read is outside the try, so its exceptions reach the caller.
         */
        fun deletePerformedWorkout(context: Context, idCr: Int, account: Account?): Boolean {
            val trackData = WorkoutDataStorage.create(context).getWorkoutDetails(idCr)
            val performedWorkout = trackData.workout
            val trackingActivityList = ArrayList<Int>()
            for (p in performedWorkout.physicalActivities) {
                // Activities in any other state are left out of both the request and the
                // deleted-count check below.
                if (PhysicalActivityStatusTypes.Added == p.status
                        || PhysicalActivityStatusTypes.DoneAsModified == p.status
                        || PhysicalActivityStatusTypes.Done == p.status) {
                    trackingActivityList.add(p.position)
                }
            }
            val response = try {
                val token = AccountTokens.getToken(context, account)
                val client = ApiClientFactory.getInstance(context).createTrainingApi(account, token)
                val request = RemoveDoneRequest()
                request.setIdCr(idCr)
                // The server expects a partition date, so the workout's date is converted with
                // CalendarFactory. The partition-based delete methods below instead receive that
                // value already converted.
                request.setDate(CalendarFactory.getPartitionDate(performedWorkout.date))
                request.setIds(trackingActivityList)
                request.setToken(token)
                client.deletePerformedPhysicalActivities(request)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // True only if there are no errors and the server deleted exactly as many activities
            // as were sent. For example, 3 ids sent and 2 deleted gives false. Reading the data and
            // the broadcast sit outside the try.
            val result = (!ResponseUtils.hasErrors(response.errors)
                    && response.data.deletedActivities.size == trackingActivityList.size)

            val intent = Intent("ACTION_DELETE_PERFORMED_WORKOUT")
            intent.putExtra("args_idcr", idCr)
            intent.putExtra("ARGS_RESULT", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            // Returns true even when result is false, because the broadcast carries the outcome.
            return true
        }

        /**
         * Deletes several performed activities given as a comma-separated position string. A parse
         * failure is caught like a network failure, returning false with no broadcast. Like
         * deletePerformedWorkout, it returns true once a response arrives and reports success in
         * ARGS_RESULT.
         */
        fun deletePerformedPhysicalActivities2(context: Context, idCr: Int, partitionDate: Int, positionsStrings: String, roundPosition: Int, account: Account?): Boolean {
            val trackingActivityList = ArrayList<Int>()
            val response = try {
                // Trailing empty pieces are dropped. "3,5," gives [3, 5], and an empty string
                // gives an empty list that is still sent. An inner gap such as "3,,5" or a space
                // such as "3, 5" makes parseInt throw, which is caught below.
                val split = positionsStrings.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (positionString in split) {
                    trackingActivityList.add(Integer.parseInt(positionString))
                }
                val token = AccountTokens.getToken(context, account)
                val client = ApiClientFactory.getInstance(context).createTrainingApi(account, token)
                val request = RemoveDoneRequest()
                request.setIdCr(idCr)
                request.setIds(trackingActivityList)
                request.setDate(partitionDate)
                request.setToken(token)
                client.deletePerformedPhysicalActivities(request)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // With an empty id list and zero activities deleted, the sizes match and result is
            // true.
            val result = (!ResponseUtils.hasErrors(response.errors)
                    && response.data.deletedActivities.size == trackingActivityList.size)

            val intent = Intent("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITIES")
            intent.putExtra("args_idcr", idCr)
            intent.putExtra("ARGS_POSITION", roundPosition)
            // The raw position string and round position are echoed back so a receiver can match
            // the broadcast to the request it made.
            intent.putExtra("ARGS_POSITIONS", positionsStrings)
            intent.putExtra("ARGS_RESULT", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            return true
        }

        /**
         * Deletes one performed activity by its position within the record idCr on the given
         * partition date. It returns false when the call throws, and otherwise true, with the
         * server outcome in ARGS_RESULT.
         */
        fun deletePerformedPhysicalActivity(context: Context, idCr: Int, partitionDate: Int, position: Int, account: Account?): Boolean {
            val response = try {
                val token = AccountTokens.getToken(context, account)
                val client = ApiClientFactory.getInstance(context).createTrainingApi(account, token)
                val request = DeletePhysicalActivityRequest()
                request.setIdCr(idCr)
                request.setPosition(position)
                request.setDate(partitionDate)
                request.setToken(token)
                client.deletePerformedPhysicalActivity(request)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // hasErrors is checked first, so success is read only for an error-free reply. If data
            // or success is null there, the !! throws outside the try and the exception reaches
            // the caller.
            val result = (!ResponseUtils.hasErrors(response.errors)
                    && response.data.success!!)

            val intent = Intent("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITY")
            intent.putExtra("args_idcr", idCr)
            intent.putExtra("ARGS_POSITION", position)
            intent.putExtra("ARGS_RESULT", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            return true
        }

        /**
         * Works on the local cache only, with no network call. It marks the challenge completed,
         * then announces the same action string through both LocalBroadcastManager and
         * LocalChangesManager. It returns true in every path shown.
         */
        fun markPrizeReceived(context: Context, challengeId: String?): Boolean {
            ChallengeCache.getInstance(context).markChallengeCompleted(challengeId)
            val intent = Intent("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            LocalChangesManager.sendChanges("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")
            return true
        }

        /**
         * Same fetch with notify set to true, so the closed-challenges screen is told to reload.
         */
        fun syncClosedChallenges(context: Context, account: Account?): Boolean {
            return SyncActions.fetchClosedChallenges(context, account, true)
        }

        /**
         * Fetches items 1 to 5 of the user's closed challenges for the selected facility and
         * stores them as challenge summaries. A non-null error list returns false whether or not
         * it holds TokenNotValid: that code only ends the loop early, and any other code falls
         * through to the final return false. With notify false, the cache is still updated but
         * nothing is broadcast.
         */
        fun fetchClosedChallenges(context: Context, account: Account?, notify: Boolean): Boolean {
            val cache = ChallengeCache.getInstance(context)
            // The token is fetched before the facility check, so it is requested even when the
            // method then returns false for lack of a facility.
            val token = AccountTokens.getToken(context, account)

            // Returns false if no facility is selected.
            val facility = FacilityStorage(context).selectedFacilityPublicProfileSync ?: return false
            val facilityId = facility.id

            val service = ChallengeUserService(context,
                    SharedCache.getInstance(),
                    null,
                    token,
                    account)

            try {
                val response = service.getMyClosedChallenges(FacilityPeriodInput()
                        .setFacilityId(facilityId)
                        .setFrom(1)
                        .setTo(5))
                // Any non-null errors value takes this branch, even an empty list, and data is
                // then ignored.
                if (response.errors != null) {
                    for (error in response.errors!!) {
                        if ("TokenNotValid" == error.getCode()) {
                            return false
                        }
                    }
                } else if (response.data != null) {
                    val page = response.data
                    // Unlike syncChallenges, this path broadcasts only through
                    // LocalBroadcastManager, not LocalChangesManager.
                    cache.setChallengeSummaries(page.items)

                    if (notify) {
                        val intent = Intent("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    return true
                } else {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // Reached only after the errors branch finishes without finding TokenNotValid.
            return false
        }

        /**
         * Uploads the heart rate path of ActivityStore's current activity, then pulls the server's
         * session for the same record back into local storage. It returns true without any network
         * call when there is no current activity, no path points, or an empty point list. idCr is
         * asserted non-null with !!, so a null idCr throws inside the try and the method returns
         * false.
         */
        fun syncHeartRateWorkout(context: Context, account: Account?, idCr: Int?): Boolean {
            val workout = ActivityStore.getInstance(context).currentActivity
            val store = HeartRateStore.getInstance(context)
            if (workout != null && workout.pathPoints != null) {
                val token = AccountTokens.getToken(context, account)
                val client = ApiClientFactory.getInstance(context).createTrainingApi(account, token)
                try {
                    val hrPoints = ArrayList<HeartRatePoint>()
                    for (point in workout.pathPoints) {
                        hrPoints.add(HeartRatePoint().setHeartRate(point.heartRate).setDate(point.date))
                    }
                    if (hrPoints.size > 0) {
                        // The partition date comes from the first point only. For example, points
                        // spanning two days are all sent under the first point's partition.
                        val partitionDate = CalendarFactory.getPartitionDate(hrPoints[0].getDate())

                        // UPDATE LAST PARTITION DATE
                        store.setLastPartition(idCr!!, partitionDate)

                        // Upload the heart rate points along with idCr and partition date
                        val result = client.storeHrSession(HeartRatePointsRequest().setPoints(hrPoints).setIdCr(idCr).setFinished(true).setDate(partitionDate))
                        // On a server error, the method returns before the path points are stored
                        // locally or the session is fetched back.
                        if (ResponseUtils.hasErrors(result.errors)) return false

                        store.storePathPoints(workout.pathPoints, idCr, partitionDate)

                        // Refresh the cached heart rate points from the server
                        SyncActions.syncHeartRateWorkoutPoints(context, account, idCr, partitionDate)
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }

            }
            // Reached when there is no current activity, pathPoints is null, or pathPoints is
            // empty.
            return true
        }

        /**
         * Fetches items 1 to 5 of the user's current challenges for the selected facility. If no
         * facility is selected, it returns false before any request. The error and null-data
         * handling match fetchClosedChallenges. On success it caches the items and always
         * announces the update through both LocalBroadcastManager and LocalChangesManager.
         */
        fun syncChallenges(context: Context, account: Account?): Boolean {
            val cache = ChallengeCache.getInstance(context)
            val token = AccountTokens.getToken(context, account)

            val facility = FacilityStorage(context).selectedFacilityPublicProfileSync ?: return false
            val facilityId = facility.id

            val service = ChallengeUserService(context,
                    SharedCache.getInstance(),
                    null,
                    token,
                    account)

            try {
                val response = service.getMyChallenges(FacilityRangeInput()
                        .setFacilityId(facilityId)
                        .setFrom(1)
                        .setTo(5))
                if (response.errors != null) {
                    for (error in response.errors!!) {
                        if ("TokenNotValid" == error.getCode()) {
                            return false
                        }
                    }
                } else if (response.data != null) {
                    val page = response.data
                    cache.setChallenges(page.items)

                    val intent = Intent("ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    LocalChangesManager.sendChanges("ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
                    return true
                } else {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            // Reached only after an errors branch that held no TokenNotValid code.
            return false
        }

        /**
         * Unlike the challenge fetches, this needs no selected facility and asks for all personal
         * records sorted by time. Errors, a reply with null data, and a caught exception all end
         * at the final return false.
         */
        fun syncPersonalRecords(context: Context, account: Account?): Boolean {
            val token = AccountTokens.getToken(context, account)
            val service = ApiClientFactory.getInstance(context).createChallengeApi(account, token)

            try {
                val response = service.getMyPersonalRecords(ChallengeFilterInput()
                        .setSortByTime(true))

                if (response.errors != null) {
                    for (error in response.errors!!) {
                        if ("TokenNotValid" == error.getCode()) {
                            return false
                        }
                    }
                } else if (response.data != null) {
                    val cache = ChallengeCache.getInstance(context)
                    cache.setPersonalRecords(response.data.records)

                    // notify activity.
                    val intent = Intent("ACTION_UPDATE_PERSONAL_RECORDS")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * Same fetch with sendBroadcast set to true.
         */
        fun syncSuggestedChallenges(context: Context, account: Account?): Boolean {
            return SyncActions.fetchSuggestedChallenges(context, account, true)
        }

        /**
         * Fetches items 1 to 10 of the suggested challenges for the selected facility and stores
         * them in ChallengeCache. Error handling matches fetchClosedChallenges. When sendBroadcast
         * is true, listeners are told through both LocalBroadcastManager and LocalChangesManager.
         */
        fun fetchSuggestedChallenges(context: Context, account: Account?, sendBroadcast: Boolean): Boolean {
            val store = ChallengeCache.getInstance(context)
            val token = AccountTokens.getToken(context, account)

            val facility = FacilityStorage(context).selectedFacilityPublicProfileSync ?: return false
            val facilityId = facility.id

            val service = ChallengeUserService(context,
                    SharedCache.getInstance(),
                    null,
                    token,
                    account)

            try {
                val response = service.getSuggestedChallenges(ExcludeChallengeInput()
                        .setFacilityId(facilityId)
                        .setFrom(1)
                        .setTo(10))
                if (response.errors != null) {
                    for (error in response.errors!!) {
                        if ("TokenNotValid" == error.getCode()) {
                            return false
                        }
                    }
                } else if (response.data != null) {
                    val page = response.data
                    store.setChallengeModels(page.getItems())

                    // notify activity.
                    if (sendBroadcast) {
                        val intent = Intent("ACTION_UPDATE_SUGGESTED_CHALLENGES_FOR_FACILITY_AREA")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        LocalChangesManager.sendChanges("ACTION_UPDATE_SUGGESTED_CHALLENGES_FOR_FACILITY_AREA")
                    }
                    return true
                } else
                    return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return false
        }

        /**
         * Fetches one tracking activity result without details and adds it to ChallengeCache. It
         * returns true only when the reply has no errors and carries a non-null
         * trackingActivityResult. Every other case, including a caught exception, ends at return
         * false.
         */
        fun syncTrackingActivityResult(context: Context, account: Account?, performedActivityId: String, performedDate: Calendar?): Boolean {
            val token = AccountTokens.getToken(context, account)
            val client = ApiClientFactory.getInstance(context).createTrainingApi(account, token)
            try {
                val request = UpdateTrackingActivityRequest()
                        .setIncludeDetails(false)
                        .setTrackingActivityId(performedActivityId)
                // The performed date is sent only when given. handleSyncExtras always passes a
                // non-null Calendar.
                if (performedDate != null) request.setPerformedDate(performedDate.timeInMillis)
                val response = client.fetchTrackingActivityResultDetails(request)
                if (response.errors != null) {
                    for (error in response.errors!!) {
                        if ("TokenNotValid" == error.getCode()) {
                            return false
                        }
                    }
                } else {
                    if (response.data != null && response.data.trackingActivityResult != null) {
                        val cache = ChallengeCache.getInstance(context)
                        val trackingActivity = response.data.trackingActivityResult

                        cache.addTrackingResult(trackingActivity)

                        // The action name ends with the result's id, so a receiver must register
                        // for one specific activity. For example, id 42 gives
                        // ACTION_UPDATE_TRACKING_ACTIVITY_RESULT42.
                        val intent = Intent("ACTION_UPDATE_TRACKING_ACTIVITY_RESULT" + trackingActivity.id)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        /**
         * Fetches the heart rate session for the record idCr on the partition date and stores it
         * in HeartRateStore. It also builds SessionItem entries for ChallengeCache and broadcasts
         * HR_WORKOUT_POINTS_UPDATED with idCr. It returns false on server errors or any exception.
         */
        fun syncHeartRateWorkoutPoints(context: Context, account: Account?, idCr: Int?, partitionDate: Int): Boolean {
            try {
                val store = HeartRateStore.getInstance(context)
                val token = AccountTokens.getToken(context, account)
                val client = ApiClientFactory.getInstance(context).createTrainingApi(account, token)
                val sessionResponse = client.fetchHrSession(HrSessionRequest().setIdCr(idCr).setDate(partitionDate))

                // HANDLE ERROR
                if (ResponseUtils.hasErrors(sessionResponse.errors)) {
                    return false
                }

                // A reply with no data counts as success, but nothing is stored and no broadcast
                // is sent.
                if (sessionResponse.data == null) return true
                val session = sessionResponse.data

                // A null idCr, dayIndex or weekIndex makes a !! throw, which the catch turns into
                // false. Writes done before the throw remain. For example, a null weekIndex at the
                // third store leaves the day index and points already saved.
                store.storeDayIndex(idCr!!, session.dayIndex!!)
                store.storeHrPoints(session.points, idCr, partitionDate)
                store.storeWeekIndex(session.weekIndex!!, session.dayIndex!!)

                val cache = ChallengeCache.getInstance(context)
                // The entries come from session.heartRatePoints, while the store above received
                // session.points, so the two draw on different fields of the session.
                val entries = SessionItem.createList(session.weekIndex!!, session.dayIndex!!, session.heartRatePoints)
                cache.setHrZoneEntries(entries)

                val intent = Intent("HR_WORKOUT_POINTS_UPDATED")
                intent.putExtra("args_idcr", idCr)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }
    }
}
