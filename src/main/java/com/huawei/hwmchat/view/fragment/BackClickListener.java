/*
 * Forwards a tap to the fragment's listener as onBackClicked, and does nothing when no listener is
 * set. ChatFragment attaches it to the private-chat select layout.
 */
package com.huawei.hwmchat.view.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final ChatFragment fragment;

    BackClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * onClick
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        if (ChatFragment.getListener(fragment) != null) {
            ChatFragment.getListener(fragment).onBackClicked();
        }
    }
}
