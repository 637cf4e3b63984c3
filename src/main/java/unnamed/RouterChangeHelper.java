/*
 * Switches an AudioManager's output between speaker, earpiece, wired headset and Bluetooth, and
 * keeps flags for whether wired and Bluetooth headsets are connected. The constructor reads the
 * connection state once; afterwards the flags change only through the setters. Each route method
 * pairs a speakerphone setting with an enableBluetooth call. That call picks SCO or A2DP handling
 * depending on whether HWAudioManager reports that audio is playing.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;

import com.huawei.hwrouter.audiorouter.HWAudioManager;

public class RouterChangeHelper {
    public final AudioManager audioManager;
    public boolean wiredHeadsetConnected;
    /**
     * Volatile, so a value written from another thread through the setter is seen by readers. The
     * wired flag has no such guarantee.
     */
    public volatile boolean bluetoothHeadsetConnected;
    public boolean initialized = false;

    public RouterChangeHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
        try {
            wiredHeadsetConnected = audioManager.isWiredHeadsetOn();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Any connection state other than disconnected, including connecting, counts as
            // connected.
            bluetoothHeadsetConnected =
                    adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                            != BluetoothProfile.STATE_DISCONNECTED;
        } catch (Exception e) {
            // If either query throws, both flags fall back to false rather than keeping a partly
            // read state.
            LogHelper.error("RouterChangeHelper ", "getProfileConnectionState error: " + e.getMessage());
            wiredHeadsetConnected = false;
            bluetoothHeadsetConnected = false;
        }
        LogHelper.info("RouterChangeHelper ", "isWireHeadSetConnected : " + wiredHeadsetConnected);
        LogHelper.info("RouterChangeHelper ", "isBluetoothHeadSetConnected : " + bluetoothHeadsetConnected);
    }

    public void routeAudioByMode(int mode) {
        LogHelper.info("RouterChangeHelper ", "AudioRouteChangeWithMode : mode = " + mode);
        // Modes: 0 speaker, 1 earpiece, 2 headset, 3 Bluetooth. Any other value is logged and
        // ignored.
        switch (mode) {
            case 0:
                changeToSpeaker();
                break;
            case 1:
                changeToEarpiece();
                break;
            case 2:
                changeToHeadset();
                break;
            case 3:
                changeToBluetooth();
                break;
            default:
                break;
        }
    }

    public void changeToEarpiece() {
        LogHelper.info("RouterChangeHelper ", "changeSpeakerPhone create ");
        enableBluetooth(0);
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToBluetooth() {
        LogHelper.info("RouterChangeHelper ", "changeToBlueTooth!!");
        // The speakerphone is turned off before Bluetooth is enabled, the reverse of the order in
        // the other route methods.
        audioManager.setSpeakerphoneOn(false);
        enableBluetooth(1);
    }

    public void changeToHeadset() {
        LogHelper.info("RouterChangeHelper ", "changeToHeadsetMode create ");
        // Same steps as changeToEarpiece: Bluetooth off, then speakerphone off.
        enableBluetooth(0);
        audioManager.setSpeakerphoneOn(false);
        LogHelper.info("RouterChangeHelper ", "changeToHeadsetMode setSpeakerphoneOff done ");
    }

    public void changeToSpeaker() {
        LogHelper.info("RouterChangeHelper ", "changeToSpeakerMode create ");
        enableBluetooth(0);
        audioManager.setSpeakerphoneOn(true);
        LogHelper.info("RouterChangeHelper ", "changeToHeadsetMode setSpeakerphoneOn done ");
    }

    public void enableBluetooth(int enable) {
        LogHelper.info("RouterChangeHelper ", "====>enableBluetooth mode: " + enable + ", IsPlayingAudio: " + HWAudioManager.getInstance().isPlayingAudioState());
        // With no audio playing, SCO is started for 1 and stopped for 0. While audio plays, only 1
        // acts, by switching to A2DP, and 0 leaves the current route untouched.
        if (!HWAudioManager.getInstance().isPlayingAudioState()) {
            setBluetoothScoService(enable);
        } else {
            if (enable == 1) {
                setBluetoothA2dpOn();
            }
        }
    }

    public void setBluetoothA2dpOn() {
        LogHelper.info("RouterChangeHelper ", "setBluetoothA2dpOn, isBluetoothScoOn = " + audioManager.isBluetoothScoOn());
        // SCO is shut down first, so output is not left on the SCO link when A2DP routing is
        // applied.
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setRouting(0, AudioManager.ROUTE_BLUETOOTH_A2DP, 4);
    }

    public int setBluetoothScoService(int enable) {
        // Returns 0 in every case; values other than 0 and 1 change nothing.
        if (enable == 1) {
            audioManager.startBluetoothSco();
            LogHelper.info("RouterChangeHelper ", "setBluetoothScoService 启动蓝牙 ");
            return 0;
        }
        if (enable == 0) {
            audioManager.stopBluetoothSco();
            LogHelper.info("RouterChangeHelper ", "setBluetoothScoService 关闭蓝牙 ");
            return 0;
        }
        return 0;
    }

    public boolean isBluetoothHeadsetConnected() {
        return bluetoothHeadsetConnected;
    }

    public boolean isWiredHeadsetConnected() {
        return wiredHeadsetConnected;
    }

    public void setBluetoothHeadsetConnected(boolean bluetoothHeadsetConnected) {
        this.bluetoothHeadsetConnected = bluetoothHeadsetConnected;
    }

    public void setWiredHeadsetConnected(boolean wiredHeadsetConnected) {
        this.wiredHeadsetConnected = wiredHeadsetConnected;
    }
}
