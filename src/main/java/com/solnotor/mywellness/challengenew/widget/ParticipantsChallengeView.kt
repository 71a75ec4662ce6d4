/*
 * Displays a participant summary for a challenge: a count sentence chosen from string resources,
 * plus up to three avatar images. The sentence depends on whether the current user takes part. If
 * so, the user is taken out of the count and named separately. Avatars are filled in list order,
 * and a placeholder drawable is the fallback image.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.ParticipantSummaryBinding
import com.solnotor.clubcoops.R
import app.extensions.loadResource as loadImageResource
import images.loadImageUrl

class ParticipantsChallengeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ParticipantSummaryBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    /**
     * numPeople counts the user when meInChallenge is true. For example, 4 with the user gives the
     * "you and people" string formatted with 3. The same 4 without the user gives the
     * many-participants string formatted with 4.
     */
    fun setParticipantSummary(numPeople: Int, meInChallenge: Boolean) {
        binding.summaryText.text = if (meInChallenge) {
            when (numPeople - 1) {
                0 -> {
                    resources.getString(
                        R.string.joinedChallenge_you_participant
                    )
                }
                1 -> {
                    resources.getString(
                        R.string.joinedChallenge_youAndPerson_participant
                    )
                }
                else -> {
                    String.format(
                        resources.getString(
                            R.string.joinedChallenge_youAndPeople_participant
                        ), (numPeople - 1)
                    )
                }
            }
        } else {
            // 0 and 1 use their own fixed strings, and every other count is formatted into the
            // plural template.
            when (numPeople) {
                0 -> {
                    resources.getString(
                        R.string.challenge_noParticipants
                    )
                }
                1 -> {
                    resources.getString(
                        R.string.challenge_oneParticipant
                    )
                }
                else -> {
                    String.format(
                        resources.getString(
                            R.string.challenge_manyParticipants
                        ), numPeople
                    )
                }
            }
        }
    }

    fun setParticipantsPictures(urls: List<String?>) {
        val participants = listOf(binding.avatar1, binding.avatar2, binding.avatar3)

        // URLs past the third have no avatar and are skipped. Avatars with no matching URL are
        // left as they were.
        urls.forEachIndexed { index, url ->
            participants.getOrNull(index)?.let {
                // A null or empty URL shows the placeholder directly. Otherwise the placeholder is
                // passed to the URL loader as well.
                if (url.isNullOrEmpty()) {
                    it.loadImageResource(R.drawable.leaderboard_picture_placeholder)
                } else {
                    it.loadImageUrl(url, R.drawable.leaderboard_picture_placeholder)
                }
            }
        }
    }
}
