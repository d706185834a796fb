/*
 * Shows scanned BLE devices as list rows with a name, a MAC and a connection label, and marks one
 * row by its position. holder creates each row's ViewHolder, and build fills it. build reads the
 * connected MAC from the BlueCtlUtils singleton and the adapter's selectPosition. The position
 * test, not the connection test, decides whether the check icon is finally shown.
 */
package com.solsanix.led.ui.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.clj.fastble.data.BleDevice;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.solsanix.led.R;
import com.solsanix.led.bluth.common.BlueCtlUtils;

import java.util.List;

public class DeviceItemAdapter extends RecyclerAdapter<BleDevice> {

    private BaseActivity baseActivity;
    /**
     * Row index that shows the check icon; it starts at 0, so the first row is marked until a
     * caller changes it.
     */
    private int selectPosition = 0;

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index. Unlike FourModelAdapter it does not call notifyDataSetChanged, so
     * rows already drawn keep the old mark until they are rebound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public DeviceItemAdapter(BaseActivity baseActivity, List<BleDevice> list) {
        super(list, R.layout.item_device_layout);
        this.baseActivity = baseActivity;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<BleDevice> {

        @BindView(R.id.name)
        TextView nameView;

        @BindView(R.id.mac)
        TextView macView;

        @BindView(R.id.state)
        TextView stateView;

        @BindView(R.id.state_check)
        ImageView stateCheckView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(BleDevice object, final int position) {
            nameView.setText(object.getName());
            macView.setText(object.getMac());
            // The row's MAC is the receiver of equals, so a null connected MAC just takes the else
            // branch and shows the unconnected label.
            if (object.getMac().equals(BlueCtlUtils.getInstance().getConnectMac())) {
                stateCheckView.setVisibility(View.VISIBLE);
                stateView.setText(R.string.connected);
            } else {
                stateCheckView.setVisibility(View.GONE);
                stateView.setText(R.string.unconnect);
            }

            // Runs after the connection check and overrides its icon visibility: a connected
            // device in an unselected row ends with the icon GONE while its label still reads
            // connected.
            if (selectPosition == position) {
                stateCheckView.setVisibility(View.VISIBLE);
            } else {
                stateCheckView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Maps an RSSI in dBm to a value from 1 to 5 using 10 dBm bands whose upper bound is
     * inclusive. For example, -45 gives 5, -50 gives 4 and -75 gives 2. Anything at or below -80,
     * or above 0, gives 1.
     */
    private int getRating(int rssi) {
        // 信号强度隔离
        if (rssi > -50 && rssi <= 0) {
            return 5;
        } else if (rssi > -60 && rssi <= -50) {
            return 4;
        } else if (rssi > -70 && rssi <= -60) {
            return 3;
        } else if (rssi > -80 && rssi <= -70) {
            return 2;
        } else {
            return 1;
        }
    }

}
