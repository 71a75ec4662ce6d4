package com.solnotor.clubcoops

import android.app.Application
import android.content.IntentFilter
import androidx.work.Configuration
import app.facility.FacilitySession
import app.http.BaseHttpClient
import app.results.DateRangeReceiver
import app.workout.WorkoutEngineSetup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.v2.features.home.facilityarea.FacilityArea
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.MyMovement
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.other.Other
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import modules.MyMovementProvider
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.timetable.manager.CalendarEventsSyncManager
import com.solnotor.mywellness.v2.features.shared.integrations.IntegrationsWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The app's Application (manifest android:name): sets up at process start what the code expects
 * to be there: the HTTP clients' address, the selected facility, the local broadcast receivers,
 * the workout engine's store and operations, the periodic syncs. WorkManager is initialised on
 * demand from the configuration given here.
 */
class ClubApplication : Application(), Configuration.Provider {

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        setUpHttpClient()
        restoreSelectedFacility()
        registerDateRangeReceiver()
        // the workout engine's store and the operations it answers
        WorkoutEngineSetup.initialize(this)
        // the feature modules HomeActivity shows
        MyMovementProvider.install(FacilityAreaInterface::class.java) { FacilityArea() }
        MyMovementProvider.install(OtherInterface::class.java) { Other() }
        MyMovementProvider.install(MyMovementInterface::class.java) { MyMovement() }
        scheduleSyncs()
    }

    /**
     * The periodic syncs, every three hours on a network: the booked classes (and their
     * reminders), and the activities of the fitness platform the user linked. Each is unique work
     * kept as scheduled, so a later start leaves its period running.
     */
    private fun scheduleSyncs() {
        CalendarEventsSyncManager.scheduleSync(this)
        IntegrationsWorker.scheduleSync(this)
    }

    /**
     * The RPC clients (app.remote.*, SharedCache) build their addresses on BaseHttpClient's base
     * address and send the app's id and client name with every call.
     */
    private fun setUpHttpClient() {
        BaseHttpClient.baseUrl = getString(R.string.core_service_address)
        BaseHttpClient.appId = getString(R.string.mywellness_app_id)
        BaseHttpClient.clientHeader = getString(R.string.mywellness_client)
    }

    /**
     * The selected facility back in the session, for every process (a sync the system starts has
     * no splash to do it): read off the main thread, as Room asks, before anything runs.
     */
    private fun restoreSelectedFacility() = runBlocking(Dispatchers.IO) {
        FacilityStorage(this@ClubApplication).getSelectedFacility()?.let { selected ->
            selected.facility?.let { FacilitySession.storeFacility(it, selected.chainFacility) }
        }
    }

    /**
     * The results sync (app.sync2.CloudSyncAdapter) broadcasts the date span it fetched for each
     * result in-process; DateRangeReceiver widens the stored range of that result.
     */
    private fun registerDateRangeReceiver() {
        val filter = IntentFilter()
        for (action in DATE_RANGE_ACTIONS) filter.addAction(action)
        LocalBroadcastManager.getInstance(this).registerReceiver(DateRangeReceiver(), filter)
    }

    companion object {
        private val DATE_RANGE_ACTIONS = arrayOf(
            "CALORIES_VALUES_AND_TRENDS_BY_DATES",
            "CYCLING_VALUES_AND_TRENDS_BY_DATES",
            "RUNNING_VALUES_AND_TRENDS_BY_DATES",
            "MOVE_VALUES_AND_TRENDS_BY_DATES",
        )
    }
}
