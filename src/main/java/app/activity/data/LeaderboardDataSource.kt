/*
 * Abstract store for one leaderboard summary, with a nullable read.
 */
package app.activity.data

import app.user.LeaderboardSumUp

abstract class LeaderboardDataSource
{
    abstract suspend fun insertLeaderboard(leaderboard: LeaderboardSumUp)
    abstract suspend fun getLeaderboard(): LeaderboardSumUp?
}
