/*
 * Logs one message at each level through AndroidLogger and reads them back from Robolectric's
 * ShadowLog under the tag "meet". With a WARN minimum, only warn and error reach the log, each
 * with its own Android priority. With no argument, the minimum is INFO.
 */
package app.logging

import android.util.Log
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AndroidLoggerTest {

    @Test
    fun levelsBelowTheMinimumAreDroppedTheRestKeepTheirSeverity() {
        // Cleared first so only the entries from this test are compared.
        ShadowLog.clear()
        val logger = AndroidLogger(LogLevel.WARN)
        logger.verbose("meet", "v")
        logger.debug("meet", "d")
        logger.info("meet", "i")
        logger.warn("meet", "w")
        logger.error("meet", "e")
        assertEquals(listOf(Log.WARN to "w", Log.ERROR to "e"), ShadowLog.getLogsForTag("meet").map { it.type to it.msg })
    }

    @Test
    fun infoIsTheDefaultMinimum() {
        ShadowLog.clear()
        AndroidLogger().apply { debug("meet", "d"); info("meet", "i") }
        assertEquals(listOf(Log.INFO to "i"), ShadowLog.getLogsForTag("meet").map { it.type to it.msg })
    }
}
