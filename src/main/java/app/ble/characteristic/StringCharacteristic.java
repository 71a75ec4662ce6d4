/*
 * Decodes a characteristic's bytes as text. isValid reads the value and, when there is one, stores
 * it as a StringValue that getValue then returns, so isValid must run first.
 */
package app.ble.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import app.ble.gatt.BaseCharacteristic;
import app.ble.gatt.TorviToData;

/**
 * Reads the whole value as UTF-8 text (device name, model, serial, revisions, manufacturer).
 */
public class StringCharacteristic extends BaseCharacteristic<StringCharacteristic.StringValue> {

    /**
     * Null until the first successful isValid; a failed call keeps the last value.
     */
    private StringValue stringValue;

    public static class StringValue implements TorviToData {

        private final String text;

        public StringValue(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public String toString() {
            return "StringValue{text='" + text + "'}";
        }
    }

    public StringCharacteristic(BluetoothGattCharacteristic bgc) {
        super(bgc);
    }

    @Override
    public boolean isValid() {
        // Offset 0 takes the text from the first byte; a null result means there is no value to
        // decode.
        String text = getCharacteristic().getStringValue(0);
        if (text == null)
            return false;
        stringValue = new StringValue(text);
        return true;
    }

    @Override
    public StringValue getValue() {
        return stringValue;
    }
}
