/*
 * Reads daily step totals from Google Fit since the stored last sync time. It turns each step data
 * point into a walking activity with estimated calories and sends the activities to the user
 * service. requestFitPermissions either asks for read access, whose result is handled by
 * onActivityResult, or reads at once; both paths reach readStepsSince, which queries the history
 * client. onReadComplete then sends the data on an IO coroutine and moves the stored sync time
 * forward only past data that was accepted, so unsent days are read again on a later sync.
 */
package fitness

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.Task
import com.solnotor.mywellness.sdk.android.training.model.CaloriesTrackerSourceTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivity
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityType
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import app.calc.UnitConversions
import app.calc.WalkingCalculator
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleFitHelper(private val context: Context) : FitnessCallbacks {
    /**
     * Set true when a read starts in readStepsSince, and set false only in onActivityResult when
     * no signed-in account is found.
     */
    private val mutableSyncing = MutableLiveData<Boolean>()
    val syncing: LiveData<Boolean> = mutableSyncing

    private fun logDataSet(dataSet: DataSet) {
        Log.i(TAG, "Data returned for Data type: ${dataSet.dataType.name}")

        // The default locale's time format shows the time of day without the date.
        val dateFormat = DateFormat.getTimeInstance()

        for (dp in dataSet.dataPoints) {
            Log.i(TAG, "Data point:")
            Log.i(TAG, "\tType: ${dp.dataType.name}")
            Log.i(TAG, "\tStart: ${dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS))}")
            Log.i(TAG, "\tEnd: ${dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS))}")
            for (field in dp.dataType.fields) {
                Log.i(TAG, "\tField: ${field.name} Value: ${dp.getValue(field)}")
            }
        }
    }

    /**
     * Asks for step deltas from the stored last sync time up to now, aggregated into one-day
     * buckets, and passes that same now to onReadComplete so the stored sync time never moves past
     * the end of the query.
     */
    private fun readStepsSince(account: GoogleSignInAccount) {
        mutableSyncing.value = true

        val userStorage = UserStorage(context)
        val lastSync = userStorage.getLastGoogleFitSync()
        val now = Calendar.getInstance().timeInMillis

        // When the stored time is not earlier than now, no request is made.
        if (now > lastSync) {
            val readRequest = DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(lastSync, now, TimeUnit.MILLISECONDS)
                .build()

            Fitness.getHistoryClient(context, account)
                .readData(readRequest)
                .addOnCompleteListener {
                    onReadComplete(userStorage, this, now, it)
                }
        }
    }

    private fun onReadComplete(
        userStorage: UserStorage,
        googleFitHelper: GoogleFitHelper,
        now: Long,
        task: Task<DataReadResponse>
    ) {
        if (task.isSuccessful) {
            Log.d(TAG, "task successful")

            val response = task.result
            if (response != null) {
                // The sending runs on the IO dispatcher because saveCalories calls the user
                // service for each data set; any exception thrown inside is only printed by this
                // handler and ends the coroutine.
                CoroutineScope(Dispatchers.IO).launch(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                    override fun handleException(context: CoroutineContext, exception: Throwable) {
                        exception.printStackTrace()
                    }
                }) {
                    // Falls back to 70.0 when there is no stored profile or weight; the value
                    // feeds the calories and moves estimates in saveCalories.
                    val weight = userStorage.getUserProfile()?.weight?.value ?: 70.0

                    // If the DataReadRequest object specified aggregated data, parse the response
                    // differently, using the returned buckets. If the result doesn't contain buckets,
                    // parse it using the traditional DataSet method.
                    if (response.buckets.size > 0) {
                        Log.d(
                            TAG,
                            "Number of returned buckets of DataSets is: " + response.buckets.size
                        )

                        // Example: for three daily buckets, the first is sent and the second has
                        // points but fails, so the sync time becomes the end of day one and day
                        // three is skipped; days two and three are read again next time. A failing
                        // data set without points does not stop the loop. If one data set of a
                        // bucket is sent and a later one with points fails, the break also skips
                        // the sync update for that bucket.
                        buckets@ for (bucket in response.buckets) {
                            var saved = false
                            for (dataSet in bucket.dataSets) {
                                googleFitHelper.logDataSet(dataSet)
                                // The last sync time moves to the end of each saved bucket. At the
                                // first bucket that fails, sending stops so it is read again.
                                if (googleFitHelper.saveCalories(dataSet, weight)) {
                                    saved = true
                                } else if (dataSet.dataPoints.isNotEmpty()) {
                                    break@buckets
                                }
                            }
                            if (saved) {
                                // Capped at now so the stored time never moves past the end of the
                                // query.
                                userStorage.setLastGoogleFitSync(
                                    Date(minOf(bucket.getEndTime(TimeUnit.MILLISECONDS), now))
                                )
                            }
                        }
                    } else if (response.dataSets.size > 0) {
                        Log.d(TAG, "Number of returned DataSets is: " + response.dataSets.size)

                        for (dataSet in response.dataSets) {
                            googleFitHelper.logDataSet(dataSet)
                            if (googleFitHelper.saveCalories(dataSet, weight)) {
                                // Without buckets, each sent data set sets the sync time straight
                                // to now.
                                userStorage.setLastGoogleFitSync(Date(now))
                            }
                        }
                    }

                    else Log.d(TAG, "No Data to sync")
                }
            }
        }

        else {
            // On failure or cancellation the stored sync time is left unchanged, so the same range
            // is read on the next call.
            Log.e(TAG, "task error or canceled", task.exception)
        }
    }

    /**
     * Reacts only to the request code used by requestFitPermissions; with no last signed-in
     * account, syncing is switched off instead of reading.
     */
    override fun onActivityResult(requestCode: Int) {
        if (requestCode == GOOGLE_FIT_REQUEST_CODE) {
            val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
            lastAccount?.let { readStepsSince(it) } ?: run { mutableSyncing.value = false }
        }
    }

    /**
     * Requests read access to step data from the given activity, or reads the
     * steps right away when access is already granted.
     */
    fun requestFitPermissions(activity: Activity?) {
        // Read access covers both the raw and the aggregated step delta types, matching the
        // aggregate read in readStepsSince.
        val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()

        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(context), fitnessOptions)) {
            // With a null activity, nothing is requested and no read starts.
            activity?.let {
                GoogleSignIn.requestPermissions(
                    it,
                    GOOGLE_FIT_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(context),
                    fitnessOptions
                )
            }
        }

        else {
            val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
            // The !! throws if no account is signed in at this point.
            readStepsSince(lastAccount!!)
        }
    }

    companion object {
        private const val TAG = "GoogleFitHelper"
        private const val GOOGLE_FIT_REQUEST_CODE = 125
        /**
         * Step length that turns a step count into a distance; saveCalories divides that distance
         * by a speed in meters per second to get seconds.
         */
        private const val DEFAULT_STRIDE_LENGTH = 0.78f
    }

    /** Returns true if any data was saved */
    private fun saveCalories(dataSet: DataSet, weight: Double): Boolean {
        // Each data point becomes one walking activity with a new random id, at a fixed speed of
        // 1.39 m/s. Example: 1000 steps give 780 distance, and 780 / 1.39 truncates to 561
        // seconds. The vo2 for that speed gives the mets, and mets, duration and weight give the
        // calories.
        val data = dataSet.dataPoints.map { dp ->
            val steps = dp.getValue(Field.FIELD_STEPS).asInt().toFloat()
            var speed = 1.39f
            var distance = steps * DEFAULT_STRIDE_LENGTH
            val vo2 = WalkingCalculator.calcWalkingCalories(
                UnitConversions.metersPerSecondToKmh(speed.toDouble()),
                0.0,
            )

            if (speed <= 0f) speed = 1.4f // In case it is not set, set an average walking speed
            if (distance <= 0f) distance = steps * 0.7f // In case distance is not set, set an average lenght of a step

            val date = Date(dp.getStartTime(TimeUnit.MILLISECONDS))
            val durationInSeconds = (distance / speed).toInt()
            val mets = UnitConversions.vo2ToMets(vo2)
            var energyExpended = UnitConversions.calcEnergyExpenditure(
                mets,
                durationInSeconds,
                weight
            ).toFloat()

            // A zero energy estimate is stored as 1 calorie.
            if (energyExpended == 0f) energyExpended = 1f
            // Points with 20000 moves or more are filtered out below, so a data set whose points
            // are all dropped sends nothing and returns false.
            val moves = UnitConversions.calcDistanceRatio(energyExpended.toDouble(), weight).toInt()

            TrackedActivity()
                .id(UUID.randomUUID().toString())
                .sourceType(CaloriesTrackerSourceTypes.GoogleFit)
                .activityType(TrackedActivityType.Walking)
                .date(date)
                .duration(durationInSeconds)
                .calories(energyExpended)
                .moves(moves)
                .steps(steps.toInt())
                .distance(distance)
                .mets(mets)
        }.filter { dataPoint ->
            dataPoint.moves < 20000
        }

        // Only send non-empty data.
        if (data.isNotEmpty()) {
            val service = UserService(context, VersionInfo)
            val response = service.sendGoogleFitActivities(data)
            // Success needs both an ApiSuccessResponse and a body of true; a body that is not a
            // Boolean makes the cast throw, which ends the coroutine in onReadComplete.
            if (response is ApiSuccessResponse<*> && response.body as Boolean) {
                Log.d(TAG, "fetchData, saved")
                return true
            }
        }

        return false
    }
}
