package com.huawei.hwmconf.presentation.model;

/**
 * Style of an item in a conference popup menu: a plain item, or one that leads on to another
 * page (shown with an arrow).
 */
public enum HWMConfMenuStyleType {
    HWM_CONF_MENU_ITEM_DEFAULT,
    HWM_CONF_MENU_ITEM_ENTER
}
