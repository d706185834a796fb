/*
 * Picker screen that shows LED entries passed in as JSON in a two-column grid and returns the
 * tapped entry to its caller. onGetBundle runs first and fills ledDtoList from the bundle, leaving
 * out any entry whose type is "more". init then builds the adapter on that list with the caller's
 * previous position preselected. A tap stores the position and passes finishResult an intent with
 * the entry's name, English name, command and position.
 */
package com.solsanix.led.ui.index;

import android.content.Intent;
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
import com.library.utils.JsonUtil;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.adapter.FourModelAdapter;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.ArrayList;
import java.util.List;

public class FourModelActivity extends BaseActivity {

    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    @BindView(R.id.title_view)
    TextView secondView;

    String title;
    Integer prePosition;
    String commond;
    private FourModelAdapter mainAdapter;

    List<LedDto> ledDtoList =  new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_four_led;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString("title");
        // Defaults to -1 when the caller passes no position; the adapter receives this value as
        // its initial selection.
        prePosition = bundle.getInt("position", -1);

        commond = bundle.getString("commond");


        String jsonLedList = bundle.getString("ledDtoList");
        List<LedDto> tempLedDtoList=  JsonUtil.fromJson(jsonLedList,new TypeToken<List<LedDto>>() {
        });
        for(LedDto dto:tempLedDtoList) {
            // The literal comes first, so an entry with a null type is kept rather than throwing.
            if(!"more".equals(dto.type)) {
                ledDtoList.add(dto);
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        secondView.setText(title);

        mainAdapter = new FourModelAdapter(ledDtoList,prePosition);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mainAdapter);

        mainAdapter.setOnItemClickListener(new OnItemListener(){

            @Override
            public void onItem(View view, int position) {
                // The adapter was built on this same filtered list, so grid positions index it
                // directly.
                LedDto ledDto = ledDtoList.get(position);
                prePosition = position;
                mainAdapter.setSelectPosition(position);
                Intent intent = new Intent();
                intent.putExtra("selectName",ledDto.name);
                intent.putExtra("selectEnName",ledDto.name_en);
                intent.putExtra("selectCommond",ledDto.commond);
                // The index is within the filtered list and matches the "position" key this screen
                // reads on entry.
                intent.putExtra("position",position);
                finishResult(intent);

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
