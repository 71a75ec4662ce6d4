/*
 * Connects to the Samsung Health data store, makes sure read permission for step-count data is
 * granted, then reads step records newer than a stored sync mark, turns each into a walking
 * TrackedActivity and uploads them. connect returns LiveData that later holds Success or Error;
 * Success is posted once permission is present or granted, while the read and upload carry on in
 * the background afterwards. The store field is set by connect and used by every later step, so
 * connect must run first. Error can carry the connection error so a screen can show a dialog that
 * offers a resolution.
 */
package com.solnotor.mywellness.v2.features.shared.integrations

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.calc.UnitConversions.calcDistanceRatio
import app.calc.WalkingCalculator.calcWalkingCalories
import app.calc.UnitConversions.metersPerSecondToKmh
import app.calc.UnitConversions.vo2ToMets
import com.afollestad.materialdialogs.MaterialDialog
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthConstants
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataResolver.Filter
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadRequest
import com.samsung.android.sdk.healthdata.HealthDataResolver.ReadResult
import com.samsung.android.sdk.healthdata.HealthDataResolver.SortOrder
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionResult
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.training.model.CaloriesTrackerSourceTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivity
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityType
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.user.remote.UserService
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.prefs.logError
import app.prefs.showDialogRes as showAlertDialog
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class SamsungHealthHelper(val context: Context) {

    /**
     * Assigned only in connect; any use before connect throws because the property is lateinit.
     */
    private lateinit var store: HealthDataStore

    /**
     * Each call builds a fresh store and replaces the previous one; the LiveData starts empty and
     * gets its value from the listener callbacks.
     */
    fun connect(activity: Activity?): LiveData<ConnectResult> {
        val liveData: MutableLiveData<ConnectResult> = MutableLiveData()
        store = HealthDataStore(context, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {
                Log.d(TAG, "connect, onConnected")
                // Permission is requested only when an activity is available to show the UI; with
                // a null activity the code goes straight to reading and reports Success.
                if (!hasPermissions(store) && activity != null) {
                    val isOK = requestPermissions(activity, store) {
                        Log.d(TAG, "HealthResultHolder.ResultListener $it")
                        liveData.value =
                            if (it.resultMap.values.contains(false)) {
                                store.disconnectService()
                                ConnectResult.Error()
                            }
                            else {
                                fetchData()
                                ConnectResult.Success
                            }
                    }
                    // False means the request itself threw, so the listener will never fire and
                    // the error has to be posted here.
                    if (!isOK) {
                        liveData.value = ConnectResult.Error()
                        store.disconnectService()
                    }
                }
                else {
                    fetchData()
                    liveData.value = ConnectResult.Success
                }
            }

            override fun onConnectionFailed(error: HealthConnectionErrorResult?) {
                Log.d(TAG, "connect, onConnectionFailed $error")
                // The error is kept so Error.showErrorDialog can pick a message and offer
                // resolution.
                liveData.value = ConnectResult.Error(error)
                store.disconnectService()
            }

            override fun onDisconnected() {
                Log.d(TAG, "connect, onDisconnected")
                store.disconnectService()
            }
        })
        // Connection is asynchronous; the callbacks above run later.
        store.connectService()
        return liveData
    }

    /**
     * Creates permission key to access step count data.
     */
    private fun createPermissionKeys(): Set<PermissionKey> {
        // The set holds a single key, read access to step count; both the permission check and the
        // request use it, so a key added here changes both.
        val pmsKeySet = HashSet<PermissionKey>()
        pmsKeySet.add(PermissionKey(HealthConstants.StepCount.HEALTH_DATA_TYPE, PermissionType.READ))
        return pmsKeySet
    }

    private fun hasPermissions(mStore: HealthDataStore): Boolean {
        val isPermissionReady: Boolean
        try {
            val pmsManager = HealthPermissionManager(mStore)

            val pmsResultMap = pmsManager.isPermissionAcquired(createPermissionKeys())

            // True only when no key is reported as denied.
            isPermissionReady = !pmsResultMap.values.contains(false)
        } catch (e: Exception) {
            // Any failure is treated as not granted, which makes connect ask the user.
            logError("isPermissionAcquired fails. $e")
            return false
        }
        return isPermissionReady
    }

    private fun requestPermissions(
        activity: Activity,
        mStore: HealthDataStore,
        listener: HealthResultHolder.ResultListener<PermissionResult>
    ): Boolean {
        // Returns true once the request is sent; the user's answer arrives later through the
        // listener.
        try {
            val pmsManager = HealthPermissionManager(mStore)

            // Show user permission UI for allowing user to change options
            pmsManager.requestPermissions(createPermissionKeys(), activity)
                .setResultListener(listener)
        } catch (e: Exception) {
            logError("requestPermission fails. $e")
            return false
        }
        return true
    }

    /**
     * Try to read data starting from the last fetched sync datetime.
     */
    private fun fetchData() {
        val userStorage = UserStorage(context)
        // The filter is strictly greater than this mark, so the record whose start time set the
        // mark on the last upload is not read again.
        val lastSHealthSync = userStorage.getLastSHealthSync()
        val request =
            ReadRequest.Builder()
                .setDataType(HealthConstants.StepCount.HEALTH_DATA_TYPE)
                .setFilter(Filter.greaterThan(HealthConstants.StepCount.START_TIME, lastSHealthSync))
                .setSort(HealthConstants.StepCount.START_TIME, SortOrder.ASC)
                .build()
        try {
            // The read's result listener hands off to onReadResult, which disconnects the store
            // when it is done, so the connection stays open until parsing ends.
            val resolver = HealthDataResolver(store, null)

            resolver.read(request).setResultListener { result ->
                onReadResult(userStorage, result)
            }
        } catch (e: Exception) {
            Log.e(TAG, "fetchData error init HealthDataResolver", e)
            // If the resolver cannot be set up, nothing is read and the connection is closed here
            // instead.
            store.disconnectService()
        }
    }

    /**
     * Parse read results and store them.
     */
    private fun onReadResult(userStorage: UserStorage, result: ReadResult) {
        // Parsing and upload run on the IO dispatcher in a new scope tied to no lifecycle; the
        // handler is keyed as the CoroutineExceptionHandler, so uncaught failures are printed
        // rather than rethrown.
        CoroutineScope(Dispatchers.IO).launch(CoroutineErrorHandler(CoroutineExceptionHandler)) {
            Log.d(TAG, "fetchData, success ${result.status == ReadResult.STATUS_SUCCESSFUL}")
            if (result.status == ReadResult.STATUS_SUCCESSFUL) {
                val userProfile = userStorage.getUserProfile()
                // A missing profile or weight falls back to 70.0.
                val userWeight = userProfile?.weight?.value ?: 70.0
                val dataList = ArrayList<TrackedActivity>()
                var cursor: Cursor? = null
                try {
                    // A null cursor throws here and is caught below, so nothing is uploaded and
                    // the mark stays put.
                    cursor = result.resultCursor!!
                    // Tracks the largest start time read; it becomes the next sync mark.
                    var newestStartTime = 0L
                    // On an empty cursor isAfterLast is already true, the loop is skipped and no
                    // upload happens.
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val stepsCount =
                            cursor.getInt(cursor.getColumnIndex(HealthConstants.StepCount.COUNT))
                        val speed =
                            cursor.getFloat(
                                cursor.getColumnIndex(HealthConstants.StepCount.SPEED)
                            )
                        val distance =
                            cursor.getFloat(
                                cursor.getColumnIndex(HealthConstants.StepCount.DISTANCE)
                            )
                        val calories =
                            cursor.getFloat(
                                cursor.getColumnIndex(HealthConstants.StepCount.CALORIE)
                            )
                        val startTime =
                            cursor.getLong(
                                cursor.getColumnIndex(HealthConstants.StepCount.START_TIME)
                            )
                        val date = Date(startTime)
                        if (startTime > newestStartTime) newestStartTime = startTime

                        // Defaults in case some values are not populated
                        val calorieValue = if (calories == 0f) 1f else calories
                        val speedValue = if (speed <= 0) 1.4f else speed
                        // With no distance, 1000 steps give 1000 × 0.7 = 700 m.
                        val distanceValue = if (distance <= 0) stepsCount.toFloat() * 0.7f else distance

                        // Distance over speed gives seconds, times 1000 for milliseconds: 700 m at
                        // the 1.4 m/s default is 500 s, stored below as duration 500.
                        val durationMs = ((distanceValue / speedValue) * 1000).toLong()
                        val kmh = metersPerSecondToKmh(speedValue.toDouble())
                        // The second argument is fixed at 0.0 for every record.
                        val vo2 = calcWalkingCalories(kmh, 0.0)
                        val mets = vo2ToMets(vo2)
                        // Derived from calories and body weight, then truncated to an integer by
                        // toInt.
                        val distanceRatio =
                            calcDistanceRatio(calorieValue.toDouble(), userWeight).toInt()
                        // Every row gets a new random id, so a record read twice is sent under two
                        // different ids.
                        dataList.add(
                            TrackedActivity()
                                .id(UUID.randomUUID().toString())
                                .source(CaloriesTrackerSourceTypes.SHealth)
                                .activityType(TrackedActivityType.Walking)
                                .date(date)
                                .duration(TimeUnit.MILLISECONDS.toSeconds(durationMs).toInt())
                                .calories(calorieValue.roundToInt())
                                .moves(distanceRatio)
                                .steps(stepsCount)
                                .distance(distanceValue.roundToInt())
                                .mets(mets.toDouble())
                        )
                        cursor.moveToNext()
                    }
                    // Rows with moves of 20000 or more are dropped before upload, yet their start
                    // times were already counted in newestStartTime, so the mark can move past
                    // them.
                    val dataListFiltered = ArrayList<TrackedActivity>()
                    dataList.forEach {
                        if (it.moves < 20000) {
                            dataListFiltered.add(it)
                        }
                    }
                    // When every row was filtered out, nothing is sent and the mark is not
                    // changed.
                    if (dataListFiltered.isNotEmpty()) {
                        val service = UserService(context, VersionInfo)
                        val sHealthActivities = service.sendSHealthActivities(dataListFiltered)
                        // Both a success response and a true body are needed before the mark is
                        // saved.
                        if (sHealthActivities is ApiSuccessResponse<Boolean> && sHealthActivities.body) {
                            Log.d(TAG, "fetchData, saved")
                            // store it if data was saved online successfully
                            val currentDate = Date(newestStartTime)
                            // The sync mark is the start time of the newest record read. It only
                            // moves when the server returns a true body, so a
                            // failed or rejected upload means the same records are read again next
                            // time.
                            userStorage.setLastSHealthSync(currentDate)
                        }
                    }
                } catch (e: Exception) {
                    // Parse or upload failures are only logged; the mark stays, so the same range
                    // is read on the next connect.
                    Log.e(TAG, "fetchData while parsing the data", e)
                } finally {
                    // Runs on every exit from the try, including failures.
                    cursor?.close()
                }
            }
            // Disconnects after the work, also when the read status was not successful.
            store.disconnectService()
        }
    }

    /**
     * Outcome posted by connect: Success, or Error with an optional cause.
     */
    sealed class ConnectResult {
        object Success : ConnectResult()

        /**
         * The error is null when the failure came from permissions rather than from the
         * connection.
         */
        class Error(private val error: HealthConnectionErrorResult? = null) : ConnectResult() {

            /**
             * @param activity used to resolve the error
             */
            fun showErrorDialog(
                activity: Activity,
                callback: ((result: MaterialDialog) -> Unit)? = null
            ) {
                // With a connection error, its code picks the message and the button offers to
                // resolve.
                error?.let {
                    val errorString =
                        when (it.errorCode) {
                            HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED -> R.string.samsung_health_not_installed
                            HealthConnectionErrorResult.OLD_VERSION_PLATFORM -> R.string.samsung_health_old
                            HealthConnectionErrorResult.PLATFORM_DISABLED -> R.string.samsung_health_disabled
                            HealthConnectionErrorResult.USER_AGREEMENT_NEEDED -> R.string.samsung_health_policy
                            else -> R.string.samsung_health_error
                        }
                    activity.showAlertDialog(
                        message = errorString,
                        positiveButton = R.string.common_resolve,
                        positiveCallback = { result ->
                            if (it.hasResolution()) {
                                // Resolution runs only when the error reports one; the caller's
                                // callback is invoked either way.
                                it.resolve(activity)
                            }
                            callback?.invoke(result)
                        }
                    )
                }
                    ?: run {
                        // Without an error object there is nothing to resolve, so a generic
                        // message with a plain OK button is shown.
                        activity.showAlertDialog(
                            message = R.string.samsung_health_error,
                            positiveButton = R.string.common_ok,
                            positiveCallback = callback
                        )
                    }
            }
        }
    }

    /**
     * The key passed in is the CoroutineExceptionHandler key, which lets coroutines find this
     * element as their exception handler.
     */
    private class CoroutineErrorHandler(
        key: CoroutineContext.Key<*>
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    companion object {

        private const val TAG = "SamsungHealthHelper"
    }
}
