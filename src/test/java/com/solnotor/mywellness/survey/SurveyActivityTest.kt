/*
 * Checks under Robolectric that the survey screen loads its page into the WebView and takes
 * replies through the object registered under the JavaScript name "Android". A Failed reply must
 * leave the activity open. A Success reply must finish it with RESULT_OK and record the selected
 * facility id under the survey id in the "survey" shared preferences. FacilitySession is reset
 * after each test so the facility chosen here does not carry into later tests.
 */
package com.solnotor.mywellness.survey

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import app.facility.FacilitySession
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.survey.model.SurveyConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @After fun leaveFacility() = FacilitySession.reset()

    @Test
    fun theSurveyPageAnswersThroughTheBridgeAndOnlySuccessClosesIt() {
        val context = RuntimeEnvironment.getApplication()
        // The facility is set before the activity is built, because the success path below is
        // expected to store exactly this id.
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val survey = Robolectric.buildActivity(
            SurveyActivity::class.java,
            SurveyActivity.createIntent(context, SurveyConfig("srv-7", "user-1", "tok"))
        ).setup().get()
        val page = shadowOf(survey.findViewById<WebView>(R.id.webView))
        assertEquals("http://127.0.0.1:8089/public/survey", page.lastLoadedUrl)

        val bridge = page.getJavascriptInterface("Android") as SurveyJsBridge
        bridge.postMessage("""{"result":"Failed"}""")
        // Idling the main looper runs any work the bridge queued, so the finishing state is read
        // only after the reply has been handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(survey.isFinishing)

        bridge.postMessage("""{"result":"Success"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(survey.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(survey).resultCode)
        // Reads with a null default, so a missing entry fails the equality check instead of
        // throwing.
        val answered = context.getSharedPreferences("survey", Context.MODE_PRIVATE).getStringSet("srv-7", null)
        assertEquals(setOf("fac-riverside"), answered)
    }
}
