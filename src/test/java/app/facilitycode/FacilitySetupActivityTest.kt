/*
 * Checks joining a club by typing its code in FacilitySetupActivity. The surface button switches
 * to text entry, the code is sent with the IME's done action, and the activity finishes. The club
 * then becomes the current facility, and the server-side user lists it among their facilities.
 */
package app.facilitycode

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.facility.FacilitySession
import com.solnotor.clubcoops.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import start.AppLaunch
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class FacilitySetupActivityTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun aClubEnteredByItsCodeJoinsTheMemberOnTheServer() {
        AppLaunch.signUp("joining@club.test")
        val setUp = Robolectric.buildActivity(FacilitySetupActivity::class.java).setup().get()
        // Idling the looper lets the switch to text entry take effect before the text field is
        // used.
        setUp.findViewById<View>(R.id.surface_button).performClick()
        ShadowLooper.idleMainLooper()
        setUp.findViewById<EditText>(R.id.primary_edit_text).apply { setText("riverside-fitness") }
            .onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Joining completes asynchronously, so the test polls until the activity finishes.
        waitFor { setUp.isFinishing }

        assertTrue(FacilitySession.isCurrentFacility("fac-riverside"))
        // Reads back the user stored by StandInServer, to confirm the join was recorded there and
        // not only locally.
        assertTrue(StandInServer.store().userByEmail("joining@club.test").facilityIds.contains("fac-riverside"))
    }
}
