package com.solnotor.mywellness.sdk.android.ui.core.kit.container

/**
 * Common contract for the kit's containers that lay out a list of cells under a section header.
 */
interface Collection {

    /**
     * The direction in which the cells follow each other.
     */
    enum class Orientation {
        HORIZONTAL,
        VERTICAL
    }

    /**
     * True shows the loading shimmer in place of the content, false shows the content again.
     */
    fun setLoading(isLoading: Boolean)

    /**
     * Insets the content by the given margin on both sides.
     */
    fun setupInfinityEffect(infinityMargin: Int)
}
