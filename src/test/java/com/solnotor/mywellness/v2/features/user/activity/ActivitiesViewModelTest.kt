/*
 * Signs in through the StandIn rule, selects a facility and watches ActivitiesViewModel.sections,
 * turning each section into its category and activity names so plain equality can be asserted. It
 * checks the first page, then checks that setFilterText narrows the names without regard to letter
 * case.
 */
package com.solnotor.mywellness.v2.features.user.activity

import android.os.Looper
import app.facility.FacilitySession
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class ActivitiesViewModelTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun theActivitiesComeBySectionAndTheTypedTextNarrowsThem() {
        signInOnStandIn("ivo@example.org")
        // the classes of the facility in use
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val viewModel = ActivitiesViewModel(RuntimeEnvironment.getApplication())
        var shown: List<Pair<ActivityCategoryTypes?, List<String>>> = emptyList()
        viewModel.sections.observeForever { sections -> shown = sections.map { it.category to it.list.map { a -> a.name } } }

        // the first page: the facility's classes, in their section
        waitFor { shown.isNotEmpty() }
        // The names are compared as sets because this step checks membership rather than order.
        // After filtering, one name is left, so the later check can compare a list.
        assertEquals(listOf(ActivityCategoryTypes.Class to setOf("Morning Yoga", "Spinning")), shown.map { it.first to it.second.toSet() })

        viewModel.setFilterText("SPIN")
        // Idling the main looper lets the filter's update reach the observer before the assertion.
        // Without it, shown may still hold the unfiltered page.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ActivityCategoryTypes.Class to listOf("Spinning")), shown)
    }
}
