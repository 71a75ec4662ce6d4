package com.solnotor.mywellness.v2.features.home.facilityarea.data

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.user.LeaderboardSumUp
import app.user.FacilityTile
import app.facility4.FeaturedClass
import app.facility4.Wod
import app.resource.Resource
import app.result.Result
import app.equipment.EquipmentCategory
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.training.model.SuggestedProgram
import module.ModuleLifecycle as ModuleInterface
import app.base.BaseFragment as BaseTileFragment

/**
 * Contract of the facility area feature
 */
interface FacilityAreaInterface : ModuleInterface {
    /**
     * Gets the fragment that displays the given tile
     * @param context The starting context
     * @param tile The tile to display
     */
    fun getFacilityAreaFragment(context: Context, tile: FacilityTile): BaseTileFragment<*>?

    fun onRefresh(context: Context)

    /**
     * Loads the available Facility area tiles
     * @param context The starting context
     * @param forceFetch Set to true if a forced refresh of the cache and value
     */
    fun loadFacilityAreaTiles(context: Context, forceFetch: Boolean = false)

    /**
     * The image may be null.
     */
    fun onPromotionalPicturesClicked(context: Context, image: String?)

    fun onPromotionalPicturesInfoClicked(context: Context)

    /**
     * Loads the featured classes for the facility
     * @param context The starting context
     * @param forceFetch Set to true if forced refresh of cache and values
     */
    fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>>

    /**
     * This overrides the ModuleInterface callback, so it is called with the module's context, not
     * a fragment's.
     */
    override fun onCreate(context: Context)

    /**
     * All parameters may be null, including the activity.
     */
    fun onThirdPartyAccessCodeClicked(
        fragmentActivity: FragmentActivity?,
        title: String?,
        description: String?,
        facilityId: String?
    )

    fun onInfoActionClicked(context: Context, id: String?)

    fun onFacilityTitleClicked(context: Context)

    fun onInfoFragmentClicked(fragmentActivity: FragmentActivity?, id: String?)

    /**
     * Loads the suggested programs for the facility
     * @param context The starting context
     * @param forceFetch Set to true if forced refresh of cache and values
     */
    fun getSuggestedPrograms(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<SuggestedProgram>>>

    /**
     * Loads the suggested challenges for the facility
     * @param context The starting context
     * @param forceFetch Set to true if forced refresh of cache and values
     */
    fun getSuggestedChallenges(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<ChallengeSummary>>>

    /**
     * Like the other getters, forceFetch true asks to refresh the cache rather than serve cached
     * values.
     */
    fun getEquipmentAvailabilities(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<EquipmentCategory>>>

    /**
     * Both getters return LiveData, so results come asynchronously as Resource updates.
     */
    fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>>
    /**
     * The leaderboard value inside the Resource may be null.
     */
    fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<LeaderboardSumUp?>>

    fun onInfoActionDismissClicked(context: Context, id: String?)

    /**
     * This returns a Result rather than a Resource, so it has no loading state, only the link or a
     * failure.
     */
    fun getTgAppAccessLinkByFacility(context: Context): LiveData<Result<String>>

    /**
     * Callback fired when a dynamic link is available
     */
    fun onDynamicLinkAvailable(context: Context, uri: Uri?)

    /**
     * Every level here may be null: the LiveData, the Resource, the list and each tile.
     */
    fun getFacilityAreaTilesInfo(): LiveData<Resource<List<FacilityTile?>?>?>?
    fun getFacilityAreaTiles(): LiveData<Resource<List<BaseTileFragment<*>>?>?>?
    fun onClassTimetableClicked(fragmentActivity: FragmentActivity?, title: String?, type: String?)
}
