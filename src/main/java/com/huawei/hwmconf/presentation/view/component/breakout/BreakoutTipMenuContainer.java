/*
 * Container view that, from either constructor, asks the current ConfUiStrategyFactory strategy
 * for a bubble tip menu and adds it as its child view. applyLayoutState passes the landscape flag,
 * volume margin and status bar height on to that menu.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;

public class BreakoutTipMenuContainer extends LinearLayout {

    public BreakoutBubbleTipMenuLayout menuLayout;

    public BreakoutTipMenuContainer(Context context) {
        super(context);
        initMenuLayout(context);
    }

    public BreakoutTipMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMenuLayout(context);
    }

    public final void initMenuLayout(Context context) {
        BreakoutBubbleTipMenuLayout layout = ConfUiStrategyFactory.getStrategy().createBubbleTipMenu(context);
        menuLayout = layout;
        addView(layout);
    }

    public void applyLayoutState(boolean landscapeMode, int volumeMargin, int statusBarHeight) {
        // Every constructor assigns menuLayout, so this check only matters if the strategy
        // returned null.
        if (menuLayout != null) {
            menuLayout.updateLayoutMargins(landscapeMode, volumeMargin, statusBarHeight);
        }
    }
}
