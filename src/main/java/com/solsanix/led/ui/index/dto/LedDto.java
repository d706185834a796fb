package com.solsanix.led.ui.index.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of assets/data/led.json or led_34.json. Commands are "key:hex" pairs, joined with "|"
 * as the screens go deeper. Entries with an enable value are listed but cannot be opened.
 */
public class LedDto implements Serializable {

    public String name;
    public String name_en;
    public String type;
    public String commond;
    public String enable;
    public String selfcmd;
    public Boolean isOpen;
    public List<LedDto> sub;

    public LedDto(String name, String name_en, String type) {
        this.name = name;
        this.name_en = name_en;
        this.type = type;
    }
}
