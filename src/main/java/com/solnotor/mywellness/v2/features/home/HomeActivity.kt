package com.solnotor.mywellness.v2.features.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.home2.HomeViewModel
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.results.features.ResultsFragment
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsFilterFragment
import com.solnotor.mywellness.v2.features.classes.timetable.TimetableFragment
import com.solnotor.mywellness.v2.features.home.facilityarea.data.FacilityAreaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import deeplink.DeepLinkHelper
import modules.MyMovementProvider
import notifications.NotificationsActivity

/**
 * The home screen: one tab each for the home tiles, the results, the classes, my movement and the
 * "Other" menu. The tabs show the screens of the feature modules that the Application installed
 * in MyMovementProvider: the facility area's tiles on Home, the My movement tiles and toolbar icons,
 * the "Other" menu's items; the Results tab shows the user's results (ResultsFragment), the Classes tab the club's
 * timetable (TimetableFragment). A tab without a module shows its title only.
 */
class HomeActivity : BaseActivity(), CalendarEventsFilterFragment.OnCalendarEventsFilterListener {

    companion object {
        const val EXTRA_TAB = "tab"

        const val HOME = "Home"
        const val RESULTS = "Results"
        const val CLASSES = "Classes"
        const val MY_MOVEMENT = "MyMovement"
        const val OTHER = "Other"

        private val TABS = linkedMapOf(
            HOME to R.string.home_tab_home,
            RESULTS to R.string.home_tab_results,
            CLASSES to R.string.home_tab_classes,
            MY_MOVEMENT to R.string.home_tab_my_movement,
            OTHER to R.string.home_tab_other,
        )

        fun createIntent(context: Context, tab: String = HOME): Intent =
            Intent(context, HomeActivity::class.java).putExtra(EXTRA_TAB, tab)

        /** Brings the home screen to the front on the given tab. */
        fun openTab(context: Context, tab: String) {
            context.startActivity(
                createIntent(context, tab).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        /** Starts the home screen again from scratch, on its first tab. */
        fun reload(context: Context) {
            context.startActivity(
                createIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    var selectedTab: String = HOME
        private set

    private lateinit var tabBar: LinearLayout
    private lateinit var tabTitle: TextView
    private lateinit var tabScreens: LinearLayout

    private var facilityArea: FacilityAreaInterface? = null
    private var myMovement: MyMovementInterface? = null
    private var other: OtherInterface? = null

    /** The list the selected tab shows; observed while that tab is selected. */
    private var tabData: LiveData<*>? = null

    /** The unread notifications, shown on the inbox entry. */
    private var unreadCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // BaseActivity's theme has no window action bar: the layout's toolbar is the action bar
        setupToolbar(findViewById(R.id.toolbar), displayHomeAsUpEnabled = false)
        tabBar = findViewById(R.id.homeTabs)!!
        tabTitle = findViewById(R.id.homeTabTitle)!!
        tabScreens = findViewById(R.id.homeTabScreens)!!
        facilityArea = MyMovementProvider.findFacilityInterface(this)
        myMovement = MyMovementProvider.getInstance(this)
        other = MyMovementProvider.getOtherFeature(this)
        // a link that opened the screen goes to the facility area
        DeepLinkHelper.getDeepLink(this)?.let { facilityArea?.onDynamicLinkAvailable(this, it) }
        TABS.forEach { (tab, title) ->
            val button = Button(this)
            button.setText(title)
            button.tag = tab
            button.setOnClickListener { selectTab(tab) }
            tabBar.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        selectTab(savedInstanceState?.getString(EXTRA_TAB) ?: intent.getStringExtra(EXTRA_TAB) ?: HOME)
    }

    /** The unread count again each time the screen shows, e.g. back from the inbox. */
    override fun onResume() {
        super.onResume()
        ViewModelProvider(this)[HomeViewModel::class.java].getUnreadNotifications(this).observe(this) {
            if (it.status == Status.SUCCESS) {
                unreadCount = it.data!!.unreadCount
                invalidateOptionsMenu()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getStringExtra(EXTRA_TAB)?.let { selectTab(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_TAB, selectedTab)
    }

    fun selectTab(tab: String) {
        val title = TABS[tab] ?: return
        selectedTab = tab
        setTitle(title)
        tabTitle.setText(title)
        for (i in 0 until tabBar.childCount) {
            val child = tabBar.getChildAt(i)
            child!!.isSelected = child.tag == tab
        }
        showTabScreens(tab)
        invalidateOptionsMenu()
    }

    /** The selected tab's module screens, in place of the previous tab's. */
    private fun showTabScreens(tab: String) {
        tabData?.removeObservers(this)
        tabData = null
        showTiles(emptyList())
        when (tab) {
            // the tiles' fragments are this screen's own, built from the module's tiles
            HOME -> facilityArea?.let { area ->
                area.loadFacilityAreaTiles(this)
                tabData = area.getFacilityAreaTilesInfo()?.also { tiles ->
                    tiles.observe(this) { info ->
                        // each tile loads its own data: built once the tiles are known, not again for the cached copy
                        if (info?.status == Status.LOADING) return@observe
                        showTiles(info?.data.orEmpty().mapNotNull { tile -> tile?.let { area.getFacilityAreaFragment(this, it) } })
                    }
                }
            }
            RESULTS -> showTiles(listOf(ResultsFragment()))
            CLASSES -> showTiles(listOf(TimetableFragment()))
            MY_MOVEMENT -> myMovement?.let { movement ->
                movement.loadMyMovementTiles(this)
                tabData = movement.getMyMovementTiles().also { tiles ->
                    // the current workout session's card above the tiles
                    tiles.observe(this) { showTiles(listOf(CurrentWorkoutFragment()) + it.data.orEmpty()) }
                }
            }
            OTHER -> other?.let { menu ->
                tabData = menu.getOther(this).also { items ->
                    items.observe(this) { showItems(it.data.orEmpty()) }
                }
            }
        }
    }

    /** The filter chosen in the Classes tab's filter sheet, handed to its timetable. */
    override fun onFilterSelected(filter: CalendarEventFilter) {
        supportFragmentManager.fragments.filterIsInstance<TimetableFragment>().firstOrNull()?.showFilter(filter)
    }

    /** The tiles, one under the other, below the tab's title. */
    private fun showTiles(tiles: List<Fragment>) {
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.remove(it) }
        tiles.forEach { transaction.add(R.id.homeTabScreens, it) }
        transaction.commitNow()
        // the "Other" menu's rows
        for (i in tabScreens.childCount - 1 downTo 0) {
            if (tabScreens.getChildAt(i).tag is OtherInterface.Item) tabScreens.removeViewAt(i)
        }
    }

    /** The "Other" menu: a row per item; a tap is handed to the module. */
    private fun showItems(items: List<OtherInterface.Item>) {
        showTiles(emptyList())
        for (item in items) {
            val row = TextView(this)
            row.text = item.title
            row.tag = item
            if (item.type != OtherInterface.Type.TITLE) {
                row.setOnClickListener { other?.onOtherItemClicked(this, item.id) }
            }
            tabScreens.addView(row)
        }
    }

    /** The inbox entry with the unread count; on My movement, the module's toolbar icons (id, icon). */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.homeInbox, Menu.NONE, getString(R.string.home_inbox, unreadCount))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (selectedTab == MY_MOVEMENT) {
            myMovement?.getMyMovementToolbarIcon()?.forEach { (id, icon) ->
                menu.add(Menu.NONE, id, Menu.NONE, "").setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.homeInbox) {
            startActivity(NotificationsActivity.createIntent(this))
            return true
        }
        val movement = myMovement
        if (selectedTab == MY_MOVEMENT && movement != null) {
            movement.onMyMovementToolbarIconClicked(item.itemId)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
