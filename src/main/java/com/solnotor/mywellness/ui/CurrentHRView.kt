/*
 * Shows the latest heart-rate value above a horizontal row of coloured zone bands, highlighting
 * each band whose range holds that value. The init block reads the band height and bpm label from
 * XML attributes, then sets up a RecyclerView backed by ZoneBandAdapter. updateHeartRate and
 * setZoneList each store their input and call refresh. refresh rewrites the number and replaces
 * the adapter's whole list, so the two calls may come in either order.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import ui.grid.GridSpacingItemDecoration
import numbers.NumberUtils
import styles.CurrentHrStyleables
import app.prefs.ViewUtils
import widgets.CurrentHrBinding
import widgets.ZoneBandBinding

class CurrentHRView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : SolnotorFrameLayout(context, attrs, defStyleAttr) {

    private lateinit var zoneBandAdapter: ZoneBandAdapter
    private var zoneList: List<HrZoneBand> = emptyList()
    /**
     * Float.MIN_VALUE is the smallest positive float and marks that no reading has arrived yet.
     * While it holds, refresh leaves the number text untouched.
     */
    private var heartRate: Float = Float.MIN_VALUE
    /**
     * Inflated and attached to this view during property initialization, so it already exists when
     * the init block below uses it.
     */
    private var binding: CurrentHrBinding? = CurrentHrBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, CurrentHrStyleables.hrStyleable)
        // When the attribute is absent, the band height defaults to 8 dp, converted to pixels by
        // ViewUtils.dpToPx.
        val bandHeight = typedArray.getDimensionPixelSize(CurrentHrStyleables.bandHeight, ViewUtils.dpToPx(this, 8))
        val bpmLabel = typedArray.getString(CurrentHrStyleables.bpmLabel)
        typedArray.recycle()
        setupBpmLabel(bpmLabel)
        // Must run before any refresh call, because refresh uses the lateinit zoneBandAdapter that
        // this sets up.
        setupZoneBands(bandHeight)
    }

    private fun setupZoneBands(bandHeight: Int) {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            zoneBandAdapter = ZoneBandAdapter(bandHeight)
            recyclerView.adapter = zoneBandAdapter
            recyclerView.addItemDecoration(GridSpacingItemDecoration())
        }
    }

    private fun setupBpmLabel(bpmLabel: String?) {
        binding?.bpmLabel?.let { label ->
            if (!bpmLabel.isNullOrEmpty()) {
                ViewUtils.visible(label)
            } else {
                ViewUtils.gone(label)
            }
            label.text = bpmLabel ?: ""
        }
    }

    /**
     * Both bounds are inclusive. With bands 60–100 and 100–120, a rate of 100 selects both bands,
     * and a rate outside every band selects none.
     */
    private fun refresh() {
        val hr = heartRate
        // Only the number text is skipped here; the bands are still recomputed against the stored
        // value.
        if (hr != Float.MIN_VALUE) {
            binding?.hrValue?.text = NumberUtils.round(hr).toString()
        }
        // A band is selected when the current heart rate falls within its bounds
        zoneBandAdapter.setData(zoneList.map { zone ->
            ZoneBandAdapter.HrZoneBandWrapper(zone, zone.lowerBound <= heartRate && zone.upperBound >= heartRate)
        })
    }

    fun updateHeartRate(hrValue: Float) {
        heartRate = hrValue
        refresh()
    }

    fun setZoneList(zoneList: List<HrZoneBand>) {
        this.zoneList = zoneList
        refresh()
    }

    companion object

    data class HrZoneBand(
            val color: Int,
            val lowerBound: Float,
            val upperBound: Float)

    /**
     * Lays the bands out edge to edge in a horizontal row, and every band gets the height read
     * from the view's attributes.
     */
    private class ZoneBandAdapter(private val bandHeight: Int) : RecyclerView.Adapter<ZoneBandAdapter.ViewHolder>() {
        private var binding: ZoneBandBinding? = null
        private val items: ArrayList<HrZoneBandWrapper> = ArrayList()

        private fun getItem(position: Int): HrZoneBandWrapper = items[position]

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated without a parent, so the band's layout height is overwritten below with
            // bandHeight. The field keeps only the most recent binding, while each ViewHolder
            // keeps its own.
            binding = ZoneBandBinding.inflate(LayoutInflater.from(parent.context))
            val itemBinding = binding!!
            val viewHolder = ViewHolder(itemBinding, itemBinding.root)
            binding?.band?.layoutParams = binding?.band?.layoutParams?.apply { height = bandHeight }
            return viewHolder
        }

        fun setData(dataList: List<HrZoneBandWrapper>) {
            items.clear()
            items.addAll(dataList)
            // Every update replaces the whole list and rebinds all bands, without diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        class ViewHolder(private val binding: ZoneBandBinding?, itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(item: HrZoneBandWrapper) {
                binding?.band?.let { band ->
                    band.setBackgroundColor(item.zone.color)
                    // A selected band is fully opaque and shows its indicator. The other bands
                    // fade to 40% opacity and hide theirs.
                    band.alpha = if (item.isSelected) 1.0f else 0.4f
                }
                binding?.indicator?.let { indicator ->
                    if (item.isSelected) {
                        ViewUtils.visible(indicator)
                    } else {
                        ViewUtils.invisible(indicator)
                    }
                }
            }
        }

        data class HrZoneBandWrapper(
                val zone: HrZoneBand,
                val isSelected: Boolean)
    }
}
