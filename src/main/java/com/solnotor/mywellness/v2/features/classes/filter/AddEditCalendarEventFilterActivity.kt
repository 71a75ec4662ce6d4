package com.solnotor.mywellness.v2.features.classes.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.facility.FacilitySession
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID

/**
 * Adds a timetable filter (an empty id) or edits the saved one with the given id: its name, over
 * the selected facility's classes. Saving stores it and finishes with RESULT_OK.
 */
class AddEditCalendarEventFilterActivity : BaseActivity() {

    companion object {
        private const val EXTRA_FILTER_ID = "extra_filter_id"

        fun newIntent(id: String, context: Context): Intent =
            Intent(context, AddEditCalendarEventFilterActivity::class.java).putExtra(EXTRA_FILTER_ID, id)
    }

    private val dao by lazy { FiltersDatabase.getDatabase(applicationContext).getFiltersDao()!! }
    private var filter: CalendarEventFilter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_edit_calendar_event_filter)
        val nameInput = findViewById<EditText>(R.id.filter_name_input)
        val saveButton = findViewById<Button>(R.id.filter_save)
        val id = intent.getStringExtra(EXTRA_FILTER_ID).orEmpty()
        lifecycleScope.launch {
            if (id.isNotBlank()) {
                filter = withContext(Dispatchers.IO) { dao.getFilters().find { it.id == id } }
                filter?.let { nameInput.setText(it.name) }
            }
        }
        saveButton.setOnClickListener {
            val name = nameInput.text.toString().trim()
            if (name.isEmpty()) {
                nameInput.error = getString(R.string.class_filter_name)
                return@setOnClickListener
            }
            val toSave = (filter ?: CalendarEventFilter().apply {
                this.id = UUID.randomUUID().toString()
                facilitiesId = listOf(FacilitySession.SELECTED_FACILITY_ID)
                lastAppliedDate = Date()
            }).apply { this.name = name }
            lifecycleScope.launch {
                withContext(Dispatchers.IO) { dao.saveFilter(toSave) }
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
