/*
 * Shows a two-column grid of preset LED modes parsed from a JSON argument; when one is tapped, it
 * queues a Bluetooth command for it and remembers the choice. The selected position is stored in
 * Hawk per paired device MAC and commond, and it is passed to the adapter on the next init so the
 * highlight survives.
 */
package com.solsanix.led.ui.index;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.solsanix.led.ui.index.adapter.FourModelAdapter;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.ArrayList;
import java.util.List;

public class CusterSelfFragment extends BaseFragment {
    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    private FourModelAdapter mainAdapter;
    List<LedDto> ledDtoList = new ArrayList<>();
    private  String commond;
    private Integer selectPosition = -1;
    private String matchMac;

    /**
     * Packs the title, the command prefix and the JSON list into the arguments that init reads.
     */
    public static Fragment getInstance(String fragmentTitle, String commond, String ledDtoList) {
        Bundle bundle = new Bundle();
        bundle.putString("title", fragmentTitle);
        bundle.putString("commond", commond);
        bundle.putString("ledDtoList", ledDtoList);
        CusterSelfFragment fragment = new CusterSelfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void firstInit(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_setting_self;
    }

    @Override
    protected void init(Bundle bundle) {
        matchMac = Hawk.get("match_mac", "");
        // Clearing first keeps repeated init calls from duplicating entries.
        ledDtoList.clear();
        List<LedDto> ledDtoListtemp = JsonUtil.fromJson(getArguments().getString("ledDtoList"), new TypeToken<List<LedDto>>() {
        });
        //去掉更多
        for (LedDto ledDto : ledDtoListtemp) {
            // Entries of type more are dropped, so click positions and the saved position index
            // the filtered list.
            if ("more".equals(ledDto.type)) {
                continue;
            }
            ledDtoList.add(ledDto);
        }
        commond = getArguments().getString("commond");
        // Falls back to -1 when nothing was saved for this device and commond.
        selectPosition = Hawk.get(matchMac+"=position="+commond, -1);
        mainAdapter = new FourModelAdapter(ledDtoList,selectPosition);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Joins with a pipe: commond A and item commond B give A|B.
                String cmd = commond + "|" + ledDtoList.get(position).commond;
                Log.e("cmd", cmd);
                LedSetingCmd ledSetingCmd = new LedSetingCmd(cmd, (byte) 0);
                BlueCtlUtils.getInstance().addCmd(ledSetingCmd);
                mainAdapter.setSelectPosition(position);
                Hawk.put(matchMac+"=position="+commond, position);

            }
        });
    }
}
