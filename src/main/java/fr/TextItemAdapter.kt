/*
 * RecyclerView adapter that lists PackageSpentModelView rows, showing each credit name with its
 * date label, and reports taps to a caller-supplied callback. setItems replaces the whole list,
 * and each holder inflated from TextItemBinding shares the adapter's callback.
 */
package fr

import app.binding.TextItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.credit.view.PackageSpentModelView

class TextItemAdapter(
    private val onItemClickListener: (PackageSpentModelView) -> Unit
) : RecyclerView.Adapter<TextItemAdapter.TextItemViewHolder>() {

    private val items = mutableListOf<PackageSpentModelView>()

    private fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        val binding = TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextItemViewHolder(binding, onItemClickListener)
    }

    /**
     * Clears before adding, so the list holds only the new items; notifyDataSetChanged then
     * redraws every row.
     */
    fun setItems(dataList: List<PackageSpentModelView>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class TextItemViewHolder(private val binding: TextItemBinding,
                            private val listener: (PackageSpentModelView) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both text fields are set on every bind, so a recycled row shows only this item's values.
         */
        fun bind(item: PackageSpentModelView) {
            binding.creditName.text = item.creditName
            binding.dateLabel.text = item.dateLabel

            // Set again on each bind so the tap carries the current item of this recycled view.
            itemView.setOnClickListener { onItemClicked(item) }
        }

        private fun onItemClicked(item: PackageSpentModelView) {
            listener.invoke(item)
        }
    }

}
