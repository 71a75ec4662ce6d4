/*
 * Writes a database file whose room_master_table holds a foreign identity hash. It then checks
 * that MeetDatabase.getDatabase still yields a working database. The heart-rate DAO must return
 * one session's points sorted by userTimerMills. A second getDatabase call must hand back the same
 * instance.
 */
package com.solnotor.mywellness.meet.database

import android.database.sqlite.SQLiteDatabase
import app.heartrate.HeartRatePoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeetDatabaseTest {

    @Test
    fun unreadableFileIsRebuiltAndPointsComeBackPerSessionInTimerOrder() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // A file left by another schema: Room refuses it, so getDatabase deletes it and builds again.
        context.getDatabasePath("MeetDatabase").apply { parentFile?.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
                db.execSQL("CREATE TABLE HeartRatePoint (id INTEGER PRIMARY KEY)")
                // Room compares the identity_hash stored in this table with its own schema's hash
                // when it opens the file.
                db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT INTO room_master_table VALUES(42, 'another schema')")
                // Setting user_version makes the file look like an existing database rather than a
                // fresh one.
                db.version = 1
            }
        }

        val database = MeetDatabase.getDatabase(context)
        val dao = database.getHeartRateDao()
        // The points are inserted out of timer order and mixed with another session, so the query
        // must both filter by externalId and sort.
        dao.insert(HeartRatePoint(externalId = "session-1", heartRate = 120, userTimerMills = 2000))
        dao.insert(HeartRatePoint(externalId = "session-2", heartRate = 90, userTimerMills = 500))
        dao.insert(HeartRatePoint(externalId = "session-1", heartRate = 110, userTimerMills = 1000))

        val points = dao.getByExternalId("session-1")
        assertEquals(listOf(1000L, 2000L), points.map { it.userTimerMills })
        assertEquals(listOf(110, 120), points.map { it.heartRate })
        // A second call returns the instance built by the first rather than building another.
        assertSame(database, MeetDatabase.getDatabase(context))
    }
}
