/*
 * Holds a foreground and a background audio route mode and lets callers swap them or sort them by
 * kind. changeMode exchanges the two and returns the new foreground mode. The plug-in getters pick
 * whichever slot holds a value above 1 and its partner, checking the foreground first, and give 0
 * when neither does.
 */
package com.huawei.allplatform.audiorouter;

class AudioAction {

    private int mAudioMode;
    /**
     * Stays 0 when the one-argument constructor is used, so changeMode then swaps the foreground
     * mode with 0.
     */
    private int mBackgroundAudioMode;

    public AudioAction(int audioMode) {
        mAudioMode = audioMode;
    }

    public AudioAction(int audioMode, int backAudioMode) {
        mAudioMode = audioMode;
        mBackgroundAudioMode = backAudioMode;
    }

    public int changeMode() {
        int tmp = mAudioMode;
        mAudioMode = mBackgroundAudioMode;
        mBackgroundAudioMode = tmp;
        return mAudioMode;
    }

    public int getAudioMode() {
        return mAudioMode;
    }

    // Modes above 1 are plug-in routes (headset, bluetooth).
    public int getPluginMode() {
        if (mAudioMode > 1) {
            return mAudioMode;
        } else if (mBackgroundAudioMode > 1) {
            return mBackgroundAudioMode;
        } else {
            return 0;
        }
    }

    /**
     * Returns the partner of the plug-in slot: for foreground 3 and background 1 it returns 1.
     * With 2 and 3 the foreground wins, so it returns 3.
     */
    public int getUnPluginMode() {
        if (mAudioMode > 1) {
            return mBackgroundAudioMode;
        } else if (mBackgroundAudioMode > 1) {
            return mAudioMode;
        } else {
            return 0;
        }
    }
}
