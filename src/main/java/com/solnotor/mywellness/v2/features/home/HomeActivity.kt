package com.solnotor.mywellness.v2.features.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.clubcoops.R

/**
 * The home screen: one tab each for the home tiles, the results, the classes, my movement and the
 * "Other" menu. A tab whose screen is not in the app shows its title only.
 */
class HomeActivity : AppCompatActivity() {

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabBar = findViewById(R.id.homeTabs)!!
        tabTitle = findViewById(R.id.homeTabTitle)!!
        TABS.forEach { (tab, title) ->
            val button = Button(this)
            button.setText(title)
            button.tag = tab
            button.setOnClickListener { selectTab(tab) }
            tabBar.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        selectTab(savedInstanceState?.getString(EXTRA_TAB) ?: intent.getStringExtra(EXTRA_TAB) ?: HOME)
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
    }
}
