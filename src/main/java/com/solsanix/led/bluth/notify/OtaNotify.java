/*
 * Parses text notifications on the OTA characteristic into keyed results.
 */
package com.solsanix.led.bluth.notify;

import android.util.Log;

import com.solsanix.led.bluth.utils.NotifyResult;

public class OtaNotify extends NotifyData {

    public OtaNotify(String charactor) {
        super(charactor);
    }

    @Override
    public NotifyResult deploy(byte[] data) {
        Log.e("ota notify", new String(data));
        String msg = new String(data);
        if (msg.startsWith("ICCLOCKGET")) {
            return new NotifyResult("ICCLOCKGET", data);
        }
        if (msg.startsWith("ICCLOCKPUSH")) {
            return new NotifyResult("ICCLOCKPUSH", data);
        }
        if (msg.startsWith("ICCLOCKRS")) {
            return new NotifyResult("ICCLOCKPUSH", data);
        }
        return null;
    }


}
