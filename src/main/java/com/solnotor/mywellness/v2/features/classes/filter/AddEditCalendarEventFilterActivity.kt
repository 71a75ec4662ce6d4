/*
 * Loads an existing filter by id on the IO dispatcher. It then fetches the coming week's calendar
 * events for that filter's facilities, or for the selected facility, and builds four check-box
 * groups from them. The boxes are kept in four maps keyed by option value, which the save handler
 * reads back. Saving merges the ticks into the filter's stored choices and writes it on the IO
 * dispatcher before finishing.
 */
package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.facility.FacilitySession
import app.prefs.addDays
import app.resource.ApiSuccessResponse
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import features.classes.CalendarEventViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID

/**
 * Adds a timetable filter (an empty id) or edits the saved one with the given id: its name, over
 * the selected facility's classes, and the classes, trainers, rooms and start hours it keeps, ticked
 * among those of the club's classes of the coming week. Saving stores it and finishes with RESULT_OK.
 */
class AddEditCalendarEventFilterActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FILTER_ID = "extra_filter_id"

        /**
         * An empty or blank id opens the screen to add a filter; onCreate skips the lookup in that
         * case.
         */
        fun newIntent(id: String, context: Context): Intent =
            Intent(context, AddEditCalendarEventFilterActivity::class.java).putExtra(EXTRA_FILTER_ID, id)
    }

    /**
     * Lazy, so the database is opened only on first use. The non-null assertion throws if the
     * database gives no DAO.
     */
    private val dao by lazy { FiltersDatabase.getDatabase(applicationContext).getFiltersDao()!! }
    /**
     * Null while adding, while the lookup is still running, or when no filter has the id. In each
     * of these cases, saving builds a new filter.
     */
    private var filter: CalendarEventFilter? = null
    /**
     * Insertion-ordered maps from option value to its box, so boxes keep event order. Only options
     * that have a box here can change on save.
     */
    private val classBoxes = LinkedHashMap<String, CheckBox>()
    private val trainerBoxes = LinkedHashMap<String, CheckBox>()
    private val roomBoxes = LinkedHashMap<String, CheckBox>()
    private val timeBoxes = LinkedHashMap<Int, CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_calendar_event_filter)
        val nameInput = findViewById<EditText>(R.id.filter_name_input)
        val saveButton = findViewById<Button>(R.id.filter_save)
        val id = intent.getStringExtra(EXTRA_FILTER_ID).orEmpty()
        // Save stays disabled until the lookup finishes, so a tap cannot build a new filter while
        // an existing one is still loading.
        saveButton.isEnabled = false
        lifecycleScope.launch {
            if (id.isNotBlank()) {
                filter = withContext(Dispatchers.IO) { dao.getFilters().find { it.id == id } }
                filter?.let { nameInput.setText(it.name) }
            }
            saveButton.isEnabled = true
            // An existing filter keeps its own facility list. Otherwise only the selected
            // facility's id is queried.
            val facilities = filter?.facilitiesId ?: listOf(FacilitySession.SELECTED_FACILITY_ID)
            val weekEnd = Date().apply { addDays(6) }
            val service = ViewModelProvider(this@AddEditCalendarEventFilterActivity)[CalendarEventViewModel::class.java]
                .getCalendarRepository(this@AddEditCalendarEventFilterActivity).service()
            val response = withContext(Dispatchers.IO) { service.getCalendarEvents(facilities.toTypedArray(), Date(), weekEnd, null) }
            // A non-success response yields an empty list and so no boxes. The second part of each
            // body element holds events, flattened here into one list.
            val events = (response as? ApiSuccessResponse)?.body.orEmpty().flatMap { it.second }
            val choices = findViewById<LinearLayout>(R.id.filter_choices)
            // associate keeps the last label for each key, so repeated events give one box per
            // class id. Events with a null id share the empty key.
            addChoices(choices, R.string.class_filter_classes, events.associate { it.eventTypeId.orEmpty() to it.itemName.orEmpty() }, classBoxes, filter?.classes)
            addChoices(choices, R.string.class_filter_trainers, events.associate { it.staffId.orEmpty() to it.assignedTo.orEmpty() }, trainerBoxes, filter?.trainers)
            // Rooms use the room name as both the stored value and the label.
            addChoices(choices, R.string.class_filter_rooms, events.associate { it.room.orEmpty() to it.room.orEmpty() }, roomBoxes, filter?.rooms)
            // Start hours are sorted, and each becomes a label; for example, 7 becomes "07:00".
            // Repeated hours collapse into one box.
            addChoices(choices, R.string.class_filter_times, events.mapNotNull { it.startHour }.sorted().associateWith { "%02d:00".format(it) }, timeBoxes, filter?.times)
        }
        saveButton.setOnClickListener {
            val name = nameInput.text.toString().trim()
            // A blank name keeps the screen open, shows the error on the field and saves nothing.
            if (name.isEmpty()) {
                nameInput.error = getString(R.string.class_filter_name)
                return@setOnClickListener
            }
            // A new filter gets a random id, the selected facility and the current time as its
            // last applied date. An existing filter keeps its own values.
            val toSave = (filter ?: CalendarEventFilter().apply {
                this.id = UUID.randomUUID().toString()
                facilitiesId = listOf(FacilitySession.SELECTED_FACILITY_ID)
                lastAppliedDate = Date()
            }).apply {
                this.name = name
                val kept = this@AddEditCalendarEventFilterActivity.filter
                // Stored choices with no box on screen are kept, and those with a box take the
                // box's state. For example, stored classes [a, b], with an unticked box for b and
                // a ticked box for c, give [a, c].
                classes = (kept?.classes.orEmpty() - classBoxes.keys) + classBoxes.filterValues { it.isChecked }.keys
                trainers = (kept?.trainers.orEmpty() - trainerBoxes.keys) + trainerBoxes.filterValues { it.isChecked }.keys
                rooms = (kept?.rooms.orEmpty() - roomBoxes.keys) + roomBoxes.filterValues { it.isChecked }.keys
                times = (kept?.times.orEmpty() - timeBoxes.keys) + timeBoxes.filterValues { it.isChecked }.keys
            }
            lifecycleScope.launch {
                withContext(Dispatchers.IO) { dao.saveFilter(toSave) }
                // The result is set only after the write has finished, so the calling screen reads
                // the saved filter.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /** A titled list of check boxes, one per option (value to its label), those of [chosen] ticked. */
    private fun <T> addChoices(container: LinearLayout, title: Int, options: Map<T, String>, boxes: MutableMap<T, CheckBox>, chosen: List<T>?) {
        // Options with a blank label are dropped, and a group with no options left gets no title
        // either.
        val shown = options.filter { it.value.isNotBlank() }
        if (shown.isEmpty()) return
        container.addView(TextView(this).apply { setText(title) })
        shown.forEach { (value, label) ->
            boxes[value] = CheckBox(this).apply {
                text = label
                // A box is ticked when the stored choice list contains its value. When chosen is
                // null, as when adding, every box starts unticked.
                isChecked = chosen?.contains(value) == true
                container.addView(this)
            }
        }
    }
}
