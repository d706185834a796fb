package com.solsanix.led.bluth.cmd;

import com.solsanix.led.bluth.notify.NotifyData;

/**
 * Bytes received from the light, with the parser of the characteristic they came from.
 */
public class BlueData {

    private NotifyData notifyData;
    private byte[] data;

    public BlueData(NotifyData notifyData, byte[] data) {
        this.notifyData = notifyData;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The characteristic UUID the data arrived on.
     */
    public String getUuid() {
        return notifyData.getCharactor();
    }
}
