/*
 * Full list of LED effects in a two-column grid that opens the effect screen for a tapped entry.
 * onGetBundle reads data/led.json itself rather than the list MainActivity puts in the bundle, and
 * keeps every entry except type "more". Entries whose enable is set appear in the grid but do
 * nothing when tapped. init sets the title from the activity's own title and attaches the adapter
 * to that list.
 */
package com.solsanix.led.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.FileUtil;
import com.library.utils.JsonUtil;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.adapter.MainAdapter;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.ArrayList;
import java.util.List;

public class MoreLedActivity extends BaseActivity {

    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    @BindView(R.id.title_view)
    TextView secondView;

    private MainAdapter mainAdapter;

    List<LedDto> ledDtoList =  new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_more_led;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        List<LedDto> tempLedDtoList=  JsonUtil.fromJson(FileUtil.readTxtFromAsset(mContext, "data/led.json"),new TypeToken<List<LedDto>>() {});
        for(LedDto dto:tempLedDtoList) {
            // Unlike MainActivity, this keeps entries that have enable set, so they show in the
            // grid.
            if(!"more".equals(dto.type)) {
                ledDtoList.add(dto);
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // getTitle returns the activity's own label, not a value passed in the bundle.
        secondView.setText(getTitle());

        mainAdapter = new MainAdapter(ledDtoList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mainAdapter);

        mainAdapter.setOnItemClickListener(new OnItemListener(){

            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                LedDto ledDto = ledDtoList.get(position);

                // A set enable marks an entry as listed but not openable, so the tap is ignored.
                if(ledDto.enable != null) {
                    return;
                }

                // Uses the same extras MainActivity sends for a normal tile: the entry as
                // "ledItem" and its command as "cmd".
                bundle.putSerializable("ledItem",ledDto);
                bundle.putString("cmd",ledDto.commond);
                startActivity(bundle, SecondLedActivity.class);
            }
        });
    }

    @OnClick({ R.id.btn_back })
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
