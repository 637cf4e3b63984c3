package com.huawei.allplatform.audiorouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides the audio output route from the outputs available: 0 speaker, 1 earpiece, 2 wired
 * headset, 3 Bluetooth. The list holds the default output (speaker or earpiece) and the plugged
 * devices; a newly plugged device takes the route, and unplugging the device in use falls back
 * to Bluetooth, then wired, then the default.
 */
public class AudioDirector {
    private static final int SPEAKER = 0;

    private static final int EARPIECE = 1;

    private static final int WIRED = 2;

    private static final int BLUETOOTH = 3;

    private static final int PLUG_IN = 1;

    private final List<Integer> modes = new ArrayList<>();

    private int defaultMode = EARPIECE;

    private int current = -1;

    /**
     * @param modeList the default output first, then the plugged devices
     * @return the route chosen
     */
    public synchronized int init(List<Integer> modeList) {
        modes.clear();
        if (modeList != null) {
            for (Integer mode : modeList) {
                if (mode != null && !modes.contains(mode)) {
                    modes.add(mode);
                }
            }
        }
        if (!modes.isEmpty() && (modes.get(0) == SPEAKER || modes.get(0) == EARPIECE)) {
            defaultMode = modes.get(0);
        } else {
            modes.add(0, defaultMode);
        }
        current = best();
        return current;
    }

    /**
     * @param deviceOnly when true, the route is reported only while a headset (2 or 3) carries it,
     *     and -1 otherwise
     */
    public synchronized int getAudioRouter(boolean deviceOnly) {
        if (deviceOnly && current != WIRED && current != BLUETOOTH) {
            return -1;
        }
        return current;
    }

    /**
     * Moves to the next available output, in list order.
     *
     * @return the new route, or -1 when there is no other output
     */
    public synchronized int getAudioMode() {
        if (modes.size() < 2) {
            return -1;
        }
        int index = modes.indexOf(current);
        current = modes.get((index + 1) % modes.size());
        return current;
    }

    /**
     * A device was plugged in (plugIn 1) or out (plugIn 0).
     *
     * @return the new route, or -1 when the route does not change
     */
    public synchronized int devicePlugForChange(int mode, int plugIn) {
        Integer boxed = mode;
        if (plugIn == PLUG_IN) {
            if (!modes.contains(boxed)) {
                modes.add(boxed);
            }
            if (current == mode) {
                return -1;
            }
            current = mode;
            return current;
        }
        modes.remove(boxed);
        if (current != mode) {
            return -1;
        }
        current = best();
        return current;
    }

    public synchronized void changeToSpeaker() {
        current = SPEAKER;
    }

    /**
     * @param mode 0 speaker or 1 earpiece; the route follows when the old default carried it
     */
    public synchronized void setDefaultAudioMode(int mode) {
        int old = defaultMode;
        defaultMode = mode == SPEAKER ? SPEAKER : EARPIECE;
        int index = modes.indexOf(old);
        if (index >= 0) {
            modes.set(index, defaultMode);
        } else {
            modes.add(0, defaultMode);
        }
        if (current == old) {
            current = defaultMode;
        }
    }

    private int best() {
        if (modes.contains(BLUETOOTH)) {
            return BLUETOOTH;
        }
        if (modes.contains(WIRED)) {
            return WIRED;
        }
        return defaultMode;
    }
}
