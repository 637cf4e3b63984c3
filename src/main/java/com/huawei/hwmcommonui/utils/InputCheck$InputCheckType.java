/*
 * Lists the possible outcomes of a server, proxy or account input check, each pairing a numeric
 * code with the string resource shown as the warning.
 */
package com.huawei.hwmcommonui.utils;

import com.huawei.hwmsdk.R;

public enum InputCheck$InputCheckType {
    /**
     * Valid uses 0 as its message id, which Android treats as no resource, so there is no text to
     * show for it.
     */
    Valid(0, 0),
    EmptyAddress(1, R.string.hwmconf_server_address_empty),
    EmptyPort(2, R.string.hwmconf_server_port_empty),
    InvalidAddress(3, R.string.hwmconf_server_address_invalid),
    EmptyProxyAddress(4, R.string.hwmconf_proxy_server_address_empty),
    EmptyProxyPort(5, R.string.hwmconf_proxy_server_port_empty),
    InvalidProxyAddress(6, R.string.hwmconf_proxy_server_address_invalid),
    EmptyAccount(7, R.string.hwmconf_account_empty),
    EmptyPassword(8, R.string.hwmconf_password_empty),
    AccountHasSpace(9, R.string.hwmconf_account_has_space);

    public int mType;
    public int tipMsg;

    /**
     * The codes 0 to 9 follow declaration order, so getType equals ordinal().
     */
    InputCheck$InputCheckType(int type, int tipMsgId) {
        this.mType = type;
        this.tipMsg = tipMsgId;
    }

    public int getTipMsg() {
        return tipMsg;
    }

    public int getType() {
        return mType;
    }
}
