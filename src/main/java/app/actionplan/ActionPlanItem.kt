/*
 * Shows one UserActionPlan as a FastAdapter list row with a type label and icon, the plan's name
 * and notes, and a done button. The companion's create wraps a plan and its listener and gives the
 * item an identifier built from the plan id's hash plus timesDone. ViewHolder.bindView fills the
 * row each time it is shown. The done button takes clicks only for plans dated today or earlier,
 * and passes them to the listener. unbindView then removes the click listener before the view is
 * reused.
 */
package app.actionplan

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.facility.FacilitySession
import app.prefs.DateUtils2
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import java.util.Calendar

class ActionPlanItem(var actionPlan: UserActionPlan, val listener: ActionPlanListener) : AbstractItem<ActionPlanItem, ActionPlanItem.ViewHolder>() {

    interface ActionPlanListener {
        fun onActionPlanDone(actionPlan: UserActionPlan )
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }
    override fun getType(): Int {
        // The adapter uses this id to tell this kind of row apart from other item types it holds.
        return R.id.fastadapter_actionplanitem_id
    }
    override fun getLayoutRes(): Int {
        return R.layout.item_actionplan
    }


    class ViewHolder(view: View) : FastAdapter.ViewHolder<ActionPlanItem>(view) {
        // item views
        private val icon: ImageView = itemView.findViewById(R.id.actionplan_icon)!!
        /**
         * Each lookup ends in !!, so a layout missing any of these ids throws as soon as the
         * holder is created.
         */
        private val typeView: MyWellnessTextView = itemView.findViewById(R.id.actionplan_type)!!
        private val nameView: MyWellnessTextView = itemView.findViewById(R.id.actionplan_name)!!
        private val notesView: MyWellnessTextView = itemView.findViewById(R.id.actionplan_notes)!!
        private val doneButton: ImageButton = itemView.findViewById(R.id.actionplan_done)!!

        override fun bindView(item: ActionPlanItem, payloads: List<Any?>) {
            // item data
            nameView.text = item.actionPlan.name
            notesView.text = item.actionPlan.notes
            // The tint follows the facility colour while FacilitySession.enabled is true and the
            // main colour otherwise.
            doneButton.setColorFilter(if (FacilitySession.enabled) ContextCompat.getColor(itemView.context, R.color.color_facility_primary) else ContextCompat.getColor(itemView.context, R.color.main_colour))
            val currentDate = Calendar.getInstance().time

            // Both sides are cut to the start of their day, so the time of day is ignored: a plan
            // dated today at 18:00 still passes when checked at 09:00.
            val today = DateUtils2.startOfDay(currentDate)

            // the done button is only offered for plans dated today or earlier
            if (item.actionPlan.date != null && ((DateUtils2.startOfDay(item.actionPlan.date!!)) <= today)) {
                // The filled check shows a plan already done at least once; the empty check shows
                // it is not yet done.
                doneButton.setImageResource(if (item.actionPlan.timesDone > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round)
                doneButton.setOnClickListener { onDoneClicked(item, it) }
            }
            else {
                // For undated or future plans the button shows no image at all.
                doneButton.setImageDrawable(null)
            }
            // A type other than the three below keeps this placeholder icon and an empty label.
            var iconResource = R.drawable.placeholder_20
            var label = ""
            when (item.actionPlan.type) {
                UserActionPlan.UserActionType.Movement -> {
                    label = itemView.context.getString(R.string.coach_actionplan_Movement)
                    iconResource = R.drawable.ic_movement
                }
                UserActionPlan.UserActionType.Social -> {
                    label = itemView.context.getString(R.string.coach_actionplan_Social)
                    iconResource = R.drawable.ic_social
                }
                UserActionPlan.UserActionType.Nutrition -> {
                    label = itemView.context.getString(R.string.coach_actionplan_Nutrition)
                    iconResource = R.drawable.ic_nutrition
                }
                else -> {
                    // nothing
                }
            }
            typeView.text = label
            icon.setImageResource(iconResource)
        }

        /**
         * The listener runs first, and timesDone is read only after it returns, so the icon
         * changes only if the listener has updated the plan's count.
         */
        private fun onDoneClicked(item: ActionPlanItem, view: View) {
            item.listener.onActionPlanDone(item.actionPlan)
            doneButton.setImageResource(if (item.actionPlan.timesDone > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round)
        }

        override fun unbindView(item: ActionPlanItem) {
            // Clearing the listener keeps a recycled view from forwarding clicks for the item it
            // showed before.
            doneButton.setOnClickListener(null)
        }
    }

    companion object {
        /**
         * The identifier is id.hashCode() as a Long plus timesDone; a hash of 1000 with timesDone
         * 2 gives 1002, so a new done count gives the row a new identifier.
         */
        fun create(data: UserActionPlan, listener: ActionPlanListener): ActionPlanItem {
            // identifier built from the plan id and the times done
            return ActionPlanItem(data, listener).withIdentifier(data.id.hashCode().toLong() + data.timesDone)
        }

        /**
         * Keeps the input order, makes one item per plan and gives every item the same listener.
         */
        fun createList(list: List<UserActionPlan>, listener: ActionPlanListener): List<ActionPlanItem> {
            return list.map { create(it, listener) }
        }
    }
}
