/*
 * Shows one agenda task in an alert dialog and reports when it closes. show() turns the task into
 * JSON, stores it with the topic in the fragment's arguments and keeps the callback on the
 * instance. onCreateDialog reads both arguments back to build the title and message. onDismiss
 * runs the callback after the fragment's own dismissal handling.
 */
package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.DateFormatter
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask

/**
 * Shows one task of the user's agenda (from a task notification): the topic as title, then the
 * task's name, its time, facility and staff. onDismiss runs once the dialog is gone, however it
 * was closed.
 */
class TaskDialogFragment : DialogFragment() {

    /**
     * Set only by show and not kept in the arguments, so a fragment that the system recreates from
     * them holds null here and onDismiss skips the call.
     */
    private var onDismiss: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val task = Gson().fromJson(requireArguments().getString(ARG_TASK), UserTask::class.java)
        // Absent parts drop out: a null name or start time, or a null or blank facility or staff,
        // adds no line. The end time is appended as " - HH:mm" only when it is present.
        val lines = listOfNotNull(
            task.name,
            task.actualizedStartDateTime?.let { start ->
                DateFormatter.format(start, "EEE dd MMM HH:mm") +
                    (task.actualizedEndDateTime?.let { " - " + DateFormatter.format(it, "HH:mm") } ?: "")
            },
            task.facilityName?.takeIf { it.isNotBlank() },
            task.staffName?.takeIf { it.isNotBlank() }
        )
        // The OK button has no listener of its own; the dialog's default click handling closes the
        // dialog, which reaches onDismiss.
        return AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(ARG_TOPIC))
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    companion object {
        private const val TAG = "TaskDialogFragment"
        private const val ARG_TASK = "task"
        private const val ARG_TOPIC = "topic"

        fun show(fragmentManager: FragmentManager, task: UserTask, topic: String, onDismiss: () -> Unit) {
            TaskDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TASK, Gson().toJson(task))
                    putString(ARG_TOPIC, topic)
                }
                this.onDismiss = onDismiss
            }.show(fragmentManager, TAG)
        }
    }
}
