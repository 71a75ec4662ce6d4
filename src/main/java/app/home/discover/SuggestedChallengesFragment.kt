package app.home.discover

import com.google.gson.Gson
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface

/** The facility's challenges suggested to the member; a tap opens the challenge's standings. */
class SuggestedChallengesFragment : ListTileFragment<List<ChallengeSummary>>() {

    override fun load(area: FacilityAreaInterface, forceFetch: Boolean) = area.getSuggestedChallenges(requireContext(), forceFetch)

    override fun adapterFor(data: List<ChallengeSummary>) = textRows(data, { it.name.orEmpty() }) { summary ->
        // a summary's keys are those of the challenge (ChallengeSummary), read as one
        val challenge = Gson().let { it.fromJson(it.toJson(summary), Challenge::class.java) }
        // the member takes part in a challenge they cannot join (an automatic one, or one they joined)
        startActivity(ChallengeStandingsIndividualActivity.newIntent(requireContext(), challenge, challenge.canJoin != true))
    }
}
