/*
 * Shows the sub-lights of one LED group, sends Bluetooth command strings for them, and remembers
 * which sub-lights are open. init restores the open set saved under a per-device key and wires the
 * list. Taps then either open a detail screen for an open item or queue a command built from the
 * base command, a pipe and a suffix. openLight writes the open set back under the same key.
 */
package com.solsanix.led.ui.index;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.orhanobut.hawk.Hawk;
import com.solsanix.led.R;
import com.solsanix.led.bluth.cmd.LedSetingCmd;
import com.solsanix.led.bluth.common.BlueCtlUtils;
import com.solsanix.led.dialog.SelectModelDialog;
import com.solsanix.led.ui.index.adapter.SecondAdapter;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SecondLedActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView secondView;

    @BindView(R.id.rv_main)
    RecyclerView recyclerView;

    @BindView(R.id.check_model)
    CheckBox checkModel;

    /**
     * Holds the same LedDto objects as ledDto.sub, so the isOpen flags set in init also change the
     * group's own sub-items.
     */
    private List<LedDto> subLedDtos=new ArrayList<>();
    private LedDto ledDto;
    private SecondAdapter secondAdapter;
    private String cmd;

    private String matchMac;

    /**
     * A local toggle that starts false and is not saved, so the first all-on press after the
     * screen opens always sends 4:01.
     */
    private Boolean isAllOpen=false;
    @Override
    protected int getViewId(){
        return R.layout.activity_second_led;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        ledDto= (LedDto) bundle.getSerializable("ledItem");
        cmd=bundle.getString("cmd");
        // Throws if the bundle has no ledItem or its sub list is null. init relies on ledDto and
        // cmd being set here.
        subLedDtos.addAll(ledDto.sub);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        matchMac= Hawk.get("match_mac","");

        String language= Locale.getDefault().getLanguage();
        if(language.contains("zh") || language.contains("ZH")){
           secondView.setText(ledDto.name);
        }else{
            secondView.setText(ledDto.name_en);
        }

        // For device M and base command C this reads key M=open=C. A saved name marks every
        // sub-item with that name as open, and items not in the set keep the isOpen they arrived
        // with.
        Set<String> openCommond=Hawk.get(matchMac+"=open="+cmd,new HashSet<String>());
        if(openCommond.size()>0){
            for (LedDto dto:subLedDtos){
                if(openCommond.contains(dto.name)){
                    dto.isOpen=true;
                }
            }
        }
        secondAdapter=new SecondAdapter(this,subLedDtos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(secondAdapter);

        secondAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle=new Bundle();
                LedDto dto=subLedDtos.get(position);
                // isOpen is a Boolean, so null counts as closed. The type picks the next screen:
                // one, control, or any other type for ThreeLedActivity. Each screen gets commond
                // as base, pipe and item command, for example C|X.
                if(dto.isOpen!=null && dto.isOpen){
                    if("one".equals(dto.type)){
                        bundle.putSerializable("ledItem",dto);
                        bundle.putString("commond",cmd+"|"+dto.commond);
                        startActivity(bundle,SecondOneLedActivity.class);
                    }else{
                        if("control".equals(dto.type)){
                            bundle.putString("title",dto.name);
                            bundle.putString("commond",cmd+"|"+dto.commond);
                            bundle.putSerializable("ledItem",dto);
                            startActivity(bundle,ThreeMadaActivity.class);
                        }else{
                            bundle.putString("title",dto.name);
                            bundle.putSerializable("ledItem",dto);
                            bundle.putString("commond",cmd+"|"+dto.commond);
                            startActivity(bundle,ThreeLedActivity.class);
                        }
                    }
                }else{
                    showToast(R.string.please_open_light);
                }
            }
        });
        checkModel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the change to checked opens the dialog. The dialog's dismiss unchecks the
                // box, which calls back here with false and must not reopen it.
                if(isChecked){
                    setCheckModel();
                }
            }
        });
    }

    @OnClick({R.id.btn_back,R.id.one_open,R.id.one_check})
    public void onClick(View view) {
        String sCMd;
        LedSetingCmd cmdItem;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.one_check:
                sCMd=cmd+"|";
                sCMd=sCMd+"6:B2";
                cmdItem=new LedSetingCmd(sCMd,(byte)0);
                BlueCtlUtils.getInstance().addCmd(cmdItem);
                break;
            case R.id.one_open:
                sCMd=cmd+"|";
                // The first press sends C|4:01, the next C|4:00, and so on. The flag flips as soon
                // as the command is queued.
                if(isAllOpen){
                    sCMd+="4:00";
                }else{
                    sCMd+="4:01";
                }
                isAllOpen=!isAllOpen;
                cmdItem=new LedSetingCmd(sCMd,(byte)0);
                BlueCtlUtils.getInstance().addCmd(cmdItem);
                break;
        }
    }

    /**
     * Queues the base command with one suffix, so C and X give C|X.
     */
    public void checkLedSelf(String tCommond){
        String tCmd=cmd+"|"+tCommond;
        LedSetingCmd cmdItem=new LedSetingCmd(tCmd,(byte)0);
        BlueCtlUtils.getInstance().addCmd(cmdItem);
    }

    /**
     * Joins the commands of every open sub-item in list order, for example C|X|Y. The string is
     * queued only when isAllClose is true, but the open names are saved on every call, replacing
     * the earlier set.
     */
    public void openLight(boolean isAllClose){

        String openList=cmd;
        Set<String> nameList=new HashSet<>();

        for (LedDto dto:subLedDtos){
            if(dto.isOpen!=null && dto.isOpen){
                openList=openList+"|"+dto.commond;
                nameList.add(dto.name);
            }
        }

        if(isAllClose){
            LedSetingCmd cmdItem=new LedSetingCmd(openList,(byte)0);
            BlueCtlUtils.getInstance().addCmd(cmdItem);
        }

        Hawk.put(matchMac+"=open="+cmd,nameList);
    }

    /**
     * 选择模型
     */
    private void setCheckModel(){

        SelectModelDialog selectModelDialog=new SelectModelDialog(mContext);
        selectModelDialog.setCallBack(new SelectModelDialog.CallBack() {
            @Override
            public void ok(int isOne, boolean isPause) {
                // With isOne 1 and isPause true this builds C|6:B1|7:21|7:23|8:18. Any isOne other
                // than 1 uses 7:22, and isPause false drops 7:23.
                String sCMd=cmd+"|"+"6:B1";

                if(isOne==1){
                    sCMd+="|"+"7:21";
                }else{
                    sCMd+="|"+"7:22";
                }
                if(isPause){
                    sCMd+="|"+"7:23";
                }
                sCMd+="|"+"8:18";

                LedSetingCmd cmdItem=new LedSetingCmd(sCMd,(byte)0);
                BlueCtlUtils.getInstance().addCmd(cmdItem);
                selectModelDialog.dismiss();
            }
        });
        // Unchecking on every dismiss, including after ok, lets the box be ticked again to reopen
        // the dialog.
        selectModelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                checkModel.setChecked(false);
            }
        });
        selectModelDialog.show();
    }
}
