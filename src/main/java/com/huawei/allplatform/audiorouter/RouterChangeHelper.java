/*
 * Turns a numeric route mode (0 speaker, 1 earpiece, 2 headset, 3 bluetooth) plus a scenario into
 * AudioManager calls. audioRouteChangeWithMode dispatches to one change method, and each change
 * method queues its AudioManager work on a single-thread executor. Queued changes therefore run
 * one at a time, in the order they were submitted, away from the caller's thread. In setAudioMode,
 * scenario 0 selects communication mode and 1 selects normal mode. The headset flags are read once
 * in the constructor, and after that they change only through the public setters.
 */
package com.huawei.allplatform.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;

import com.huawei.allplatform.utils.logger.Logger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RouterChangeHelper {

    private static final String TAG = "RouterChangeHelper";

    /**
     * A snapshot taken at construction. Callers must keep it current through the setters, because
     * nothing in this class listens for plug events.
     */
    private boolean isBluetoothHeadSetConnected;
    private boolean isWireHeadSetConnected;

    private AudioManager audioManager;

    /**
     * A single worker means route changes never overlap. Log lines written after an execute call
     * can appear before the queued work has run.
     */
    private Executor singleThreadExecutor;

    public RouterChangeHelper(AudioManager manager) {
        audioManager = manager;
        try {
            // Any non-zero profile state counts as connected, so the connecting and disconnecting
            // states count as well.
            isWireHeadSetConnected = manager.isWiredHeadsetOn();
            isBluetoothHeadSetConnected = BluetoothAdapter.getDefaultAdapter()
                    .getProfileConnectionState(BluetoothProfile.HEADSET) != 0;
        } catch (Exception e) {
            // If there is no Bluetooth adapter, getDefaultAdapter returns null and the exception
            // lands here. This resets the wired flag too, even if it was already read.
            Logger.e(TAG, "getProfileConnectionState error: " + e.getMessage());
            isBluetoothHeadSetConnected = false;
            isWireHeadSetConnected = false;
        }
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        Logger.i(TAG, "WireHeadSetConnected: " + isWireHeadSetConnected
                + ", BluetoothHeadSetConnected: " + isBluetoothHeadSetConnected);
    }

    /**
     * Scenario 0 switches to communication mode and asks for SCO, which setBluetoothScoService
     * starts only during a call. Any other scenario, including a negative one, switches to normal
     * mode and routes to A2DP. The A2DP path blocks the worker for 500 ms.
     */
    private void changeToBlueTooth(final int scenario) {
        Logger.i(TAG, "changeToBlueTooth scenario:" + scenario);

        // scenario 0: SCO in communication mode; otherwise A2DP in normal mode
        if (scenario == 0) {
            singleThreadExecutor.execute(new Runnable() {
                public void run() {
                    // Captured only for the log line below.
                    int currentMode = audioManager.getMode();
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    enableBluetooth(true);
                    Logger.i(TAG,
                            "audioManager.setMode : scenario is " + scenario
                                    + ", current Mode is " + currentMode
                                    + ", target mode is " + audioManager.getMode());
                }
            });
        } else {
            singleThreadExecutor.execute(new Runnable() {
                public void run() {
                    int currentMode = audioManager.getMode();
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    setBluetoothA2dpOn();
                    Logger.i(TAG,
                            "audioManager.setMode : scenario is " + scenario
                                    + ", current Mode is " + currentMode
                                    + ", target mode is " + audioManager.getMode());
                }
            });
        }
    }

    /**
     * Runs setAudioMode before stopping SCO and the speaker, so the mode is in place before the
     * route changes. A negative scenario skips the mode change but still turns the speaker off.
     */
    private void changeToEarpieceMode(final int scenario) {
        Logger.i(TAG, "changeToEarpieceMode scenario:" + scenario
                + " ,isBluetoothConnected: " + isBluetoothConnected());
        singleThreadExecutor.execute(new Runnable() {
            public void run() {
                setAudioMode(scenario);
                enableBluetooth(false);
                audioManager.setSpeakerphoneOn(false);
                Logger.i(TAG, "changeToEarpieceMode setSpeakerphoneOff done ");
            }
        });
    }

    private void changeToSpeakerMode(final int scenario) {
        Logger.i(TAG, "changeToSpeakerMode scenario:" + scenario
                + " ,isBluetoothConnected: " + isBluetoothConnected());
        singleThreadExecutor.execute(new Runnable() {
            public void run() {
                setAudioMode(scenario);
                // Clears the SCO flag and stops the SCO link before turning the speaker on, so
                // call audio does not stay on a bluetooth headset.
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setSpeakerphoneOn(true);
            }
        });
        Logger.i(TAG, "changeToSpeakerMode setSpeakerphoneOn done ");
    }

    /**
     * A wired headset takes priority: when both are connected the result is 1, and when neither is
     * the result is 0.
     */
    private int isHeadSetOrBluetoothConnect() {
        if (isWireHeadSetConnected) {
            return 1;
        } else if (isBluetoothHeadSetConnected) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Scenario 0 enters communication mode and scenario 1 enters normal mode. Values above 1 leave
     * the mode unchanged but still log. setMode is called only when the mode actually differs.
     */
    private void setAudioMode(int scenario) {
        if (scenario < 0) {
            Logger.i(TAG, "Invalid scenario: " + scenario);
            return;
        }
        int currentMode = audioManager.getMode();
        Logger.i(TAG, "Begin: audioManager.setMode ");
        if (scenario == 0) {
            //进入本端进入通话模式
            if (currentMode != AudioManager.MODE_IN_COMMUNICATION) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } else if (scenario == 1) {
            //关闭本端通话
            if (currentMode != AudioManager.MODE_NORMAL) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
        Logger.i(TAG, "End: audioManager.setMode : scenario is " + scenario
                + ", current Mode is " + currentMode
                + ", target mode is " + audioManager.getMode());
    }

    /**
     * audio router change with mode.
     *
     * @param mode     - the audio route mode.
     * @param scenario - the scenario of router change.
     */
    public void audioRouteChangeWithMode(int mode, final int scenario) {
        Logger.i(TAG, "audio router change - mode:" + mode
                + ", scenario:" + scenario);
        // Unknown modes are only logged. Mode 2 ignores the scenario.
        switch (mode) {
            case 0:
                changeToSpeakerMode(scenario);
                break;
            case 1:
                changeToEarpieceMode(scenario);
                break;
            case 2:
                changeToHeadsetMode();
                break;
            case 3:
                changeToBlueTooth(scenario);
                break;
            default:
                break;
        }
    }

    /**
     * Stops SCO and the speaker and leaves the audio mode untouched, so output can fall back to
     * the wired headset.
     */
    public void changeToHeadsetMode() {
        Logger.i(TAG, "changeToHeadsetMode create ");
        singleThreadExecutor.execute(new Runnable() {
            public void run() {
                enableBluetooth(false);
                audioManager.setSpeakerphoneOn(false);
            }
        });
        Logger.i(TAG, "changeToHeadsetMode setSpeakerphoneOff done ");
    }

    /**
     * Starts or stops the bluetooth SCO service.
     *
     * @param enable true: start SCO (only while in call), false: stop SCO.
     * @return always 0.
     */
    public int enableBluetooth(boolean enable) {
        Logger.i(TAG, "====>enableBluetooth is enable: " + enable);
        return setBluetoothScoService(enable);
    }

    /**
     * Audio manager setBluetoothScoOn function.
     *
     * @param scenario - the scenario of router change.
     */
    public void enableBluetoothSco(int scenario) {
        // Only toggles the SCO routing flag and never starts or stops the link. Scenario 0 turns
        // the flag off, scenario 1 turns it on, and any other value does nothing.
        if (scenario == 0) {
            audioManager.setBluetoothScoOn(false);
        } else if (scenario == 1) {
            audioManager.setBluetoothScoOn(true);
        }
    }

    /**
     * Checks the link that matches the current mode: SCO in communication mode, A2DP otherwise. A
     * missing or disabled adapter gives false.
     */
    public boolean isBluetoothConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            return audioManager.isBluetoothScoOn();
        } else {
            return audioManager.isBluetoothA2dpOn();
        }
    }

    /**
     * Stops SCO and routes audio to bluetooth A2DP via "audioManager.setRouting".
     */
    public void setBluetoothA2dpOn() {
        Logger.i(TAG, "setBluetoothA2dpOn ");
        try {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            Logger.i(TAG, "setBluetoothA2dpOn isBluetoothScoOn = " + audioManager.isBluetoothScoOn());
            // Waits 500 ms after stopping SCO before calling setRouting. When reached through
            // changeToBlueTooth, this delays every later queued change. An interrupt during the
            // wait skips the setRouting call.
            Thread.sleep(500);
            // routes: A2DP (16), mask: SCO (4)
            audioManager.setRouting(AudioManager.MODE_NORMAL, 16, 4);
        } catch (InterruptedException e) {
            Logger.e(TAG, "exception ", e);
        }
    }

    public int setBluetoothScoService(boolean enable) {
        // Enabling does nothing unless HWAudioManager reports a call in progress.
        // startBluetoothSco runs before the routing flag is set.
        if (enable && HWAudioManager.getInstance().getInCall()) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            Logger.i(TAG, "setBluetoothScoService 启动蓝牙 ");
        } else if (!enable) {
            audioManager.stopBluetoothSco();
            Logger.i(TAG, "setBluetoothScoService 关闭蓝牙 ");
        }
        return 0;
    }

    public boolean isBluetoothHeadSetConnected() {
        return isBluetoothHeadSetConnected;
    }

    public boolean isWireHeadSetConnected() {
        return isWireHeadSetConnected;
    }

    public void setBluetoothHeadSetConnected(boolean mBluetoothHeadSetConnected) {
        isBluetoothHeadSetConnected = mBluetoothHeadSetConnected;
    }

    public void setWireHeadSetConnected(boolean mWireHeadSetConnected) {
        isWireHeadSetConnected = mWireHeadSetConnected;
    }
}
