/*
 * Lists the tabs of a more menu. Each constant pairs an icon and a text resource for its selected
 * state with another pair for its unselected state, plus a mutable selected flag that starts false
 * for every constant. Because enum constants are single shared instances, calling setSelected on
 * one changes the flag seen everywhere that constant is used.
 */
package com.huawei.cloudservice.mediaserviceui.conference.model;

import unnamed.MediaUiDrawableRes;
import unnamed.StringResourceIds;

public enum MoreTabModule {

    /**
     * Arguments run in this order: selected icon, unselected icon, initial flag, selected text,
     * unselected text. Chat passes the same icon and text for both states, so its selection
     * changes nothing it shows.
     */
    TAB_CHAT(MediaUiDrawableRes.wise_ic_tab_chat,MediaUiDrawableRes.wise_ic_tab_chat,false,StringResourceIds.conf_im,StringResourceIds.conf_im),

    TAB_DEFINITION(MediaUiDrawableRes.wise_ic_definition_720,MediaUiDrawableRes.wise_ic_definition_360,false,StringResourceIds.wise_switch_HD,StringResourceIds.wise_switch_SD),

    TAB_BEAUTY(MediaUiDrawableRes.wise_ic_beauty_selected,MediaUiDrawableRes.wise_ic_beauty_unselect,false,StringResourceIds.conf_beauty,StringResourceIds.conf_beauty),

    TAB_VIRTUAL_BG(MediaUiDrawableRes.wise_ic_virtual_selected,MediaUiDrawableRes.wise_ic_virtual_unselect,false,StringResourceIds.wise_virtual_bg, StringResourceIds.wise_virtual_bg),

    TAB_APPLY_CHAIR(MediaUiDrawableRes.wise_ic_apply_chair,MediaUiDrawableRes.wise_ic_apply_chair,false,StringResourceIds.conf_request_chairman,StringResourceIds.conf_request_chairman),

    /**
     * Raise hand differs in both pairs: selected gives wise_ic_raise_hand_down with
     * conf_put_hands_down, and unselected gives wise_ic_raise_hand_up with conf_handup.
     */
    TAB_RAISE_HAND(MediaUiDrawableRes.wise_ic_raise_hand_down,MediaUiDrawableRes.wise_ic_raise_hand_up,false,StringResourceIds.conf_put_hands_down,StringResourceIds.conf_handup),

    TAB_FLOAT_WINDOW(MediaUiDrawableRes.wise_ic_float_window_close,MediaUiDrawableRes.wise_ic_float_window_open,false,StringResourceIds.wise_small_screen,StringResourceIds.wise_small_screen),

    TAB_SWITCH_BULLET(MediaUiDrawableRes.wise_ic_barrage_show,MediaUiDrawableRes.wise_ic_barrage_hide,false,StringResourceIds.wise_bullet,StringResourceIds.wise_bullet),

    /**
     * When selected, this tab shows the unlock icon and unlock_conference text; when unselected,
     * it shows the lock icon and lock_conference text.
     */
    TAB_LOCK_CONF(MediaUiDrawableRes.wise_ic_tab_unlock_conf,MediaUiDrawableRes.wise_ic_tab_lock_conf,false,StringResourceIds.unlock_conference,StringResourceIds.lock_conference),

    TAB_SHARE(MediaUiDrawableRes.wise_tab_share_close,MediaUiDrawableRes.wise_tab_share_open, false, StringResourceIds.conf_toolbar_btn_share_str,StringResourceIds.conf_share_screen_stop),

    TAB_CHANGE_NAME(MediaUiDrawableRes.webinar_tab_change_name,MediaUiDrawableRes.webinar_tab_change_name,false, StringResourceIds.tab_change_name,StringResourceIds.tab_change_name),

    TAB_SETTING(MediaUiDrawableRes.wise_ic_tab_setting,MediaUiDrawableRes.wise_ic_tab_setting,false, StringResourceIds.wise_conf_setting,StringResourceIds.wise_conf_setting),

    TAB_CLOUD_RECORD(MediaUiDrawableRes.wise_record,MediaUiDrawableRes.wise_record,false, StringResourceIds.wise_record,StringResourceIds.wise_record),

    TAB_RATE(MediaUiDrawableRes.wise_ic_tab_help,MediaUiDrawableRes.wise_ic_tab_help,false, StringResourceIds.wise_rate,StringResourceIds.wise_rate);


    private final int unSelectedIcon;
    private final int selectedIcon;
    private final int unSelectedText;
    private final int selectedText;
    /**
     * The only non-final field; it belongs to the constant itself, so all holders of the constant
     * share one value.
     */
    private boolean selected;

    /**
     * The parameter order differs from the field order above, with selectedText before
     * unSelectedText; a swapped argument would still compile but would show the other state's
     * resource.
     */
    MoreTabModule(int selectedIcon,int unSelectedIcon,boolean selected,int selectedText,int unSelectedText) {
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selected  =selected;
        this.unSelectedText = unSelectedText;
        this.selectedText = selectedText;

    }
    public int getSelectedIcon(){
        return selectedIcon;
    }
    public int getSelectedText(){
        return selectedText;
    }
    public int getUnSelectedIcon(){
        return unSelectedIcon;
    }
    public int getUnSelectedText(){
        return unSelectedText;
    }
    public boolean isSelected(){
        return selected;
    }
    /**
     * Returns the same constant so calls can be chained; for example,
     * TAB_SHARE.setSelected(true).getSelectedText() gives conf_toolbar_btn_share_str.
     */
    public MoreTabModule setSelected(boolean selected){
        this.selected = selected;
        return this;
    }
}
