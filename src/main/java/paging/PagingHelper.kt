package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless paging of a list: once the list is scrolled to within [threshold] rows of its end, the
 * load-more handler runs, one page at a time (the next only after loadCompleted). reset drops the
 * handler and any pending load, so nothing is paged until a new handler is set.
 */
class PagingHelper(recyclerView: RecyclerView, private val threshold: Int = 5) {

    private var onLoadMore: (() -> Unit)? = null
    private var loading = false

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val manager = view.layoutManager as? LinearLayoutManager ?: return
                if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1 - threshold) {
                    loadMore()
                }
            }
        })
    }

    fun setOnLoadMore(onLoadMore: () -> Unit) {
        this.onLoadMore = onLoadMore
    }

    fun loadCompleted() {
        loading = false
    }

    fun reset() {
        onLoadMore = null
        loading = false
    }

    private fun loadMore() {
        val load = onLoadMore ?: return
        if (loading) return
        loading = true
        load()
    }
}
