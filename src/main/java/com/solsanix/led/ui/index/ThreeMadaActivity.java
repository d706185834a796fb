/*
 * Speed and range control screen for one LED item. The circular widget and its plus and minus
 * buttons set a speed percentage, sent as "9:" plus hex. A seek bar sets a value sent as "10:"
 * plus hex. Each value is appended to the bundle's command and queued on the shared Bluetooth
 * controller. A hint shows while the circle is touched and is hidden by a delayed handler message
 * two seconds after release.
 */
package com.solsanix.led.ui.index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.solsanix.led.R;
import com.solsanix.led.bluth.cmd.LedSetingCmd;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.ui.index.dto.LedDto;
import com.solsanix.led.widget.CircleProgressWidget;

import java.util.Locale;

public class ThreeMadaActivity extends BaseActivity {

    @BindView(R.id.circle)
    CircleProgressWidget circleProgressWidget;

    @BindView(R.id.value1)
    SeekBar value1;

    @BindView(R.id.inner_toast)
    TextView innerToast;

    @BindView(R.id.title_view)
    TextView secondView;


    private LedDto subLedDto;

    private String commond;

    private String title;

    /**
     * Last seek-bar value sent; it is used only to build that command.
     */
    private int range = 0;

    @Override
    protected int getViewId() {
        return R.layout.activity_mada_set;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        subLedDto = (LedDto) bundle.getSerializable("ledItem");
        commond = bundle.getString("commond");
        title = bundle.getString("title");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        String locale = Locale.getDefault().getLanguage();
        // Chinese locales show the "title" extra, others the item's English name.
        if (locale.contains("zh") || locale.contains("ZH")) {
            secondView.setText(title);
        } else {
            secondView.setText(subLedDto.name_en);
        }

        circleProgressWidget.setCallBack(new CircleProgressWidget.CallBack() {
            @Override
            public void callback(int percentage) {

                // Negative percentages are ignored: nothing is sent and the hint stays unchanged.
                if (percentage < 0 ) return;

                // E.g. commond "1|2" and 75 give "1|2|9:4b".
                String speedCmd = commond + "|9:" + Integer.toHexString(percentage);
                LedSetingCmd ledSetingCmd = new LedSetingCmd(speedCmd, (byte) 0);
                BlueCtlUtils.getInstance().addCmd(ledSetingCmd);

                innerToast.setText(R.string.tap_finish);

                // hide the hint after two seconds
                handler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void touchDown() {
                innerToast.setVisibility(View.VISIBLE);
                innerToast.setText(R.string.tap_toast);
                // Cancels a pending hide so the hint stays up during a new touch.
                handler.removeMessages(1);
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
                // Sent only when the drag ends, not while it moves.
                range = seekBar.getProgress();
                String cmd = commond + "|10:" + Integer.toHexString(range);
                LedSetingCmd rangeCmd = new LedSetingCmd(cmd, (byte) 0);
                BlueCtlUtils.getInstance().addCmd(rangeCmd);
            }
        });
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                innerToast.setVisibility(View.INVISIBLE);
            }
        }
    };

    @OnClick({R.id.btn_back, R.id.add_circle, R.id.sub_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.add_circle:
                circleProgressWidget.addStep();
                // Sent after stepping so the command carries the updated percent.
                sendCmd();
                break;
            case R.id.sub_circle:
                circleProgressWidget.subStep();
                sendCmd();
                break;
            default:break;
        }
    }

    private void sendCmd() {
        String speedCmd = commond + "|9:" + Integer.toHexString(circleProgressWidget.getPercent());
        LedSetingCmd ledSetingCmd = new LedSetingCmd(speedCmd, (byte) 0);
        BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
    }

}
