/*
 * Shows a list of biometric descriptors as cards, each with a title, the date and value of its
 * first trend measure, a chart and a bookmark icon. onCreateViewHolder inflates each card, and the
 * holder can force a fixed width and margins. onBindViewHolder then fills the recycled card from
 * items[position]. Callers supply callbacks that decide the bookmark state and receive taps on the
 * bookmark and the card. The public, mutable items list is the adapter's only data source and is
 * read by position and count.
 */
package app.biometrics2

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.biometric.BiometricDescriptor
import app.biometric.BiometricMeasure
import app.prefs.ViewUtils

import com.solnotor.mywellness.myprogress.features.measures.BiometricsCellChartView

import app.res.AppIds
import app.res.AppLayouts
import app.res.DrawableIds
import app.res.StringIds

class BiometricsAdapter(
        val items: MutableList<BiometricDescriptor>,
        private val bookmarkFavorite: (BiometricDescriptor) -> Boolean,
        private val bookmarkClicked: (BiometricDescriptor) -> Unit,
        private val biometricClicked: (BiometricDescriptor) -> Unit,
        private val width: Int = 0,
        private val margin: Array<Int> = emptyArray()

) : RecyclerView.Adapter<BiometricsAdapter.BiometricsViewHolder>() {

    override fun onBindViewHolder(holder: BiometricsViewHolder, position: Int) {
        val biometricDescriptor = items[position]
        holder.titleView.text = biometricDescriptor.name

        val nullDate: String = holder.context.getString(StringIds.noMeasures)

        // Holders are recycled, so feet and inches views left by an imperial-height row must be
        // hidden before binding another row.
        ViewUtils.hide(holder.secondaryValueView)
        ViewUtils.hide(holder.secondaryUnitView)

        // With no measures the card shows the no-measures text and dashes, and the unit is hidden.
        if (biometricDescriptor.trendMeasures.isEmpty()) {
            holder.dateView.text = nullDate
            holder.primaryValueView.text = "- - -"
            ViewUtils.hide(holder.unitView)

        } else {
            // The first trend entry is the one dated and shown on the card.
            val lastValue: BiometricMeasure = biometricDescriptor.trendMeasures.first()
            holder.dateView.text = DateFormat.getMediumDateFormat(holder.context).format(lastValue.date)

            if (biometricDescriptor.isImperialHeight) {
                // Feet and inches are truncated by toInt, so 5.0 ft and 10.7 in shows "5 ft 10
                // in"; a null height throws here.
                holder.primaryValueView.text = lastValue.height!!.feet.toInt().toString()
                holder.unitView.text = "ft"
                ViewUtils.show(holder.unitView)

                holder.secondaryValueView.text = lastValue.height!!.inches.toInt().toString()
                holder.secondaryUnitView.text = "in"
                ViewUtils.show(holder.secondaryValueView)
                ViewUtils.show(holder.secondaryUnitView)
            } else {
                // A blank unit means the measure's own displayValue is shown and the unit text is
                // emptied.
                if (biometricDescriptor.unitString.isBlank()) {
                    holder.primaryValueView.text = lastValue.displayValue
                    holder.unitView.text = ""

                } else {
                    // In an English locale, 72.456 shows as "72.46" and 70.0 shows as "70".
                    holder.primaryValueView.text = createFlexibleNumberFormat().format(lastValue.value)
                    holder.unitView.text = biometricDescriptor.unitString
                }
                // The unit is shown again because an earlier empty-trend bind may have hidden it
                // on this recycled holder.
                ViewUtils.show(holder.unitView)
            }
        }

        holder.chartView.setupBiometricCellChart(biometricDescriptor)

        setBookmarkIcon(holder.bookmarkView, bookmarkFavorite(biometricDescriptor))
        // The listeners capture this row's descriptor, and each bind replaces them.
        holder.bookmarkView.setOnClickListener { bookmarkClicked(biometricDescriptor) }
        holder.itemView.setOnClickListener { biometricClicked(biometricDescriptor) }
    }

    private fun setBookmarkIcon(imageView: ImageView, favorite: Boolean) {
        imageView.setImageResource(if (favorite) DrawableIds.bookmarkOn else DrawableIds.bookmarkOff)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BiometricsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(AppLayouts.biometricItem, parent, false)
        return BiometricsViewHolder(view, width)
    }

    /**
     * addAll reports whether anything was added, so an empty newItems clears the list and still
     * returns false.
     */
    fun replaceItems(newItems: List<BiometricDescriptor>): Boolean {
        items.clear()
        return items.addAll(newItems)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An inner class, so init can read the adapter's margin array.
     */
    inner class BiometricsViewHolder(view: View, width: Int) : RecyclerView.ViewHolder(view) {
        val context: Context = view.context
        val primaryValueView: TextView = view.findViewById<TextView>(AppIds.primaryValue)
        val titleView: TextView = view.findViewById<TextView>(AppIds.title)
        val unitView: TextView = view.findViewById<TextView>(AppIds.unit)
        val dateView: TextView = view.findViewById<TextView>(AppIds.date)
        val bookmarkView: ImageView = view.findViewById<ImageView>(AppIds.bookmark)

        val chartView: BiometricsCellChartView = view.findViewById<BiometricsCellChartView>(AppIds.chart)

        val secondaryValueView: TextView = view.findViewById<TextView>(AppIds.secondaryValue)
        val secondaryUnitView: TextView = view.findViewById<TextView>(AppIds.secondaryUnit)


        init {
            if (width > 0) {
                // The inflated view carries the parent's layout params; a new wrap-content set is
                // made only when those lack margins.
                var params: ViewGroup.MarginLayoutParams? = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                if (params == null) {
                    params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                params.width = width

                // margin holds left, top, right, bottom
                if (margin.isNotEmpty())
                    // For example, width 300 with margin [8, 0, 8, 0] gives 8 px side margins;
                    // fewer than four entries throws.
                    params.setMargins(margin[0], margin[1], margin[2], margin[3])
                itemView.layoutParams = params
            }
        }
    }

}
