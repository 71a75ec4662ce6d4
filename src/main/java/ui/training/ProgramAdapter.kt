/*
 * Binds a list of training programs into RecyclerView rows showing a title, subtitle, caption and
 * picture, and passes each tapped row's program to the supplied callback. Each holder looks up its
 * views once through the generated binding, and those views are reused on every bind.
 */
package ui.training

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.binding.ProgramItemBinding
import app.extensions.ImageLoader

import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram

class ProgramAdapter(val items: List<TrainingProgram>, private val listener: (TrainingProgram) -> Unit) :
	RecyclerView.Adapter<ProgramAdapter.ProgramViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder =
		ProgramViewHolder(
			ProgramItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)

	override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
		val item = items[position]

		holder.titleView.text = item.title

		var programSubtitle = ""
		// A non-empty label is put in front with a bullet separator, so label "A" and subtitle "B"
		// give "A • B"; without a label only the subtitle text remains.
		if (!item.subtitleDetail.label.isNullOrEmpty()) programSubtitle += "${item.subtitleDetail.label} \u2022 "
		programSubtitle += "${item.subtitle}"
		if (programSubtitle.isNotEmpty()) holder.subtitleView.text = programSubtitle

		var programCaption = ""
		if (!item.captionDetail.label.isNullOrEmpty()) programCaption += "${item.captionDetail.label} \u2022 "
		// The caption is built the same way as the subtitle, from its own detail label.
		programCaption += "${item.caption}"
		if (programCaption.isNotEmpty()) holder.captionView.text = programCaption

		ImageLoader.loadImage(holder.imageView, item.pictureUrl)

		// The program is also stored as the row's tag, and the click lambda captures the item from
		// this bind.
		holder.itemView.tag = item
		holder.itemView.setOnClickListener {
			listener.invoke(item)
		}
	}

	override fun getItemCount(): Int = items.size

	inner class ProgramViewHolder(private val binding: ProgramItemBinding) :
		RecyclerView.ViewHolder(binding.root) {
		val titleView: TextView = binding.textProgramTitle
		val subtitleView: TextView = binding.textProgramSubtitle
		val captionView: TextView = binding.textProgramCaption
		val imageView: ImageView = binding.imageProgram
	}
}
