/*
 * Flattens sections into one RecyclerView list in which each section yields a header row followed
 * by its item rows. Three parallel arrays map each flat position to its section, its position
 * inside that section and a header flag. The arrays are rebuilt on attach, on every data-change
 * notification, and lazily while they are still null. Header rows use view type -1, and
 * onCreateViewHolder uses that type to choose between the header and item factories.
 */
package ui.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder

abstract class SectionedAdapter<H : ViewHolder, VH : ViewHolder> : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Stays 0 until the first rebuild, so getItemCount reports an empty list before then.
     */
    private var itemCount: Int = 0
    private var sectionIndexes: IntArray? = null
    private var positionIndexes: IntArray? = null
    private var headerFlags: BooleanArray? = null

    init {
        registerAdapterDataObserver(SectionDataObserver())
    }

    protected abstract fun getSectionCount(): Int

    protected abstract fun getItemCountInSection(section: Int): Int

    /**
     * Not open, so every header reports -1, the value isHeaderViewType checks for.
     */
    protected fun getSectionHeaderType(section: Int): Int = -1

    /**
     * Also not open, so every item row reports -3.
     */
    protected fun getItemType(section: Int, position: Int): Int = -3

    protected abstract fun bindHeaderViewHolder(holder: H, section: Int)

    protected abstract fun bindItemViewHolder(holder: VH, section: Int, position: Int)

    private fun countItems(): Int {
        val sectionCount = getSectionCount()
        // The sum starts from the section count to reserve one header row per section. Sections of
        // 2 and 0 items give 2 + 2 = 4.
        return (0 until sectionCount).fold(sectionCount) { sum, i ->
            sum + getItemCountInSection(i)
        }
    }

    private fun allocateArrays(count: Int) {
        sectionIndexes = IntArray(count)
        positionIndexes = IntArray(count)
        headerFlags = BooleanArray(count)
    }

    private fun setEntry(index: Int, isHeader: Boolean, section: Int, position: Int) {
        headerFlags!![index] = isHeader
        sectionIndexes!![index] = section
        positionIndexes!![index] = position
    }

    /**
     * The arrays were sized by countItems, so the section and item counts must not change in
     * between. For sections of 2 and 0 items this writes H0, I0.0, I0.1, H1, and header entries
     * store position 0.
     */
    private fun fillEntries() {
        val numSections = getSectionCount()
        var itemIndex = 0
        for (s in 0 until numSections) {
            setEntry(itemIndex++, true, s, 0)
            val sectionItemCount = getItemCountInSection(s)
            for (p in 0 until sectionItemCount) {
                setEntry(itemIndex++, false, s, p)
            }
        }
    }

    private fun rebuild() {
        itemCount = countItems()
        allocateArrays(itemCount)
        fillEntries()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rebuild()
    }

    fun isHeaderPosition(position: Int): Boolean {
        if (headerFlags == null) rebuild()
        return headerFlags!![position]
    }

    protected fun isHeaderViewType(viewType: Int): Boolean = viewType == -1

    /**
     * Rebuilds lazily if this is queried before attach. Item rows pass their position within the
     * section to getItemType.
     */
    override fun getItemViewType(position: Int): Int {
        if (sectionIndexes == null) rebuild()
        val section = sectionIndexes!![position]
        val sectionPos = positionIndexes!![position]
        return if (isHeaderPosition(position)) {
            getSectionHeaderType(section)
        } else {
            getItemType(section, sectionPos)
        }
    }

    override fun getItemCount(): Int = itemCount

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sectionIndexes!![position]
        val sectionPos = positionIndexes!![position]
        if (isHeaderPosition(position)) {
            bindHeaderViewHolder(holder as H, section)
        } else {
            bindItemViewHolder(holder as VH, section, sectionPos)
        }
    }

    protected abstract fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): H

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when {
        isHeaderViewType(viewType) -> createHeaderViewHolder(parent, viewType)
        else -> createItemViewHolder(parent, viewType)
    }

    /**
     * Any change, whatever its range, rebuilds the whole mapping, because inserting or removing
     * rows shifts every later position.
     */
    inner class SectionDataObserver : AdapterDataObserver() {
        override fun onChanged() = rebuild()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = rebuild()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = rebuild()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = rebuild()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = rebuild()
    }

    companion object
}
