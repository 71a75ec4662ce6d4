/*
 * Loads the facility's leaderboard summary and shows one text row for each person it lists.
 */
package app.home.discover

import app.user.LeaderboardSumUp
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity

/** The facility's leaderboard: its first places; a tap opens the whole leaderboard. */
class LeaderboardTileFragment : ListTileFragment<LeaderboardSumUp?>() {

    override fun load(area: FacilityAreaInterface, forceFetch: Boolean) = area.getLeaderboard(requireContext(), forceFetch)

    /**
     * A row reads like "Runner: 12 km"; a null summary gives no rows, so the tile stays hidden.
     */
    override fun adapterFor(data: LeaderboardSumUp?) =
        textRows(data?.people.orEmpty(), { "${it.nickName}: ${it.counterStr} ${it.unitOfMeasure}" }) {
            // Any row opens the same screen with the whole summary.
            startActivity(LeaderboardActivity.createIntent(requireContext(), data))
        }
}
