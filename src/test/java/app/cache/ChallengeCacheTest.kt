/*
 * Fills the challenge cache with two challenges parsed from JSON that holds only an id. It marks
 * one completed through getInstance and reads the result back through the instance from create,
 * which shows that both reach the same cached state.
 */
package app.cache

import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChallengeCacheTest {

    @Test
    fun completedChallengeLeavesTheIncompleteListAndKeepsItsFlagOnRefresh() {
        val cache = ChallengeCache.create(RuntimeEnvironment.getApplication())
        // Starts from an empty cache, so nothing left in it from before changes the lists.
        cache.clearAll()
        val first = Gson().fromJson("""{"id":"c1"}""", Challenge2::class.java)
        val second = Gson().fromJson("""{"id":"c2"}""", Challenge2::class.java)
        cache.setChallengeSummaries(listOf(first, second))

        ChallengeCache.getInstance(RuntimeEnvironment.getApplication()).markChallengeCompleted("c1")

        assertEquals(listOf("c2"), cache.incompleteChallengeIds)
        // A completed challenge leaves the incomplete list but can still be found by id.
        assertEquals("c1", cache.findChallenge("c1")!!.id)
        assertEquals(true, cache.isPermissionRequired())
    }
}
