package com.solsanix.led.bluth.common;

/**
 * The light the app is bound to, saved in Hawk under "bind_device".
 */
public class BleInfo {

    public String mac;

    public BleInfo(String mac) {
        this.mac = mac;
    }
}
