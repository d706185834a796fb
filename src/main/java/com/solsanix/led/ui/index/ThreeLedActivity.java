/*
 * Screen for one LED item: a horizontal banner of entries loaded from the bundled asset
 * data/led_34.json, above a container that shows the fragment for the selected entry. A tap builds
 * a command prefix from this screen's command and the entry's. By entry type it then shows a
 * ThreeFragment, ColorFragment or CusterSelfFragment in the container. The first entry is
 * highlighted and shown on start. Fragments are looked up by tag and reused when found.
 */
package com.solsanix.led.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.library.activity.BaseActivity;
import com.library.adapter.recyclerview.OnItemListener;
import com.library.utils.FileUtil;
import com.library.utils.JsonUtil;
import com.solsanix.led.R;
import com.solsanix.led.ui.index.adapter.ThreeBannerAdapter;
import com.solsanix.led.ui.index.dto.LedDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThreeLedActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView secondView;

    @BindView(R.id.rv_banner)
    RecyclerView rvBanner;

    private ThreeBannerAdapter threeBannerAdapter;

    private List<LedDto> ledDtoList = new ArrayList<>();

    /**
     * Item passed under "ledItem"; only its names are read here, for the title, so the caller must
     * supply it.
     */
    private LedDto subLedDto;

    /**
     * Command from the bundle, the left part of every prefix handed to the fragments.
     */
    private String commond;

    /**
     * Starts at 0 to match the entry shown on start, so a tap on the current entry does nothing.
     */
    private int selectPosition = 0;

    @Override
    protected int getViewId() {
        return R.layout.activity_three_led;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

        subLedDto = (LedDto) bundle.getSerializable("ledItem");

        commond = bundle.getString("commond");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        String locale = Locale.getDefault().getLanguage();

        if (locale.contains("zh") || locale.contains("ZH")) {
            secondView.setText(subLedDto.name);
        } else {
            secondView.setText(subLedDto.name_en);
        }

        // Entries come from the packaged asset rather than the bundle, so every item opens the
        // same banner list.
        ledDtoList.addAll(JsonUtil.fromJson(FileUtil.readTxtFromAsset(mContext, "data/led_34.json"), new TypeToken<List<LedDto>>(){}));

        threeBannerAdapter = new ThreeBannerAdapter(this, ledDtoList);
        threeBannerAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                if (selectPosition == position) return;
                LedDto ledDto = ledDtoList.get(position);
                if ("banner".equals(ledDto.type)) {
                    // E.g. commond "1" and entry command "2" give "1|2", which ThreeFragment uses
                    // as its prefix and in its Hawk keys.
                    String cmd = commond + "|" + ledDto.commond;
                    // The untranslated name is the fragment tag, so banner entries with equal
                    // names share one fragment.
                    replaceFragment(ledDto.name, cmd, ledDto.sub);

                } else if ("color".equals(ledDto.type)) {
                    String colorCmd = commond + "|" + ledDto.commond;
                    // replace color fragment
                    replaceColorFragment(ledDto.name, colorCmd, ledDto);

                }else if ("custommode".equals(ledDto.type)) {
                    // Only this branch passes a title in the display language; the banner and
                    // color branches pass the Chinese name, used as tag.
                    String locale = Locale.getDefault().getLanguage();
                    String title = "";
                    if (locale.contains("zh") || locale.contains("ZH")) {
                        title = ledDto.name;
                    } else {
                        title = ledDto.name_en;
                    }
                    String cmd = commond + "|" + ledDto.commond;
                    replaceSelfFragment(title, cmd, JsonUtil.toJson(ledDto.sub));
                }

                // Entries of other types still move the highlight even though the container does
                // not change.
                threeBannerAdapter.setSelectName(position);
                threeBannerAdapter.notifyDataSetChanged();

                selectPosition = position;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBanner.setLayoutManager(linearLayoutManager);
        rvBanner.setHasFixedSize(true);
        rvBanner.setAdapter(threeBannerAdapter);

        // An empty asset list leaves the container blank and nothing highlighted.
        if (ledDtoList.size() > 0) {
            threeBannerAdapter.setSelectName(0);
            String cmd = commond + "|" + ledDtoList.get(0).commond;

            // Entry 0 always goes through replaceFragment, whatever its type.
            replaceFragment(ledDtoList.get(0).name, cmd, ledDtoList.get(0).sub);
        }
    }

    public void replaceFragment(String name, String commond, List<LedDto> list) {

        // A fragment found under the tag is reused and keeps the arguments it was created with;
        // only a new one gets these.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
        boolean isExisting = true;
        if (fragment == null) {

            fragment = new ThreeFragment();

            Bundle bundle = new Bundle();
            bundle.putString("commond", commond);

            String ledDatas = JsonUtil.toJson(list);
            bundle.putString("ledDtoList", ledDatas);

            fragment.setArguments(bundle);

            isExisting = false;
        } else {
            isExisting = true;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, name);
        // Only a newly created fragment is pushed on the back stack; a reused one is not pushed
        // again.
        if (!isExisting) {
            fragmentTransaction.addToBackStack(name);
        }
        // Commits even after state was saved; such a transaction can be lost if the activity is
        // later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void replaceColorFragment(String name, String commond, LedDto led) {
        // Same lookup and back-stack rule as replaceFragment, but the whole entry goes as JSON
        // under "ledDtos".
        Fragment colorFragment = getSupportFragmentManager().findFragmentByTag(name);
        boolean isExisting = true;

        if (colorFragment == null) {

            colorFragment = new ColorFragment();
            Bundle bundle = new Bundle();
            bundle.putString("commond", commond);
            String datas = JsonUtil.toJson(led);
            bundle.putString("ledDtos", datas);
            colorFragment.setArguments(bundle);

            isExisting = false;
        } else {
            isExisting = true;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, colorFragment, name);
        if (!isExisting) {
            fragmentTransaction.addToBackStack(name);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    //user self define fragment
    public void replaceSelfFragment(String name, String commond, String ledDto) {
        // All custom-mode entries share one class-name tag, so once created, that instance is
        // reused with the title and command it was first given.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CusterSelfFragment.class.getName());

        boolean isExisting = true;
        if (null == fragment) {
            fragment = CusterSelfFragment.getInstance(name, commond, ledDto);
            isExisting = false;
        } else {
            isExisting = true;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, CusterSelfFragment.class.getName());
        if (!isExisting) {
            fragmentTransaction.addToBackStack(CusterSelfFragment.class.getName());
        }
        fragmentTransaction.commitAllowingStateLoss();
    }


    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly rather than popping the fragment back stack.
        finish();
    }
}
