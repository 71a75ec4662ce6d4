/*
 * Checks that the facility store keeps the selected club together with its chain profile, and
 * keeps a set of favourite ids. The selection is read back through the suspend getter and through
 * selectedFacilityPublicProfileSync on a fresh FacilityStorage, the latter on a worker thread.
 * Since the stored data persists between tests, @After clears it.
 */
package com.solnotor.mywellness.v2.data.facility.local

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FacilityStorageTest {

    /** Room refuses the main thread: the sync read runs on a worker, as in the sync adapter. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** The facility database outlives the test: empty it, or a later launch starts at this test's club. */
    @After
    fun clearStorage() {
        offMain { FacilityStorage(RuntimeEnvironment.getApplication()).clear() }
    }

    @Test
    fun selectedFacilityIsKeptAndReadBackWithItsChain() = runBlocking {
        val storage = FacilityStorage(RuntimeEnvironment.getApplication())
        // Before any selection the read may return null or a result without a facility; the safe
        // call accepts both.
        assertNull(storage.getSelectedFacility()?.facility)

        val club = FacilityPublicProfile(id = "club-1", name = "Riverside", chainFacilityId = "chain-1")
        // The club names chain-1 as its chain and the chain profile is passed with it, so one read
        // returns both profiles.
        storage.setSelectedFacility(club, FacilityPublicProfile(id = "chain-1", name = "Chain"))

        val selected = storage.getSelectedFacility()!!
        assertEquals("Riverside", selected.facility!!.name)
        assertEquals("Chain", selected.chainFacility!!.name)
        // A newly built FacilityStorage sees the same selection, so the selection lives in storage
        // shared across instances.
        assertEquals("club-1", offMain { FacilityStorage(RuntimeEnvironment.getApplication()).selectedFacilityPublicProfileSync!!.id })
    }

    @Test
    fun favoritesAddAndRemove() {
        val storage = FacilityStorage(RuntimeEnvironment.getApplication())
        storage.addFavoriteFacility("a")
        storage.addFavoriteFacility("b")
        storage.removeFavoriteFacility("a")
        // Adding a and b and then removing a must leave exactly {"b"}.
        assertEquals(setOf("b"), storage.getFavoriteFacilities())
    }
}
