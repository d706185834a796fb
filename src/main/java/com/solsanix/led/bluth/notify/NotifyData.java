/*
 * Parser for one characteristic: the constructor binds its UUID string, and subclasses implement
 * deploy to turn raw notification bytes into a NotifyResult.
 */
package com.solsanix.led.bluth.notify;

import com.solsanix.led.bluth.utils.NotifyResult;

public abstract class NotifyData {
    public abstract NotifyResult deploy(byte[] data);

    private String charactor;

    public NotifyData(String charactor) {
        this.charactor = charactor;
    }

    public String getCharactor() {
        return charactor;
    }
}
