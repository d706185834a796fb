package com.clj.fastble.exception;

/**
 * Stand-in for FastBle's BleException (no registry serves FastBle): why a connection, a
 * notification or a write failed.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
