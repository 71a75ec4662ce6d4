package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import app.challenge.ChallengeUserService
import app.facility.FacilitySession
import app.livedata.util.SharedCache
import app.sync.SyncScheduler
import app.sync2.AccountWorkRunnable
import app.validation.ValidationResult
import background.TaskResult
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.ChallengeTeamUserInput
import com.solnotor.mywellness.sdk.android.challenges.service.user.input.FacilityChallengeInput
import java.io.IOException

/**
 * Joins a challenge at the selected facility (in the team teamId, null for none) or, with join false, leaves it,
 * through the challenge user service. Once the service took it, the account sync fetches the member's challenges
 * again, so My challenges follows. A failed call leaves the result's value null.
 */
class JoinChallengeRequest(
    private val challengeId: String?, private val teamId: String?, private val join: Boolean
) : AccountWorkRunnable<ValidationResult>() {

    override fun executeForAccount(account: Account, userId: String, context: Context?, result: TaskResult<ValidationResult>) {
        val service = ChallengeUserService(context, SharedCache.getInstance(), null, userId, account)
        val facilityId = FacilitySession.SELECTED_FACILITY_ID
        val response: api.ApiResponse<*> = try {
            if (join) {
                service.joinChallenge(ChallengeTeamUserInput().setChallengeId(challengeId).setChallengeTeamId(teamId)
                    .setFacilityId(facilityId))
            } else {
                service.leaveChallenge(FacilityChallengeInput().setChallengeId(challengeId).setFacilityId(facilityId))
            }
        } catch (e: IOException) {
            null
        } ?: return
        result.value = ValidationResult(!response.errors.isNullOrEmpty())
        if (response.errors.isNullOrEmpty()) SyncScheduler.requestSyncChallenges(context)
    }
}
