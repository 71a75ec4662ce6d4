/*
 * Shows a leaderboard as one list built from three adapters: a highlighted current-user row on
 * top, the ranking, and a progress footer. The list is filled 50 entries at a time. loadPage
 * starts a request, and pageObserver appends the results and works out whether more pages exist.
 * On the first answer that carries a user position, pageObserver also fetches that user's row once
 * through loadUserPosition. Scrolling near the end calls loadPage again. A user entry passed in
 * the intent can fill the top row early and set userPositionLoaded, which skips the separate fetch
 * if it is set first.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ActivityLeaderboardBinding
import com.google.gson.Gson
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.solnotor.mywellness.sdk.android.challenges.model.Leaderboard2
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry
import app.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resource.ResourceObserver
import app.user.LeaderboardSumUp
import app.leaderboard2.LeaderboardViewModel
import app.prefs.ViewUtils

class LeaderboardActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(context: Context, leaderboardSumUp: LeaderboardSumUp?): Intent {
            // Picks the sum-up entry whose position equals the user's position and hands it on as
            // the JSON that onCreate reads; a null sum-up or no match leaves the extra empty.
            val entry = leaderboardSumUp?.people?.firstOrNull { it.pos == leaderboardSumUp.userPosition }
            return Intent(context, LeaderboardActivity::class.java)
                .putExtra("user", entry?.toJson2() ?: "")
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[LeaderboardViewModel::class.java]
    }
    /**
     * Set at most once, either by loadUserPosition or when the intent's entry is shown, so the
     * user row is fetched no more than once.
     */
    private var userPositionLoaded = false
    /**
     * Set in loadPage and cleared in both pageObserver callbacks; the user-position request does
     * not touch it.
     */
    private var loadInProgress = false
    private lateinit var binding: ActivityLeaderboardBinding
    private val currentUserAdapter: ItemAdapter<LeaderboardItem> = ItemAdapter()
    private val rankingAdapter: ItemAdapter<LeaderboardItem> = ItemAdapter()
    private val paginationAdapter: ItemAdapter<ProgressItem> = ItemAdapter()
    /**
     * Starts true so the first loadPage goes through; after that, each successful page recomputes
     * it.
     */
    private var hasMorePages = true

    private val pageObserver = object : ResourceObserver<Leaderboard2>() {
        override fun onLoading() {
            // The full-screen spinner is used only while the ranking is still empty; later pages
            // show the footer ProgressItem instead.
            if (rankingAdapter.adapterItemCount == 0) {
                ViewUtils.show(binding.loadingView)
                ViewUtils.hide(binding.recyclerView)
            }
        }

        override fun onSuccess(data: Leaderboard2) {
            loadInProgress = false

            // Removes the footer ProgressItem that onLoadMore added before this request.
            paginationAdapter.clear()

            rankingAdapter.add(LeaderboardItem.createItems(data.items ?: emptyList()))

            // Example: with count 120, the first page leaves 50 items, so this is true; once the
            // third page brings the total to 120, it becomes false.
            hasMorePages = data.count > rankingAdapter.adapterItemCount

            // When this branch is taken, the spinner stays up until the user-position request
            // answers, and both of its callbacks hide it.
            if (data.userPosition >= 0 && !userPositionLoaded) {
                loadUserPosition(data.userPosition)
            } else {
                ViewUtils.hide(binding.loadingView)
                ViewUtils.show(binding.recyclerView)
            }
        }

        // hasMorePages is left unchanged and loadInProgress is cleared, so a later loadPage call
        // can ask for the same offset again.
        override fun failure(data: Leaderboard2?, message: String) {
            loadInProgress = false
            paginationAdapter.clear()
            ViewUtils.hide(binding.loadingView)
            ViewUtils.show(binding.recyclerView)
        }
    }

    /**
     * Blocks overlapping requests; loadInProgress is cleared when pageObserver gets the answer.
     */
    private fun loadPage(from: Int) {
        if (!loadInProgress && hasMorePages) {
            loadInProgress = true
            // Pages are requested 50 entries at a time
            viewModel.fetchPage(this@LeaderboardActivity, from, 50)
                .observe(this@LeaderboardActivity, pageObserver)
        }
    }

    /**
     * On success, replaces the top row with the returned entries, all highlighted; on failure, the
     * top row keeps whatever it had.
     */
    private fun loadUserPosition(userPosition: Int) {
        userPositionLoaded = true
        viewModel.fetchUserPosition(this@LeaderboardActivity, userPosition)
            .observe(this@LeaderboardActivity, object : ResourceObserver<Leaderboard2>() {
                override fun onSuccess(data: Leaderboard2) {
                    currentUserAdapter.clear()
                    currentUserAdapter.add(LeaderboardItem.createItems(data.items ?: emptyList(), true))
                    ViewUtils.hide(binding.loadingView)
                    ViewUtils.show(binding.recyclerView)
                }

                override fun failure(data: Leaderboard2?, message: String) {
                    ViewUtils.hide(binding.loadingView)
                    ViewUtils.show(binding.recyclerView)
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar.toolbar, true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        // The order of this list sets the display order: user row, then ranking, then footer.
        binding.recyclerView.adapter = FastAdapter.with<IItem<*, *>, ItemAdapter<*>>(listOf(currentUserAdapter, rankingAdapter, paginationAdapter))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.itemAnimator?.addDuration = 500L

        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore(currentPage: Int) {
                // Posting moves the adapter change out of the scroll callback, where RecyclerView
                // does not allow adapter updates.
                binding.recyclerView.post {
                    if (hasMorePages && !loadInProgress) {
                        paginationAdapter.add(ProgressItem().withEnabled(false))
                        // The offset is the number of ranking entries already loaded, for example
                        // 100 after two pages.
                        loadPage(rankingAdapter.adapterItemCount)
                    }
                }
            }
        })

        // Shows the entry of the current user passed with the intent, if any
        CoroutineScope(Dispatchers.IO).launch {
            var user: LeaderboardEntry? = null
            try {
                user = Gson().fromJson(intent.getStringExtra("user") ?: "", LeaderboardEntry::class.java)
            } catch (e: Exception) {
                // A missing or malformed entry is ignored
            }

            user?.let {
                // Adapters and flags are also used by the main-thread callbacks, so they are
                // changed only on Main.
                withContext(Dispatchers.Main) {
                    userPositionLoaded = true
                    currentUserAdapter.clear()
                    currentUserAdapter.add(LeaderboardItem.createItems(listOf(it), true))
                }
            }
        }

        loadPage(0)
    }
}
