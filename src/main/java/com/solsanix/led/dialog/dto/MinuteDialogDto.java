/*
 * Holds a minute count that can be changed after construction, and derives milliseconds and a
 * padded label: 5 gives 300000 ms and "05".
 */
package com.solsanix.led.dialog.dto;

public class MinuteDialogDto {

    private int minute;

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public MinuteDialogDto(int minute) {
        this.minute = minute;
    }

    public int getMinute() {
        return minute;
    }

    public long getMillisecond() {
        return minute * 60L * 1000;
    }

    public String getMinuteContent() {
        return String.format("%02d", minute);
    }
}
