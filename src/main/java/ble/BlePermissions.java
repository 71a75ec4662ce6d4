package ble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether the app may scan for Bluetooth LE devices: BLUETOOTH_SCAN from Android 12, fine
 * location before.
 */
public final class BlePermissions {

    private BlePermissions() {
    }

    public static boolean hasScanPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_SCAN
                : Manifest.permission.ACCESS_FINE_LOCATION;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
