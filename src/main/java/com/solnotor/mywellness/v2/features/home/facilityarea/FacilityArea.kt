package com.solnotor.mywellness.v2.features.home.facilityarea

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import api.ApiService
import app.base.BaseFragment
import app.cache.ChallengeCache
import app.core.CoreService
import app.equipment.EquipmentCategory
import app.extensions.openUrl
import app.facility.FacilitySession
import app.facility4.FeaturedClass
import app.facility4.Wod
import app.home.discover.DiscoverTileFragment
import app.home.discover.EquipmentAvailabilityFragment
import app.home.discover.InfoActionFragment
import app.home.discover.InfoFragment
import app.home.discover.LeadGenerationFragment
import app.home.discover.LeaderboardTileFragment
import app.home.discover.ListTileFragment
import app.home.discover.SpacerFragment
import app.home.discover.SuggestedChallengesFragment
import app.home.discover.SuggestedProgramsFragment
import app.home.discover.WodFragment
import app.prefs.DateUtils2
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.result.Result
import app.result.Success
import app.support.BarcodeGenerator
import app.support.VersionInfo
import app.user.FacilityTile
import app.user.LeaderboardItem
import app.user.LeaderboardSumUp
import app.user.remote.UserService
import app.user2.MyWellnessUserRepository
import cms.CmsRepository
import cms.storage.CmsStorage
import cms2.CmsService
import com.google.zxing.BarcodeFormat
import coredata.CoreRepository
import deeplink.DeepLinkHelper
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry
import com.solnotor.mywellness.sdk.android.training.model.SuggestedProgram
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import facility.FacilityRepository
import facility.FacilityService
import facility.repository.ApiRepository
import kotlinx.coroutines.Dispatchers
import remote.TrainingProgramApi
import training.repository.TrainingProgramRepository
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
        const val TYPE_SUGGESTED_PROGRAMS = "SuggestedPrograms"
        const val TYPE_CHALLENGES = "Challenges"
        const val TYPE_EQUIPMENT_AVAILABILITY = "EquipmentAvailability"
        const val TYPE_LEADERBOARD = "Leaderboard"

        /** The leaderboard's places that the Home tab shows. */
        private const val LEADERBOARD_ROWS = 5
    }

    private lateinit var appContext: Context

    private val userRepository by lazy {
        MyWellnessUserRepository(appContext, ChallengeCache.getInstance(appContext), UserStorage(appContext),
            UserService(appContext, VersionInfo))
    }

    private val facilityRepository by lazy {
        FacilityRepository(FacilityService(appContext, VersionInfo), FacilityStorage(appContext))
    }

    private val apiRepository by lazy { ApiRepository(FacilityStorage(appContext), ApiService(appContext, VersionInfo)) }

    private val coreRepository by lazy { CoreRepository(CoreStorage(), CoreService(appContext, VersionInfo)) }

    private val cmsRepository by lazy { CmsRepository(CmsService(appContext, VersionInfo), CmsStorage(appContext)) }

    private val trainingProgramRepository by lazy {
        TrainingProgramRepository(TrainingProgramStorage(appContext), TrainingProgramApi(appContext, VersionInfo))
    }

    private val tilesInfo = MediatorLiveData<Resource<List<FacilityTile?>?>?>()
    private var tilesSource: LiveData<Resource<List<FacilityTile>>>? = null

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
        TYPE_SUGGESTED_PROGRAMS -> ListTileFragment.withTitle(SuggestedProgramsFragment(), tile.title)
        TYPE_CHALLENGES -> ListTileFragment.withTitle(SuggestedChallengesFragment(), tile.title)
        TYPE_EQUIPMENT_AVAILABILITY -> ListTileFragment.withTitle(EquipmentAvailabilityFragment(), tile.title)
        TYPE_LEADERBOARD -> ListTileFragment.withTitle(LeaderboardTileFragment(), tile.title)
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

    /** Fragments of their own for each caller: a fragment belongs to the one screen that adds it. */
    override fun getFacilityAreaTiles(): LiveData<Resource<List<BaseFragment<*>>?>?> = tilesInfo.map { info ->
        info?.let {
            Resource(it.status, it.data?.mapNotNull { tile -> tile?.let { t -> getFacilityAreaFragment(appContext, t) } },
                it.getMessage(), it.exception)
        }
    }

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

    /** The card's action (its id): a web address opens. */
    override fun onInfoActionClicked(context: Context, id: String?) = openAction(context, id)

    /** The tile's action (its id): a web address opens. */
    override fun onInfoFragmentClicked(fragmentActivity: FragmentActivity?, id: String?) {
        fragmentActivity?.let { openAction(it, id) }
    }

    /** A tile's action that is a web address opens as the app opens its links; the app names no other action. */
    private fun openAction(context: Context, action: String?) {
        if (action != null && (action.startsWith("http://") || action.startsWith("https://"))) context.openUrl(action)
    }

    override fun onClassTimetableClicked(fragmentActivity: FragmentActivity?, title: String?, type: String?) {
        fragmentActivity?.let { HomeActivity.openTab(it, HomeActivity.CLASSES) }
    }

    // no screen of this app shows the facility's title or its promotional pictures, and none names what a tap on them opens
    override fun onFacilityTitleClicked(context: Context) {}

    override fun onPromotionalPicturesClicked(context: Context, image: String?) {}

    override fun onPromotionalPicturesInfoClicked(context: Context) {}

    /**
     * The facility's access code for its entrance reader (ApiRepository), shown as a QR code under
     * the given title and description; the selected facility's when none is given.
     */
    override fun onThirdPartyAccessCodeClicked(fragmentActivity: FragmentActivity?, title: String?, description: String?,
                                               facilityId: String?) {
        val activity = fragmentActivity ?: return
        val id = facilityId ?: FacilitySession.SELECTED_FACILITY_ID
        liveData(Dispatchers.IO) { emit(apiRepository.getAccessCode(id)) }.observe(activity) { result ->
            val code = (result as? Success)?.data ?: return@observe
            val size = activity.resources.displayMetrics.widthPixels / 2
            val picture = ImageView(activity)
            picture.setImageBitmap(BarcodeGenerator.generate(code.content, BarcodeFormat.QR_CODE, size, size))
            AlertDialog.Builder(activity).setTitle(title).setMessage(description).setView(picture)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }

    /** A link that names a facility (its facilityId parameter) is kept, as the app keeps its links' facility. */
    override fun onDynamicLinkAvailable(context: Context, uri: Uri?) {
        uri?.getQueryParameter("facilityId")?.let { DeepLinkHelper.handleFacility(context, it) }
    }

    override fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>> =
        facilityRepository.getFacilityItems(FacilitySession.SELECTED_FACILITY_ID, forceFetch)

    /** Today's workouts of the day at the selected facility. */
    override fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>> =
        facilityRepository.getPartitionedFacilityData(FacilitySession.SELECTED_FACILITY_ID, DateUtils2.toDateInt(Date()), forceFetch)

    /** The training programs featured at the selected facility. */
    override fun getSuggestedPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<List<SuggestedProgram>>> =
        trainingProgramRepository.getSuggestedTrainingPrograms(FacilitySession.SELECTED_FACILITY_ID, forceFetch).map {
            Resource<List<SuggestedProgram>>(it.status, it.data, it.getMessage(), it.exception)
        }

    /** The selected facility's challenges. */
    override fun getSuggestedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeSummary>>> =
        userRepository.getFacilityChallenges(FacilitySession.SELECTED_FACILITY_ID, forceFetch)

    /** The selected facility's equipment categories, counted against its connected machines. */
    override fun getEquipmentAvailabilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>> =
        cmsRepository.getEquipmentAvailabilities(FacilitySession.SELECTED_FACILITY_ID,
            context.getString(R.string.mywellness_facility_url), forceFetch)

    /**
     * The selected facility's leaderboard, its first places and the user's position, summed up and
     * kept as the user storage keeps it.
     */
    override fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<LeaderboardSumUp?>> =
        userRepository.getLeaderboard(FacilitySession.SELECTED_FACILITY_ID, 0, LEADERBOARD_ROWS).switchMap { board ->
            liveData(Dispatchers.IO) {
                val sumUp = board.data?.let { LeaderboardSumUp(people = it.items.orEmpty().map(::toLeaderboardItem),
                    userPosition = it.userPosition ?: -1) }
                sumUp?.let { UserStorage(appContext).setLeaderboard(it) }
                emit(Resource(board.status, sumUp, board.getMessage(), board.exception))
            }
        }

    private fun toLeaderboardItem(entry: LeaderboardEntry) = LeaderboardItem(entry.pos ?: -1, entry.userId.orEmpty(),
        entry.counter ?: 0.0, entry.nickName.orEmpty(), entry.picture.orEmpty(), entry.gender?.name.orEmpty(),
        entry.counterStr.orEmpty(), entry.unitOfMeasure.orEmpty())

    /** The link that opens the selected facility's training app (CoreService). */
    override fun getTgAppAccessLinkByFacility(context: Context): LiveData<Result<String>> = liveData(Dispatchers.IO) {
        emit(coreRepository.getTgAppAccessLink(FacilitySession.SELECTED_FACILITY_ID))
    }
}
