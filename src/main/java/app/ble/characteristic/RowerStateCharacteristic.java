/*
 * Decodes a fixed-layout rower state packet spanning bytes 0 to 30. Each field is read at a
 * constant offset and logged. isValid then builds a fresh RowerStateData from the values and
 * always returns true. getValue returns that object until the next isValid call, and null before
 * the first.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.ble.gatt.BaseCharacteristic;
import rower.RowerStateData;

public class RowerStateCharacteristic extends BaseCharacteristic<RowerStateData> {
    /**
     * Null until isValid has run once.
     */
    private RowerStateData stateData;

    public RowerStateCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
    }

    // Byte 0 holds the exercise type (bits 2-7) and the exercise phase (bits 0-1)
    @Override
    public boolean isValid() {
        Log.d("rw_debug", "Read Rower State Data Characteristics");

        int exeType = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // Shifting right by 2 drops the two phase bits. Byte 0x0D gives type 3 here and phase 1
        // below.
        exeType >>= 2;
        Log.d("rw_debug", "exeType: " + exeType);

        int exePhase = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        exePhase &= 0x03;
        Log.d("rw_debug", "exePhase: " + exePhase);

        // The goal takes bytes 1 to 4.
        int goal = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1);
        Log.d("rw_debug", "goal: " + goal);

        // Stroke rates come in half units, so 40 gives 20.0.
        double avgStroke = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) / 2.;
        Log.d("rw_debug", "avgStroke: " + avgStroke);

        double maxStroke = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6) / 2.;
        Log.d("rw_debug", "maxStroke: " + maxStroke);

        // Distance is assembled with the 16-bit value at bytes 7 and 8 as the high part and byte 9
        // as the low byte. Bytes 0x01 0x02 0x03 give (0x0201 << 8) + 0x03 = 131331.
        int totalDist = (getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 7) << 8)
                + getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);
        Log.d("rw_debug", "totalDist: " + totalDist);

        int avgPace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 10);
        Log.d("rw_debug", "avgPace: " + avgPace);

        int maxPace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 12);
        Log.d("rw_debug", "maxPace: " + maxPace);

        // Power values are signed 16-bit reads and can be negative.
        int avgPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 14);
        Log.d("rw_debug", "avgPower: " + avgPower);

        int maxPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 16);
        Log.d("rw_debug", "maxPower: " + maxPower);

        int avgHr = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 18);
        Log.d("rw_debug", "avgHr: " + avgHr);

        int maxHr = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 19);
        Log.d("rw_debug", "maxHr: " + maxHr);

        int expendedEnergy = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 20);
        Log.d("rw_debug", "expendedEnergy: " + expendedEnergy);

        // Metabolic equivalent comes in tenths, so 35 gives 3.5.
        double metabolicEquivalent = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 22) / 10.;
        Log.d("rw_debug", "metabolicEquivalent: " + metabolicEquivalent);

        int repetitions = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 23);
        Log.d("rw_debug", "repetitions: " + repetitions);

        int elapsedTime = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 24);
        Log.d("rw_debug", "elapsedTime: " + elapsedTime);

        int unitySelfStatus = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 26);
        Log.d("rw_debug", "unitySelfStatus: " + unitySelfStatus);

        // The last field, at bytes 27 to 30, which sets the packet's extent.
        int remainingGoal = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 27);
        Log.d("rw_debug", "remainingGoal: " + remainingGoal);

        // A new object each call, so results already handed out by getValue are not changed.
        stateData = new RowerStateData();

        stateData.setExeType(exeType);
        stateData.setExePhase(exePhase);
        stateData.setGoal(goal);
        stateData.setAvgStroke(avgStroke);
        stateData.setMaxStroke(maxStroke);
        stateData.setTotalDistance(totalDist);
        stateData.setAvgPace(avgPace);
        stateData.setMaxPace(maxPace);
        stateData.setAvgPower(avgPower);
        stateData.setMaxPower(maxPower);
        stateData.setAvgHeartRate(avgHr);
        stateData.setMaxHeartRate(maxHr);
        stateData.setExpendedEnergy(expendedEnergy);
        stateData.setMetabolicEquivalent(metabolicEquivalent);
        stateData.setRepetitions(repetitions);
        stateData.setElapsedTime(elapsedTime);
        stateData.setUnitySelfStatus(unitySelfStatus);
        stateData.setRemainingGoal(remainingGoal);

        // No field is range-checked, so every packet is accepted.
        return true;
    }

    @Override
    public RowerStateData getValue() {
        return stateData;
    }
}
