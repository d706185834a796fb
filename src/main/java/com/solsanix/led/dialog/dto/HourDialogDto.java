/*
 * Holds an hour count and derives milliseconds and labels: 48 gives 172800000 ms and "2天", and 5
 * gives "05" and "5小时".
 */
package com.solsanix.led.dialog.dto;

public class HourDialogDto {

    private int hour;

    public HourDialogDto(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }

    public long getMillisecond() {
        return hour * 60L * 60 * 1000;
    }

    public String getHourContent() {
        return String.format("%02d", hour);
    }

    public String getDayOrHourContent() {
        return hour >= 24 ? hour / 24 + "天" : hour + "小时";
    }
}
