/*
 * Shows a list of SimpleTextItem as plain text rows, one item per row, with no click handling and
 * a single view type.
 */
package paymentmethods

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleTextBinding
import payment.model.SimpleTextItem

class SimpleTextAdapter : RecyclerView.Adapter<SimpleTextAdapter.SimpleTextViewHolder>() {
    private val items = ArrayList<SimpleTextItem>()


    private fun getItem(pos: Int): SimpleTextItem = items[pos]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleTextViewHolder {
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimpleTextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SimpleTextViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The new list replaces the old one completely and every row is redrawn. Later changes to
     * dataList do not reach the adapter, since its elements are copied into items.
     */
    fun replaceItems(dataList: List<SimpleTextItem>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    class SimpleTextViewHolder(private val binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SimpleTextItem) {
            binding.textView.text = item.text
        }
    }
}
