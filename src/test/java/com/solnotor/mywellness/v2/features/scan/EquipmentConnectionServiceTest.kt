package com.solnotor.mywellness.v2.features.scan

import android.app.Notification
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The connection service is started the way the app starts it (launch, then startDisconnect):
 * it stays in the foreground with its notification until it is told to disconnect.
 */
@RunWith(RobolectricTestRunner::class)
class EquipmentConnectionServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun nextStart(): Intent = shadowOf(app).nextStartedService

    @Test
    fun staysInTheForegroundUntilDisconnected() {
        EquipmentConnectionService.launch(app)
        val controller = Robolectric.buildService(EquipmentConnectionService::class.java, nextStart()).create()
        controller.startCommand(0, 1)
        val service = controller.get()

        // no console connected yet: the generic text, with the disconnect action
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Equipment connection", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Disconnect", notification.actions.single().title)

        EquipmentConnectionService.startDisconnect(app)
        controller.withIntent(nextStart()).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
    }
}
