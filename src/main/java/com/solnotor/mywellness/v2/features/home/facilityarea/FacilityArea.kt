package com.solnotor.mywellness.v2.features.home.facilityarea

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.base.BaseFragment
import app.cache.ChallengeCache
import app.core.CoreService
import app.equipment.EquipmentCategory
import app.facility.FacilitySession
import app.facility4.FeaturedClass
import app.facility4.Wod
import app.home.discover.DiscoverTileFragment
import app.home.discover.InfoActionFragment
import app.home.discover.InfoFragment
import app.home.discover.LeadGenerationFragment
import app.home.discover.SpacerFragment
import app.home.discover.WodFragment
import app.prefs.DateUtils2
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import app.support.VersionInfo
import app.user.FacilityTile
import app.user.LeaderboardSumUp
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import coredata.CoreRepository
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.training.model.SuggestedProgram
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import facility.FacilityRepository
import facility.FacilityService
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * The facility area module that HomeActivity shows on its Home tab: the selected facility's tiles
 * (UserRepository.getFacilityActions, the tiles whose action the user has not recorded yet), each
 * shown by the tile fragment of its type, and the data and taps the tiles hand to it
 * (BaseFragment.getFacilityAreaInterface).
 */
class FacilityArea : FacilityAreaInterface {

    companion object {
        const val TYPE_INFO = "Info"
        const val TYPE_ACTION = "Action"
        const val TYPE_SPACER = "Spacer"
        const val TYPE_LEAD_GENERATION = "LeadGeneration"
        const val TYPE_DISCOVER = "Discover"
        const val TYPE_WOD = "Wod"
    }

    private lateinit var appContext: Context

    private val userRepository by lazy {
        MyWellnessUserRepository(appContext, ChallengeCache.getInstance(appContext), UserStorage(appContext),
            UserService(appContext, VersionInfo))
    }

    private val facilityRepository by lazy {
        FacilityRepository(FacilityService(appContext, VersionInfo), FacilityStorage(appContext))
    }

    private val coreRepository by lazy { CoreRepository(CoreStorage(), CoreService(appContext, VersionInfo)) }

    private val tilesInfo = MediatorLiveData<Resource<List<FacilityTile?>?>?>()
    private var tilesSource: LiveData<Resource<List<FacilityTile>>>? = null

    private val tiles: LiveData<Resource<List<BaseFragment<*>>?>?> = tilesInfo.map { info ->
        info?.let {
            Resource(it.status, it.data?.mapNotNull { tile -> tile?.let { t -> getFacilityAreaFragment(appContext, t) } },
                it.getMessage(), it.exception)
        }
    }

    override fun onCreate(context: Context) {
        appContext = context.applicationContext
    }

    override fun getFacilityAreaFragment(context: Context, tile: FacilityTile): BaseFragment<*>? = when (tile.type) {
        TYPE_INFO -> InfoFragment.newInstance(tile.action, tile.title, tile.description, 0)
        TYPE_ACTION -> InfoActionFragment.newInstance(tile.action, tile.title, tile.description,
            R.drawable.tile_info_action_icon, tile.isClickable)
        TYPE_SPACER -> SpacerFragment()
        TYPE_LEAD_GENERATION -> LeadGenerationFragment.newInstance(tile.header, tile.title, tile.description, tile.pictureUrl,
            tile.action, tile.descriptionSharingPage)
        // the physical activities the tile opens: its action, ids separated by commas
        TYPE_DISCOVER -> DiscoverTileFragment.newInstance(tile.header, tile.title, tile.description, tile.pictureUrl,
            tile.action.split(",").map { it.trim() }.filter { it.isNotEmpty() })
        // today's workouts of the day at the selected facility (getWods)
        TYPE_WOD -> WodFragment.newInstance(tile.title)
        // a type this app has no tile for
        else -> null
    }

    override fun onRefresh(context: Context) = loadFacilityAreaTiles(context, true)

    override fun loadFacilityAreaTiles(context: Context, forceFetch: Boolean) {
        tilesSource?.let { tilesInfo.removeSource(it) }
        val source = userRepository.getFacilityActions(FacilitySession.SELECTED_FACILITY_ID, false, forceFetch)
        tilesSource = source
        tilesInfo.addSource(source) { tilesInfo.value = Resource(it.status, it.data, it.getMessage(), it.exception) }
    }

    override fun getFacilityAreaTilesInfo(): LiveData<Resource<List<FacilityTile?>?>?> = tilesInfo

    override fun getFacilityAreaTiles(): LiveData<Resource<List<BaseFragment<*>>?>?> = tiles

    /** A dismissed card is recorded as the user's action at the facility, so it is not shown again. */
    override fun onInfoActionDismissClicked(context: Context, id: String?) {
        if (id.isNullOrBlank()) return
        val facilityId = FacilitySession.SELECTED_FACILITY_ID
        val saved = liveData(Dispatchers.IO) {
            emit(UserService(appContext, VersionInfo).saveUserAction(facilityId, id) is ApiSuccessResponse)
        }
        tilesInfo.addSource(saved) { ok ->
            tilesInfo.removeSource(saved)
            if (ok) loadFacilityAreaTiles(context, true)
        }
    }

    override fun onInfoActionClicked(context: Context, id: String?) {}

    override fun onInfoFragmentClicked(fragmentActivity: FragmentActivity?, id: String?) {}

    override fun onClassTimetableClicked(fragmentActivity: FragmentActivity?, title: String?, type: String?) {
        fragmentActivity?.let { HomeActivity.openTab(it, HomeActivity.CLASSES) }
    }

    override fun onFacilityTitleClicked(context: Context) {}

    override fun onPromotionalPicturesClicked(context: Context, image: String?) {}

    override fun onPromotionalPicturesInfoClicked(context: Context) {}

    override fun onThirdPartyAccessCodeClicked(fragmentActivity: FragmentActivity?, title: String?, description: String?,
                                               facilityId: String?) {}

    override fun onDynamicLinkAvailable(context: Context, uri: Uri?) {}

    override fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>> =
        facilityRepository.getFacilityItems(FacilitySession.SELECTED_FACILITY_ID, forceFetch)

    /** Today's workouts of the day at the selected facility. */
    override fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>> =
        facilityRepository.getPartitionedFacilityData(FacilitySession.SELECTED_FACILITY_ID, DateUtils2.toDateInt(Date()), forceFetch)

    override fun getSuggestedPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<List<SuggestedProgram>>> =
        unavailable()

    override fun getSuggestedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeSummary>>> =
        unavailable()

    override fun getEquipmentAvailabilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>> =
        unavailable()

    override fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<LeaderboardSumUp?>> =
        unavailable()

    /** The link that opens the selected facility's training app (CoreService). */
    override fun getTgAppAccessLinkByFacility(context: Context): LiveData<Result<String>> = liveData(Dispatchers.IO) {
        emit(coreRepository.getTgAppAccessLink(FacilitySession.SELECTED_FACILITY_ID))
    }

    /** A tile whose data source is not in this build shows the error state. */
    private fun <T> unavailable(): LiveData<Resource<T>> =
        MutableLiveData(Resource.error("not available in this build", null))
}
