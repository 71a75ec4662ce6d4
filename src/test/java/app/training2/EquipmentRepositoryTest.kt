/*
 * Runs EquipmentRepository with a real WorkoutStorage and WorkoutService against the StandIn
 * rule's server; testsupport's await turns each call into a result with a Status and data. The
 * first test looks up equipment by code, with an unknown code giving ERROR. The second loads the
 * tag lists and finds them in storage. The third loads the full list, checks that
 * WorkoutDatabase's DAO returns it, then replaces it through storage.
 */
package app.training2

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.solnotor.mywellness.sdk.android.arch.core.Status
import app.support.VersionInfo
import app.training.service.WorkoutService
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.training.workout.local.database.WorkoutDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StandIn
import testsupport.await

/**
 * The equipment that a scanned code names, the tags the NFC welcome message carries and the
 * facility's equipment list, from the stand-in server; tags and list are kept in WorkoutDatabase.
 */
@RunWith(RobolectricTestRunner::class)
class EquipmentRepositoryTest {

    @get:Rule val standIn = StandIn()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val storage = WorkoutStorage(context)
    private val repository = EquipmentRepository(storage, WorkoutService(context, VersionInfo))

    @Test
    fun scannedCodeResolvesToItsEquipment() {
        // The scanned code carries a leading zero, while the tags and item codes below have none.
        val found = repository.getEquipmentByCode("01021").await()
        assertEquals(Status.SUCCESS, found.status)
        assertEquals("Treadmill Run 700", found.data!!.name)

        val unknown = repository.getEquipmentByCode("9999").await()
        assertEquals(Status.ERROR, unknown.status)
    }

    @Test
    fun equipmentTagsAreFetchedOnceAndKept() {
        val tags = repository.loadEquipmentTags().await()
        assertEquals(Status.SUCCESS, tags.status)
        assertEquals(listOf("1021", "1034", "2210"), tags.data!!.tags)
        // listsByTags maps a tag name to equipment codes as integers, unlike the string tags
        // above.
        assertEquals(listOf(1021, 1034), tags.data!!.listsByTags["cardio"])
        // The whole map was kept, not only cardio: the stored copy also has the free tag.
        assertTrue(runBlocking(Dispatchers.IO) { storage.equipmentTags }!!.listsByTags.containsKey("free"))
    }

    @Test
    fun equipmentListIsKeptInTheWorkoutDatabaseAndReplacedWhole() {
        val loaded = repository.loadEquipments(forceFetch = true).await()
        assertEquals(Status.SUCCESS, loaded.status)
        val treadmill = loaded.data!!.first { it.itemCode == "1021" }
        assertEquals("Treadmill Run 700", treadmill.name)

        val dao = WorkoutDatabase.getDatabase(context).getWorkoutDao()
        // The DAO answers the same list the repository returned, so the fetch was written to the
        // database.
        assertEquals(loaded.data, runBlocking(Dispatchers.IO) { dao.getEquipment() })
        // Assigning a one-item list leaves only that item in the database, replacing rather than
        // merging.
        runBlocking(Dispatchers.IO) { storage.equipments = listOf(treadmill) }
        assertEquals(listOf(treadmill), runBlocking(Dispatchers.IO) { dao.getEquipment() })
    }
}
