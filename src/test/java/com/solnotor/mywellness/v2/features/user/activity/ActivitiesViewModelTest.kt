package com.solnotor.mywellness.v2.features.user.activity

import android.os.Looper
import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import testsupport.signInOnStandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class ActivitiesViewModelTest {

    @Before fun pointAtStandIn() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After fun leaveFacility() = FacilitySession.reset()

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
        assertEquals(listOf(ActivityCategoryTypes.Class to setOf("Morning Yoga", "Spinning")), shown.map { it.first to it.second.toSet() })

        viewModel.setFilterText("SPIN")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(ActivityCategoryTypes.Class to listOf("Spinning")), shown)
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start(0)

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
