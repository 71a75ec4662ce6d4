package com.solnotor.mywellness.user.youractivity.races

import activitybinding.ActivityRaceResultBinding
import app.account.AccountTokens
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.leaderboard2.LeaderboardViewModel
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import app.resource.AppExecutors
import app.resource.ResourceObserver

/**
 * Activity used to show the race result
 *
 */
class RaceResultActivity : BaseActivity() {
    companion object {
        // Get Intent
        @JvmStatic
        fun createIntent(raceId: String, context: Context): Intent {
            return Intent(context, RaceResultActivity::class.java)
                .putExtra(RACE_ID, raceId)
        }

        /**
         * Constant used to identify the race in the intent
         */
        private const val RACE_ID = "RaceId"
    }

    /**
     * Binding object
     */
    private lateinit var binding: ActivityRaceResultBinding

    /**
     * View model used to get the leaderboard data
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LeaderboardViewModel::class.java)
    }

    /**
     * Boolean identifying if data is loading
     */
    private var loading: Boolean = false

    /**
     * Loading result list of adapters
     */
    private val itemAdapter = ItemAdapter<RaceItem>()

    /**
     * Progress item bottom adapter
     */
    private val footerAdapter = ItemAdapter<ProgressItem>()

    /**
     * Race id selcted
     */
    private var raceId = ""

    /**
     * Current userId
     */
    private var userId = ""

    /**
     * Page size
     */
    private var pageSize = 10

    /**
     * Boolean set to false if there is no more data to load
     */
    private var hasMore = true

    /**
     * Boolean identifying if the loading is first page
     */
    private var firstPageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate bindings
        binding = ActivityRaceResultBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Get the race id if empty close the activity
        raceId = intent.getStringExtra(RACE_ID) ?: ""
        // Covers both a missing extra and an empty one.
        if (raceId.isEmpty()) {
            Log.e(logTag(), "Race Id is null unable to show the activity")
            showErrorAndExit()
            // finish() does not stop onCreate, so this return skips the rest of the setup.
            return
        }

        // Setup loader
        setupLoader(binding.loadingView.loadingLayout, next = true, retry = true, loader = true)

        // Setup RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = FastAdapter.with<IItem<*, *>, ItemAdapter<*>>(listOf(itemAdapter, footerAdapter))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator?.addDuration = 500

        // Get user id of the current user
        AppExecutors.diskIO.execute {
            loadUserId()
            // Load first page once the user id is known
            runOnUiThread { loadPage(0) }
        }

        // Init data
        initData()
    }

    private fun loadUserId() {
        userId = AccountTokens.getUserId(this, AccountTokens.accessToken(this))
    }

    /**
     * Show a generic error and close the activity
     */
    private fun showErrorAndExit() {
        Toast.makeText(this, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        finish()
    }

    fun loadPage(offset: Int) {
        // Prevents overlapping requests and requests past the last page.
        if (loading || !hasMore) {
            return //ignore call this time
        }

        loading = true
        // Both bounds are 1-based positions: offset 0 asks for 1 to 10, offset 10 for 11 to 20.
        // Every page reports to the same callback.
        val liveData = viewModel.getActivityLeaderboard(this, raceId, offset + 1, pageSize + offset)
        liveData.observe(this, leaderboardCallback)
    }

    private val leaderboardCallback = object : ResourceObserver<ActivityLeaderboard>() {

        override fun failure(data: ActivityLeaderboard?, message: String) {
            loading = false
            footerAdapter.clear()
            // With rows already shown, a failed page keeps them and leaves hasMore unchanged, so
            // scrolling can try again. Only a failed first page closes the screen.
            if (itemAdapter.adapterItemCount == 0) {
                showErrorAndExit()
            }
        }

        override fun onSuccess(data: ActivityLeaderboard) {
            loading = false
            footerAdapter.clear()
            // A short page means the end. When the total is an exact multiple of pageSize, it
            // takes one more request returning no rows to learn that.
            hasMore = data.leaderboard.size == pageSize
            itemAdapter.add(RaceItem.fromLeaderboards(data.leaderboard, userId))
            // The scroll listener is added once, after the first successful page, so scrolling
            // cannot start loads before any data exists.
            if (!firstPageLoaded) {
                firstPageLoaded = true
                binding.recyclerView.addOnScrollListener(paginationListener)
            }
            hideLoader()
        }
    }

    /**
     * Listener that every time there is something scrolled and the hasMoreData is true call the loadnextPage
     */
    private var paginationListener = object : EndlessRecyclerOnScrollListener(footerAdapter) {
        override fun onLoadMore(currentPage: Int) {
            if (hasMore && !loading) {
                footerAdapter.clear()
                // This footer spinner is cleared again on both success and failure.
                footerAdapter.add(ProgressItem().withEnabled(false))
                // The offset is the number of rows already shown.
                loadPage(itemAdapter.getAdapterItemCount())
            }
        }
    }
}
