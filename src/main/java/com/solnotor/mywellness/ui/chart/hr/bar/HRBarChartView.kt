/*
 * Shows heart-rate zones as a vertical list of rows, each with a coloured bar sized by that zone's
 * share of the total time. setZoneList turns the zones into bundles holding a percentage, a range
 * label and the unit label, then hands them to the adapter. The adapter replaces its rows and
 * redraws them all. The unit label is read once from the view's XML attributes.
 */
package com.solnotor.mywellness.ui.chart.hr.bar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.Styleable
import app.prefs.ViewUtils
import app.util2.CalendarFactory
import app.util2.DateFormatter
import databinding.ItemHrBarPercentageBinding

class HRBarChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * bind multiplies timeInZone by 1000 before passing it to CalendarFactory.formatDuration.
     */
    data class HRBarChartZone(val timeInZone: Long, val color: Int, val lowerBound: Float, val upperBound: Float)

    private class HrBarAdapter: RecyclerView.Adapter<HrBarAdapter.HrBarViewHolder>() {

        /**
         * This field is overwritten on every onCreateViewHolder call. Each holder keeps its own
         * binding, so the field only refers to the most recently created row.
         */
        private lateinit var binding: ItemHrBarPercentageBinding

        data class HrBarPercentageBundle(val zone: HRBarChartZone, val percentage: Float, val label: String, val unitLabel: String)

        private val items = ArrayList<HrBarPercentageBundle>()

        private fun getItem(position: Int) = items[position]
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: HrBarViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HrBarViewHolder {
            binding = ItemHrBarPercentageBinding.inflate(LayoutInflater.from(parent.context))

            return HrBarViewHolder(binding, binding.root)
        }

        class HrBarViewHolder(private val binding: ItemHrBarPercentageBinding, itemView: View): RecyclerView.ViewHolder(itemView) {

            @SuppressLint("SetTextI18n")
            fun bind(item: HrBarPercentageBundle) {
                binding.itemHrBarPercentageLabel.text = item.label
                binding.itemHrBarPercentageUnitLabel.text = item.unitLabel
                binding.itemHrBarPercentageBarView.setBackgroundColor(item.zone.color)

                val params = binding.itemHrBarPercentageBarView.layoutParams as LinearLayout.LayoutParams

                // A zero-percent row hides its bar and gives it weight 100 instead of 0. Any other
                // row shows the bar with the percentage as its weight.
                if(item.percentage == 0f){
                    params.weight = 100f
                    ViewUtils.hide(binding.itemHrBarPercentageBarView)
                }else{
                    ViewUtils.show(binding.itemHrBarPercentageBarView)
                    params.weight = item.percentage
                }

                // Assigning the params back applies the changed weight.
                binding.itemHrBarPercentageBarView.layoutParams = params

                // The percentage is shown with one decimal, for example 37.5 as "37.5%".
                binding.itemHrBarPercentageValue.text = DateFormatter.formatDecimal(item.percentage.toDouble(), 1) + "%"
                binding.itemHrBarPercentageTime.text = CalendarFactory.formatDuration(item.zone.timeInZone * 1000)
            }
        }

        fun setItems(dataList: List<HrBarPercentageBundle>){
            items.clear()
            items.addAll(dataList)
            // This rebinds every row, because the whole list is replaced.
            notifyDataSetChanged()
        }

    }
    

    private val recyclerView = RecyclerView(context)
    private lateinit var hrBarAdapter: HrBarAdapter

    private val unitLabel: String

    init {
        // addView gives recyclerView the layout params that setupRecyclerView later changes, so
        // the view must be added before that call.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val typedArray = context.obtainStyledAttributes(attrs, Styleable.HRBarChartView)
        // If the attribute is missing, the unit label is an empty string.
        unitLabel = typedArray.getString(Styleable.HRBarChartView_unitLabel) ?: ""
        typedArray.recycle()

        setupRecyclerView()
    }

    private fun zoneLabel(dataList: List<HRBarChartZone>, zone: HRBarChartZone) =
        when (dataList.indexOf(zone)) {
            0 -> "< ${zone.upperBound.toLong()}"
            dataList.size - 1 -> "> ${zone.lowerBound.toLong()}"
            else -> "${zone.lowerBound.toLong()} - ${zone.upperBound.toLong()}"
        }

    private fun buildBars(zoneList: List<HRBarChartZone>): List<HrBarAdapter.HrBarPercentageBundle> {
        // Example: times 30 and 90 make a total of 120, which gives 25% and 75%. When the total is
        // 0, every percentage is 0 and no division takes place.
        val totalTimeInZones = zoneList.sumOf { zone -> zone.timeInZone }.toFloat()

        return zoneList.map { zone ->
            HrBarAdapter.HrBarPercentageBundle(
                zone, if(totalTimeInZones != 0f) (zone.timeInZone * 100.0f) / totalTimeInZones else 0f, zoneLabel(zoneList, zone), unitLabel)
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutParams = recyclerView.layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
        }

        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)

        // Nested scrolling and overscroll effects are turned off for the list.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.overScrollMode = OVER_SCROLL_NEVER

        hrBarAdapter = HrBarAdapter()

        recyclerView.adapter = hrBarAdapter
    }

    fun setZoneList(zoneList: List<HRBarChartZone>){
        // Each call replaces all rows with bars built from zoneList.
        hrBarAdapter.setItems(buildBars(zoneList))
    }

}
