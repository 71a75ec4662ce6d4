/*
 * Lists challenge records, each row showing a picture, the value with its unit, a short date and a
 * name, and passes a clicked record to onRecordClick. The adapter works directly on the list given
 * to its constructor, so that list changes along with it.
 */
package records

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChallengeRecordBinding
import app.extensions.ImageLoader
import app.prefs.formatShortDate
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord

internal class ChallengeRecordsAdapter(
        private val items: MutableList<ChallengeRecord>,
        private val onRecordClick: (ChallengeRecord) -> Unit
) : RecyclerView.Adapter<ChallengeRecordsAdapter.RecordViewHolder>() {

    fun isEmpty() = items.isEmpty()

    /**
     * Clears the constructor's list in place before filling it; isEmpty then tells callers whether
     * any record has arrived.
     */
    fun replaceRecords(newItems: List<ChallengeRecord>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ChallengeRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(items[position], onRecordClick)
    }

    class RecordViewHolder(private val binding: ChallengeRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(onRecordClick: (ChallengeRecord) -> Unit, item: ChallengeRecord, view: View) {
            onRecordClick(item)
        }

        fun bind(item: ChallengeRecord, onRecordClick: (ChallengeRecord) -> Unit) {
            // An empty picture URL clears the image, and cancels a load still pending for the
            // row's previous record.
            ImageLoader.loadUrl(binding.imageRecord, item.pictureUrl)
            // Value and unit are joined by one space, so displayValue 12 with unit km shows as 12
            // km.
            binding.valueText.text = "${item.displayValue} ${item.unitOfMeasure}"
            binding.dateText.text = item.date.formatShortDate(itemView.context)
            binding.nameText.text = item.name
            // Set again on each bind so the click carries the record now in this row.
            itemView.setOnClickListener { onItemClick(onRecordClick, item, it) }
        }
    }
}
