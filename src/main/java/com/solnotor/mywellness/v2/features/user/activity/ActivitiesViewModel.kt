/*
 * Holds the activity picker's state: it turns the repository's search results into up to three
 * sections (default items, Sport, Class), pages one category on demand, and filters what is shown
 * by typed text, the open category and an optional set of ids. combineMapped maps the repository's
 * search results through buildSections into rawSections, merging each result into the sections
 * already held. sections then combines rawSections with the filter text and the open category
 * through filterItems and AddActivitySection.filter. toggleCategory decides which category is
 * open; buildSections reads that choice to decide which section's paging flag to update.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.ActivityItem
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.SeeMoreState.LESS
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.SeeMoreState.MORE
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel.SeeMoreState.NO
import app.support.VersionInfo
import app.extensions.toTrackingActivityType
import app.facility.FacilitySession
import livedata.combineMapped
import livedata.combineTriple
import remote.TrainingProgramApi
import training.repository.TrainingProgramRepository
import app.util.ResponseUtils.isNotEmpty

class ActivitiesViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TrainingProgramRepository(TrainingProgramStorage(application), TrainingProgramApi(application, VersionInfo))

    private val filterText = MutableLiveData<String>()
    /** The activities to list, when only some are asked for (showOnly). */
    private var ids: Set<String>? = null
    /**
     * Category whose section is shown in full; null means every section shows a short preview.
     */
    private val filterCategory = MutableLiveData<ActivityCategoryTypes>()

    private val loading = MutableLiveData<Boolean>()

    val loadingState: LiveData<Boolean> = loading

    /**
     * Accumulated, unfiltered sections; loadMoreForCategory reads its value to get paging offsets.
     */
    private val rawSections = MediatorLiveData<List<AddActivitySection>>()

    val sections: LiveData<List<AddActivitySection>> =
        rawSections.combineTriple<List<AddActivitySection>, String?, ActivityCategoryTypes, List<AddActivitySection>>(filterText, filterCategory, filter = { list, _, _ ->

            isNotEmpty(list)

        }, mapper = { sections, text, category ->
            sections?.let {
                // When ids were given, items outside them are removed before the text and category
                // filters run.
                filterItems(it, text, category)
            } ?: emptyList<AddActivitySection>()
        })

    private val listStateSource = MediatorLiveData<ActivityListState>()
    private val listState: LiveData<ActivityListState> = listStateSource

    fun loadMoreForCategory(category: ActivityCategoryTypes?) {
        // Asks for 20 more items of that category from an offset equal to what its raw section
        // already holds; for example, a Sport section with 40 items fetches from 40. Nothing is
        // fetched for the null category, a missing section, a category with no tracking type, or a
        // section whose paging flag is off.
        rawSections.value?.firstOrNull { it.category == category }?.run {
            if (continuePaging) {
                category?.let {
                    it.toTrackingActivityType()?.let {
                        repository.fetchActivitiesByFilter(FacilitySession.SELECTED_FACILITY_ID, list.size, 20, it)
                    }
                }
            }
        }
    }

    fun searchActivities(s: String) : Boolean {
        repository.searchActivities(FacilitySession.SELECTED_FACILITY_ID, 20, s)
        // True only for a non-empty query, which the search view reads as handled.
        return s.isNotEmpty()
    }

    /** Lists only the activities ids, searched among all kinds of activity of the facility. */
    fun showOnly(ids: Array<out String>) {
        // Searches every type except _Undefined from offset 0; filterItems later keeps only these
        // ids.
        this.ids = ids.toSet()
        repository.searchActivitiesPaged(FacilitySession.SELECTED_FACILITY_ID, 0, null,
            NewTrackingActivityTypes.values().filter { it != NewTrackingActivityTypes._Undefined })
    }

    fun setFilterText(s: String) : Boolean {
        filterText.value = s
        return s.isNotEmpty()
    }

    init {
        rawSections.combineMapped(
                repository.searchResults,
                loading,
                mapper = {
                    buildSections(searchResult = it, previous = rawSections.value, currentCategory = filterCategory.value)
                })

        // Searches at once share the repository's result, where the one posted last replaces the
        // other: the first page waits for the screen to say (showOnly, as it opens) that it lists
        // only some activities, which its own search finds.
        Handler(Looper.getMainLooper()).post { if (ids == null) repository.searchActivitiesPaged(FacilitySession.SELECTED_FACILITY_ID, 0, 20) }
    }

    fun toggleCategory(sectionCategory: ActivityCategoryTypes? = null) : Boolean{
        // Passing the category that is already open closes it; any other value opens that value.
        // With Sport open, toggleCategory(Sport) sets null and returns false, while
        // toggleCategory() also sets null but returns true, because null differed from Sport.
        val isOpened = if (filterCategory.value == sectionCategory) {
            filterCategory.value = null
            false
        } else {
            filterCategory.value = sectionCategory
            true
        }
        return isOpened
    }

    private fun filterItems(sections:List<AddActivitySection>, filterText: String?, currentCategory: ActivityCategoryTypes?):List<AddActivitySection>{
        // Copied to a local val so the smart cast to non-null holds inside the lambda.
        val ids = ids
        return sections.map { section -> if (ids == null) section else section.copy(list = section.list.filter { it.physicalActivityId in ids }) }
            .mapNotNull { it.filter(filterText, currentCategory) }
    }

    private fun buildSections(searchResult: ActivitySearchResult, previous: List<AddActivitySection>?, currentCategory: ActivityCategoryTypes?): List<AddActivitySection> {
        val items = searchResult.items

        // Groups items by category; the default section takes searchResult.defaultItems instead.
        val filters = items.groupBy { it.category }

        // position 0 holds the uncategorised default items, the others follow the categories list
        val sections = (0..categories.size).map { pos ->
            val category = if (pos > 0) categories[pos - 1] else null

            val previousSection = previous?.firstOrNull { it.category == category }

            val new = if (category == null) searchResult.defaultItems.orEmpty() else filters[category].orEmpty()
            val old = previousSection?.list.orEmpty()

            // Old items come first and distinctBy keeps the first of each id, so an item fetched
            // again keeps its earlier position.
            val newList = (old + new).distinctBy { it.physicalActivityId }
            // Only the open category's flag is recomputed: 20 or more new items keep paging on,
            // while 12 would stop it. Other sections keep their earlier flag, which is true for a
            // section seen for the first time.
            val continuePaging = if (currentCategory == category) new.size >= 20 else previousSection?.continuePaging ?: true

            // Sections with no items are dropped; the see-more state is set later by filter.
            if (newList.isNotEmpty()) AddActivitySection(category, newList, NO, continuePaging) else null
        }

        return sections.mapNotNull { it }
    }

    companion object {
        /**
         * Order of the categorised sections after the default one; a category not listed here gets
         * no section.
         */
        private val categories = listOf(ActivityCategoryTypes.Sport, ActivityCategoryTypes.Class)
    }

    /**
     * Values set by filter: MORE on previews of categorised sections, LESS on the open section,
     * and NO on the default section and on raw sections.
     */
    enum class SeeMoreState { MORE, LESS, NO }

    data class AddActivitySection(var category: ActivityCategoryTypes? = null,
                       var list: List<ActivityItem> = emptyList(),
                       var shouldSeeMore: SeeMoreState = NO,
                       var continuePaging : Boolean = true) {

        /**
         * Case-insensitive substring match; null text keeps every item.
         */
        private fun filterByName(filterText: String?) = list.filter { filterText?.let { text -> it.name.contains(text, true) } ?: true }

        /**
         * return a section of filtered item
         */
        fun filter(filterText: String?, currentCategory: ActivityCategoryTypes?): AddActivitySection? =
            if (currentCategory != null) {
                // The null-category default section never counts as opened, so it is hidden while
                // any category is open.
                val isOpened = category != null && currentCategory == category

                // Sections other than the open one get an empty list and so are dropped; the open
                // one shows all of its name matches.
                val list = if (isOpened) filterByName(filterText) else emptyList()
                val see = if (isOpened) LESS else MORE

                if (list.isNotEmpty()) AddActivitySection(category, list, see, continuePaging) else null
            } else {
                // With no category open, each section shows at most 4 name matches; for example,
                // 10 Sport matches give 4 items marked MORE.
                filterByName(filterText).take(4).run {
                    if (isNotEmpty()) AddActivitySection(category, this, if (category != null) MORE else SeeMoreState.NO, continuePaging) else null
                }
            }
    }


}
