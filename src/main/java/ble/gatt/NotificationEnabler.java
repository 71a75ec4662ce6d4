/*
 * Turns on notifications for one characteristic off the caller's thread. start wraps the
 * connection and characteristic in a new instance and hands it to the executor. run enables local
 * notification delivery on the connection, sets the client configuration descriptor to the
 * notification value and writes it, retrying while the write cannot be started.
 */
package ble.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.ExternalCharacteristic09;

import java.util.concurrent.ExecutorService;

public class NotificationEnabler implements Runnable{
    private final BluetoothGatt gatt;
    private final BaseCharacteristic source;

    NotificationEnabler(BluetoothGatt gatt, BaseCharacteristic source) {
        this.gatt = gatt;
        this.source = source;
    }

    public static void start(ExecutorService executorService, BluetoothGatt gatt, BaseCharacteristic source) {
        executorService.execute(new NotificationEnabler(gatt, source));
    }


    @Override
    @SuppressLint("MissingPermission")
    public void run() {
        // A null connection makes the task a no-op.
        if (gatt != null) {
            //enable notifications for the characteristic
            Log.d("Lock", "acquire");
            // A null characteristic wrapper also ends the task before the connection is touched.
            if (source == null) {
                return;
            }
            gatt.setCharacteristicNotification(source.getCharacteristic(), true);

            //don't forget to enable the client config descriptor
            BluetoothGattDescriptor descriptor = source.getCharacteristic().getDescriptor(ExternalCharacteristic09.CLIENT_CONFIG.getUuid());
            // Without the client configuration descriptor only the local enable has taken effect,
            // and the task ends there.
            if (descriptor == null) {
                Log.d("Lock", "release");
                return;
            }

            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            Log.d("rw_debug", "Init wrote enable notify");
            int i = 0;
            // writeDescriptor returns false when the write could not be started. With i checked
            // after each failure, that gives one first attempt and at most five retries 100 ms
            // apart.
            while (!gatt.writeDescriptor(descriptor) && i < 5) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // The interrupt is only printed, and retrying continues.
                    e.printStackTrace();
                }
                i++;
                Log.d("rw_debug", "Retry write  descriptor = " + i + " uuid = " + descriptor.getUuid());

            }
        }
    }
}
