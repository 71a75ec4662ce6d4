/*
 * The public methods go through four private helpers. list decodes each row's first-column JSON
 * with the shared gson, and exec runs a statement on the writable database. read and write wrap
 * those for suspending callers. Each store uses INSERT OR REPLACE, so a row whose key already
 * exists is overwritten. getSelectedFacility is the one blocking call, and fetchSelectedFacility
 * wraps it.
 */
package app.facility3

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.facility4.FacilityStaff
import app.facility4.FacilityVisitLog
import app.facility4.FeaturedClass
import app.facility4.SelectedFacility
import app.facility4.Wod
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import java.util.Date
import java.util.concurrent.Callable

/**
 * Room implementation of the facility cache (FacilityDatabase). Each table keeps the keys it is
 * queried by in their own columns and the whole entity as JSON; dates are kept as epoch millis.
 * Reads and writes run on Room's executors, writes inside a transaction.
 */
class FacilityRepository_Impl(private val db: RoomDatabase) : FacilityRepository() {

    /**
     * Dates are written and read as plain JSON numbers of epoch millis, so stored JSON must keep
     * that form for Date fields to decode.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ -> JsonPrimitive(src.time) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()

    /**
     * There is no filter, so every logged visit is returned, newest partition first.
     */
    override suspend fun getFacilities(): List<FacilityVisitLog> =
        read { list("SELECT `json` FROM `FacilityVisitLog` ORDER BY `partitionDate` DESC", emptyArray(), FacilityVisitLog::class.java) }

    /**
     * The whole list is written in one transaction, so an exception partway through stores none of
     * it.
     */
    override suspend fun storeFeaturedClasses(featuredClass: List<FeaturedClass>) = write {
        for (item in featuredClass) {
            exec("INSERT OR REPLACE INTO `FeaturedClass` (`physicalActivityId`,`facilityId`,`json`) VALUES (?,?,?)",
                arrayOf(item.physicalActivityId, item.facilityId, gson.toJson(item)))
        }
    }

    override suspend fun getFeaturedClasses(facilityId: String): List<FeaturedClass> =
        read { list("SELECT `json` FROM `FeaturedClass` WHERE `facilityId` = ?", arrayOf(facilityId), FeaturedClass::class.java) }

    /**
     * partitionDate is also stored as its own column so getWods and clearWods can filter by day.
     */
    override suspend fun storeWods(wod: List<Wod>) = write {
        for (item in wod) {
            exec("INSERT OR REPLACE INTO `Wod` (`id`,`facilityId`,`partitionDate`,`json`) VALUES (?,?,?,?)",
                arrayOf(item.id, item.facilityId, item.partitionDate, gson.toJson(item)))
        }
    }

    /**
     * Only rows matching both facility and day are returned. An unknown pair gives an empty list.
     */
    override suspend fun getWods(facilityId: String, partitionDate: Int): List<Wod> =
        read { list("SELECT `json` FROM `Wod` WHERE `facilityId` = ? AND `partitionDate` = ?", arrayOf(facilityId, partitionDate), Wod::class.java) }

    override suspend fun clearFeaturedClasses(facilityId: String) = write {
        exec("DELETE FROM `FeaturedClass` WHERE `facilityId` = ?", arrayOf(facilityId))
    }

    override suspend fun clearWods(facilityId: String, partitionDate: Int) = write {
        exec("DELETE FROM `Wod` WHERE `facilityId` = ? AND `partitionDate` = ?", arrayOf(facilityId, partitionDate))
    }

    override suspend fun getFacilityProfile(facilityId: String): FacilityPublicProfile? =
        read { list("SELECT `json` FROM `FacilityPublicProfile` WHERE `id` = ?", arrayOf(facilityId), FacilityPublicProfile::class.java).firstOrNull() }

    override suspend fun storeFacilityProfile(publicProfile: FacilityPublicProfile) = write {
        exec("INSERT OR REPLACE INTO `FacilityPublicProfile` (`id`,`json`) VALUES (?,?)", arrayOf(publicProfile.id, gson.toJson(publicProfile)))
    }

    override suspend fun storeFacilityStaff(facilityStaff: FacilityStaff) = write {
        exec("INSERT OR REPLACE INTO `FacilityStaff` (`id`,`json`) VALUES (?,?)", arrayOf(facilityStaff.id, gson.toJson(facilityStaff)))
    }

    override suspend fun getFacilityStaff(staffId: String): FacilityStaff? =
        read { list("SELECT `json` FROM `FacilityStaff` WHERE `id` = ?", arrayOf(staffId), FacilityStaff::class.java).firstOrNull() }

    /**
     * The single stored selection; an empty SelectedFacility (no facility) when nothing is stored.
     */
    override fun getSelectedFacility(): SelectedFacility {
        // This read runs on the caller's thread, and Room throws if it is called inside a
        // suspending transaction.
        db.assertNotSuspendingTransaction()
        // Reads only fakeId 1. storeSelectedFacility writes whatever fakeId the object carries, so
        // a selection is found here only when that id is 1.
        return list("SELECT `json` FROM `SelectedFacility` WHERE `fakeId` = ?", arrayOf(1), SelectedFacility::class.java)
            .firstOrNull() ?: SelectedFacility()
    }

    override suspend fun storeSelectedFacility(selectedFacility: SelectedFacility) = write {
        exec("INSERT OR REPLACE INTO `SelectedFacility` (`fakeId`,`json`) VALUES (?,?)", arrayOf(selectedFacility.fakeId, gson.toJson(selectedFacility)))
    }

    override suspend fun fetchSelectedFacility(): SelectedFacility = read { getSelectedFacility() }

    private fun <T> list(sql: String, args: Array<Any?>, type: Class<T>): List<T> {
        val cursor = db.query(sql, args)
        try {
            // Rows whose JSON decodes to null are skipped, so the result can be shorter than the
            // row count.
            val out = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                gson.fromJson(cursor.getString(0), type)?.let { out.add(it) }
            }
            return out
        } finally {
            cursor.close()
        }
    }

    private fun exec(sql: String, args: Array<Any?>) {
        // Every call sits inside a write block, which supplies the transaction.
        db.openHelper.writableDatabase.execSQL(sql, args)
    }

    /**
     * false runs the block without a transaction.
     */
    private suspend fun <R> read(block: () -> R): R =
        CoroutinesRoom.execute(db, false, Callable { block() })

    private suspend fun write(block: () -> Unit) {
        // true asks for a transaction, and runInTransaction commits only when the block returns
        // normally.
        CoroutinesRoom.execute(db, true, Callable {
            db.runInTransaction(block)
        })
    }
}
