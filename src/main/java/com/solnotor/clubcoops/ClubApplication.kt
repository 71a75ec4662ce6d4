package com.solnotor.clubcoops

import android.app.Application
import androidx.work.Configuration

/**
 * The app's Application (manifest android:name): sets up at process start what the code expects
 * to be there. WorkManager is initialised on demand from the configuration given here, so the
 * periodic syncs that the code schedules find it.
 */
class ClubApplication : Application(), Configuration.Provider {

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
    }
}
