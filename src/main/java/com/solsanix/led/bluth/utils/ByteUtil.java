package com.solsanix.led.bluth.utils;

import com.solsanix.led.utils.DataUtil;

public class ByteUtil {

    /**
     * Uppercase hex with no separators, for example {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToHexString(byte[] data) {
        return DataUtil.bytes2HexString(data);
    }
}
