/*
 * Event object that carries an integer connection state, set by its constructor.
 */
package com.solsanix.led.bluth.eventbus;

public class ConEventBus {
    public ConEventBus(int state) {
        this.state = state;
    }

    public int state = 0;
}
