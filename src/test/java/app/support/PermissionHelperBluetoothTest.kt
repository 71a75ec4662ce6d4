/*
 * Checks PermissionHelper.hasPermissions by granting permissions on the shadow application in two
 * steps: body sensors, fine location and Bluetooth scan give false, and adding Bluetooth connect
 * gives true.
 */
package app.support

import android.Manifest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * PermissionHelper asks app.ble.gatt for the Bluetooth permissions: from Android 12 scan and
 * connect, where fine location no longer counts.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionHelperBluetoothTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bluetoothNeedsScanAndConnect() {
        shadowOf(app).grantPermissions(
            Manifest.permission.BODY_SENSORS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN
        )
        // Only connect is missing here, so this false shows fine location does not make up for it.
        assertFalse(PermissionHelper.hasPermissions(app))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(PermissionHelper.hasPermissions(app))
    }
}
