/*
 * Holds step count, distance and calorie values as strings, each defaulting to "0", marked @Expose
 * for Gson.
 */
package com.solsanix.led.bluth.common;

import com.google.gson.annotations.Expose;

public class StepInfo {

    public StepInfo() {
    }

    @Expose
    public String step = "0";
    @Expose
    public String distance = "0";

    @Expose
    public String calorie = "0";

}
