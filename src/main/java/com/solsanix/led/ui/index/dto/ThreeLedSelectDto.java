package com.solsanix.led.ui.index.dto;

/**
 * ThreeFragment's saved choice for one device and command: the row, the mode, speed and
 * brightness.
 */
public class ThreeLedSelectDto {

    public String name;
    public String commond;
    public String modelName;
    public String modelEnName;
    public String modelCommond;
    public int speedValue;
    public int lightValue;
}
