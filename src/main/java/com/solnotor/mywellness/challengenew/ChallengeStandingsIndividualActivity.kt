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
import items.StandingItem

/**
 * The standings screen of an individual challenge: the challenge it was handed, whether the user
 * takes part and its first places (the user's own row marked), as the standings view lists them.
 */
class ChallengeStandingsIndividualActivity : BaseActivity() {

    companion object {
        const val EXTRA_CHALLENGE_ID = "extra_challenge_id"
        const val EXTRA_CHALLENGE_NAME = "extra_challenge_name"
        const val EXTRA_JOINED = "extra_joined"
        private const val PLACES = 50

        fun newIntent(context: Context, challenge: Challenge, joined: Boolean): Intent =
            Intent(context, ChallengeStandingsIndividualActivity::class.java)
                .putExtra(EXTRA_CHALLENGE_ID, challenge.challengeId)
                .putExtra(EXTRA_CHALLENGE_NAME, challenge.name)
                .putExtra(EXTRA_JOINED, joined)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_standings_screen)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra(EXTRA_CHALLENGE_NAME)
        findViewById<TextView>(R.id.screen_text).setText(
            if (intent.getBooleanExtra(EXTRA_JOINED, false)) R.string.joinedChallenge_you_participant
            else R.string.challenge_standings_not_taking_part
        )
        val places = ItemAdapter<StandingItem>()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mergeAdapters(places)
        }
        val userId = AccountTokens.getUserId(this, AccountTokens.getLoggedAccount(this))
        TaskManager(this).enqueue(StandingsRequest(intent.getStringExtra(EXTRA_CHALLENGE_ID), 1, PLACES)) {
            it.value?.participants?.individuals?.let { list -> places.set(list.map { StandingItem(it, it.userId == userId) }) }
        }
    }
}
