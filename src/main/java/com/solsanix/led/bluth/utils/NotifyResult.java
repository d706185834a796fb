/*
 * Pairs a message key with the raw notification bytes, stored by reference.
 */
package com.solsanix.led.bluth.utils;

public class NotifyResult {
    public NotifyResult(String key, byte[] datas) {
        this.key = key;
        this.datas = datas;
    }

    public String key;
    public byte[] datas;
}
