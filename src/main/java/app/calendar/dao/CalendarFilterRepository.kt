/*
 * Room DAO for the stored CalendarEventFilter rows. It reads one filter by facility or by filter
 * id, all filters, or the first row whose isActive column equals '1'. It also deletes a filter by
 * id and upserts a filter.
 */
package app.calendar.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter

@Dao
abstract class CalendarFilterRepository {

    @Query("select * from CalendarEventFilter where facilityId = :facilityId")
    abstract fun getFilterByFacility(facilityId: String): CalendarEventFilter

    @Query("select * from CalendarEventFilter where filterId = :filterId")
    abstract fun getFilter(filterId: String): CalendarEventFilter

    @Query("select * from CalendarEventFilter")
    abstract fun getFilters(): List<CalendarEventFilter>

    /**
     * LIMIT 1 returns a single row even when several are flagged active, and nothing here fixes
     * which one that is.
     */
    @Query("select * from CalendarEventFilter WHERE isActive = '1' LIMIT 1" )
    abstract fun getDefaultFilter(): CalendarEventFilter

    @Query("Delete from CalendarEventFilter where filterId = :filterId")
    abstract fun deleteFilter(filterId: String)

    /**
     * REPLACE overwrites an existing row on a key clash instead of failing, so saving an edited
     * filter updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveFilter(filter: CalendarEventFilter)
}
