package com.solnotor.mywellness.meet.local

import android.content.Context
import app.heartrate.HeartRatePoint
import app.resource.Resource
import com.solnotor.mywellness.meet.database.MeetDatabase

/**
 * Keeps the heart-rate samples taken during a live class (meet) until the training session is
 * uploaded with them. Samples are grouped by the session's external id.
 */
class MeetStorage(context: Context) {

    private val database: MeetDatabase = MeetDatabase.getDatabase(context)

    /**
     * Stores one heart-rate sample of the session; a failed write comes back as an error resource.
     */
    suspend fun submitHeartRateSample(externalId: String, hrValue: Int, userTimerMills: Long): Resource<Unit> {
        return try {
            database.getHeartRateDao().insert(
                HeartRatePoint(externalId = externalId, heartRate = hrValue, userTimerMills = userTimerMills)
            )
            Resource.success(Unit)
        } catch (e: Exception) {
            Resource.error(e)
        }
    }

    /**
     * The samples stored for the session with this external id
     */
    suspend fun getHearRatePoints(externalId: String): List<HeartRatePoint> {
        return database.getHeartRateDao().getByExternalId(externalId)
    }
}
