package com.solsanix.led.bluth.cmd;

import java.nio.charset.StandardCharsets;

/**
 * Sets a light. The text is the joined "key:hex|key:hex" pairs the screens build, for example
 * "1:01|2:01|9:32". It is written as its ASCII bytes, unchanged, so every field reaches the light.
 * type tells the kind of setting and shows in the name.
 */
public class LedSetingCmd extends Cmd {

    private String text;
    private byte type;

    public LedSetingCmd(String text, byte type) {
        this.text = text;
        this.type = type;
    }

    @Override
    public String getName() {
        return "LedSeting" + type + ":" + text;
    }

    @Override
    public byte[] getCmd() {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
