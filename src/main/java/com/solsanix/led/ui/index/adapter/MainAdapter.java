package com.solsanix.led.ui.index.adapter;

import com.solsanix.led.ui.index.dto.LedDto;

import java.util.List;

/**
 * Grid of LED entries for the home and "more" screens: the mode grid's tiles with none selected.
 */
public class MainAdapter extends FourModelAdapter {

    public MainAdapter(List<LedDto> list) {
        super(list, -1);
    }
}
