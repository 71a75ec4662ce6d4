/*
 * Turns equipment categories into FastAdapter list rows that show each category's description, a
 * count figure, an image and a free or busy status. The companion builds one item per category,
 * keeping the input order. FastAdapter inflates the row layout and creates a ViewHolder that looks
 * up its child views once, then calls bindView each time a row is shown.
 */
package app.equipment2

import android.view.View
import android.widget.ImageView
import app.equipment.EquipmentCategory
import app.extensions.load
import app.prefs.getColorCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

class EquipmentAvailabilityItem(val equipment: EquipmentCategory) : AbstractItem<EquipmentAvailabilityItem, EquipmentAvailabilityItem.ViewHolder>() {

    /**
     * FastAdapter uses this id to tell item types apart, so it has to differ from the ids of other
     * item classes in the same adapter.
     */
    override fun getType(): Int = R.id.fastadapter_equipmentavailability_id

    override fun getLayoutRes(): Int = R.layout.item_equipment_availability

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    companion object {
        fun fromEquipmentList(list: List<EquipmentCategory>): List<EquipmentAvailabilityItem> =
            list.asSequence().map { EquipmentAvailabilityItem(it) }.toList()
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<EquipmentAvailabilityItem>(view) {

        /**
         * Each lookup is asserted non-null, so the layout must contain all five ids or creating
         * the holder throws.
         */
        private var titleView = view.findViewById<MyWellnessTextView>(R.id.cell_title)!!
        private var subtitleView = view.findViewById<MyWellnessTextView>(R.id.cell_subtitle)!!
        private var infoView = view.findViewById<MyWellnessTextView>(R.id.cell_info)!!
        private var statusView = view.findViewById<View>(R.id.view_status)!!
        private var imageView: ImageView = view.findViewById(R.id.cell_image)!!

        override fun bindView(item: EquipmentAvailabilityItem, payloads: List<Any>) {
            val context = itemView.context
            titleView.text = item.equipment.description
            // Shows count over sortOrder: for example, a count of 3 and a sortOrder of 10 give
            // "3/10".
            subtitleView.text = "${item.equipment.count}/${item.equipment.sortOrder}"
            // With a blank or null URL, the image view is cleared and its pending load cancelled.
            imageView.load(item.equipment.imageUrl)
            // An unknown count is treated as available
            val available = item.equipment.count != 0
            // Only a count of exactly 0 shows the busy text; any other value, for example 2, shows
            // the free text.
            infoView.text = context.getString(if (available)  R.string.equipment_availability_free else R.string.equipment_availability_busy)
            // Tints the view's existing background, so the status view needs a background set in
            // its layout.
            statusView.background.setTint(context.getColorCompat(if (available) R.color.greenish_teal else R.color.cherry))
        }

        /**
         * Nothing to reset here, because bindView overwrites every view on the next bind.
         */
        override fun unbindView(item: EquipmentAvailabilityItem) {}
    }
}
