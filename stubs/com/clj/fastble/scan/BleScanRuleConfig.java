package com.clj.fastble.scan;

/**
 * Stand-in for FastBle's BleScanRuleConfig (no registry serves FastBle): which names a scan keeps,
 * how long it runs and the autoConnect flag used when connecting.
 */
public class BleScanRuleConfig {

    private String[] deviceNames;
    private boolean fuzzy;
    private boolean autoConnect;
    private long scanTimeOut;

    /**
     * Empty means every device is kept.
     */
    public String[] getDeviceNames() {
        return deviceNames;
    }

    /**
     * True when a name only needs to contain one of the device names, false when it must equal one.
     */
    public boolean isFuzzy() {
        return fuzzy;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private String[] deviceNames = new String[0];
        private boolean fuzzy;
        private boolean autoConnect;
        private long scanTimeOut = 10000;

        public Builder setDeviceName(boolean fuzzy, String... names) {
            this.fuzzy = fuzzy;
            this.deviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.deviceNames = deviceNames;
            config.fuzzy = fuzzy;
            config.autoConnect = autoConnect;
            config.scanTimeOut = scanTimeOut;
            return config;
        }
    }
}
