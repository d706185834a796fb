/*
 * Bottom-anchored, full-width dialog that runs a BLE scan, lists each named device it finds and
 * connects to the one the user picks. showScan opens the dialog, clears bleDeviceList and starts a
 * scan. The scan callbacks insert into that list, which the adapter also uses, and redraw it.
 * Pull-to-refresh cancels the scan and starts a new one. The adapter's select position, where -1
 * means nothing is chosen, is set by taps and by a match with the connected MAC, and the connect
 * button reads it. Dismissing the dialog in any way cancels a scan that is still running.
 */
package com.solsanix.led.ui.index;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solsanix.led.R;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.ui.index.adapter.DeviceItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanDialog extends Dialog {

    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private DeviceItemAdapter deviceItemAdapter;

    /**
     * The adapter holds this same list, so each change here must be followed by
     * notifyDataSetChanged before it shows on screen.
     */
    private List<BleDevice> bleDeviceList = new ArrayList<>();

    private BaseActivity mContext;

    public DeviceScanDialog(BaseActivity context) {
        super(context);

        this.mContext = context;

        // The layout must be set before ButterKnife.bind below, which looks up rv_main,
        // refresh_layout and both buttons in it and throws if any is missing.
        setContentView(R.layout.activity_device_list);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        //以下这两句是为了保证按钮可以水平满屏
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕分辨率
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width becomes the full screen width in pixels, while height keeps whatever value the
        // window attributes already hold.
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding must run before init, because init uses rvMain and refreshLayout; swapping the
        // two calls would hit null fields.
        ButterKnife.bind(this);
        init();
    }

    protected void init() {
        deviceItemAdapter = new DeviceItemAdapter(mContext, bleDeviceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvMain.setLayoutManager(linearLayoutManager);//创建布局管理
        rvMain.setHasFixedSize(true);//使RecyclerView保持固定的大小
        rvMain.setAdapter(deviceItemAdapter);//设置adapter

        deviceItemAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // A tap only records the selection; connecting waits for the right button.
                deviceItemAdapter.setSelectPosition(position);
                deviceItemAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The running scan is stopped before a new one starts with fromRefresh true, so an
                // empty result at its end keeps the current selection. The list is emptied after
                // that, and the spinner is released after a 2000 ms delay.
                BleManager.getInstance().cancelScan();
                startScan(true);
                bleDeviceList.clear();
                deviceItemAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(2000);
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancels only while the scanner reports it is scanning, so closing after a scan
                // has ended or timed out issues no cancel.
                if(BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                    BleManager.getInstance().cancelScan();
                }
            }
        });
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.dismiss();
                break;
            case R.id.btn_right://连接
                int selectPosition = deviceItemAdapter.getSelectPosition();
                // -1 is the no-selection value; the size checks also reject a position left over
                // from a list that has since been cleared or shrunk.
                if (selectPosition == -1 || bleDeviceList.size() == 0 || selectPosition >= bleDeviceList.size()) {//表示没选择
                    return;
                }

                // The chosen entry's MAC and device name go to BlueCtlUtils. Dismissing afterwards
                // also fires the dismiss listener, which stops the scan.
                BlueCtlUtils.getInstance().connectBle(bleDeviceList.get(selectPosition).getMac(), bleDeviceList.get(selectPosition).getDevice().getName());
                this.dismiss();
                break;
        }
    }

    public void showScan() {
        // Clearing on every opening keeps stale devices from the last scan out of the dialog that
        // MainActivity reuses.
        super.show();
        bleDeviceList.clear();
        startScan(false);
    }

    private void startScan(boolean fromRefresh) {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {

                // Devices with no advertised name are never listed.
                if (StringUtil.isEmpty(bleDevice.getName())) {
                    return;
                }
                boolean isInserted = false;
                int position = 0;

                // 插入到第一个MAC不同的设备所在位置
                for (BleDevice dto : bleDeviceList) {
                    // The new device goes ahead of the first entry whose MAC differs; for example,
                    // list [A] and new device B gives [B, A]. It reaches the append branch only
                    // when the list is empty or every entry has its MAC.
                    if (!dto.getMac().equals(bleDevice.getMac())) {
                        bleDeviceList.add(position, bleDevice);
                        isInserted = true;
                        break;
                    }
                    position++;
                }

                if (!isInserted) {
                    if (bleDevice.getMac().equals(BlueCtlUtils.getInstance().getConnectMac())) {
                        // Appending puts the device at index size(), so selecting size() before
                        // the add preselects the already connected device; with an empty list that
                        // is position 0.
                        deviceItemAdapter.setSelectPosition(bleDeviceList.size());
                    }

                    bleDeviceList.add(bleDevice);
                }
                deviceItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                //扫描结束后，如果不是刷新重新扫描并且没有结果，清除选中
                if (!fromRefresh && bleDeviceList.size() == 0) {
                    // Only an initial scan that found no named device resets the selection to -1.
                    deviceItemAdapter.setSelectPosition(-1);
                }
            }
        });
    }
}
