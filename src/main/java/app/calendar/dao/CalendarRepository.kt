/*
 * Room DAO over the CalendarEvent, DayData and DayTotals tables. Batch saves upsert rows. Reads
 * and deletes select events by facility, by a start-date window, by event type, by staff, or by
 * the integer dateInt partition combined with userStatus. Every query that takes an eventTypes
 * array keeps only events whose type is in that array, so callers must list each type they want
 * back.
 */
package app.calendar.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import calendar.DayData
import calendar.DayTotals
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import java.util.Date

@Dao
abstract class CalendarRepository {

    /**
     * Despite the method names, this stores DayData rows and saveStaffs stores DayTotals rows.
     * REPLACE lets a repeated sync overwrite rows that already exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveFacilities(itemList: List<DayData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveStaffs(itemList: List<DayTotals>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveEvents(itemList: List<CalendarEvent>)

    @Query("Delete from CalendarEvent where eventId = :id")
    abstract fun deleteEvent(id: String)

    /**
     * Both bounds are inclusive, so an event starting exactly at dateAtEndOfDay is also removed.
     * This uses the same window as getEventsByFacility, so it clears exactly what that query would
     * show.
     */
    @Query("Delete from CalendarEvent where facilityId = :facilityId AND startdate >= :dateAtStartOfDay AND startDate <= :dateAtEndOfDay AND eventType IN(:eventTypes)")
    abstract fun deleteEvents(
        facilityId: String,
        dateAtStartOfDay: Date,
        dateAtEndOfDay: Date,
        eventTypes: Array<CalendarEvent.EventType>
    )

    @Query("select * from CalendarEvent where eventId = :id")
    abstract fun getEvent(id: String): CalendarEvent

    /**
     * partitionDate is compared with the dateInt column, not with startDate, so the caller must
     * pass the same integer form used when the event was stored.
     */
    @Query("SELECT * FROM CalendarEvent WHERE facilityId = :facilityId AND eventId = :eventId AND dateInt = :partitionDate" )
    abstract fun findEvent(facilityId: String, eventId: String, partitionDate: Int): CalendarEvent

    @Query("select * from DayData where facilityId = :facilityId")
    abstract fun getFacility(facilityId: String): DayData

    @Query("select * from DayData where chainId = :chainId")
    abstract fun getFacilitiesByChain(chainId: String): List<DayData>

    /**
     * Sorted newest first, unlike the facility and status queries, which sort by startDate
     * ascending.
     */
    @Query("select * from CalendarEvent where staffId = :staffId order by StartDate DESC")
    abstract fun getEventsByStaff(staffId: String): List<CalendarEvent>

    /**
     * The window keeps events whose startDate lies between the two bounds, both inclusive. An
     * event that starts before dateAtStartOfDay is left out even if it runs into the day.
     */
    @Query("SELECT * FROM CalendarEvent WHERE facilityId = :facilityId AND startDate >= :dateAtStartOfDay AND startDate <= :dateAtEndOfDay AND eventType IN(:eventTypes) ORDER BY startDate ASC")
    abstract fun getEventsByFacility(facilityId: String, dateAtStartOfDay: Date, dateAtEndOfDay: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>

    @Query("SELECT * FROM CalendarEvent WHERE facilityId = :facilityId AND eventType IN(:eventTypes) ORDER BY startDate ASC")
    abstract fun getEventsByFacilityAndType(facilityId: String, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>

    /**
     * Room expands facilityIds into the IN list, so events from several facilities come back
     * merged into one start-ordered list.
     */
    @Query("select * from CalendarEvent where facilityId in (:facilityIds) AND startDate >= :dateAtStartOfDay AND startDate <= :dateAtEndOfDay AND eventType IN(:eventTypes) Order by startDate ASC")
    abstract fun getEventsByFacilities(facilityIds: Array<String>, dateAtStartOfDay: Date, dateAtEndOfDay: Date, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>

    /**
     * Keeps only events whose userStatus equals the given value. getAllEventsByUserStatus below is
     * its complement on the same partition.
     */
    @Query("select * from CalendarEvent where dateInt = :partitionDate AND userStatus = :userStatus AND eventType IN(:eventTypes) Order by startDate ASC")
    abstract fun getEventsByUserStatus(partitionDate: Int, userStatus: Int, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>

    /**
     * The != test returns every event on that partition except those with the given status.
     */
    @Query("select * from CalendarEvent where dateInt = :partitionDate AND userStatus != :userStatus AND eventType IN(:eventTypes) Order by startDate ASC")
    abstract fun getAllEventsByUserStatus(partitionDate: Int, userStatus: Int, eventTypes: Array<CalendarEvent.EventType>): List<CalendarEvent>

    /**
     * Only a count is returned, and no rows are loaded, for one facility on one dateInt partition.
     */
    @Query("select count(*) from CalendarEvent where dateInt IN(:partitionDate) AND facilityId = :facilityId AND eventType IN(:eventTypes)")
    abstract fun countEvents(facilityId: String, partitionDate: Int, eventTypes: Array<CalendarEvent.EventType>): Long

    @Query("select * from DayTotals where staffId = :staffId")
    abstract fun getStaff(staffId: String): DayTotals

}
