/*
 * Builds a curve from a series of packets. Byte 0 of each packet is a packet index and each
 * following byte is one sample. isValid appends the scaled samples to points. A packet with index
 * 0 first moves the curve gathered so far into previousPoints and starts points again. getValue
 * exposes none of this and always returns null.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToData;

import java.util.ArrayList;

public class CurveCharacteristic extends BaseCharacteristic<TorviToData> {

    private ArrayList<Double> points = new ArrayList<>();
    private ArrayList<Double> previousPoints = new ArrayList<>();
    private Double[] bufferUno = new Double[10];
    private Double[] bufferDue = new Double[10];
    private int indexPunto;

    private static void fillArrayWith0(Double a[]) {
        for (int i = 0; i < a.length; i++)
            a[i] = 0.;
    }

    public CurveCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
        fillArrayWith0(bufferUno);
    }

    @Override
    public boolean isValid() {
        int valore;

        BluetoothGattCharacteristic gs = getCharacteristic();
        valore = gs.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        indexPunto = valore;

        // Index 0 marks the start of a new curve, so the finished one is kept in previousPoints
        // before points is emptied.
        if (indexPunto == 0) {
            previousPoints.clear();
            previousPoints.addAll(points);

            points.clear();
        }

        int i = 0;
        boolean exit = false;

        // Samples follow the index byte, one per byte, until the packet ends
        while (!exit) {

            gs = getCharacteristic();
            // getIntValue returns null once the offset passes the end of the value, which ends the
            // loop after the last sample byte.
            Integer valoreInt = gs.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, ++i);

            if (valoreInt != null) {
                // A raw byte of 100 gives y = 66.0.
                double y = valoreInt * 0.66;
                // x is only logged. For index 2, the first sample (i = 1) gets x = 20.
                int x = (indexPunto * 10) + i - 1;

                points.add(y);

                Log.d("Curva_di_vogata", "X: " + x + " - Y: " + y);
            } else {
                exit = true;
            }
        }

        return true;

    }

    @Override
    public TorviToData getValue() {
        return null;
    }
}
