/*
 * The section's id and title come from the arguments set by newInstance. loadData picks the
 * movement source by that id and maps each resource's data to rows, keeping its status, message
 * and exception. One observer then shows the rows. Any id other than the three named constants
 * loads tasks.
 */
package ui.mymovement

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.resource.Resource
import app.resource.ResourceObserver
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.home.mymovement.MyMovement
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface.UpcomingSection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One section of the next-classes tile: the member's next classes, the classes waited for, the
 * next appointments or the tasks, one row each (name and start); a tapped row is handed to the
 * module as "section:id".
 */
class UpcomingSectionFragment : MyMovementListFragment<List<MyMovementListFragment.Row>>() {

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_NAME = "name"

        fun newInstance(section: UpcomingSection) = UpcomingSectionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ID, section.id)
                putString(ARG_NAME, section.name)
            }
        }
    }

    /**
     * A missing argument gives an empty string, which falls to the tasks branch.
     */
    private val sectionId get() = requireArguments().getString(ARG_ID).orEmpty()

    override fun title(): String = requireArguments().getString(ARG_NAME).orEmpty()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        val movement = movementInterface ?: return
        val context = requireContext()
        val rows: LiveData<Resource<List<Row>>> = when (sectionId) {
            MyMovement.SECTION_CLASSES -> movement.getNextClasses(context, forceFetch).map { it.rows { r -> r.newEvents.map(::eventRow) } }
            MyMovement.SECTION_WAITING_LIST -> movement.getNextClassesInWaitingList(context, forceFetch).map { it.rows { r -> r.newEvents.map(::eventRow) } }
            MyMovement.SECTION_SERVICES -> movement.getNextServices(context, forceFetch).map { it.rows { r -> r.newEvents.map(::serviceRow) } }
            else -> movement.getNextTasks(context, forceFetch).map { it.rows { tasks -> tasks.map { row(it.id.orEmpty(), it.name.orEmpty(), it.actualizedStartDateTime) } } }
        }
        rows.observe(this, object : ResourceObserver<List<Row>>() {
            override fun onSuccess(data: List<Row>) = updateView(data)
            // On failure, the rows that came with it are shown, or no rows at all.
            override fun failure(data: List<Row>?, message: String) = updateView(data.orEmpty())
        })
    }

    /**
     * Only the data is mapped, so the observer still sees loading and failure states. Null data
     * stays null.
     */
    private fun <T> Resource<T>.rows(map: (T) -> List<Row>): Resource<List<Row>> = Resource(status, data?.let(map), getMessage(), exception)

    private fun eventRow(event: CalendarEvent) = row(event.calendarId, event.name, event.startDate)

    /** An appointment, by its service and day. */
    private fun serviceRow(event: CalendarEvent) = row("${event.eventTypeId}_${event.partitionDate}", event.name, event.startDate)

    /**
     * The tag joins the section id and the item id with a colon: section S and id 42 give "S:42".
     * With a start time, the text is the name, a middle dot, then weekday, day, short month and
     * 24-hour time in the default locale. Without one, it is the name alone.
     */
    private fun row(id: String, name: String, start: Date?): Row {
        val tag = "$sectionId:$id"
        val text = start?.let { "$name · " + SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault()).format(it) } ?: name
        return Row(text, tag) { movementInterface?.onInfoFragmentClicked(requireActivity(), tag) }
    }

    override fun updateView(data: List<Row>) {
        super.updateView(data)
        showRows(data)
    }
}
