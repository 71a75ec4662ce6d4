package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountTokens
import app.extensions.mergeAdapters
import app.ui.base.BaseActivity
import background.TaskManager
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.widget.CountdownChallengeView
import com.solnotor.mywellness.challengenew.widget.ParticipantsChallengeView
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSubscriptionTypes
import items.StandingItem

/**
 * The standings screen of an individual challenge: the challenge it was handed, whether the user
 * takes part and its first places (the user's own row marked), as the standings view lists them;
 * how many take part and the time left, as the challenge's details tell them. A member may join
 * the challenge (choosing one of its teams, if it has any) or leave one they joined; an automatic
 * challenge, which every member of the club takes part in, is not left.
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

    private val places = ItemAdapter<StandingItem>()
    private lateinit var participants: ParticipantsChallengeView
    private lateinit var countdown: CountdownChallengeView
    private lateinit var joinButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_standings_screen)
        findViewById<TextView>(R.id.screen_title).text = intent.getStringExtra(EXTRA_CHALLENGE_NAME)
        showJoined(intent.getBooleanExtra(EXTRA_JOINED, false))
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mergeAdapters(places)
        }
        // under the text that tells whether the user takes part
        val screen = findViewById<View>(R.id.screen_text).parent as ViewGroup
        participants = ParticipantsChallengeView(this).also { screen.addView(it, 2) }
        countdown = CountdownChallengeView(this, null).also { screen.addView(it, 3) }
        joinButton = Button(this).also { it.visibility = View.GONE; screen.addView(it, 4) }
        load()
    }

    private fun showJoined(joined: Boolean) = findViewById<TextView>(R.id.screen_text).setText(
        if (joined) R.string.joinedChallenge_you_participant else R.string.challenge_standings_not_taking_part
    )

    /** The challenge's details and places, read again after the user joined or left. */
    private fun load() {
        val challengeId = intent.getStringExtra(EXTRA_CHALLENGE_ID)
        val userId = AccountTokens.getUserId(this, AccountTokens.getLoggedAccount(this))
        TaskManager(this).enqueue(StandingsRequest(challengeId, 1, PLACES)) {
            it.value?.participants?.individuals?.let { list ->
                places.set(list.map { StandingItem(it, it.userId == userId) })
                participants.setParticipantsPictures(list.take(3).map { it.pictureUrl })
            }
        }
        TaskManager(this).enqueue(DetailsRequest(challengeId)) { it.value?.let(::show) }
    }

    private fun show(challenge: Challenge) {
        // the user may join a challenge they do not take part in
        val joined = challenge.canJoin != true
        showJoined(joined)
        participants.setParticipantSummary(challenge.participants ?: 0, joined)
        countdown.setTitle(getString(R.string.challenge_time_left))
        countdown.setDigit(((challenge.endDate?.time ?: 0) - System.currentTimeMillis()).coerceAtLeast(0).toString())
        val leaves = joined && challenge.subscriptionType != ChallengeSubscriptionTypes.Automatic
        joinButton.visibility = if (!joined || leaves) View.VISIBLE else View.GONE
        joinButton.setText(if (joined) R.string.challenge_leave else R.string.challenge_join)
        joinButton.setOnClickListener {
            // the teams come as Gson's maps (Challenge.teams): their id and name
            val teams = challenge.teams.orEmpty().map { it as Map<*, *> }
            when {
                joined -> join(null, false)
                teams.isEmpty() -> join(null, true)
                else -> AlertDialog.Builder(this).setTitle(R.string.challenge_choose_team)
                    .setItems(teams.map { it["name"].toString() }.toTypedArray()) { _, i -> join(teams[i]["id"].toString(), true) }
                    .show()
            }
        }
    }

    private fun join(teamId: String?, join: Boolean) {
        joinButton.isEnabled = false
        TaskManager(this).enqueue(JoinChallengeRequest(intent.getStringExtra(EXTRA_CHALLENGE_ID), teamId, join)) {
            joinButton.isEnabled = true
            if (it.value?.existsErrors == false) load()
            else Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }
    }
}
