/*
 * Provides a reusable FrameLayout that shows a header, a horizontal RecyclerView and a see-all
 * control, all built from one inflated binding. Callers fill it with setHeaderAndAdapter, can
 * attach snapping with setSnap and react to see-all taps through onSeeAllClicked.
 */
package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.binding.CollectionViewBinding
import app.ui.decoration.SpacingItemDecoration
import app.ui.extensions.dpToPx
import app.prefs.hide

class CollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onSeeAllClicked: (() -> Unit)? = null

    /**
     * Inflated without a parent, so the root's XML layout params are not applied; init attaches
     * the root with addView.
     */
    private val binding = CollectionViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(16), true, false).includeEdges(true))

        binding.seeAll.setOnClickListener {
            // The callback is read at click time, so assigning it after construction takes effect;
            // while it is null, taps do nothing.
            onSeeAllClicked?.invoke()
        }

    }

    fun setHeaderAndAdapter(headerValue: String, adapter: RecyclerView.Adapter<*>) {
        // A blank header hides the header view; the other branch only sets text and never changes
        // visibility.
        if (headerValue.isBlank()) {
            binding.header.hide()
        } else {
            binding.header.text = headerValue
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView already has
     * a different fling listener, so a second helper cannot be attached.
     */
    fun setSnap(snap: SnapHelper) {
        snap.attachToRecyclerView(binding.recyclerView)
    }

}
