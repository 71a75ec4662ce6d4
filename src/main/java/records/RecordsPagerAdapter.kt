/*
 * Builds a tab pager over challenge categories where every page is a RecordsFragment, and the
 * chosen tab decides which category the shared BiometricRepository selects. Categories, loading
 * state and records come from LiveData observed for the activity's lifetime. Loading state and
 * records go only to the fragment currently on screen.
 */
package records

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeCategoryInfo
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity

class RecordsPagerAdapter(activity: RecordsActivity, fm: FragmentManager, private val categories: MutableList<ChallengeCategoryInfo> = ArrayList()) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val viewModel = ViewModelProvider(activity).get(BiometricRepository::class.java)
    /**
     * Stays null until a page becomes primary with categories loaded; until then, refreshing and
     * records updates are dropped.
     */
    private var currentFragment: RecordsFragment? = null

    init {
        viewModel.categories.observe(activity) {
            setCategories(it!!)
        }
        viewModel.refreshing.observe(activity) {refreshing ->
            currentFragment?.setRefreshing(refreshing!!)
        }
        viewModel.records.observe(activity) {items ->
            currentFragment?.showRecords(items!!)
        }
    }

    override fun getItem(position: Int): RecordsFragment {
        return RecordsFragment()
    }

    override fun getPageTitle(position: Int): String {
        return if (categories.isEmpty()) "" else categories[position].name
    }


    fun setCategories(data: List<ChallengeCategoryInfo>) {
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }

    // a single page is shown while no categories are loaded
    override fun getCount(): Int {
        // getPageTitle gives this lone page an empty title.
        return if (categories.isEmpty()) 1 else categories.size
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // The pager calls this repeatedly for the same page; the comparison makes selectCategory
        // run once per page change.
        if (currentFragment != item && categories.isNotEmpty()) {
            currentFragment = item as RecordsFragment
            viewModel.selectCategory(categories[position])
        }
    }
}
