package com.solnotor.mywellness.v2.features.shared.integrations

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import app.prefs.DateUtils2
import app.resource.ApiSuccessResponse
import app.support.VersionInfo
import app.user.remote.UserService
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthConstants.StepCount
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.FitnessSyncPreferences
import testsupport.StandIn
import testsupport.bringNetworkUp
import testsupport.signInOnStandIn
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The fitness-platform sync as the app schedules it at its start (ClubApplication): the periodic
 * work waits for a network; once one is up it reads the linked platform's steps since the last
 * sync and uploads them, and they show in the user's logbook.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationsWorkerTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aWalkRecordedInSamsungHealthReachesTheLogbookOnceTheNetworkIsUp() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("walker@club.test")
        FitnessSyncPreferences(context).setSHealthSource()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.sec.android.app.shealth" })
        val walkStart = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        val store = HealthDataStore(context, object : HealthDataStore.ConnectionListener {
            override fun onConnected() {}
            override fun onConnectionFailed(error: HealthConnectionErrorResult?) {}
            override fun onDisconnected() {}
        })
        store.connectService()
        HealthDataResolver(store, null).insert(StepCount.HEALTH_DATA_TYPE, mapOf(
            StepCount.START_TIME to walkStart, StepCount.COUNT to 1000, StepCount.SPEED to 1.4f,
            StepCount.DISTANCE to 700f, StepCount.CALORIE to 40f))
        store.disconnectService()

        val logbook = syncOnNetwork(context, walkStart)

        // 40 kcal at the default 70 kg are 40 / (70 * 0.006) = 95 moves; 700 m at 1.4 m/s take 500 s
        assertEquals(1, logbook.size)
        assertEquals("Walking", logbook[0].name)
        assertEquals(95, logbook[0].points)
    }

    @Test
    fun stepsInGoogleFitReachTheLogbookOnceTheNetworkIsUpWhenTheFitnessScopeIsGranted() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("fitwalker@club.test")
        FitnessSyncPreferences(context).setGoogleFitSource()
        // a Google account that granted the activity scopes, kept as sign-in keeps it (the library's own names)
        val scopes = FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE).build().impliedScopes!!.toSet()
        val google = GoogleSignInAccount.zaa("g-fitwalker", null, "fitwalker@club.test", null, null, null, null,
            System.currentTimeMillis() / 1000 + 3600, "g-fitwalker", scopes)
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, google)
        val walkStart = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1)
        Fitness.getHistoryClient(context, google).insertData(DataSet(DataType.TYPE_STEP_COUNT_DELTA,
            listOf(DataPoint(DataType.TYPE_STEP_COUNT_DELTA, walkStart, walkStart + 600_000, 1000))))

        // read in one-day buckets from the last sync (a day ago at first): the bucket's start dates the walk
        val logbook = syncOnNetwork(context, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

        // 1000 steps of 0.78 m at 1.39 m/s take 561 s at 3.38 METs: 37 kcal at the default 70 kg, 37 / (70 * 0.006) = 88 moves
        assertEquals(listOf("Walking" to 88), logbook.map { it.name to it.points })
    }

    /** Brings a network up and waits (at most 10 s) for the upload to show in the logbook. */
    private fun syncOnNetwork(context: Context, since: Long): List<ActivitySource> {
        bringNetworkUp(context)

        val service = UserService(context, VersionInfo)
        val from = DateUtils2.toDayString(Date(since)).toInt()
        val to = DateUtils2.toDayString(Date()).toInt()
        val deadline = System.currentTimeMillis() + 10_000
        var logbook: List<ActivitySource> = emptyList()
        while (logbook.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val reply = service.getActivities(from, to)
            assertTrue(reply.toString(), reply is ApiSuccessResponse)
            logbook = (reply as ApiSuccessResponse).body
        }
        return logbook
    }
}
