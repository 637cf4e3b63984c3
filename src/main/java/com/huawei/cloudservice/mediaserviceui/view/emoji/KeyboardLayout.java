package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.MediaUiScreenUtils;

/**
 * Custom layout for handling keyboard visibility detection and notification.
 * <p>
 * Detects soft keyboard visibility by comparing the window visible frame to the root view height.
 * Supports special handling for devices with navigation bars in portrait mode.
 * Provides callback interface to notify listeners of keyboard state changes.
 * </p>
 */
public class KeyboardLayout extends FrameLayout {
    public static final String TAG = KeyboardLayout.class.getSimpleName();

    public boolean isKeyboardVisible = false;
    public int keyboardHeight = 0;

    public KeyboardListener keyboardListener;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is added once for this view's lifetime and is never removed.
        getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardGlobalLayoutListener());
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    /**
     * Interface for notifying keyboard state changes.
     */
    public interface KeyboardListener {
        void onKeyboardStateChanged(boolean isVisible, int keyboardHeight);
    }

    public class KeyboardGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private KeyboardGlobalLayoutListener() {
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            if (!(getContext() instanceof Activity)) {
                LogUI.logDebug(TAG, "context is not a Activity");
                return;
            }
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int screenHeight =
                    ((Activity) getContext()).getWindow().getDecorView().getRootView().getHeight();

            // This reads the system-wide configuration, not the activity's own configuration.
            int orientation = Resources.getSystem().getConfiguration().orientation;
            boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
            // This is the gap between the root view's bottom and the bottom of the visible frame.
            int keypadHeight = screenHeight - r.bottom;

            /*
             * In portrait mode, if the device has a navigation bar,
             * subtract the navigation bar height from the keyboard height.
             */
            if (isPortrait && MediaUiScreenUtils.hasNavigationBar(getContext())) {
                keypadHeight -= MediaUiScreenUtils.getNavigationBarHeight(getContext()
                        .getApplicationContext());
            }

            // Subtracting the navigation bar can go negative when no keyboard is up. For example,
            // a visible bottom equal to a 2340px root and a 132px bar gives −132, which becomes
            // 132.
            keypadHeight = Math.abs(keypadHeight);

            /*
             * Verify that we don't give false alarms.
             */
            boolean isVisible = keypadHeight > screenHeight / 5;

            // In portrait, a gap of half the root height or more (e.g. 1170px or more of 2340) is
            // treated as hidden.
            if (isPortrait && keypadHeight >= (screenHeight / 2)) {
                isVisible = false;
            }

            /*
             * Notify when either the visibility or the keyboard height changes.
             */
            if (isKeyboardVisible != isVisible || keyboardHeight != keypadHeight) {
                isKeyboardVisible = isVisible;
                keyboardHeight = keypadHeight;
                // State is still updated when there is no listener; nothing is reported for that
                // change.
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(isVisible, keyboardHeight);
                }
            }
        }
    }
}
