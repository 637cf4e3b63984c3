package com.huawei.hwmconf.presentation.eventbus;

/**
 * Asks the home page to switch to one of its tabs.
 */
public class HomePageTabSwitchState {
    public enum TabName {
        CONTACT
    }

    public final TabName tabName;

    public HomePageTabSwitchState(TabName tabName) {
        this.tabName = tabName;
    }

    public TabName getTabName() {
        return tabName;
    }
}
