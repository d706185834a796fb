/*
 * Pins the byte helpers of DataUtil, ByteUtil and ParserUtils, and the hour and minute dialog
 * values, with small fixed inputs and exact outputs, so that a change in case, padding, byte order
 * or sign handling fails at once.
 */
package com.solsanix.led.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsanix.led.bluth.utils.ByteUtil;
import com.solsanix.led.bluth.utils.ParserUtils;
import com.solsanix.led.dialog.dto.HourDialogDto;
import com.solsanix.led.dialog.dto.MinuteDialogDto;

import org.junit.Test;

/**
 * Plain rules, no phone needed.
 */
public class BytesTest {

    /**
     * 0xFF needs the cast because it is -1 as a byte, yet the hex helpers must still print FF.
     */
    private static final byte[] BYTES = {0x0A, (byte) 0xFF, 0x00};

    @Test
    public void hexGoesBothWays() {
        assertEquals("0AFF00", DataUtil.bytes2HexString(BYTES));
        assertEquals("0AFF00", ByteUtil.bytesToHexString(BYTES));
        // parse writes lower case, and parseDebug adds 0x.
        assertEquals("0aff00", ParserUtils.parse(BYTES));
        assertEquals("0x0AFF00", ParserUtils.parseDebug(BYTES));
        assertArrayEquals(BYTES, DataUtil.hexStringToByte("0AFF00"));
        assertArrayEquals(BYTES, ParserUtils.hexStr2Bytes("0aFF00"));
        // Each character becomes two hex digits, so L is 4C.
        assertEquals("4C6564", DataUtil.stringToHexString("Led"));
        // Spaces between the pairs are accepted.
        assertEquals("Led", DataUtil.hexStringToString("4C 65 64"));
        // 0xFF10 is 65296, returned as a long.
        assertEquals(0xFF10L, DataUtil.hexToDecimal("FF10"));
    }

    @Test
    public void byteOrderIsBigOrLittleAsNamed() {
        assertEquals(0x1234, ParserUtils.bytesToint(new byte[]{0x12, 0x34}));
        assertEquals(0x1234, ParserUtils.bytesTointSmall(new byte[]{0x34, 0x12}));
        // The bytes are read little-endian into a long: 0x80000001 is 2147483649, above
        // Integer.MAX_VALUE, so the top bit is not read as a sign.
        assertEquals(0x80000001L, ParserUtils.bytesToint32Small(new byte[]{0x01, 0x00, 0x00, (byte) 0x80}));
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56, 0x78}, ParserUtils.int32Tobytes(0x12345678));
        assertArrayEquals(new byte[]{0x78, 0x56, 0x34, 0x12}, ParserUtils.int32TobytesSmall(0x12345678));
        // Only the low two bytes are kept, so 0x12345 gives 23 45.
        assertArrayEquals(new byte[]{0x23, 0x45}, ParserUtils.intTobytes(0x12345));
        assertArrayEquals(new byte[]{0x34, 0x12}, ParserUtils.intTobytesSmall(0x1234));
        assertArrayEquals(new byte[]{0x00, (byte) 0xFF, 0x0A}, ParserUtils.toSmall(BYTES));
        assertArrayEquals(new byte[]{0x00, (byte) 0xFF, 0x0A}, DataUtil.reverseBytes(BYTES));
        assertArrayEquals(new byte[]{0x0A, (byte) 0xFF, 0x00, 0x01}, ParserUtils.byteMerge(BYTES, new byte[]{0x01}));
    }

    @Test
    public void bitStringsKeepTheirLeadingZerosAndSign() {
        assertEquals("00000101", DataUtil.byte2bits((byte) 5));
        // -86 is 0xAA, and all eight bits show with no minus sign.
        assertEquals("10101010", DataUtil.byte2bits((byte) -86));
        assertEquals(-86, DataUtil.bit2byte("10101010"));
    }

    @Test
    public void littleEndianFloatsDecode() {
        // Reversed, the bytes read 0x3F800000 and 0xC0200000, the IEEE 754 bits of 1.0 and -2.5.
        assertEquals(1.0f, DataUtil.bytesToFloat(new byte[]{0x00, 0x00, (byte) 0x80, 0x3F}), 0f);
        assertEquals(-2.5f, DataUtil.bytesToFloat(new byte[]{0x00, 0x00, 0x20, (byte) 0xC0}), 0f);
    }

    @Test
    public void bytesEqualComparesTheCommonPrefix() {
        // Only the shorter length is compared; two nulls are equal, while one null is not.
        assertTrue(ParserUtils.bytesEqual(new byte[]{1, 2}, new byte[]{1, 2, 3}));
        assertFalse(ParserUtils.bytesEqual(new byte[]{1, 3}, new byte[]{1, 2, 3}));
        assertTrue(ParserUtils.bytesEqual(null, null));
        assertFalse(ParserUtils.bytesEqual(null, new byte[]{1}));
    }

    @Test
    public void hourAndMinuteTextsAndMillis() {
        // 2 hours is 7,200,000 ms and 5 minutes is 300,000 ms, and the texts are padded to two
        // digits.
        assertEquals(7_200_000L, new HourDialogDto(2).getMillisecond());
        assertEquals("02", new HourDialogDto(2).getHourContent());
        assertEquals("1天", new HourDialogDto(30).getDayOrHourContent());
        assertEquals("5小时", new HourDialogDto(5).getDayOrHourContent());
        assertEquals(300_000L, new MinuteDialogDto(5).getMillisecond());
        assertEquals("07", new MinuteDialogDto(7).getMinuteContent());
    }
}
