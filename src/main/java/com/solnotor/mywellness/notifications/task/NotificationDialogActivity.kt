/*
 * Shows a notification's task in a dialog and closes once that dialog is finished with. The launch
 * helpers put a type flag and a JSON payload into the intent. onCreate parses the payload with
 * Gson into NotificationTaskModel and converts it to a UserTask for TaskDialogFragment.
 */
package com.solnotor.mywellness.notifications.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.google.gson.Gson
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.notifications.task.models.NotificationTaskModel
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import dialogs.TaskDialogFragment

class NotificationDialogActivity : BaseActivity() {

    private lateinit var model: NotificationTaskModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_dialog)

        // A missing type extra defaults to TYPE_TASK, so an intent holding only the JSON extra is
        // still handled.
        val type = intent.getIntExtra(EXTRA_TYPE, TYPE_TASK)

        if (type == TYPE_TASK) {
            val json = intent.getStringExtra(EXTRA_JSON_DATA)
            try {
                model = Gson().fromJson(json, NotificationTaskModel::class.java)
                showTaskDialog()
            } catch (ex: Exception) {
                ex.printStackTrace()
                finish()
            }
        } else {
            finish()
        }
    }

    private fun showTaskDialog() {
        // The callback finishes the activity, so it lives only as long as the dialog.
        TaskDialogFragment.show(supportFragmentManager, model.toUserTask(), model.topic) {
            this@NotificationDialogActivity.finish()
        }
    }

    /**
     * startDate and endDate each build a new Calendar, and .time turns it into a Date.
     */
    private fun NotificationTaskModel.toUserTask(): UserTask {
        return UserTask(
            id = taskId,
            name = taskName,
            actualizedStartDateTime = startDate.time,
            actualizedEndDateTime = endDate.time,
            facilityName = facilityName,
            staffName = staffName,
            staffPictureUrl = staffPicture
        )
    }

    companion object {

        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_JSON_DATA = "EXTRA_JSON_DATA"
        private const val TYPE_TASK = 1

        fun launch(context: Context, json: String) {
            context.startActivity(
                createIntent(context, json)
            )
        }

        /**
         * Sets both extras that onCreate reads, so an intent built elsewhere without them may be
         * rejected.
         */
        fun createIntent(context: Context, json: String): Intent {
            return Intent(context, NotificationDialogActivity::class.java)
                .putExtra(EXTRA_TYPE, TYPE_TASK)
                .putExtra(EXTRA_JSON_DATA, json)
        }
    }
}
