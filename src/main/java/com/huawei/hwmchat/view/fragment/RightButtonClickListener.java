/*
 * Forwards a tap on the title's right button to the fragment's listener as onRightButtonClicked,
 * and skips it when no listener is set.
 */
package com.huawei.hwmchat.view.fragment;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    RightButtonClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ChatFragment.getListener(fragment) != null) {
            ChatFragment.getListener(fragment).onRightButtonClicked();
        }
    }
}
