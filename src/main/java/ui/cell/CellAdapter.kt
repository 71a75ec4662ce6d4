/*
 * Binds CellItem data to RecyclerView rows and can also build standalone cell views for a list,
 * with the layout chosen once by the adapter-wide cell type. onCreateViewHolder inflates the
 * layout for that type, and the holder looks up child views by id, most of them optional.
 * onBindViewHolder fills only the views a layout has, so one binder serves every layout. Clicks go
 * through the item's listener, whose type decides whether the button or the whole row responds.
 * setItems replaces the list and redraws every row.
 */
package ui.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ViewUtils
import app.ui.extensions.CellImageLoader
import app.ui.extensions.CellViewIds
import app.ui.extensions.DrawableResources
import app.ui.extensions.LayoutResources
import app.ui.extensions.applyAspectRatio
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.AgendaCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.Cell
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.ChallengeUserScoreCellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.SquarePictureInfoCellView
import com.solnotor.mywellness.sdk.android.ui.core.widget.CountDownWidget
import ui.cell2.CellItem

/**
 * Every row uses the same cellType, so the view type passed by RecyclerView plays no part.
 */
class CellAdapter(private val cellType: Cell.Type, items: List<CellItem>) :
        RecyclerView.Adapter<CellAdapter.CellViewHolder>(), ItemsUpdatable {

    /**
     * Rows read this by position; setItems replaces it as a whole.
     */
    private var items: List<CellItem> = items

    /**
     * Nullable fields are views some layouts lack; title and subtitle are declared non-null, so
     * every inflated layout must contain them or building the holder fails.
     */
    inner class CellViewHolder(val mView: View): RecyclerView.ViewHolder(mView) {

        val icon : ImageView? = mView.findViewById(CellViewIds.icon)
        val title : MyWellnessTextView = mView.findViewById(CellViewIds.title)
        val subtitle : MyWellnessTextView = mView.findViewById(CellViewIds.subtitle)
        val button: RoundButton? = mView.findViewById(CellViewIds.button)
        val badge: MyWellnessTextView? = mView.findViewById(CellViewIds.badge)
        val countDown: View? = mView.findViewById(CellViewIds.countDown)
        val container: FrameLayout? = mView.findViewById(CellViewIds.container)
        val layout: LinearLayout? = mView.findViewById(CellViewIds.layout)
    }

    companion object {

        /**
         * Builds one view per item, in input order, using the bind call that matches cellType.
         */
        fun createCells(context: Context, collection: List<CellItem>, cellType: Cell.Type): List<CellView> {

            return collection.map { item ->
                when (cellType) {
                    Cell.Type.SQUARE_PICTURE_INFO_CELL -> SquarePictureInfoCellView(context).bindItem(item)
                    Cell.Type.PICTURE_INFO_CARD -> PictureInfoCardView(context).bind(item)
                    Cell.Type.CHALLENGE_USER_SCORE_CELL -> ChallengeUserScoreCellView(context).bindChallengeItem(item)
                    Cell.Type.EMBEDDED_INFO_ROW -> EmbeddedInfoRowView(context).bind(item)
                    Cell.Type.AGENDA_CARD -> AgendaCardView(context).bindAgendaItem(item)
                }
            }
        }
    }

    /**
     * Casts without checking; it is only wired to the button when the listener is a
     * Cell.ActionListener. A null info is passed as the string "null".
     */
    private fun onInfoClick(item: CellItem, view: View) {
        (item.listener as Cell.ActionListener).onAction(item.id, item.imageUrl, item.title, item.subtitle, item.info.toString())
    }

    /**
     * Wired to the row for any listener that is not an ActionListener, so that listener must be a
     * Cell.ClickListener or the cast throws.
     */
    private fun onActionClick(item: CellItem, view: View) {
        (item.listener as Cell.ClickListener).onClick(item.id, item.imageUrl, item.title, item.subtitle, item.info.toString())
    }

    /**
     * Holders are recycled, so whatever an earlier item set stays unless a branch below overwrites
     * it; this is why badge and countDown are hidden explicitly.
     */
    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {

        val item: CellItem = items[position]

        if (null != holder.icon) {
            CellImageLoader
                    .loadUrl(holder.icon, item.imageUrl, DrawableResources.placeholder)

            // FULL makes the row span the parent's width and wrap its height, replacing whatever
            // params the row had.
            if (item.aspectRatio == PictureInfoCardView.AspectRatio.FULL) {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT)
            }

            if (null != item.aspectRatio) {
                holder.icon.applyAspectRatio(item.aspectRatio)
            }

            if (null != item.widthPercent) {
                // The !! is needed because the null check does not smart-cast this property.
                ViewUtils.setWidthPercent(holder.icon, item.widthPercent!!)
            }
        }

        if (null != holder.container) {

            // The order of priority is embedded view, then image URL, then image resource; if none
            // applies, the container keeps the children from an earlier bind.
            if (null != item.embeddedView) {
                holder.container.removeAllViews()
                // Clearing first leaves a single child; the embedded view must not already have a
                // parent, or addView throws.
                holder.container.addView(item.embeddedView!!)

            } else if (item.imageUrl.isNotEmpty()) {
                val embeddedImageView = ImageView(holder.container.context)
                embeddedImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                CellImageLoader.loadUrl(embeddedImageView, item.imageUrl)

                holder.container.removeAllViews()
                holder.container.addView(embeddedImageView)

            } else if (0 != item.imageResource) {
                val embeddedImageView = ImageView(holder.container.context)
                embeddedImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                CellImageLoader.loadResource(embeddedImageView, item.imageResource)

                holder.container.removeAllViews()
                holder.container.addView(embeddedImageView)
            }
        }

        // Lets the content layout share the row width; new params also get a 16dp margin
        fun applyWeightLayout() {
            holder.layout?.let {
                // Existing LinearLayout params keep their width and margins and only gain weight
                // 1; in the new params the zero width lets the weight set the size.
                val params = if (it.layoutParams is LinearLayout.LayoutParams) {
                    it.layoutParams as LinearLayout.LayoutParams

                } else {
                    val margin = ViewUtils.dpToPx(it, 16)
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
                        setMargins(margin, margin, margin, margin)
                    }
                }.apply {
                    weight = 1f
                }

                it.layoutParams = params
            }
        }

        // title
        holder.title.text = item.title

        // subtitle
        if (null != item.subtitle)
            holder.subtitle.text = item.subtitle

        // button
        if (null != item.buttonText && null != holder.button)
            holder.button.text = item.buttonText

        if (null != holder.button) {
            // Drops a row click left by an earlier bind before a new one may be attached.
            holder.mView.setOnClickListener(null)
        }
        // The listener type picks the target: an ActionListener goes on the button and any other
        // listener on the whole row; without a button, no click is wired.
        if (null != item.listener && null != holder.button) {

            if (item.listener is Cell.ActionListener) {
                holder.button.setOnClickListener { view -> onInfoClick(item, view) }

            } else {
                holder.mView.setOnClickListener { view -> onActionClick(item, view) }
            }
        }

        // The badge shows info only when there is no secondaryUrl; showing the badge, or a
        // countdown, also lets the content layout share the row width.
        if (null != item.info && item.secondaryUrl.isNullOrEmpty() && null != holder.badge) {
            ViewUtils.show(holder.badge)
            holder.badge.text = item.info
            applyWeightLayout()
        } else if (null != holder.badge) {
            holder.badge.visibility = View.GONE
        }

        if (null != item.timeInMillis && null != holder.countDown) {
            if (holder.countDown is CountDownWidget) {
                ViewUtils.show(holder.countDown)
                // The widget receives the raw millisecond count as text, for example 90000 becomes
                // "90000"; a countDown view of another type is not filled but still gets the
                // weight layout.
                holder.countDown.setDigit(item.timeInMillis.toString())
            }
            applyWeightLayout()
        } else if (null != holder.countDown) {
            holder.countDown.visibility = View.GONE
        }

        // A color of 0 skips the call, leaving the background from the layout or an earlier bind.
        if (0 != item.backgroundColor) {
            holder.mView.setBackgroundColor(item.backgroundColor)
        }
    }

    /**
     * Ignores viewType and inflates the single layout for cellType without attaching it, so
     * RecyclerView can add the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {

        return when (cellType) {
            Cell.Type.PICTURE_INFO_CARD -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.pictureInfoCardView, parent, false)

                CellViewHolder(view)
            }

            Cell.Type.SQUARE_PICTURE_INFO_CELL -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.squarePictureInfoCellView, parent, false)

                CellViewHolder(view)
            }

            Cell.Type.CHALLENGE_USER_SCORE_CELL -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.challengeUserScoreCellView, parent, false)

                CellViewHolder(view)
            }

            Cell.Type.EMBEDDED_INFO_ROW -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.embeddedInfoRowView, parent, false)

                CellViewHolder(view)
            }

            Cell.Type.AGENDA_CARD -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutResources.agendaCardView, parent, false)

                CellViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // Reflects the current list, so it changes only after setItems.
        return items.size
    }

    override fun setItems(items: List<CellItem>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; every
        // row is rebound because no diff is computed.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }
}
