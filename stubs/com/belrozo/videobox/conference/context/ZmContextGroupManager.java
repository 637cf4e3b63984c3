/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.conference.context;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import us.zoom.androidlib.util.ZMLog;

/**
 * Keeps, for each screen that joined a session context in onCreate, its session type, and logs the
 * lifecycle steps it reports; onDestroy drops the screen. The type is saved with the screen's
 * state and read back on restore.
 */
public class ZmContextGroupManager {
    private static final String TAG = "ZmContextGroupManager";
    private static final String KEY_SESSION_TYPE = "context_group_session_type";
    private static final ZmContextGroupManager INSTANCE = new ZmContextGroupManager();

    private final Map<Activity, ZmContextGroupSessionType> sessionTypes = new HashMap<>();

    private ZmContextGroupManager() {
    }

    public static ZmContextGroupManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, ZmContextGroupSessionType type) {
        sessionTypes.put(activity, type);
        moveTo(activity, "created");
    }

    public void onStart(Activity activity) {
        moveTo(activity, "started");
    }

    public void onResume(Activity activity) {
        moveTo(activity, "resumed");
    }

    public void onPause(Activity activity) {
        moveTo(activity, "paused");
    }

    public void onStop(Activity activity) {
        moveTo(activity, "stopped");
    }

    public void onDestroy(Activity activity) {
        ZMLog.i(TAG, "destroyed: %s in %s", activity, sessionTypes.get(activity));
        sessionTypes.remove(activity);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ZmContextGroupSessionType type = sessionTypes.get(activity);
        if (type != null && outState != null) {
            outState.putInt(KEY_SESSION_TYPE, type.ordinal());
        }
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        int ordinal = savedInstanceState.getInt(KEY_SESSION_TYPE, -1);
        if (ordinal >= 0 && ordinal < ZmContextGroupSessionType.values().length) {
            sessionTypes.put(activity, ZmContextGroupSessionType.values()[ordinal]);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ZMLog.i(TAG, "result %d/%d for %s in %s", requestCode, resultCode, activity, sessionTypes.get(activity));
    }

    private void moveTo(Activity activity, String state) {
        if (!sessionTypes.containsKey(activity)) {
            return;
        }
        ZMLog.i(TAG, "%s: %s in %s", state, activity, sessionTypes.get(activity));
    }
}
