/*
 * Queues a command for the connected saved light that is due 1.5 s later. The test checks that it
 * is not yet written after 1 s, and then waits until it is written.
 */
package com.solsanix.led.bluth;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;


import com.solsanix.led.PhoneTest;
import com.solsanix.led.bluth.cmd.Cmd;
import com.solsanix.led.bluth.common.BlueCtlUtils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * CmdProvider writes a queued command only once it is due.
 */
public class CmdProviderTest extends PhoneTest {

    private static final String MAC = "AA:BB:CC:DD:EE:02";

    @Test
    public void commandNotYetDueWaitsInTheQueue() throws Exception {
        homeWithSavedLight(MAC);

        // Due 1500 ms from now, on the wall clock.
        long due = System.currentTimeMillis() + 1500;
        BlueCtlUtils.getInstance().addCmd(new Cmd() {
            @Override
            public String getName() {
                return "later";
            }

            @Override
            public byte[] getCmd() {
                return "1:02".getBytes(StandardCharsets.US_ASCII);
            }

            @Override
            public long getSendTime() {
                return due;
            }
        });
        // At about 1000 ms, the command still has about 500 ms to go.
        Thread.sleep(1000);
        idle();
        assertFalse(Arrays.equals("1:02".getBytes(StandardCharsets.US_ASCII), shadowOf(gatt).getLatestWrittenBytes()));
        // awaitWritten polls up to 100 × 50 ms, about 5 s.
        awaitWritten(gatt, "1:02");
    }
}
