/*
 * Shows the members of one team of a team challenge, ranked, with the user's own row marked. The
 * team's name and participant count come from the extras set by newIntent and fill the title and
 * the header text. The members themselves are read in the background: a TeamStandingsRequest is
 * sent with the team's id and the challenge's id. Each returned standing is matched against the
 * logged-in account's user id.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.extensions.mergeAdapters
import app.ui.base.BaseActivity
import background.TaskManager
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam
import items.StandingItem

/**
 * A team of a team challenge: the team's name and its number of participants, as the caller
 * handed them, and the team's members as the team challenge service ranks them (the user's own
 * row marked); member tells whether the user is in a team of the challenge.
 */
class ChallengeTeamParticipantsActivityNew : BaseActivity() {

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_TEAM_ID = "extra_team_id"
        const val EXTRA_TEAM_NAME = "extra_team_name"
        /**
         * A team with no participant count is stored as 0.
         */
        const val EXTRA_PARTICIPANTS = "extra_participants"
        const val EXTRA_MEMBER = "extra_member"
        private const val PLACES = 50

        fun newIntent(context: Context, challenge: Challenge, team: ChallengeTeam, member: Boolean): Intent =
            Intent(context, ChallengeTeamParticipantsActivityNew::class.java)
                .putExtra(EXTRA_CHALLENGE_ID, challenge.challengeId)
                .putExtra(EXTRA_TEAM_ID, team.teamId)
                .putExtra(EXTRA_TEAM_NAME, team.name)
                .putExtra(EXTRA_PARTICIPANTS, team.participants ?: 0)
                .putExtra(EXTRA_MEMBER, member)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_standings_screen)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra(EXTRA_TEAM_NAME)
        // Falls back to 0 when the extra is absent.
        val participants = intent.getIntExtra(EXTRA_PARTICIPANTS, 0)
        // The singular text is used only for exactly 1; any other count, 0 included, is formatted
        // into the plural text, so 0 reads as the plural with 0.
        findViewById<TextView>(R.id.screen_text).text =
            if (participants == 1) getString(R.string.challenge_oneParticipant) else getString(R.string.challenge_manyParticipants, participants)
        val members = ItemAdapter<StandingItem>()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mergeAdapters(members)
        }
        // The logged-in account's user id; a standing whose userId equals it is drawn as the
        // user's own row.
        val userId = AccountTokens.getUserId(this, AccountTokens.getLoggedAccount(this))
        // The team's id as id, together with the challenge's id, asks for that team's members,
        // places 1 through 50.
        val request = TeamStandingsRequest(intent.getStringExtra(EXTRA_TEAM_ID), intent.getStringExtra(EXTRA_CHALLENGE_ID), 1, PLACES)
        TaskManager(this).enqueue(request) {
            // A failed call or an answer without individuals leaves the list empty.
            it.value?.participants?.individuals?.let { list -> members.set(list.map { StandingItem(it, it.userId == userId) }) }
        }
    }
}
