/*
 * Shows the logbook activities of one day. start passes the day as epoch milliseconds, and
 * onCreate reads it back, titles the screen with that date and adds a DailyActivitiesFragment
 * whose range starts and ends on that day.
 */
package activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import java.text.DateFormat
import java.util.Date

/** The activities of one day of the user's logbook (DailyActivitiesFragment), as a result of that day opens them. */
class DailyActivitiesActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DAY = "day"

        fun start(context: Context, day: Date) {
            context.startActivity(Intent(context, DailyActivitiesActivity::class.java).putExtra(EXTRA_DAY, day.time))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, the current time is used, so the screen shows today.
        val day = intent.getLongExtra(EXTRA_DAY, System.currentTimeMillis())
        title = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(day))
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment it already holds.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DailyActivitiesFragment.newInstance(0, day, day)).commit()
        }
    }
}
