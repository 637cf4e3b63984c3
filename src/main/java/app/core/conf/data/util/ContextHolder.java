package app.core.conf.data.util;

import android.app.Application;

import unnamed.AppContextHolder;

/**
 * The conference screens' name for the application context holder: everything comes from
 * AppContextHolder, which SdkPreInit and MeetingSdkInitializer fill at start-up.
 */
public class ContextHolder extends AppContextHolder {
    public static Application getInstance() {
        return getApplication();
    }
}
