/*
 * Fetches one challenge's details for the signed-in account through ChallengeService. It stores
 * them in the task's result, or null when the call fails or the service reports errors.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.challenge.ChallengeService
import app.livedata.util.SharedCache
import app.sync2.AccountWorkRunnable
import background.TaskResult
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.service.challenge.input.ChallengeTokenInput
import java.io.IOException

/** Reads a challenge (its participants, end date, teams, whether the user can join) through the challenge service. */
class DetailsRequest(private val challengeId: String?) : AccountWorkRunnable<Challenge>() {

    override fun executeForAccount(account: Account, userId: String, context: Context?, result: TaskResult<Challenge>) {
        val service = ChallengeService(context, SharedCache.getInstance(), null, challengeId, account)
        result.value = try {
            // An answer that carries any error, or no answer at all, yields null, so callers get
            // either error-free details or nothing.
            service.getDetails(ChallengeTokenInput())?.takeIf { it.errors.isNullOrEmpty() }?.data
        } catch (e: IOException) {
            // A network failure is treated like an error answer: the value is null.
            null
        }
    }
}
