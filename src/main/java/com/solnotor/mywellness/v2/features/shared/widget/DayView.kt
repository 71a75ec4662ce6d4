package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.util.Date

/**
 * A day of a calendar strip. The days it shows are handed over as DayModel: the date and how many
 * things (classes, services, action-plan items done) fall on it.
 */
class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface DayModel {
        val date: Date
        val count: Int
    }
}
