/*
 * Mutable static theme settings: the current style and switch modes start from the defaults LIGHT
 * and AUTO, and the night window runs from hour 20 to hour 7.
 */
package com.library.utils;

public class AppConstant {
    /**
     * 默认主题白天模式
     */
    public static StyleMode DEFAULT_STYLE_MODE = StyleMode.LIGHT;
    /**
     * 默认主题切换模式
     */
    public static StyleSwitchMode DEFAULT_SWITCH_MODE = StyleSwitchMode.AUTO;
    /**
     * 当前主题模式
     */
    public static StyleMode STYLE_MODE = DEFAULT_STYLE_MODE;
    /**
     * 当前主题切换模式
     */
    public static StyleSwitchMode SWITCH_MODE = DEFAULT_SWITCH_MODE;
    /**
     * 切换主题模式
     */
    public enum StyleSwitchMode {
        AUTO, //自动切换
        MANUAL //手动切换
    }
    /**
     * 主题模式
     */
    public enum StyleMode {
        LIGHT,  //白天模式
        DARK  //夜间模式
    }
    /**
     * 夜间开始的时刻
     */
    public static int NIGHT_START_HOUR = 20;
    /**
     * 夜间结束的时刻
     */
    public static int NIGHT_END_HOUR = 7;
}
