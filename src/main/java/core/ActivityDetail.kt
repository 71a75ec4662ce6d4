package core

import android.content.Context
import android.content.Intent
import java.util.Date

/**
 * Opens the result of a performed activity (a class the user took part in), by the result screen's
 * class name as ClassRatingActivity opens it: the activity's id and its start in epoch ms.
 */
fun Context.openActivityDetail(performedActivityId: String, startDate: Date) {
    startActivity(
        Intent()
            .setClassName(this, "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity")
            .putExtra("extra_id", performedActivityId)
            .putExtra("extra_date_millis", startDate.time)
    )
}
