/*
 * Opening the screen fetches the service's staff and that day's availability on the IO dispatcher,
 * folds both into StaffServiceCache, then lists every free slot held in the cache as a tappable
 * row. A successful reservation notifies the upcoming sections and repeats the whole load. The
 * service id and day travel only in the launching intent, while the facility id is read from
 * FacilitySession on each access.
 */
package booking.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.facility.FacilitySession
import app.mapper.toStaffServiceModel
import app.mapping.CalendarEventService
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.service.ServiceRemoteDataSource
import app.support.VersionInfo
import app.ui.base.BaseActivity
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.mymovement.MyMovement
import fo.LocalChangesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The staff booking of a service on a day: the staff who give it (kept in StaffServiceCache) with
 * the slots each has free; a tapped slot is reserved for the member (ServiceRemoteDataSource), and
 * the upcoming sections are told.
 */
class StaffBookingActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SERVICE_ID = "service_id"
        private const val EXTRA_PARTITION_DATE = "partition_date"

        /**
         * The extras' keys stay private, so callers build the launch intent here; partitionDate is
         * the day whose slots are fetched and booked.
         */
        fun createIntent(context: Context, serviceId: String, partitionDate: Int): Intent =
            Intent(context, StaffBookingActivity::class.java)
                .putExtra(EXTRA_SERVICE_ID, serviceId)
                .putExtra(EXTRA_PARTITION_DATE, partitionDate)
    }

    private val facilityId get() = FacilitySession.SELECTED_FACILITY_ID
    /**
     * A missing extra becomes an empty service id, and below, partition date 0; both are passed to
     * the calls as they are.
     */
    private val serviceId get() = intent.getStringExtra(EXTRA_SERVICE_ID).orEmpty()
    private val partitionDate get() = intent.getIntExtra(EXTRA_PARTITION_DATE, 0)
    private lateinit var slotsView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_booking)
        slotsView = findViewById(R.id.staff_booking_slots)
        loadSlots()
    }

    /** The service's staff and, for the day, the slots each has free. */
    private fun loadSlots() {
        lifecycleScope.launch {
            // Both requests run off the main thread; a reply that is not ApiSuccessResponse leaves
            // the cache unchanged, so the list then shows whatever the cache already held.
            withContext(Dispatchers.IO) {
                val calendar = CalendarEventService(applicationContext, VersionInfo)
                (calendar.getStaffs(facilityId, serviceId) as? ApiSuccessResponse)?.body?.let { staff ->
                    StaffServiceCache.mergeServiceStaff(facilityId, serviceId, staff.map { it.toStaffServiceModel(serviceId) })
                }
                (calendar.getServiceAvailability(facilityId, serviceId, partitionDate) as? ApiSuccessResponse)?.body?.let {
                    // Each staff member's free times for partitionDate are attached in the cache,
                    // and showSlots reads them back through getDatesForPartition.
                    StaffServiceCache.assignItemsToStaff(facilityId, serviceId, it, partitionDate)
                }
            }
            showSlots()
        }
    }

    private fun showSlots() {
        slotsView.removeAllViews()
        val time = SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault())
        // All staff members' slots are flattened into (staff, date) pairs and sorted by time, so
        // two staff free at the same hour appear next to each other.
        StaffServiceCache.getStaffForService(facilityId, serviceId)
            .flatMap { staff -> staff.getDatesForPartition(partitionDate).map { staff to it } }
            .sortedBy { it.second }
            .forEach { (staff, date) ->
                val row = TextView(this)
                row.text = "${staff.firstName} ${staff.lastName} · ${time.format(date)}"
                row.setOnClickListener { reserve(staff.staffId, Calendar.getInstance().apply { this.time = date }) }
                slotsView.addView(row)
            }
        // When no pair is found, including after failed fetches on an empty cache, the none
        // message replaces a blank list.
        if (slotsView.childCount == 0) slotsView.addView(TextView(this).also { it.setText(R.string.staff_booking_none) })
    }

    private fun reserve(staffId: String, start: Calendar) {
        lifecycleScope.launch {
            val reply = withContext(Dispatchers.IO) {
                // The day comes from partitionDate, and the slot goes as its hour and minute only:
                // a row at 14:45 sends hour 14 and minute 45.
                ServiceRemoteDataSource(applicationContext, VersionInfo).reserveService(facilityId, serviceId, staffId, partitionDate,
                    start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE))
            }
            if (reply is ApiSuccessResponse) {
                LocalChangesManager.sendChanges(MyMovement.UPCOMING_CHANGED)
                Toast.makeText(this@StaffBookingActivity, R.string.staff_booking_done, Toast.LENGTH_SHORT).show()
                loadSlots()
            } else {
                // A failing reply that is not an ApiErrorResponse shows a toast with empty text.
                Toast.makeText(this@StaffBookingActivity, (reply as? ApiErrorResponse)?.errorMessage ?: "", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
