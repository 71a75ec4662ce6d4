/*
 * Parses a rower data notification into a single FitnessRowerData object that is created once and
 * updated on every call. A field absent from a packet keeps its earlier value. Bytes 0 and 1 are
 * flag bits, and each set bit means one field is present. Present fields follow one after another,
 * and position advances past each by its size. Only stream packets are logged and reported as
 * valid.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BaseCharacteristic;
import com.solnotor.sdk.fitnessmachineservice.model.Rower.FitnessRowerData;

import java.util.ArrayList;

public class RowerDataCharacteristic extends BaseCharacteristic<FitnessRowerData> {

    private FitnessRowerData rowerData;
    private ArrayList<Byte> flags;

    public RowerDataCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
        rowerData = new FitnessRowerData();
        flags = new ArrayList<>();
    }

    @Override
    public boolean isValid() {
        byte[] bytes = getCharacteristic().getValue();
        boolean validPacket;
        int position;
        // A clear bit 0 marks a stream packet, which also carries stroke rate and stroke count at
        // bytes 2 to 4.
        boolean streamPacket = ((bytes[0] & 0x01) == 0);

        if (streamPacket) {                              // main stream packet

            // Stroke rate comes in half units, so a byte of 45 gives 22.5.
            double stroke = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2) / 2.;
            rowerData.setStroke(stroke);

            int strokeCount = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3);
            rowerData.setStrokeCount(strokeCount);

            // Optional fields start after the 16-bit stroke count at bytes 3 and 4. In a data
            // packet they start straight after the two flag bytes.
            position = 5;

        } else {        // data packet
            position = 2;
        }

        // The flag blocks must stay in this order. position moves forward only past the fields
        // present in this packet, so reordering the blocks would read later fields from the wrong
        // offsets.
        if ((bytes[0] & 0x02) == 0x02) {       // avg stroke rate
            double avgStroke = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position) / 2.;
            rowerData.setAvgStroke(avgStroke);
            position++;
        }

        if ((bytes[0] & 0x04) == 0x04) {        // total distance
            int i1 = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position);
            int i2 = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position + 1);
            int i3 = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position + 2);
            position += 3;

            // Distance is a 24-bit little-endian value. Bytes 0x10 0x27 0x00 give (0x00 << 16) +
            // (0x27 << 8) + 0x10 = 10000.
            int totDistance = i3;
            totDistance <<= 8;
            totDistance += i2;
            totDistance <<= 8;
            totDistance += i1;

            rowerData.setTotalDistance(totDistance);
        }

        if ((bytes[0] & 0x08) == 0x08) {        // rowPace
            int rowPace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, position);
            rowerData.setPace(rowPace);
            position += 2;
        }

        if ((bytes[0] & 0x10) == 0x10) {       // avg row pace
            int avgRowPace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, position);
            rowerData.setAvgPace(avgRowPace);
            position += 2;
        }

        if ((bytes[0] & 0x20) == 0x20) {       // power
            // Power, average power and resistance are read as signed 16-bit values, so they can
            // come out negative.
            int power = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, position);
            rowerData.setPower(power);
            position += 2;
        }

        if ((bytes[0] & 0x40) == 0x40) {       // avg power
            int avgPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, position);
            rowerData.setAvgPower(avgPower);
            position += 2;
        }

        if ((bytes[0] & 0x80) == 0x80) {       // resistance
            int resistance = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, position);
            rowerData.setResistanceLevel(resistance);
            position += 2;
        }

        if ((bytes[1] & 0x01) == 0x01) {       // total energy && expended energy per hour && expended energy per minutes
            // One flag covers three fields: two 16-bit values and then one byte, which is why
            // position moves by 5.
            int energy = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, position);
            rowerData.setExpendedEnergy(energy);

            int energyPerH = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, position + 2);
            rowerData.setEnergyPerHour(energyPerH);

            int energyPerM = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position + 4);
            rowerData.setEnergyPerMinutes(energyPerM);

            position += 5;
        }

        if ((bytes[1] & 0x02) == 0x02) {       // heart rate
            int heart = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position);
            rowerData.setHeartRate(heart);
            position++;
        }

        if ((bytes[1] & 0x04) == 0x04) {       // metabolic equivalent
            // Metabolic equivalent comes in tenths, so 35 gives 3.5.
            double meta = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, position) / 10.;
            rowerData.setMetabolicEquivalent(meta);
            position++;
        }

        if ((bytes[1] & 0x08) == 0x08) {       // elapsed time
            int elapsed = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, position);
            rowerData.setElapsedTime(elapsed);
            position += 2;
        }

        if ((bytes[1] & 0x10) == 0x10) {       // remaining time
            int remaining = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, position);
            rowerData.setRemainingTime(remaining);
            position += 2;
        }

        if ((bytes[1] & 0x20) == 0x20) {       // race
            // This is the last field, so position is not advanced after it.
            int race = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, position);
            rowerData.setRaceTime(race);
        }

        if (streamPacket)
            rowerData.logStatus("rw_debug");

        // A data packet still updates rowerData but reports false.
        validPacket = streamPacket;

        return validPacket;
    }

    @Override
    public FitnessRowerData getValue() {
        // Returns the same object every time, so a caller holding it sees the changes made by
        // later isValid calls.
        return rowerData;
    }
}
