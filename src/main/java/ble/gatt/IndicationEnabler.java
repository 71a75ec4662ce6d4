/*
 * Turns on indications for one characteristic off the caller's thread. start wraps the connection
 * and characteristic in a new instance and hands it to the executor. run then enables local
 * notification delivery on the connection, sets the client configuration descriptor to the
 * indication value and writes it, retrying while the write cannot be started.
 */
package ble.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.ExternalCharacteristic09;

import java.util.UUID;
import java.util.concurrent.ExecutorService;

@Deprecated
public class IndicationEnabler implements Runnable{
    private final BluetoothGatt gatt;
    private final BaseCharacteristic source;

    IndicationEnabler(BluetoothGatt gatt, BaseCharacteristic source) {
        this.gatt = gatt;
        this.source = source;
    }

    public static void start(ExecutorService executorService, BluetoothGatt gatt, BaseCharacteristic source) {
        executorService.execute(new IndicationEnabler(gatt, source));
    }


    @Override
    @SuppressLint("MissingPermission")
    public void run() {
        // A null connection makes the task a no-op.
        if (gatt != null){
            //enable notifications for the characteristic
            Log.d("Lock","acquire");
            gatt.setCharacteristicNotification(source.getCharacteristic(), true);

            //don't forget to enable the client config descriptor
            BluetoothGattDescriptor descriptor = source.getCharacteristic().getDescriptor(UUID.fromString(ExternalCharacteristic09.CLIENT_CONFIG.getId()));
            // Without the client configuration descriptor only the local enable has taken effect,
            // and the task ends there.
            if (descriptor==null){
                Log.d("Lock","release");
                return;
            }

            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);

            Log.d("rw_debug", "Init wrote enable indication");
            int i = 0;
            // writeDescriptor returns false when the write could not be started. The write is
            // called once, plus up to five retries 100 ms apart, so at worst six calls and about
            // 500 ms.
            while (!gatt.writeDescriptor(descriptor) && i < 5) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // The interrupt is only printed; the retry loop keeps going.
                    e.printStackTrace();
                }
                i++;
                Log.d("rw_debug", "Retry write  descriptor indication = " + i + " uuid = " + descriptor.getUuid());
            }
        }
    }
}
