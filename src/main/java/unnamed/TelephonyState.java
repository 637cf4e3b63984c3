/*
 * Mutable holder pairing a TelephonyManager with an int state that starts at 0. state has a setter
 * but no getter.
 */
package unnamed;

import android.telephony.TelephonyManager;

/**
 * Holds telephony state info.
 */
public class TelephonyState {
    public int state = 0;
    public TelephonyManager telephonyManager;

    public TelephonyManager getTelephonyManager() {
        return telephonyManager;
    }

    public void setState(int i) {
        state = i;
    }

    public void setTelephonyManager(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }
}
