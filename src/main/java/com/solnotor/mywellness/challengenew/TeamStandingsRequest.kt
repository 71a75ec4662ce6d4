package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.challenge.TeamChallengeService
import app.livedata.util.SharedCache
import app.sync2.AccountWorkRunnable
import background.TaskResult
import com.solnotor.mywellness.sdk.android.challenges.service.team.input.TeamListInput
import java.io.IOException

/**
 * Reads a team challenge's standings through the team challenge service, places from to to (1-based,
 * both included): for id the challenge's own id its teams, for the id of one of its teams that
 * team's members. A failed call leaves the result's value null.
 */
class TeamStandingsRequest(private val id: String?, private val challengeId: String?, private val from: Int, private val to: Int) :
    AccountWorkRunnable<StandingsRequest.Standings>() {

    override fun executeForAccount(account: Account, userId: String, context: Context?, result: TaskResult<StandingsRequest.Standings>) {
        val service = TeamChallengeService(context, SharedCache.getInstance(), null, id, account)
        val response = try {
            service.getStandings(TeamListInput().setChallengeId(challengeId).setFrom(from).setTo(to))
        } catch (e: IOException) {
            null
        } ?: return
        result.value = StandingsRequest.Standings(!response.errors.isNullOrEmpty(), response.data)
    }
}
