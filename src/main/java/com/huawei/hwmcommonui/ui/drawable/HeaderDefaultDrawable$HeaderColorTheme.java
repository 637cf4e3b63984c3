/*
 * Four color themes, each with main, light and background colors, chosen by build from a char's
 * numeric value modulo 4. A char is unsigned, so the index is always 0 to 3; for example 'a' is
 * 97, 97 % 4 = 1, giving BLUE. Reordering the constants changes which theme each char gets.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.graphics.Color;

public enum HeaderDefaultDrawable$HeaderColorTheme {
    YELLOW(Color.parseColor("#dd753b"), Color.parseColor("#fde2ac"), Color.parseColor("#fef6e5")),
    BLUE(Color.parseColor("#4868d8"), Color.parseColor("#c3e9fd"), Color.parseColor("#e3f3fb")),
    PURPLE(Color.parseColor("#6837cf"), Color.parseColor("#dadcff"), Color.parseColor("#e4e6fb")),
    GREEN(Color.parseColor("#40b353"), Color.parseColor("#d1fed9"), Color.parseColor("#ebfced"));

    public int maincolor;

    public int lightColor;

    public int bgColor;

    HeaderDefaultDrawable$HeaderColorTheme(int maincolor, int lightColor, int bgColor) {
        this.maincolor = maincolor;
        this.lightColor = lightColor;
        this.bgColor = bgColor;
    }

    public static HeaderDefaultDrawable$HeaderColorTheme build(char uid) {
        return HeaderDefaultDrawable$HeaderColorTheme.values()[uid % 4];
    }
}
