/*
 * Relays microphone switch changes to the ConfJoin's current ConfJoinListener as onMicChecked,
 * looking the listener up on each change; a listener set later still receives it, and with none
 * the event is dropped.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.widget.CompoundButton;

public class ConfJoinMicSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    private final ConfJoin confJoin;

    public ConfJoinMicSwitchListener(ConfJoin confJoin)
    {
        this.confJoin = confJoin;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if(null != ConfJoin.getListener(confJoin))
        {
            ConfJoin.getListener(confJoin).onMicChecked(isChecked);
        }
    }
}
