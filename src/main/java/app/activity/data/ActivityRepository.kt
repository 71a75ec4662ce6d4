/*
 * Declares an abstract store for activities keyed by integer partition dates, along with
 * heart-rate zones, tracked and GPS activities, GPS points and heart-rate points. Subclasses
 * supply the inserts, lookups and per-date deletes. The open helpers below are built on
 * getActivities, deleteActivities and insertActivities, and walk one partition date at a time.
 * Both replace helpers delete before they insert, so newly inserted rows are not removed by the
 * clearing step.
 */
package app.activity.data

import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import activity.HrPoint
import activity.HrZone as HrZone2
import activity.GpsPoint
import activity.OutdoorActivity
import activity.TrackingActivity
import java.util.Date

abstract class ActivityRepository
{
    abstract suspend fun insertActivities(activities: List<Activity>)

    abstract suspend fun insertZones( zones: List<HrZone2>)

    abstract suspend fun insertPerformedActivity(activity: TrackingActivity)

    abstract suspend fun insertGpsActivity(gpsActivity: OutdoorActivity)

    abstract suspend fun insertGpsPoints(points: List<GpsPoint>)

    abstract suspend fun insertHeartRatePoints(heartRatePoints: List<HrPoint>)

    abstract suspend fun getActivities(partitionDate: Int): List<Activity>

    abstract suspend fun deleteActivities(partitionDate: Int)

    abstract suspend fun getActivity(id: String, partitionDate: Int): Activity?

    abstract suspend fun getZones(activityId: String): List<HrZone2>

    abstract suspend fun getPerformedActivity(performedActivityId: String, date: Date): TrackingActivity?

    abstract suspend fun getGpsActivity(id: String): OutdoorActivity?

    abstract suspend fun getGpsPoints(activityId: String): List<GpsPoint>

    abstract suspend fun getHeartRatePoints(activityId: String): List<HrPoint>

    /**
     * Collects the activities of every partition date from [startPartitionDate] to [endPartitionDate], inclusive.
     */
    open suspend fun getActivitiesInRange(startPartitionDate: Int, endPartitionDate: Int): List<Activity>
    {
        val result = mutableListOf<Activity>()
        // A reversed range returns an empty list without querying any partition.
        if (startPartitionDate > endPartitionDate) return result

        var current = startPartitionDate

        do {
            result += getActivities(current)
            current++
        } while (current != endPartitionDate + 1)

        return result
    }

    /**
     * Deletes all activities in the range [startPartitionDate, endPartitionDate] and inserts the provided [activities].
     */
    open suspend fun replaceActivitiesInRange(
        activities: List<Activity>,
        startPartitionDate: Int,
        endPartitionDate: Int,
    )
    {
        if (startPartitionDate <= endPartitionDate)
        {
            var current = startPartitionDate
            do {
                deleteActivities(current)
                current++
            } while (current != endPartitionDate + 1)
        }

        // Inserts the whole list without checking that each activity's partition date lies inside
        // the cleared range.
        insertActivities(activities)
    }

    /**
     * Deletes the activities having [partitionDate] and inserts those in [activities].
     */
    open suspend fun replaceActivities(
        activities: List<Activity>,
        partitionDate: Int,
    )
    {
        // The delete runs first so that the activities inserted next are not cleared along with
        // the old ones.
        deleteActivities(partitionDate)

        insertActivities(activities)
    }
}
