/*
 * Submits heart-rate samples for two classes through MeetStorage, out of timer order, and reads
 * one class back to check filtering by class id and ordering by timer.
 */
package com.solnotor.mywellness.meet.local

import com.solnotor.mywellness.sdk.android.arch.core.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeetStorageTest {

    @Test
    fun keepsEachSessionsSamplesInTimerOrder() = runBlocking {
        val storage = MeetStorage(RuntimeEnvironment.getApplication())
        // Only the first submission's status is checked; the others are verified through the
        // read-back below.
        assertEquals(Status.SUCCESS, storage.submitHeartRateSample("class-1", 131, 20_000).status)
        storage.submitHeartRateSample("class-1", 118, 10_000)
        storage.submitHeartRateSample("class-2", 90, 5_000)

        val points = storage.getHearRatePoints("class-1")
        assertEquals(listOf(118, 131), points.map { it.heartRate })
        // The 10_000 sample was submitted second but comes back first.
        assertEquals(listOf(10_000L, 20_000L), points.map { it.userTimerMills })
    }
}
