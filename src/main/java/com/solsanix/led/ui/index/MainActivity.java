/*
 * Home screen that sets the BLE scan rules, asks for permissions, checks location and Bluetooth,
 * shows the LED effect grid and tracks the connection on one button. init does the setup, starts a
 * reconnect to a cached MAC when not connected, and loads the grid from the data/led.json asset
 * with a trailing "more" tile. Connection changes arrive as sticky ConEventBus events that restyle
 * the button. The Bluetooth button opens the reused DeviceScanDialog when disconnected, or asks
 * before unbinding when connected. The language button toggles between Chinese and English and
 * restarts the screen.
 */
package com.solsanix.led.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.google.gson.reflect.TypeToken;
import com.hjq.language.MultiLanguages;
import com.library.activity.BaseEventActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.dialog.HintDialog;
import com.library.utils.FileUtil;
import com.library.utils.GpsUtil;
import com.library.utils.JsonUtil;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.R;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.bluth.eventbus.ConEventBus;
import com.solsanix.led.dialog.ConfirmDialog;
import com.solsanix.led.ui.index.adapter.MainAdapter;
import com.solsanix.led.ui.index.dto.LedDto;
import com.solsanix.led.ui.setting.AppSettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseEventActivity {

    private static final int GPS_REQUEST_CODE = 1010;

    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    @BindView(R.id.btn_blueth)
    Button btnBlueth;

    private MainAdapter mainAdapter;
    private DeviceScanDialog deviceScanDialog;

    List<LedDto> ledDtoList =  new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle bundle) {
        // These rules are set on the BleManager singleton and apply to later scans, including
        // those from DeviceScanDialog. With the 10000 ms timeout, a scan ends after ten seconds.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, "Twwmdj", "Twwmdj01")         // 只扫描指定广播名的设备
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(10000)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);

        // Android requires location access for BLE scans to return devices; 10002 is the request
        // code.
        requestPermissions(10002,"定位权限",android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mainAdapter = new MainAdapter(ledDtoList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                LedDto ledDto = ledDtoList.get(position);

                // The literal comes first, so a null type falls through to the else branch.
                if("more".equals(ledDto.type)) {

                    // The whole list, including the "more" tile itself, is sent as JSON.
                    String json = JsonUtil.toJson(ledDtoList);
                    bundle.putString("ledDtoList",json);

                    startActivity(bundle, MoreLedActivity.class);
                }else {
                    // The entry travels as a Serializable under "ledItem", and its command is also
                    // sent under "cmd".
                    bundle.putSerializable("ledItem", ledDto);
                    bundle.putString("cmd", ledDto.commond);
                    startActivity(bundle, SecondLedActivity.class);
                }
            }
        });

        BlueCtlUtils.getInstance().init(this);

        // When location services are off, the hint dialog offers two ways out: the left button
        // finishes this screen, and the right one opens the system location settings under
        // GPS_REQUEST_CODE.
        if(!GpsUtil.isOPen(this)) {
            HintDialog hintDialog = new HintDialog(MainActivity.this, "", getString(R.string.gps_permission));
            hintDialog.setCallback(new HintDialog.Callback() {
                @Override
                public void onClickConfirm() {

                }

                @Override
                public void onClickLeftBtn() {
                    MainActivity.this.finish();
                }

                @Override
                public void onClickRightBtn() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                    MainActivity.this.startActivityForResult(intent, GPS_REQUEST_CODE);


                }
            });
            hintDialog.show();

        }


        if(!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        }

        //判断是否是蓝牙已经连上
        if(BlueCtlUtils.getInstance().isConnect()) {//断开
            btnBlueth.setText(R.string.connected);
            btnBlueth.setTextColor(getColor(R.color.main_color));
        }else {//连接
            btnBlueth.setText(R.string.bluth_connect);
            btnBlueth.setTextColor(getColor(R.color.white));

            // Both keys default to the empty string, so a device that has never stored a match
            // skips the reconnect.
            String macDefault = Hawk.get("match_mac","");
            String nameDefault = Hawk.get("match_name","");

            if(!StringUtil.isEmpty(macDefault)) {
                //如果本地缓存的有蓝牙MAC
                BlueCtlUtils.getInstance().connectBle(macDefault,nameDefault);
            }
        }

        doLoadData();

    }

    private void doLoadData() {
        // Entries with any enable value are hidden from this grid; MoreLedActivity lists them but
        // ignores taps on them.
        List<LedDto> ledAllDtoList=  JsonUtil.fromJson(FileUtil.readTxtFromAsset(mContext, "data/led.json"),new TypeToken<List<LedDto>>() {});
        ledDtoList.clear();

        for(LedDto ledDto : ledAllDtoList) {
            if(ledDto.enable == null) {
                ledDtoList.add(ledDto);
            }
        }
        // Added after the filter, so the "more" tile is always the last cell; both of its labels
        // use the same localized string.
        ledDtoList.add( new LedDto(getString(R.string.more_led),getString(R.string.more_led),"more"));
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * As a sticky subscriber, this receives the latest ConEventBus posted before it subscribed, so
     * the button catches up on an earlier change. Delivery is on the main thread because the
     * handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ConEventBus msg) {

        // State 1 means connected; any other value shows the connect label.
        if(msg.state == 1) {//连接成功
            btnBlueth.setText(R.string.connected);
            btnBlueth.setTextColor(getColor(R.color.main_color));

        }else {//连接断开

            btnBlueth.setText(R.string.bluth_connect);
            btnBlueth.setTextColor(getColor(R.color.white));
        }
    }

    @OnClick({R.id.setting,R.id.btn_blueth,R.id.language})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                startActivity(null, AppSettingActivity.class);
                break;
            case R.id.language:

                Locale locale = MultiLanguages.getAppLanguage();
                Log.e("data",locale.getCountry() + locale.getLanguage());

                // Any language containing "zh" switches to English and every other language to
                // Chinese. Finishing and restarting MainActivity makes this screen use the new
                // locale.
                if(locale.getLanguage().contains("zh")) {
                    MultiLanguages.setAppLanguage(mContext, Locale.ENGLISH);//设置英文
                    finish();
                    startActivity(null, MainActivity.class);
                }else {
                    MultiLanguages.setAppLanguage(mContext, Locale.CHINESE);//设置汉语
                    finish();
                    startActivity(null, MainActivity.class);
                }

                break;
            case R.id.btn_blueth:
                //判断是否是蓝牙已经连上
                if(!BlueCtlUtils.getInstance().isConnect()) {//连接
                    // The dialog is created once and kept, so its adapter and selection carry
                    // over; showScan empties the list before each new scan.
                    if(deviceScanDialog == null) {
                        deviceScanDialog = new DeviceScanDialog(this);
                    }
                    deviceScanDialog.showScan();
                }else {//断开

                    showConfirm(getString(R.string.confirm_disconnect));
                }
                break;
        }
    }

    private void showConfirm(String content) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, content);
        confirmDialog.setCallBack(new ConfirmDialog.CallBack() {

            @Override
            public void ok() {
                // The button label is not changed here; only onMessageEvent restyles it.
                BlueCtlUtils.getInstance().unBindDevice();
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back calls finishSimple instead of the default handling.
        finishSimple();
    }
}
