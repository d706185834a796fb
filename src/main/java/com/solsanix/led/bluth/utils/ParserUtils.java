/*
 * Static helpers for BLE byte data: hex text in both directions, 16- and 32-bit integer packing
 * and unpacking, merging, reversing and comparing arrays, plus a random numeric ID. Methods ending
 * in "Small" use low-byte-first (little-endian) order, and their counterparts use high-byte-first
 * order.
 */
package com.solsanix.led.bluth.utils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

public class ParserUtils {

    /**
     * Decodes with the default charset and reports whether "INCAR" appears anywhere; an empty
     * array gives false and data must not be null.
     */
    public static boolean isProduction(byte[] data) {
        if (data.length > 0) {
            String s = new String(data);
            if (s.contains("INCAR")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parse string.
     * 字符串解析
     *
     * @param characteristic the characteristic
     * @return the string
     */
    public static String parse(BluetoothGattCharacteristic characteristic) {
        // Delegates to the byte-array overload, so an empty or null value gives "".
        return parse(characteristic.getValue());
    }

    /**
     * Parse string.
     * 字符串解析
     *
     * @param descriptor the descriptor
     * @return the string
     */
    public static String parse(BluetoothGattDescriptor descriptor) {
        return parse(descriptor.getValue());
    }

    /**
     * Lowercase hex, two characters per byte, no separator: {0x0A, (byte) 0xFF} gives "0aff".
     */
    public static String parse(byte[] data) {
        if (data == null||data.length==0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    private final static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Uppercase hex with a "0x" prefix: {0x0A, (byte) 0xFF} gives "0x0AFF"; null or empty input
     * gives "" with no prefix.
     */
    public static String parseDebug(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return "0x" + new String(hexChars);
    }

    /**
     * 生成16位以上随机ID
     */
    public static String generate16UUID() {
        // Hashes a random UUID string, takes the absolute value and zero-pads to 16 digits, so a
        // hash of -12345 gives "0000000000012345"; an int holds at most 10 significant digits.
        String uuid = UUID.randomUUID().toString();
        int id = uuid.hashCode();
        String result = "" + (id < 0 ? -id : id);
        return String.format("%016d", Integer.valueOf(result));
    }

    /**
     * Unsigned 16-bit value from b[0] (high) and b[1] (low): {0x12, 0x34} gives 0x1234, 4660.
     */
    public static int bytesToint(byte[] b) {
        return (b[1] & 0xFF) | ((b[0] & 0xFF) << 8);
    }

    /**
     * Same bytes, low byte first: {0x12, 0x34} gives 0x3412, 13330.
     */
    public static int bytesTointSmall(byte[] b) {
        return (b[0] & 0xFF) | ((b[1] & 0xFF) << 8);
    }

    /**
     * The long cast on the top byte keeps the result unsigned: {0, 0, 0, (byte) 0x80} gives
     * 2147483648.
     */
    public static long bytesToint32Small(byte[] b) {
        return (b[0] & 0xFF) | ((b[1] & 0xFF) << 8) | ((b[2] & 0xFF) << 16) | ((long) (b[3] & 0xFF) << 24);
    }

    /*
     * 十六进制字符串转换为字节数组
     */
    public static byte[] hexStr2Bytes(String pHexStr) {
        // Expects an even length; each pair of hex digits in either case becomes one byte, so
        // "1aFF" gives {0x1A, (byte) 0xFF}.
        int vLen = pHexStr.length();
        byte[] vRetVal = new byte[vLen / 2];
        for (int i = 0; i < vLen; i += 2)
            vRetVal[i / 2] = (byte) ((Character.digit(pHexStr.charAt(i), 16) << 4) + Character
                    .digit(pHexStr.charAt(i + 1), 16));
        return vRetVal;
    }


    //字节数组合并
    public static byte[] byteMerge(byte[] bt1, byte[] bt2) {
        // Returns a new array with bt1 followed by bt2; neither may be null.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static byte[] toSmall(byte[] src) {
        // Returns a reversed copy, {1, 2, 3} becoming {3, 2, 1}, which swaps between big- and
        // little-endian order.
        byte[] ret = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            ret[i] = src[src.length - 1 - i];
        }
        return ret;
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a == null && b == null) {
            return true;
        } else if (a == null || b == null) {
            return false;
        } else if (a == b) {
            return true;
        } else {
            // Only the shared prefix is compared, so {1, 2} and {1, 2, 3} compare equal in either
            // order.
            boolean rs = true;
            for (int i = 0; i < a.length; i++) {
                if (i < b.length) {
                    if (a[i] != b[i]) {
                        rs = false;
                        break;
                    }
                } else {
                    break;
                }

            }
            return rs;
        }
    }


    /**
     * Keeps the low 32 bits high byte first: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}; higher
     * bits of the long are dropped.
     */
    public static byte[] int32Tobytes(long v) {
        byte[] r = new byte[4];
        r[0] = (byte) ((v >> 24) & 0xFF);
        r[1] = (byte) ((v >> 16) & 0xFF);
        r[2] = (byte) ((v >> 8) & 0xFF);
        r[3] = (byte) (v & 0xFF);
        return r;
    }

    /**
     * Low byte first: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
     */
    public static byte[] int32TobytesSmall(long v) {
        byte[] r = new byte[4];
        r[0] = (byte) (v & 0xFF);
        r[1] = (byte) ((v >> 8) & 0xFF);
        r[2] = (byte) ((v >> 16) & 0xFF);
        r[3] = (byte) ((v >> 24) & 0xFF);
        return r;
    }

    /**
     * Low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}, reversed by bytesToint for values 0
     * to 65535.
     */
    public static byte[] intTobytes(int v) {
        byte[] r = new byte[2];
        r[0] = (byte) ((v >> 8) & 0xFF);
        r[1] = (byte) (v & 0xFF);
        return r;
    }

    /**
     * Low byte first: 0x1234 gives {0x34, 0x12}, reversed by bytesTointSmall.
     */
    public static byte[] intTobytesSmall(int v) {
        byte[] r = new byte[2];
        r[0] = (byte) (v & 0xFF);
        r[1] = (byte) ((v >> 8) & 0xFF);
        return r;
    }

}
