package com.solnotor.mywellness.user.youractivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import models.LogbookItem
import utils.ColorUtils
import java.text.DateFormat

/**
 * The detail of a workout of the user's logbook (a Workout or HRWorkout entry): its type, category
 * and when it was done.
 */
class ResultsDetailWorkoutActivity : BaseActivity() {
    companion object {
        private const val ITEM = "LogbookItem"

        @JvmStatic
        fun createIntent(context: Context, item: LogbookItem): Intent =
            Intent(context, ResultsDetailWorkoutActivity::class.java).putExtra(ITEM, ColorUtils.toJson(item))

        /** The logbook item an intent of this screen or of ResultsDetailLifeStyleActivity carries. */
        internal fun item(intent: Intent): LogbookItem? = ColorUtils.fromJson(intent.getStringExtra(ITEM), LogbookItem::class.java)

        internal fun show(activity: BaseActivity, item: LogbookItem?) {
            activity.setContentView(R.layout.activity_results_detail)
            activity.findViewById<TextView>(R.id.resultTitle).text = item?.type?.toString().orEmpty()
            activity.findViewById<TextView>(R.id.resultDetail).text = listOfNotNull(item?.category?.takeIf { it.isNotEmpty() },
                item?.timestamp?.let(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)::format)).joinToString(" · ")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        show(this, item(intent))
    }
}
