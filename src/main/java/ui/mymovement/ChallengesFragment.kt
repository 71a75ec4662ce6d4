package ui.mymovement

import android.content.Intent
import app.account.AccountTokens
import app.resource.Resource
import app.sync.SyncScheduler
import com.google.gson.Gson
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.challengenew.widget.IndividualChallengeStandingsView
import com.solnotor.mywellness.challengenew.widget.LoadCallback
import com.solnotor.mywellness.challengenew.widget.TeamChallengeStandingsView
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail
import com.solnotor.mywellness.user.youractivity.races.RaceResultActivity
import fo.LocalChange

/**
 * The CHALLENGES tile: the member's running challenges (with the place held and the standings)
 * and the ended ones; a tap opens a running challenge's standings screen, an ended one's results
 * (RaceResultActivity). A forced load (the first one, a refresh) also asks the account sync for
 * the member's challenges and personal records; what it brings is shown when it tells that the
 * challenges changed.
 */
class ChallengesFragment : MyMovementListFragment<Pair<List<ChallengeDetail>, List<Challenge2>>>() {

    private var running: List<ChallengeDetail>? = null
    private var closed: List<Challenge2>? = null

    override fun title(): String = getString(R.string.mymovement_challenges)

    override fun getSyncKeys(): List<String> = listOf("ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")

    override fun getReceiverActions(): List<String> = listOf("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")

    override fun applyLocalChanges(localChanges: LocalChange) = loadData(false)

    override fun onBroadcastReceived(intent: Intent) = loadData(false)

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        val movement = movementInterface ?: return
        val context = requireContext()
        if (forceFetch) {
            SyncScheduler.requestSyncPersonalRecords(context)
            SyncScheduler.requestSyncChallenges(context)
        }
        running = null
        closed = null
        movement.getUserChallenges(context, forceFetch).observe(this) { it.done()?.let { list -> running = list; show() } }
        movement.getUserClosedChallenges(context, forceFetch).observe(this) { it.done()?.let { list -> closed = list; show() } }
    }

    private fun <T> Resource<List<T>>.done(): List<T>? = if (status == Status.LOADING) null else data.orEmpty()

    private fun show() {
        updateView((running ?: return) to (closed ?: return))
    }

    /** A running challenge's row is followed by its top standings (and the member's place below them). */
    override fun updateView(data: Pair<List<ChallengeDetail>, List<Challenge2>>) {
        super.updateView(data)
        val rows = data.first.map { challenge ->
            val place = challenge.myPosition?.position?.let { getString(R.string.mymovement_challenge_place, it) }
            row(challenge, listOfNotNull(challenge.name, place).joinToString(" · "))
        } + data.second.map { challenge ->
            // an ended challenge's row opens its results (a race's results are its challenge's leaders)
            Row(getString(R.string.mymovement_challenge_ended, challenge.name), challenge) {
                startActivity(RaceResultActivity.createIntent(challenge.id, requireContext()))
            }
        }
        showRows(rows.ifEmpty { listOf(Row(getString(R.string.mymovement_no_challenges))) })
        val userId = AccountTokens.getUserId(requireContext(), AccountTokens.getLoggedAccount(requireContext()))
        data.first.forEachIndexed { i, challenge ->
            if (!challenge.teams.isNullOrEmpty()) {
                // a team challenge: its first teams, the member's own (teamId) marked
                val teams = TeamChallengeStandingsView(requireContext())
                teams.bind(asChallenge(challenge), challenge.teamId, challenge.teams, object : LoadCallback {
                    override fun onLoaded() {}
                })
                rowsView?.addView(teams, 2 * i + 1)
                return@forEachIndexed
            }
            val standings = IndividualChallengeStandingsView(requireContext())
            standings.bind(asChallenge(challenge), userId, challenge.myPosition?.position ?: 1, object : LoadCallback {
                override fun onLoaded() {}
            })
            // under the challenge's own row
            rowsView?.addView(standings, 2 * i + 1)
        }
    }

    /** The challenge as the standings take it (its id and name). */
    private fun asChallenge(challenge: Any): Challenge = Gson().run { fromJson(toJson(challenge), Challenge::class.java) }

    private fun row(challenge: Any, text: String): Row = Row(text, challenge) {
        startActivity(ChallengeStandingsIndividualActivity.newIntent(requireContext(), asChallenge(challenge), true))
    }
}
