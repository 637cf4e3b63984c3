/*
 * Wraps an InputConnection and passes key events and text deletions to the wrapped target
 * unchanged; WiseRichEditText hands a listener to it through setListener when its
 * backSpaceConnection field is set.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class BackSpaceInputConnection extends InputConnectionWrapper {
    public BackSpaceInputConnection(InputConnection target,
            boolean mutable) {
        super(target, mutable);
    }

    public void setListener(BackSpaceListener listener) {
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Every event, whatever its key code and action, still reaches super.sendKeyEvent below.
        if (event.getKeyCode() == 67) {
            if (event.getAction() == 0) {
            }
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int before, int after) {
        return super.deleteSurroundingText(before, after);
    }

    public interface BackSpaceListener {
    }
}
