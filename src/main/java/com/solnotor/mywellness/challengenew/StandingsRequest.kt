package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.challenge.ChallengeService
import app.livedata.util.SharedCache
import app.sync2.AccountWorkRunnable
import app.validation.ValidationResult
import background.TaskResult
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipants
import com.solnotor.mywellness.sdk.android.challenges.service.challenge.input.ChallengeListInput
import java.io.IOException

/**
 * Reads a challenge's standings from place from to place to (1-based, both included) through the
 * challenge service. A failed call leaves the result's value null.
 */
class StandingsRequest(private val challengeId: String?, private val from: Int, private val to: Int) :
    AccountWorkRunnable<StandingsRequest.Standings>() {

    override fun executeForAccount(account: Account, userId: String, context: Context?, result: TaskResult<Standings>) {
        val service = ChallengeService(context, SharedCache.getInstance(), null, challengeId, account)
        val response = try {
            service.getStandings(ChallengeListInput().setFrom(from).setTo(to))
        } catch (e: IOException) {
            null
        } ?: return
        result.value = Standings(!response.errors.isNullOrEmpty(), response.data)
    }

    /**
     * The places asked for; existsErrors when the service answered with errors.
     */
    class Standings(existsErrors: Boolean, val participants: ChallengeParticipants?) : ValidationResult(existsErrors)
}
