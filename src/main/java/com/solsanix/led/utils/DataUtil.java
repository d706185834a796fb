/*
 * Static helpers convert between bytes and the text forms used for device data: upper-case hex
 * strings, eight-character bit strings, GBK text carried as hex, hex parsed into numbers, and a
 * float read from four bytes. Each method is independent and keeps no state. stringToHexString and
 * hexStringToString make a round trip through GBK bytes, and hexStringToByte turns the output of
 * bytes2HexString back into bytes.
 */
package com.solsanix.led.utils;

import java.nio.charset.Charset;

/**
 * <p> 数据转换工具类 </p>
 */
public class DataUtil {

    /**
     * 将byte数组转16进制字符串
     *
     * @param data
     * @return
     */
    public static String bytes2HexString(byte[] data) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF turns a signed byte into 0–255, so negatives print as two digits:
            // -1 becomes "ff", and 10 becomes "a", which is padded below to "0A". An empty array
            // yields an empty string.
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();

    }

    /**
     * 将单个字节转二进制字符串
     *
     * @param b
     * @return
     */
    public static String byte2bits(byte b) {
        int z = b;
        // Setting bit 8 forces a nine-digit binary string, so the last eight digits keep their
        // leading zeros: 5 becomes 261, "100000101", giving "00000101". A negative byte
        // sign-extends to 32 digits, and the last eight are still its bits.
        z |= 256;
        String str = Integer.toBinaryString(z);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    /**
     * 二进制字符串转换成字节 比如传入 "10101010" 返回 -86
     * <p/>
     * 输入参数为二进制字节字符串
     *
     * @param bString
     * @return
     */
    public static byte bit2byte(String bString) {
        byte result = 0;
        for (int i = bString.length() - 1, j = 0; i >= 0; i--, j++) {
            // Walks from the rightmost character and adds each digit times 2^j. The compound
            // assignment narrows each sum back to a byte, so "10101010" builds 42 and then 42+128
            // = 170, which wraps to -86.
            result += (Byte.parseByte(bString.charAt(i) + "") * Math.pow(2, j));
        }
        return result;
    }

    /**
     * 把字符转换为16进制
     */
    public static String stringToHexString(String string) {
        String str = "";
        // Two digits per GBK byte, the form hexStringToString reads back.
        byte[] bytes = string.getBytes(Charset.forName("gbk"));
        for (int i = 0; i < bytes.length; i++) {
            int ch = bytes[i] & 0xff;
            String hexString = String.format("%02x", ch);
            str = str + hexString;
        }
        str = str.toUpperCase();
        return str;
    }

    /**
     * 把16进制转换为字符
     */
    public static String hexStringToString(String hex) {
        if (hex == null)
            return null;
        if (hex.equals(""))
            return null;
        // Spaces are removed before pairing, so "4F 4B" reads as two bytes. An odd trailing
        // character is dropped by the integer halving below.
        hex = hex.replace(" ", "");
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] bytes = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            try {
                bytes[i] = (byte) (Integer.parseInt(
                        hex.substring(i * 2, i * 2 + 2), 16) & 0xff);
            } catch (Exception e) {
                // A pair that fails to parse leaves that byte as zero, and the loop goes on to the
                // next pair.
                e.printStackTrace();
            }
        }
        // If GBK decoding throws, the space-stripped hex text is returned in place of decoded
        // text.
        String str = hex;
        try {
            str = new String(bytes, "gbk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将16进制字符转换为字节
     *
     * @return
     */
    public static byte[] hexStringToByte(String hexString) {
        byte[] result;
        result = new byte[hexString.length() / 2];
        char[] achar = hexString.toCharArray();

        // Reads two characters per step, so the input must have even length. Lower-case digits
        // parse too: "0a" gives 10, and "FF" casts to -1.
        for (int i = 0, n = achar.length; i < n; i = i + 2) {
            String s = "" + achar[i] + achar[i + 1];
            byte b = (byte) Integer.parseInt(s, 16);
            result[i / 2] = b;
        }
        return result;

    }

    private static int toByte(char c) {
        // Returns the position among upper-case hex digits, so '0'–'9' and 'A'–'F' map to 0–15 and
        // any other character gives -1.
        String str = "0123456789ABCDEF";
        byte b = (byte) str.indexOf(c);
        return b;
    }

    /**
     * 16进制字符串转换为long
     * @param hex
     * @return
     */
    public static long hexToDecimal(String hex) {
        long decimal = 0;
        for (int i = 0; i < hex.length(); i++){
            // Horner accumulation: "1F" gives 0*16+1 = 1, then 1*16+15 = 31. An empty string
            // returns 0.
            decimal = decimal * 16 + hexCharToDecimal(hex.charAt(i));
        }
        return decimal;
    }

    public static int hexCharToDecimal(char c) {
        // Upper-case 'A'–'F' map to 10–15, and every other character is treated as a decimal digit
        // by subtracting '0'.
        if (c >= 'A' && c <= 'F'){
            return 10 + c - 'A';
        }
        return c - '0';
    }

    /**
     * byte[]转float
     *
     * @param bytes
     * @return
     */
    public static float bytesToFloat(byte bytes[]) {
        //先进行符号解析  N 取值 1 或 -1
        int N = 1;
        // Reads the four bytes as a little-endian IEEE 754 single. The high bit of bytes[3] is the
        // sign, its low seven bits are the top of the exponent, and the high bit of bytes[2] is
        // the lowest exponent bit.
        if ((bytes[3] & 0xFF) >= 128) {
            N = -1;
        }

        //再进行指数解析  E 取值范围 0~255
        int m = 0;
        if ((bytes[2] & 0xFF) >= 128) {
            m = 1;
        }
        int E = (bytes[3] & 0xFF) % 128 * 2 + m;

        //再进行尾数解析
        float M; //科学计数法的第二部分
        float[] decimals = {bytes[0] & 0xFF, bytes[1] & 0xFF, bytes[2] & 0xFF};
        // Clears the exponent bit from bytes[2], adds the implicit leading 1 (128/128), then adds
        // bytes[1] and bytes[0] at their mantissa weights. For {0x00, 0x00, 0x80, 0x3F}: N = 1, m
        // = 1, E = 63*2+1 = 127 and M = 1, so the result is 1.0.
        M = decimals[2] - m * 128;
        M = M + 128;
        M = M / 128;
        M = M + decimals[1] / 32768;
        M = M + decimals[0] / 8388608;

        //最后根据  N E M求解浮点数
        float result_value = 0;
        // A zero exponent takes the subnormal path, which drops the implicit 1 and scales by
        // 2^-126.
        if (E == 0 && M != 0) {
            result_value = (float) (N * (M - 1) * Math.pow(2, -126));
        } else if (E == 0 && M == 0) {
            result_value = 0;
        } else if (N == 0 && E == 255 && M == 0) {
            result_value = 1111.11F;
        } else if (N == 1 && E == 255 && M == 0) {
            result_value = -1111.11F;
        } else {
            result_value = (float) (N * M * Math.pow(2, E - 127));
        }
        return result_value;
    }

    /**
     * 反转数组
     *
     * @param bytes
     * @return
     */
    public static byte[] reverseBytes(byte[] bytes) {
        if (bytes == null) return null;
        // Returns a new array in reverse order and leaves the input untouched. Null gives null,
        // and an empty array gives an empty one.
        byte[] target = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            target[target.length - 1 - i] = bytes[i];
        }
        return target;
    }

}
