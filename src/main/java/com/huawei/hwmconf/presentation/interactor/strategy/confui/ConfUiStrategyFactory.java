package com.huawei.hwmconf.presentation.interactor.strategy.confui;

import unnamed.BreakoutMenuProvider;
import unnamed.BreakoutRoomProvider;
import unnamed.ConfUiModeHolder;

/**
 * 会议UI策略工厂: the strategy for the UI mode in ConfUiModeHolder. A breakout sub-conference has its
 * own strategy; every other mode uses the main conference's.
 */
public class ConfUiStrategyFactory {
    public static final BreakoutRoomProvider MAIN_CONF_STRATEGY = new BreakoutMenuProvider();

    public static final BreakoutRoomProvider BREAK_OUT_CONF_STRATEGY = new BreakOutSubConfUiStrategy();

    public static BreakoutRoomProvider getStrategy() {
        return ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF ? BREAK_OUT_CONF_STRATEGY
            : MAIN_CONF_STRATEGY;
    }
}
