/*
 * Shows one banner's LED effect rows and turns the user's choices into one pipe-separated command
 * queued on the shared Bluetooth controller. Tapping a "fourth" row opens FourModelActivity to
 * pick a model. Its result, the speed and brightness bars, or the speed dialog then feed
 * sendCmdData, which sends the command and saves the selection in Hawk. The Hawk keys combine the
 * saved device address with this fragment's command, and init restores that selection, so each
 * device and banner keeps its own state. Nothing is sent or saved until a model command is known.
 */
package com.solsanix.led.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.library.activity.BaseFragment;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.JsonUtil;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.R;
import com.solsanix.led.bluth.cmd.LedSetingCmd;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.dialog.SelectSpeedDialog;
import com.solsanix.led.ui.index.adapter.ThreeAdapter;
import com.solsanix.led.ui.index.dto.LedDto;
import com.solsanix.led.ui.index.dto.ThreeLedSelectDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThreeFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView rvMain;

    @BindView(R.id.value1)
    SeekBar value1;

    @BindView(R.id.value2)
    SeekBar value2;

    private ThreeAdapter threeAdapter;

    /**
     * Rows from the "ledDtoList" argument; the adapter and the click handler share this list, so
     * click positions index into it.
     */
    private List<LedDto> threeDtoList = new ArrayList<>();

    /**
     * Command of the chosen "fourth" row and second field of the sent command; empty until a model
     * result arrives or a saved selection is restored.
     */
    private String selectCmd = "";

    // The "fourth" row tapped last; it becomes the selection only when its model result arrives.
    private LedDto fourthLed;

    /**
     * Prefix from the "commond" argument, first field of every sent command and part of both Hawk
     * keys.
     */
    private String commond;

    private String name;

    private String modelName;

    private String modelEnName;

    /**
     * Model command from FourModelActivity or the restore; while it is null, sendCmdData neither
     * sends nor saves anything.
     */
    private String modelCommond;

    /**
     * Speed and brightness values, sent in hex after "9:" and "10:"; they stay 50 until a bar, the
     * dialog or a restore sets them.
     */
    private int speedValue = 50;

    private int lightValue = 50;

    /**
     * Saved device address, "" when none is stored; it scopes the saved selection to one device.
     */
    private String matchMac;

    private String locale;

    /**
     * Model position returned by FourModelActivity, passed back to it on the next open and
     * persisted; -1 means none.
     */
    private int selectPosition = -1;

    @Override
    protected void init(Bundle bundle) {

        // Emptied so the list holds only the rows from this call's arguments.
        threeDtoList.clear();

        matchMac = Hawk.get("match_mac", "");

        List<LedDto> ledDtoList = JsonUtil.fromJson(getArguments().getString("ledDtoList"), new TypeToken<List<LedDto>>(){});
        threeDtoList.addAll(ledDtoList);
        commond = getArguments().getString("commond");

        // Both keys join device and command, e.g. address "X" and command "1|2" give "X=model=1|2"
        // and "X=position=1|2".
        ThreeLedSelectDto ledSelectDto = Hawk.get(matchMac + "=model=" + commond);

        selectPosition = Hawk.get(matchMac + "=position=" + commond, -1);

        // Without a saved selection the fields keep their defaults and the bars keep their layout
        // progress.
        if (null != ledSelectDto) {
            this.name = ledSelectDto.name;
            this.selectCmd = ledSelectDto.commond;
            this.modelName = ledSelectDto.modelName;
            this.modelEnName = ledSelectDto.modelEnName;
            this.modelCommond = ledSelectDto.modelCommond;
            this.speedValue = ledSelectDto.speedValue;
            this.lightValue = ledSelectDto.lightValue;
            value1.setProgress(speedValue);
            value2.setProgress(lightValue);
        }


        locale = Locale.getDefault().getLanguage();

        threeAdapter = new ThreeAdapter(this, threeDtoList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMain.setLayoutManager(linearLayoutManager);
        rvMain.setHasFixedSize(true);
        rvMain.setAdapter(threeAdapter);

        threeAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                LedDto led = threeDtoList.get(position);
                if ("fourth".equals(led.type)) {
                    Bundle bundle = new Bundle();
                    // Chinese locales get the Chinese title, all others the English one.
                    if (locale.contains("zh") || locale.contains("ZH")) {
                        bundle.putString("title", led.name);
                    } else {
                        bundle.putString("title", led.name_en);
                    }

                    // Backing out without a model keeps the selection made before.
                    fourthLed = led;

                    bundle.putString("commond", commond);

                    // The position last chosen goes along; the result's "position" extra later
                    // replaces it.
                    bundle.putInt("position", selectPosition);

                    // The row's sub-entries travel as a JSON string.
                    bundle.putSerializable("ledDtoList", JsonUtil.toJson(led.sub));

                    // Request code 1000 is the one onActivityResult matches.
                    startForResult(bundle, 1000, FourModelActivity.class);
                } else if ("speed".equals(led.type)) {
                    showSpeedDialog();
                }
            }
        });

        value1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Both bars send only when the drag ends, so one drag queues one command.
                speedValue = value1.getProgress();
                sendCmdData();
            }
        });

        value2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                lightValue = value2.getProgress();
                sendCmdData();
            }
        });
    }

    @Override
    protected void firstInit(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied, whatever its result code; null data leaves
        // everything unchanged.
        if (requestCode == 1000 && null != data) {
            // Null only when the screen was recreated meanwhile; the restored selection stays.
            if (null != fourthLed) {
                name = fourthLed.name;
                selectCmd = fourthLed.commond;
            }

            modelName = data.getStringExtra("selectName");
            modelEnName = data.getStringExtra("selectEnName");
            modelCommond = data.getStringExtra("selectCommond");

            // Falls back to -1 if the result lacks the extra.
            selectPosition = data.getIntExtra("position", -1);

            threeAdapter.notifyDataSetChanged();

            sendCmdData();
        }
    }

    private void sendCmdData() {

        // The prefix is built before the null check but used only once a model command exists.
        String cmd = commond + "|" + selectCmd;

        if (null == modelCommond) return;

        // E.g. commond "1|2", selectCmd "3", modelCommond "4", speed 50 and light 100 give
        // "1|2|3|4|9:32|10:64"; hex carries no padding, so 5 becomes "5".
        cmd = cmd + "|" + modelCommond + "|9:" + Integer.toHexString(speedValue) + "|10:" + Integer.toHexString(lightValue);

        Log.e("cmd",cmd);

        LedSetingCmd ledSetingCmd = new LedSetingCmd(cmd, (byte) 0);
        BlueCtlUtils.getInstance().addCmd(ledSetingCmd);

        // Saved after every send, so init restores the last state sent for this device and
        // command.
        ThreeLedSelectDto ledSelectDto = new ThreeLedSelectDto();
        ledSelectDto.name = name;
        ledSelectDto.commond = selectCmd;
        ledSelectDto.lightValue = lightValue;
        ledSelectDto.speedValue = speedValue;
        ledSelectDto.modelName = modelName;
        ledSelectDto.modelEnName = modelEnName;
        ledSelectDto.modelCommond = modelCommond;

        Hawk.put(matchMac + "=model=" + commond, ledSelectDto);

        Hawk.put(matchMac + "=position=" + commond, selectPosition);
    }

    private void showSpeedDialog() {
        SelectSpeedDialog selectSpeedDialog = new SelectSpeedDialog(getActivity());
        selectSpeedDialog.setCallBack(new SelectSpeedDialog.CallBack() {
            @Override
            public void ok(int speed, int light) {
                // The dialog's bars are speed and brightness, sent like the fragment's own bars,
                // which then show the values sent.
                speedValue = speed;
                lightValue = light;
                // Setting progress from code does not end a drag, so the bar listeners do not send
                // a second command here.
                value1.setProgress(speed);
                value2.setProgress(light);
                sendCmdData();
            }
        });
        selectSpeedDialog.show();
    }

    //选中的数据
    public String selectName() {
        // Null until a "fourth" row's model result arrives or a saved selection is restored.
        return name;
    }

    /**
     * Model name in the display language: Chinese for zh locales, English otherwise; null before a
     * model is chosen.
     */
    public String getSelectData() {

        if (locale.contains("zh") || locale.contains("ZH")) {
            return modelName;
        } else {
            return modelEnName;
        }
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_three_list;
    }
}
