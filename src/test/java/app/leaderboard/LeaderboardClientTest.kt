/*
 * Builds the LeaderboardApi through LeaderboardClient.getOrCreate for the server's base URL and
 * pages through a race's leaderboard by from/to index. It checks names, positions and durations.
 * Each service() call starts the server, and it is stopped once after all tests.
 */
package app.leaderboard

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.server.StandInServer

/** A race's leaderboard, through the app's LeaderboardClient against the stand-in server. */
class LeaderboardClientTest {

    /**
     * The server is started before each lookup so either test can run first. getOrCreate is always
     * given the same base URL.
     */
    private fun service(): leaderboard.LeaderboardApi {
        StandInServer.start()
        return LeaderboardClient.getOrCreate(StandInServer.baseUrl()).getLeaderboardService()
    }

    @Test
    fun raceIsRankedFastestFirstAndPagedFromTo() {
        // From 0 to 2 returns two runners, indexes 0 and 1, so the end index is exclusive.
        val top = service().fetchRaceLeaderboard("race-10k", 0, 2).execute().body()!!
        assertEquals(listOf("Bruno" to 1, "Dario" to 2), top.leaderboard.map { it.nickName to it.position })
        assertEquals(2710, top.leaderboard[0].duration)

        // the next page keeps counting positions; it ends with the race's last runner
        val rest = service().fetchRaceLeaderboard("race-10k", 2, 5).execute().body()!!
        assertEquals(listOf("Anna" to 3, "Carla" to 4), rest.leaderboard.map { it.nickName to it.position })
    }

    @Test
    fun otherRacesAndBadRangesAreKeptApart() {
        assertEquals(listOf("Anna"), service().fetchRaceLeaderboard("race-5k", 0, 5).execute().body()!!.leaderboard.map { it.nickName })
        // A range whose start is past its end (3 > 1) gets HTTP 400 instead of an empty page.
        assertEquals(400, service().fetchRaceLeaderboard("race-10k", 3, 1).execute().code())
    }

    companion object {
        /**
         * Runs once after every test in the class, since each service() call starts the server.
         */
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
