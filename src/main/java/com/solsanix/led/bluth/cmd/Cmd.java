package com.solsanix.led.bluth.cmd;

/**
 * A command for the light. CmdProvider writes it once the current time is past getSendTime.
 */
public abstract class Cmd {

    private long sendTime;

    public abstract String getName();

    /**
     * The bytes written to the light's characteristic.
     */
    public abstract byte[] getCmd();

    public long getSendTime() {
        return sendTime;
    }

    /**
     * Makes the command due at once, so that commands go out in the order they are queued.
     * CmdProvider calls it when the command is queued.
     */
    public void resend() {
        sendTime = 0;
    }
}
