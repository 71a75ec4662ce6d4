/*
 * Keeps one process-wide LeaderboardClient built from a base URL and creates Retrofit-backed
 * LeaderboardApi services from it.
 */
package app.leaderboard

import app.network.ApiClient
import leaderboard.LeaderboardApi

class LeaderboardClient private constructor(
    url: String
) : ApiClient(url) {

    internal fun getLeaderboardService(): LeaderboardApi {
        return retrofit.create(LeaderboardApi::class.java)
    }

    companion object {
        @Volatile
        private var instance: LeaderboardClient? = null

        fun setInstance(client: LeaderboardClient?) {
            instance = client
        }

        fun getInstance(): LeaderboardClient? {
            return instance
        }

        /**
         * Double-checked creation means only the first call's url is used, and later urls are
         * ignored. Passing null to setInstance lets the next call build a fresh client.
         */
        fun getOrCreate(url: String): LeaderboardClient {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: LeaderboardClient(url).also { client ->
                    setInstance(client)
                }
            }
        }
    }
}
