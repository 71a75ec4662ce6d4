package app.facilitycode

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import start.AppLaunch
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class FacilitySetupActivityTest {

    @Before
    fun startServer() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        FacilitySession.reset()
        // the facility database is one per process: later tests start with no facility selected
        Thread { FacilityStorage(RuntimeEnvironment.getApplication()).clear() }.apply { start(); join() }
    }

    @Test
    fun aClubEnteredByItsCodeJoinsTheMemberOnTheServer() {
        AppLaunch.signUp("joining@club.test")
        val setUp = Robolectric.buildActivity(FacilitySetupActivity::class.java).setup().get()
        setUp.findViewById<View>(R.id.surface_button).performClick()
        ShadowLooper.idleMainLooper()
        setUp.findViewById<EditText>(R.id.primary_edit_text).apply { setText("riverside-fitness") }
            .onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { setUp.isFinishing }

        assertTrue(FacilitySession.isCurrentFacility("fac-riverside"))
        assertTrue(StandInServer.store().userByEmail("joining@club.test").facilityIds.contains("fac-riverside"))
    }
}
