/*
 * Shows a searchable list of activities grouped into sections, and passes the one the user picks
 * on to the add-activity screen. onCreate connects the list adapter to the view model's LiveData.
 * A section's see-more tap opens that category in the view model and points the pager's load-more
 * at it, while back or the home button closes an open category before leaving the screen.
 * Submitted searches go to the view model's remote search, and typed text goes to its local
 * filter. When the add-activity screen returns OK, its result is passed back to this screen's
 * caller and the screen finishes.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityActivity
import databinding.ActivityActivitiesBinding
import extensions.applyTheme
import app.extensions.getSecondaryColor
import app.extensions.setupSearchView
import app.ui.base.BaseActivity
import paging.PagingHelper

class ActivitiesActivity : BaseActivity() {

    companion object{

        /** The picker; given ids, it lists those activities only. */
        fun createIntent(context: Context, ids: Array<out String>? = null) : Intent {
            // The spread copies the ids into a new array; with null ids the extra is null and
            // onCreate applies no restriction.
            return Intent(context , ActivitiesActivity::class.java).putExtra("ids", ids?.let { arrayOf(*it) })
        }

        /**
         * Opens the same picker, flagged so that handleQuickAction logs the quick-action analytics
         * event, and given the addactivity action.
         */
        fun createQuickActionIntent(context: Context): Intent {
            return createIntent(context)
                    .putExtra("args_from_quick_action" ,true)
                    .setAction("addactivity")
        }
    }

    /**
     * Created in onCreate, so onBackPressed and the adapter callbacks depend on onCreate having
     * run first.
     */
    private lateinit var pagingHelper : PagingHelper

    private val viewModel: ActivitiesViewModel by lazy {
        ViewModelProvider(this).get(com.solnotor.mywellness.v2.features.user.activity.ActivitiesViewModel::class.java)
    }

    private lateinit var binding: ActivityActivitiesBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 30 is the one used to open AddActivityActivity; on OK its data is forwarded
        // to this screen's caller and the picker closes, while any other result leaves the picker
        // open.
        if(requestCode == 30 && resultCode == RESULT_OK){
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // With no argument, toggleCategory closes an open category and returns true, and the pager
        // restarts for the full list; with none open it returns false and the screen goes back as
        // usual.
        if (viewModel.toggleCategory()) {
            pagingHelper.reset()
        } else {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityActivitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar,true,true, true)

        supportActionBar?.apply {
            setTitle(getString(R.string.record_activity_title))
        }?.apply {
            applyTheme(this@ActivitiesActivity)
        }

        handleQuickAction()
        // Runs before the view model's posted first-page search reaches the main looper, so that
        // search is skipped and only the given ids are listed.
        intent.getStringArrayExtra("ids")?.let { viewModel.showOnly(it) }

        // Pull-to-refresh is off; the spinner is driven only by the loading-state observer below.
        binding.swipeRefresh.setEnabled(false)

        pagingHelper = binding.recyclerView.let{
            PagingHelper(it)
        }

        // The pager is reset first. If the tap opened the category, the next scrolls and one
        // immediate load page that category. Tapping the already open category closes it and loads
        // nothing.
        val adapter = ActivitiesAdapter(onSeeMore = {
            pagingHelper.reset()
            if (viewModel.toggleCategory(it.category)) {
                pagingHelper.setOnLoadMore{
                    viewModel.loadMoreForCategory(it.category)
                }
                viewModel.loadMoreForCategory(it.category)
            }
        } , onActivityClick = {
            startActivityForResult(AddActivityActivity.createIntent(this,it.physicalActivityId), 30)
        })

        binding.recyclerView.adapter = adapter

        viewModel.run {
            loadingState.observe(this@ActivitiesActivity) {
                binding.swipeRefresh.setRefreshing(it)
            }
            sections.observe(this@ActivitiesActivity ) {
                adapter.setSections(it)
                // Each new section list ends the pending page load, so the pager may ask for the
                // next page.
                pagingHelper.loadCompleted()

            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val search = menu.setupSearchView(R.id.search, getSecondaryColor(),
                binding.toolbarLayout.toolbar)
        // The search view may be null, in which case no listener is set.
        search?.run {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit starts a remote search; both handlers report the event as handled only
                // for non-empty text.
                override fun onQueryTextSubmit(query: String): Boolean = viewModel.searchActivities(query)

                override fun onQueryTextChange(newText: String): Boolean = viewModel.setFilterText(newText)
            })
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // The toolbar's up arrow behaves like back, so it also closes an open category first.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun handleQuickAction() = intent.getBooleanExtra("args_from_quick_action", false).let {
        if (it) Analytics.getInstance().logEvent("quickAction", mapOf("name" to 1))
    }
}
