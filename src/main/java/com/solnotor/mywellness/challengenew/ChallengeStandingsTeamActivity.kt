package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge

/**
 * The team standings screen of a team challenge: the challenge it was handed and whether the user
 * is in a team (teamId, null for none).
 */
class ChallengeStandingsTeamActivity : BaseActivity() {

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_CHALLENGE_NAME = "extra_challenge_name"
        const val EXTRA_TEAM_ID = "extra_team_id"

        fun newIntent(context: Context, challenge: Challenge, teamId: String?): Intent =
            Intent(context, ChallengeStandingsTeamActivity::class.java)
                .putExtra(EXTRA_CHALLENGE_ID, challenge.challengeId)
                .putExtra(EXTRA_CHALLENGE_NAME, challenge.name)
                .putExtra(EXTRA_TEAM_ID, teamId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_standings_screen)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra(EXTRA_CHALLENGE_NAME)
        findViewById<TextView>(R.id.screen_text).setText(
            if (intent.getStringExtra(EXTRA_TEAM_ID) != null) R.string.joinedChallenge_you_participant
            else R.string.challenge_standings_not_taking_part
        )
    }
}
