/*
 * Drives one light of a group through a list of actions, plus two sliders that are shown for one
 * item type. onGetBundle takes the item and the base command built by the previous screen. Item
 * taps send that base with the item's suffix, some only after a confirm dialog, and releasing a
 * slider sends the base with both slider values in hex. Each tap also marks the item as selected
 * in the list.
 */
package com.solsanix.led.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.solsanix.led.R;
import com.solsanix.led.bluth.cmd.LedSetingCmd;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.dialog.ConfirmDialog;
import com.solsanix.led.ui.index.adapter.SecondOneAdapter;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SecondOneLedActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView secondView;

    @BindView(R.id.rv_main)
    RecyclerView recyclerView;

    @BindView(R.id.one_light)
    RelativeLayout oneLight;

    @BindView(R.id.value1)
    SeekBar value1;

    @BindView(R.id.value2)
    SeekBar value2;

    private List<LedDto> subLedDtos=new ArrayList<>();
    private LedDto ledDto;
    private SecondOneAdapter secondAdapter;
    private String cmd;

    /**
     * Both start at 50 and change only when a slider is released, so moving one slider sends the
     * other's last released value, or 50 if it was never moved.
     */
    private int speedValue=50;
    private int lightValue=50;

    @Override
    protected int getViewId(){
        return R.layout.activity_second_one;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        ledDto= (LedDto) bundle.getSerializable("ledItem");
        // Read under commond with an empty default; SecondLedActivity fills this key with base,
        // pipe and item command.
        cmd=bundle.getString("commond","");
        // Throws if ledItem is missing or has no sub list.
        subLedDtos.addAll(ledDto.sub);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String language= Locale.getDefault().getLanguage();
        if(language.contains("zh") || language.contains("ZH")){
           secondView.setText(ledDto.name);
        }else{
            secondView.setText(ledDto.name_en);
        }
        secondAdapter=new SecondOneAdapter(subLedDtos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(secondAdapter);

        secondAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                LedDto dto=subLedDtos.get(position);
                // The item's commond is appended to a copy of the screen's base cmd, so on base
                // "A" picking "X" then "Y" gives "A|X" and then "A|Y"; the sliders send "A|9:…".
                String cmd=SecondOneLedActivity.this.cmd;
                // one_check and one_next wait for the confirm dialog, one_far and one_near queue
                // at once, and one_light only reveals the slider panel. Any other type sends
                // nothing, and the four sending types hide the panel.
                if("one_check".equals(dto.type)){
                    cmd=cmd+"|";
                    cmd=cmd+dto.commond;
                    showConfirm(cmd,getString(R.string.one_check_toast));
                    oneLight.setVisibility(View.GONE);
                }else if("one_next".equals(dto.type)){
                    cmd=cmd+"|";
                    cmd=cmd+dto.commond;
                    showConfirm(cmd,getString(R.string.one_check_toast));
                    oneLight.setVisibility(View.GONE);
                }else if("one_far".equals(dto.type)){
                    cmd=cmd+"|";
                    cmd=cmd+dto.commond;
                    LedSetingCmd cmdItem=new LedSetingCmd(cmd,(byte)0);
                    BlueCtlUtils.getInstance().addCmd(cmdItem);
                    oneLight.setVisibility(View.GONE);
                }else if("one_near".equals(dto.type)){
                    cmd=cmd+"|";
                    cmd=cmd+dto.commond;
                    LedSetingCmd cmdItem=new LedSetingCmd(cmd,(byte)0);
                    BlueCtlUtils.getInstance().addCmd(cmdItem);
                    oneLight.setVisibility(View.GONE);
                }else if("one_light".equals(dto.type)){
                    oneLight.setVisibility(View.VISIBLE);
                }

                // The selection is updated on every tap, whatever the type, and the whole list is
                // redrawn.
                secondAdapter.setSelectName(dto.name);
                secondAdapter.notifyDataSetChanged();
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
                // Only releasing the thumb sends, because onProgressChanged is empty and dragging
                // alone sends nothing.
                speedValue= value1.getProgress();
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
                lightValue= value2.getProgress();
                sendCmdData();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

        }
    }

    /**
     * 发送通信数据
     */
    private void sendCmdData(){
        // Uses the base command, not the last picked item's, so with the defaults this gives
        // A|9:32|10:32. Values are unpadded hex, so 5 stays 5 and 255 becomes ff.
        String allCommond=cmd;

        allCommond+="|9:"+Integer.toHexString(speedValue);
        allCommond+="|10:"+Integer.toHexString(lightValue);

        LedSetingCmd cmdItem=new LedSetingCmd(allCommond,(byte)0);
        BlueCtlUtils.getInstance().addCmd(cmdItem);
    }

    /**
     * 提示信息
     * @param commond
     * @param msg
     */
    private void showConfirm(String commond,String msg){

        // The command is queued only from ok, which also dismisses the dialog. The command passed
        // in is fixed when the dialog is built.
        ConfirmDialog confirmDialog=new ConfirmDialog(this,msg);
        confirmDialog.setCallBack(new ConfirmDialog.CallBack() {
            @Override
            public void ok() {

                LedSetingCmd cmdItem=new LedSetingCmd(commond,(byte)0);
                BlueCtlUtils.getInstance().addCmd(cmdItem);

                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }
}
