/*
 * Builds a strip of text tabs, each inflated from a layout with a label and an underline and given
 * equal weight. initColors, run by every constructor, stores the context that addTab inflates with
 * and resolves the selected and unselected colors. setSelected recolors every child and shows only
 * the chosen underline. setTabSelectedListener attaches click handlers only to children that exist
 * at call time, so tabs must be added before it is called.
 */
package com.huawei.cloudservice.mediaserviceui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ColorRes;
import unnamed.LayoutRes;
import unnamed.ViewIds;
import androidx.core.content.ContextCompat;

/**
 * TabView  Indicator + Tab
 */
public class TabView extends LinearLayout {
    public Context context;

    public int selectedColor;

    public int unselectedColor;

    public TabView(Context context) {
        super(context);
        initColors(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    /**
     * The listener is told first and the highlight moves afterwards, so during the callback the
     * previous tab still looks selected.
     */
    private void onTabClick(TabSelectListener listener, int position, View view) {
        listener.onTabSelect(position);
        setSelected(position);
    }

    /**
     * 添加Tab按钮
     *
     * @param name 菜单显示文本
     */
    public void addTab(String name) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against this layout without attaching, so the tab's root gets this parent's
        // layout params type; addView then replaces them with params.
        View tabView = inflater.inflate(LayoutRes.wise_layout_tab_view, this, false);
        TextView textView = tabView.findViewById(ViewIds.tv_text);
        View line = tabView.findViewById(ViewIds.line);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on every tab splits the space equally along the strip's orientation.
        params.weight = 1;
        params.gravity = Gravity.BOTTOM;
        bindTabView(textView, name, line);
        addView(tabView, params);
    }

    public final void initColors(Context context) {
        this.context = context;
        selectedColor = ContextCompat.getColor(context, ColorRes.uconferenceui_color_blue);
        unselectedColor = ContextCompat.getColor(context, ColorRes.uconferenceui_color_gray_cccccc);
    }

    /**
     * 绑定文字，指示线
     *
     * @param textView 文本控件
     * @param name 展示文字
     * @param line 下划线控件
     */
    public void bindTabView(TextView textView, String name, View line) {
        textView.setText(name);

        // Passing 0 for both specs means UNSPECIFIED, which gives the text's natural width. The
        // underline is set 50 px wider, so a 100 px label gets a 150 px line.
        textView.measure(0, 0);
        line.getLayoutParams().width = textView.getMeasuredWidth() + 50;
    }

    /**
     * An overload taking a position, separate from View.setSelected(boolean). A position outside
     * 0..childCount-1 leaves every tab unselected.
     */
    public void setSelected(int selectedPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            TextView textView = item.findViewById(ViewIds.tv_text);
            View line = item.findViewById(ViewIds.line);
            boolean isSelected = (i == selectedPosition);
            textView.setTextColor(isSelected ? selectedColor : unselectedColor);
            line.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            line.setBackgroundColor(isSelected ? selectedColor : unselectedColor);
        }
    }

    public void setTabSelectedListener(final TabSelectListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            // The index is copied so each lambda captures its own tab position.
            final int position = i;
            View item = getChildAt(i);
            item.setOnClickListener(view -> onTabClick(listener, position, view));
        }
    }

    public interface TabSelectListener {
        void onTabSelect(int position);
    }
}
