/*
 * Shows a challenge's individual standings in a list built from three merged adapters. bind sends
 * one request for the top five and, when the user's position is past five, a second request for
 * the user's own row. Each callback sets its own flag, and the callback that finishes second calls
 * the LoadCallback. A response that has errors or has no data shows a short generic error toast.
 * The standings button opens the full individual standings screen.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.mergeAdapters
import background.TaskManager
import binding.ChallengeStandingsBinding
import com.serte.backgroundfetch.StatusType
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.challengenew.StandingsRequest
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.mikepenz.fastadapter.adapters.ItemAdapter
import items.HeaderItem
import items.StandingItem

class IndividualChallengeStandingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each request's callback sets its own flag. Together the flags decide which callback calls
     * onLoaded, so when both requests run, the later one reports completion.
     */
    private var mainLoaded = false
    private var extraLoaded = false

    private val mainItems = ItemAdapter<StandingItem>()
    private val headerItems = ItemAdapter<HeaderItem>()
    private val extraItems = ItemAdapter<StandingItem>()

    private val binding = ChallengeStandingsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        // The order of the merged adapters sets the row order: the top-five rows first, then the
        // header, then the user's extra row.
        val adapter = mergeAdapters(mainItems, headerItems, extraItems)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /**
     * position is the user's rank. For example, position 8 builds one StandingsRequest with 1 and
     * 5 and another with 8 and 8. Position 5 or less builds only the first.
     */
    fun bind(challenge: Challenge, userId: String?, position: Int, loadListener: LoadCallback) {
        loadMainStandings(challenge, userId, position, loadListener)

        if (position > 5) {
            loadExtraStandings(challenge, position, loadListener)
        }

        binding.standingsButton.visibility = View.VISIBLE
        binding.standingsButton.setOnClickListener {
            context.startActivity(
                ChallengeStandingsIndividualActivity.newIntent(
                    context, challenge, userId != null
                )
            )
        }
    }

    private fun loadMainStandings(
        challenge: Challenge, userId: String?, position: Int, loadListener: LoadCallback
    ) {
        // A missing value, a response flagged with errors, or missing participants shows the
        // toast. Otherwise the rows replace mainItems, and a row is marked when its userId equals
        // the given userId.
        TaskManager(context).enqueue(StandingsRequest(challenge.challengeId, 1, 5)) {
            with(it.statusHolder) {
                if (status == StatusType.NO_ERRORS) {
                    it.value?.takeIf { !it.existsErrors }?.run {
                        participants?.run {
                            mainItems.set(individuals.map { StandingItem(it, it.userId == userId) })
                        } ?: showGenericError()
                    } ?: showGenericError()
                } else showGenericError()
            }

            mainLoaded = true
            // When position is 5 or less, no extra request exists, so this callback finishes
            // loading on its own.
            if (position <= 5 || extraLoaded) {
                loadListener.onLoaded()
            }
        }
    }

    private fun loadExtraStandings(challenge: Challenge, position: Int, loadListener: LoadCallback) {
        TaskManager(context).enqueue(
            StandingsRequest(
                challenge.challengeId, position, position
            )
        ) {
            with(it.statusHolder) {
                if (status == StatusType.NO_ERRORS) {
                    it.value?.takeIf { !it.existsErrors }?.run {
                        // Only the first returned individual is kept. It is always marked as the
                        // user's row and is placed below an enabled header row.
                        participants?.run {
                            headerItems.add(HeaderItem().withEnabled(true))
                            extraItems.add(individuals.take(1).map { StandingItem(it, true) })
                        }
                    } ?: showGenericError()
                } else showGenericError()
            }

            // The flag is set even after an error, so loading still completes when a request
            // fails.
            extraLoaded = true
            if (mainLoaded) {
                loadListener.onLoaded()
            }
        }
    }

    private fun showGenericError() {
        Toast.makeText(context, context.getString(R.string.common_generic_error), Toast.LENGTH_SHORT)
            .show()
    }

    companion object
}
