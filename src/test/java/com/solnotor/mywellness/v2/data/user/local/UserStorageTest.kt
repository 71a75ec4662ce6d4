/*
 * Checks three parts of the user store, with each test body run inside runBlocking. Coaches with
 * an optional club are found by facility id, or all at once when the id is blank. Facility tiles
 * come back filtered by facility, sorted by position, with their picture list and visibility kept.
 * Daily action plans count as done only when timesDone is above zero, and are deleted one day at a
 * time.
 */
package com.solnotor.mywellness.v2.data.user.local

import app.user.FacilityTile
import app.user.UserCoach
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UserStorageTest {

    /**
     * Built per test instance, since JUnit creates one instance for each test.
     */
    private val storage = UserStorage(RuntimeEnvironment.getApplication())

    private fun coach(staffId: String, facilityId: String, club: String?) = UserCoach().apply {
        this.staffId = staffId
        this.facilityId = facilityId
        this.userId = "u-$staffId"
        this.firstName = "Coach $staffId"
        // A null club gives a coach with no FacilityItem, which is read back as null below.
        this.facilityItem = club?.let { name -> FacilityItem().apply { this.name = name } }
    }

    @Test
    fun coachesAreFoundByFacilityOrAllWithTheirClub() = runBlocking {
        storage.addOrUpdateCoaches(listOf(coach("s1", "f1", "Downtown"), coach("s2", "f2", null)))

        // A single space as the facility id returns coaches of every facility, here s1 of f1 and
        // s2 of f2; they are compared as a set, so the order is not asserted.
        val all = storage.getCoaches(" ")
        assertEquals(setOf("s1", "s2"), all.map { it.staffId }.toSet())

        val ofF1 = storage.getCoaches("f1")
        assertEquals(listOf("s1"), ofF1.map { it.staffId })
        assertEquals("Downtown", ofF1[0].facilityItem?.name)
        assertEquals("Coach s2", storage.getCoach("u-s2").firstName)
        assertEquals(null, storage.getCoach("u-s2").facilityItem)
    }

    @Test
    fun tilesOfAFacilityComeBackInPositionOrderWithTheirLists() = runBlocking {
        // Tiles are given out of position order, and one of them belongs to f2.
        storage.setFacilityTiles(listOf(
            FacilityTile(id = "b", position = 2, facilityId = "f1", isVisible = false),
            FacilityTile(id = "a", position = 1, facilityId = "f1", promotionalPics = listOf("p1.jpg", "p2.jpg")),
            FacilityTile(id = "c", position = 0, facilityId = "f2"),
        ))

        val tiles = storage.getFacilityTiles("f1")
        // Only f1's tiles come back, ordered by position 1 then 2; tile c of f2 is left out.
        assertEquals(listOf("a", "b"), tiles.map { it.id })
        assertEquals(listOf("p1.jpg", "p2.jpg"), tiles[0].promotionalPics)
        assertFalse(tiles[1].isVisible)
    }

    @Test
    fun actionPlansDoneAreCountedAndDeletedPerDay() = runBlocking {
        // Today at hour 10, so yesterday, 24 hours earlier, lands on the previous day.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10) }.time
        val yesterday = Date(today.time - 24L * 3600 * 1000)
        storage.setUserActionPlan(listOf(
            UserActionPlan(id = "1", date = today, timesDone = 2),
            UserActionPlan(id = "2", date = today, timesDone = 0),
            UserActionPlan(id = "3", date = yesterday, timesDone = 1),
        ))

        // Of today's two plans only id 1 has timesDone above zero, so the count is 1; yesterday's
        // plan is not counted.
        assertEquals(1L, storage.getNumberActionPlanDone(today))

        // Deleting today's plans must leave yesterday's plan 3 in place.
        storage.deleteActionPlanDaily(today)
        assertEquals(emptyList<String>(), storage.getActionPlanDaily(today).map { it.id })
        assertEquals(listOf("3"), storage.getActionPlanDaily(yesterday).map { it.id })
    }
}
