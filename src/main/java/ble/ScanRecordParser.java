/*
 * Walks an advertising record one length-prefixed structure at a time, collecting UUIDs from
 * service-list types and skipping the rest. Short 16- and 32-bit ids are widened into full UUIDs
 * against a shared base.
 */
package ble;

import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reads the service UUIDs out of a raw advertising record: the length-type-data structures of
 * types 0x02/0x03 (16-bit), 0x04/0x05 (32-bit) and 0x06/0x07 (128-bit), little-endian.
 */
public final class ScanRecordParser {

    /**
     * The base UUID's least significant half, used unchanged for every short id.
     */
    private static final long BASE_LSB = 0x800000805F9B34FBL;
    /**
     * The low bits of the base's most significant half; a short id is placed above them, in bits
     * 32 to 63.
     */
    private static final long BASE_MSB_LOW = 0x1000L;

    private ScanRecordParser() {
    }

    /**
     * Null for a null record; otherwise the UUIDs in the order advertised (possibly none).
     */
    public static List<ParcelUuid> parseServiceUuids(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List<ParcelUuid> uuids = new ArrayList<>();
        int pos = 0;
        while (pos < scanRecord.length) {
            // The length counts the type byte plus the data, not the length byte itself.
            int length = scanRecord[pos] & 0xFF;
            // A zero length or a structure running past the end stops parsing, but UUIDs already
            // collected are still returned.
            if (length == 0 || pos + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[pos + 1] & 0xFF;
            int dataStart = pos + 2;
            // Exclusive end, so the data spans the bytes from pos + 2 to pos + length.
            int dataEnd = pos + 1 + length;
            switch (type) {
                case 0x02:
                case 0x03:
                    // Leftover bytes too short for a whole id are ignored.
                    for (int i = dataStart; i + 2 <= dataEnd; i += 2) {
                        // Little-endian, so bytes 0D 18 give 0x180D and a most significant half of
                        // 0x0000180D00001000.
                        long shortId = (scanRecord[i] & 0xFF) | ((scanRecord[i + 1] & 0xFF) << 8);
                        uuids.add(new ParcelUuid(new UUID((shortId << 32) | BASE_MSB_LOW, BASE_LSB)));
                    }
                    break;
                case 0x04:
                case 0x05:
                    for (int i = dataStart; i + 4 <= dataEnd; i += 4) {
                        // Masked to an unsigned value so a high bit set in the id does not
                        // sign-extend into the shift.
                        long id = ByteBuffer.wrap(scanRecord, i, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
                        uuids.add(new ParcelUuid(new UUID((id << 32) | BASE_MSB_LOW, BASE_LSB)));
                    }
                    break;
                case 0x06:
                case 0x07:
                    for (int i = dataStart; i + 16 <= dataEnd; i += 16) {
                        ByteBuffer buffer = ByteBuffer.wrap(scanRecord, i, 16).order(ByteOrder.LITTLE_ENDIAN);
                        // Little-endian, so the first eight bytes form the least significant half.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        uuids.add(new ParcelUuid(new UUID(msb, lsb)));
                    }
                    break;
                default:
                    break;
            }
            // Skips the length byte and the structure's bytes; for a record 03 03 0D 18, pos moves
            // from 0 to 4 and the loop ends.
            pos += length + 1;
        }
        return uuids;
    }
}
