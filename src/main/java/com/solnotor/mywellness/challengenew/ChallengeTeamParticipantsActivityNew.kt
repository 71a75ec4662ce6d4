package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam

/**
 * A team of a team challenge: the team's name and its number of participants, as the caller
 * handed them; member tells whether the user is in a team of the challenge.
 */
class ChallengeTeamParticipantsActivityNew : BaseActivity() {

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_TEAM_ID = "extra_team_id"
        const val EXTRA_TEAM_NAME = "extra_team_name"
        const val EXTRA_PARTICIPANTS = "extra_participants"
        const val EXTRA_MEMBER = "extra_member"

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
        findViewById<TextView>(R.id.screen_text).text =
            getString(R.string.challenge_manyParticipants, intent.getIntExtra(EXTRA_PARTICIPANTS, 0))
    }
}
