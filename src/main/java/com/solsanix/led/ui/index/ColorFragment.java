/*
 * Lets the user pick an LED colour and brightness, and sends each choice over Bluetooth as a
 * LedSetingCmd built from the fragment's commond argument. The colour comes from the picker wheel,
 * from seven preset radio buttons, or from the saved value; the brightness is the seek bar's
 * progress. Every sending path goes through sendColor, which throttles drag updates, queues the
 * command and mirrors the colour back into the picker. It also stores colour and brightness in
 * Hawk under keys that combine the matched device MAC and commond, and init reads these keys back
 * to restore the screen.
 */
package com.solsanix.led.ui.index;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.library.activity.BaseFragment;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.R;
import com.solsanix.led.bluth.cmd.LedSetingCmd;
import com.solsanix.led.bluth.common.BlueCtlUtils;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class ColorFragment extends BaseFragment {
    @BindView(R.id.value1)
    SeekBar seekBar;
    @BindView(R.id.color_value)
    TextView textView;
    @BindView(R.id.colorPicker)
    ColorPickerView colorPickerView;
    @BindView(R.id.default_color)
    RadioGroup defaultColor;
    @BindView(R.id.red)
    TextView red;
    @BindView(R.id.green)
    TextView green;
    @BindView(R.id.blue)
    TextView blue;
    /**
     * commond prefixes every command sent, and matchMac scopes the saved keys to the paired
     * device.
     */
    private  String commond,matchMac;
    /**
     * Time of the last sent command, which sendColor uses to drop rapid drag updates.
     */
    private Long lastTime = 0L;
    @Override
    protected int getViewId() {
        return R.layout.fragment_set_color;
    }

    @Override
    protected void firstInit(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        // The fragment must be created with a commond argument.
        commond = getArguments().getString("commond");
        matchMac = Hawk.get("match_mac", "");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the brightness bar resends the current colour with the new level,
                // forced past the throttle.
                int r = Color.red(colorPickerView.getColor());
                int g = Color.green(colorPickerView.getColor());
                int b = Color.blue(colorPickerView.getColor());
                sendColor(r, g, b, true);
                red.setText(formatText(r).toUpperCase());
                green.setText(formatText(g).toUpperCase());
                blue.setText(formatText(b).toUpperCase());
            }
        });
        // Makes the picker report colours continuously while dragging, not only when the finger
        // lifts.
        colorPickerView.setOnlyUpdateOnTouchEventUp(false);
        colorPickerView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                if (fromUser) {
                    Log.e("color", color + "===" + fromUser + "===" + shouldPropagate);
                    int r = Color.red(colorPickerView.getColor());
                    int g = Color.green(colorPickerView.getColor());
                    int b = Color.blue(colorPickerView.getColor());
                    // shouldPropagate is passed as the force flag, so updates where it is false go
                    // through the 250 ms throttle.
                    sendColor(r, g, b, shouldPropagate);
                    red.setText(formatText(r).toUpperCase());
                    green.setText(formatText(g).toUpperCase());
                    blue.setText(formatText(b).toUpperCase());
                }
            }
        });

        // Nothing is restored when no colour has been saved for this device and commond, and the
        // brightness is only restored together with a saved colour.
        Integer colorSave = Hawk.get(matchMac+"=color="+commond);
        if (colorSave != null) {
            int r = Color.red(colorSave);
            int g = Color.green(colorSave);
            int b = Color.blue(colorSave);
            colorPickerView.setInitialColor(colorSave);
            red.setText(formatText(r).toUpperCase());
            green.setText(formatText(g).toUpperCase());
            blue.setText(formatText(b).toUpperCase());
            Integer light = Hawk.get(matchMac+"=light="+commond);
            if (light != null) {
                // Restoring the progress sends nothing, because the listener only sends when a
                // drag stops.
                seekBar.setProgress(light);
            }
        }

        defaultColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Presets send immediately with force set, and they write the hex labels directly
                // instead of using formatText.
                switch (checkedId) {
                    case R.id.color1:
                        sendColor(255, 0, 0, true);
                        red.setText("FF");
                        green.setText("00");
                        blue.setText("00");
                        break;
                    case R.id.color2:
                        sendColor(255, 128, 0, true);
                        red.setText("FF");
                        // 128 is 0x80.
                        green.setText("80");
                        blue.setText("00");
                        break;
                    case R.id.color3:
                        sendColor(255, 255, 255, true);
                        red.setText("FF");
                        green.setText("FF");
                        blue.setText("FF");
                        break;
                    case R.id.color4:
                        sendColor(0, 255, 0, true);
                        red.setText("00");
                        green.setText("FF");
                        blue.setText("00");
                        break;
                    case R.id.color5:
                        sendColor(0, 255, 255, true);
                        red.setText("00");
                        green.setText("FF");
                        blue.setText("FF");
                        break;
                    case R.id.color6:
                        sendColor(0, 0, 255, true);
                        red.setText("00");
                        green.setText("00");
                        blue.setText("FF");
                        break;
                    case R.id.color7:
                        sendColor(255, 0, 255, true);
                        red.setText("FF");
                        green.setText("00");
                        blue.setText("FF");
                        break;
                }
            }
        });
    }

    private void sendColor(int r, int g, int b, boolean send) {
        // Unforced calls within 250 ms of the last send are dropped: with the last send at 1000
        // and a call at 1200, 200 < 250, so the call returns.
        if ((System.currentTimeMillis() - lastTime) < 250 && !send) return;
        colorPickerView.setInitialColor(Color.rgb(r, g, b));
        // Values are unpadded hex: commond X, brightness 100 and colour 255,128,0 give
        // X|9:64|11:ff|12:80|13:0.
        String cmd = commond + "|9:" + Integer.toHexString(seekBar.getProgress());
        cmd = cmd + "|11:" + Integer.toHexString(r) + "|12:" + Integer.toHexString(g) + "|13:" + Integer.toHexString(b);
        LedSetingCmd ledSetingCmd = new LedSetingCmd(cmd, (byte) 0);
        BlueCtlUtils.getInstance().addCmd(ledSetingCmd);

        textView.setText(colorPickerView.getColor() + "===,R:"
                + Integer.toHexString(r) + ",G:" + Integer.toHexString(g) + ",B:" + Integer.toHexString(b));
        // Only commands that are actually sent advance the throttle clock.
        lastTime = System.currentTimeMillis();
        Hawk.put(matchMac+"=color="+commond, Color.rgb(r, g, b));
        Hawk.put(matchMac+"=light="+commond, seekBar.getProgress());
    }

    // Two-digit hex text for a colour channel
    private String formatText(int s) {
        // For example, 10 becomes 0a, which callers uppercase to 0A.
        if (s < 16) {
            return "0" + Integer.toHexString(s);
        }
        return Integer.toHexString(s);
    }

}
