/*
 * Wraps a single-column wheel picker from the pickerview library rather than extending Dialog. The
 * constructor builds and styles the picker with the given title and options. show picks a starting
 * row and displays it, and a confirmed choice is reported as both the index and its string. The
 * listener captures the same options list the wheel shows, so the index and label always match.
 */
package com.solsanix.led.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.solsanix.led.R;

import java.util.List;

public class SelectRadioDialog {


    /**
     * 选项选择器
     */
    private OptionsPickerView pvOptions;

    /**
     * Receives every confirmed selection; it is set once in the constructor and is read inside the
     * picker's listener.
     */
    private OnSelectCallBack onSelectCallBack;


    public SelectRadioDialog(Context context, String title, List<String> options, OnSelectCallBack callback) {
        this.onSelectCallBack = callback;

        // Only the first wheel is filled, so options1 indexes options, and options.get returns the
        // label at that row. In the chain below, the later setOutSideCancelable(false) overrides
        // the earlier true, so tapping outside does not close the picker.
        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                onSelectCallBack.callBack(options1, options.get(options1));

            }
        })
                .setDividerColor(Color.parseColor("#EC6941"))
                .setOutSideCancelable(true)
                .setTextColorCenter(Color.parseColor("#EC6941")) //设置选中项文字颜色
                .setTextColorOut(Color.GRAY)
                .setDividerType(WheelView.DividerType.FILL)
                .setSubmitText(context.getString(R.string.ok))//确定按钮文字
                .setCancelText(context.getString(R.string.cancel))//取消按钮文字
                .setTitleText(title )//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.GRAY)//标题文字颜色
                .setSubmitColor(Color.parseColor("#EC6941"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#EC6941"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#f3f3f3"))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(22)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击背空白处是否关闭
                .isDialog(false)//是否显示为对话框样式
                .build();
        // setPicker with one list fills only the first wheel; the builder's cyclic and selection
        // settings for the other two wheels have no rows to act on.
        pvOptions.setPicker(options);//添加数据


    }

    public void show(int index) {
        // The index replaces the builder's default selection of 1 each time the picker opens; for
        // example, show(0) starts on the first option.
        pvOptions.setSelectOptions(index);
        pvOptions.show();
    }
    /**
     * Reports whether the wrapped picker is currently on screen, so callers can avoid opening it
     * twice.
     */
    public boolean isShow(){
        return pvOptions.isShowing();
    }


    public interface OnSelectCallBack {
        /**
         * index is the chosen position in the constructor's options list and option is the string
         * at that position.
         */
        public void callBack(int index, String option);
    }
}
