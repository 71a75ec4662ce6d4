/*
 * Exposes the user repository's leaderboard queries to the UI as LiveData. Every public call first
 * goes through getRepository, which builds the repository on first use and keeps it for later
 * calls. fetchUserPosition reuses fetchPage with a size of one row, and both read the selected
 * facility id from FacilitySession at call time. getActivityLeaderboard passes its from and to on
 * as page and size.
 */
package app.leaderboard2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.resource.Resource
import app.support.VersionInfo
import app.user.remote.UserService
import app.user2.UserRepository
import app.facility.FacilitySession
import com.solnotor.mywellness.sdk.android.challenges.model.Leaderboard2
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.v2.data.user.local.UserStorage

class LeaderboardViewModel : ViewModel() {

    /**
     * Null until the first getRepository call, then reused.
     */
    private var repository: UserRepository? = null

    private fun getRepository(context: Context): UserRepository =
        repository ?: synchronized(this) {
            // The application context is used so the kept repository does not hold the caller's
            // Activity or view context alive.
            val applicationContext = context.applicationContext
            val userStorage = UserStorage(applicationContext)
            val userService = UserService(applicationContext, VersionInfo)
            UserRepository(applicationContext, userStorage, userService).also {
                repository = it
            }
        }

    /**
     * Fetch the activity leaderboard of the given race
     */
    fun getActivityLeaderboard(
        context: Context, raceId: String, from: Int, to: Int
    ): LiveData<Resource<ActivityLeaderboard>> =
        getRepository(context = context).getUserLeaderboardByRace(raceId = raceId, page = from, size = to)

    /**
     * One page of the selected facility's leaderboard: size rows from the 0-based position from.
     */
    fun fetchPage(context: Context, from: Int, size: Int): LiveData<Resource<Leaderboard2>> =
        getRepository(context).getLeaderboard(FacilitySession.SELECTED_FACILITY_ID, from, size)

    /**
     * The single row at the user's position in the selected facility's leaderboard.
     */
    fun fetchUserPosition(context: Context, userPosition: Int): LiveData<Resource<Leaderboard2>> =
        fetchPage(context, userPosition, 1)

}
