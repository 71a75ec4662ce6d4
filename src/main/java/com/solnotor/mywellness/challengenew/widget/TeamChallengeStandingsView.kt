/*
 * Shows the leading teams of a team challenge in at most two rows, with a button that leads to the
 * full team standings. bind sets up the list, chooses which button to show and fills the adapter.
 * It then calls the LoadCallback right away because it makes no request. Tapping a row opens that
 * team's participants screen.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ChallengeStandingsBinding
import com.solnotor.mywellness.challengenew.ChallengeStandingsTeamActivity
import com.solnotor.mywellness.challengenew.ChallengeTeamParticipantsActivityNew
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeTeam
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import items.TeamStandingItem
import java.util.Date

class TeamChallengeStandingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adapter = FastItemAdapter<TeamStandingItem>()

    private val binding = ChallengeStandingsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun bind(
        challenge: Challenge, teamId: String?, teams: List<ChallengeTeam>, loadListener: LoadCallback
    ) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Returning true marks the click as handled. Whether the user belongs to a team is
            // passed on as teamId != null.
            adapter = this@TeamChallengeStandingsView.adapter.withOnClickListener { _, _, item, _ ->
                openTeamParticipants(item, challenge, teamId)
                true
            }
        }

        // The standings button needs the user to be in a team and the challenge to be ongoing or
        // already ended. Otherwise the teams button and its label appear instead. Both open the
        // same standings screen, and this one may receive a null teamId.
        if (teamId != null && (challenge.isOnGoing || Date().after(challenge.endDate))) {
            binding.standingsButton.visibility = View.VISIBLE
            binding.standingsButton.setOnClickListener { openTeamStandings(challenge, teamId) }
        } else {
            binding.teamsButton.visibility = View.VISIBLE
            binding.teamsLabel.visibility = View.VISIBLE
            binding.teamsButton.setOnClickListener { openTeamStandings(challenge, teamId) }
        }

        // minOf keeps at most two teams, so lists with zero or one team do not make subList throw.
        // Each item gets flags for own team, team membership, ongoing and ended, plus a final
        // true.
        adapter.set(teams.subList(0, minOf(2, teams.size)).map {
            TeamStandingItem(
                it,
                it.teamId == teamId,
                teamId != null,
                challenge.isOnGoing,
                Date().after(challenge.endDate),
                true
            )
        })
        loadListener.onLoaded()
    }

    private fun openTeamParticipants(
        it: TeamStandingItem, challenge: Challenge, teamId: String?
    ) {
        context.startActivity(
            ChallengeTeamParticipantsActivityNew.newIntent(
                context, challenge, it.team, teamId != null
            )
        )
    }

    private fun openTeamStandings(challenge: Challenge, teamId: String?) {
        context.startActivity(ChallengeStandingsTeamActivity.newIntent(context, challenge, teamId))
    }
}
