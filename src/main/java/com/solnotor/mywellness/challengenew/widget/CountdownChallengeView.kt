/*
 * Extends the shared countdown widget with its own layout and a setter that writes the title text
 * view. The countdown is reported as disabled because isCountdownEnabled returns false.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.ui.core.widget.CountDownWidget
import com.solnotor.sdk.theme.widget.SolnotorTextView

class CountdownChallengeView(context: Context, attrs: AttributeSet?) : CountDownWidget(context, attrs) {
    override fun getLayoutResourceId(): Int = R.layout.view_countdown_challenge

    fun setTitle(title: String) {
        findViewById<SolnotorTextView>(R.id.countdown_title)!!.text = title
    }

    override fun isCountdownEnabled() = false
}
