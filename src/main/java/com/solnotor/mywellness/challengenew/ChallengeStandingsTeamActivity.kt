/*
 * Shows the teams of a team challenge ranked by score, marking the user's team, with a header that
 * says whether the user is in a team. The caller passes the whole challenge as Gson JSON, and
 * onCreate parses it back. That parsed challenge decides whether the challenge is ongoing or ended
 * for each row, and it is passed on when a row is tapped to open
 * ChallengeTeamParticipantsActivityNew. The ranking itself is read in the background through
 * TaskManager with a TeamStandingsRequest.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import background.TaskManager
import com.google.gson.Gson
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import items.TeamStandingItem
import java.util.Date

/**
 * The team standings screen of a team challenge: the challenge it was handed, whether the user
 * is in a team (teamId, null for none) and the challenge's teams as the team challenge service
 * ranks them (the user's team marked); a team's row opens its members.
 */
class ChallengeStandingsTeamActivity : BaseActivity() {

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_CHALLENGE_NAME = "extra_challenge_name"
        const val EXTRA_TEAM_ID = "extra_team_id"
        /**
         * Holds the whole challenge as Gson JSON, so this screen reads its end date, state and id
         * without asking the service for the details.
         */
        const val EXTRA_CHALLENGE = "extra_challenge"
        /**
         * Used as the last place asked for; starting from place 1, the service is asked for places
         * 1 through 50.
         */
        private const val PLACES = 50

        /**
         * A null teamId means the user is in no team of this challenge; it sets the header text
         * and the member flag handed to the team screen.
         */
        fun newIntent(context: Context, challenge: Challenge, teamId: String?): Intent =
            Intent(context, ChallengeStandingsTeamActivity::class.java)
                .putExtra(EXTRA_CHALLENGE_ID, challenge.challengeId)
                .putExtra(EXTRA_CHALLENGE_NAME, challenge.name)
                .putExtra(EXTRA_TEAM_ID, teamId)
                .putExtra(EXTRA_CHALLENGE, Gson().toJson(challenge))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_standings_screen)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra(EXTRA_CHALLENGE_NAME)
        findViewById<TextView>(R.id.screen_text).setText(
            if (intent.getStringExtra(EXTRA_TEAM_ID) != null) R.string.joinedChallenge_you_participant
            else R.string.challenge_standings_not_taking_part
        )
        val challenge = Gson().fromJson(intent.getStringExtra(EXTRA_CHALLENGE), Challenge::class.java)
        val teamId = intent.getStringExtra(EXTRA_TEAM_ID)
        val teams = FastItemAdapter<TeamStandingItem>()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            // Returning true marks the tap as handled once the team screen has been started.
            adapter = teams.withOnClickListener { _, _, item, _ ->
                startActivity(ChallengeTeamParticipantsActivityNew.newIntent(this@ChallengeStandingsTeamActivity, challenge, item.team, teamId != null))
                true
            }
        }
        // True only when the end date is known and already past; a challenge with no end date
        // counts as not ended.
        val ended = challenge.endDate?.before(Date()) == true
        // The challenge's own id is passed both as id and as challengeId, the form
        // TeamStandingsRequest takes for the challenge's teams rather than one team's members.
        TaskManager(this).enqueue(TeamStandingsRequest(challenge.challengeId, challenge.challengeId, 1, PLACES)) {
            // A failed call (null value) or an answer with no teams leaves the list as it was,
            // empty on first load.
            it.value?.participants?.teams?.let { list ->
                teams.set(list.map { TeamStandingItem(it, it.teamId == teamId, teamId != null, challenge.isOnGoing == true, ended, true) })
            }
        }
    }
}
