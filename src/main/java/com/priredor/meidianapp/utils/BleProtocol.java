/*
 * Builds the frames the phone writes to the bin and pulls numbers out of the frames the bin sends
 * back. The user and rubbish frames are a type byte followed by a four-byte big-endian int, so
 * each is exactly five bytes long. The end frame is the type byte alone. The two readers skip the
 * type byte and never check it, so the caller has to look at data[0] first and pick the matching
 * reader.
 */
package com.priredor.meidianapp.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Byte protocol between the phone and the smart bin over BLE (service 0xFFE5, characteristic
 * 0xFFE1: the phone writes it, the bin notifies and the phone reads it back).
 *
 * Frame: [type: 1 byte][payload], numbers big-endian.
 *
 * Phone to bin:
 *   0x01 user      [0x01][userId: int32]        first packet after connecting: who is putting in
 *   0x02 rubbish   [0x02][rubbishTypeId: int32] the type the user picked: open that bin and weigh
 *   0x06 end       [0x06]                       the phone ends the session
 *
 * Bin to phone:
 *   0x03 score     [0x03][score: int32]         points for the put-in just weighed
 *   0x04 weight    [0x04][weight kg: float32]   its weight (IEEE 754); always follows a 0x03
 *   0x05 status    [0x05][code: 1 byte]         0x01 scale not set up, 0x02 put-in failed,
 *                                               0x03 weighing failed, 0x04 someone is putting in
 *                                               at the bin, 0x05 the session can't end now
 *                                               (answer to 0x06), 0x06 the last put-in is not
 *                                               finished yet
 *   0x06 end       [0x06]                       the bin ends the session
 */
public class BleProtocol {

    private static final byte TYPE_USER = 0x01;
    private static final byte TYPE_RUBBISH = 0x02;
    private static final byte TYPE_END = 0x06;

    /**
     * Example: userId 258 gives the bytes 01 00 00 01 02.
     */
    public static byte[] sendUserIdData(int userId) {
        return ByteBuffer.allocate(5).order(ByteOrder.BIG_ENDIAN).put(TYPE_USER).putInt(userId).array();
    }

    public static byte[] sendRbIdData(int rubbishTypeId) {
        return ByteBuffer.allocate(5).order(ByteOrder.BIG_ENDIAN).put(TYPE_RUBBISH).putInt(rubbishTypeId).array();
    }

    public static byte[] sendDisConnectData() {
        return new byte[]{TYPE_END};
    }

    /**
     * The int32 payload of a frame (0x03 score).
     */
    public static int handIntData(byte[] data) {
        // Reads bytes 1 to 4 only. A frame shorter than five bytes makes wrap throw
        // IndexOutOfBoundsException, and any extra trailing bytes are ignored.
        return ByteBuffer.wrap(data, 1, 4).order(ByteOrder.BIG_ENDIAN).getInt();
    }

    /**
     * The float32 payload of a frame (0x04 weight in kg).
     */
    public static float handFloatData(byte[] data) {
        // Same layout as handIntData, but the four bytes are read as an IEEE 754 float, so the
        // frame 04 3F C0 00 00 reads as 1.5.
        return ByteBuffer.wrap(data, 1, 4).order(ByteOrder.BIG_ENDIAN).getFloat();
    }
}
