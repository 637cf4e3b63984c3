/*
 * Opens a screen only while the Mainboard is initialized and its SDK conference app exists, and
 * closes it otherwise. When the launching intent carries a valid context session type, the screen
 * passes its lifecycle callbacks and saved state on to the shared ZmContextGroupManager. Without
 * that type, it passes on only activity results. Each callback runs the base class first, except
 * onCreate, which registers the session before super.onCreate.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.conference.context.ZmContextGroupManager;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.mainboard.Mainboard;

public class SimpleInMeetingActivity extends SimpleActivity {
    /**
     * Set only in onCreate, and only for a valid session type. It gates every forwarding callback
     * except onActivityResult, and it keeps its value for the activity's lifetime.
     */
    private boolean sessionContextEnabled;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded even when sessionContextEnabled is false, unlike the other callbacks.
        ZmContextGroupManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle arg0) {
        Mainboard mainboard = Mainboard.getMainboard();
        // Only usable once the SDK conference app is ready
        if (mainboard == null || !mainboard.isInitialized() || !mainboard.isSDKConfAppCreated()) {
            // Android requires the super call even on a screen that closes at once.
            super.onCreate(arg0);
            finish();
            return;
        }
        Intent intent = getIntent();
        // A null intent still creates the screen, just without session context.
        if (intent == null) {
            super.onCreate(arg0);
            return;
        }
        // -1 is the default returned when the extra is absent.
        int sessionType = intent.getIntExtra("context_session_type", -1);
        // The value is used as an enum ordinal. With four session types, 0 to 3 enable the
        // context, while -1 and any value of 4 or more leave it off.
        if (sessionType != -1 && sessionType < ZmContextGroupSessionType.values().length) {
            sessionContextEnabled = true;
            // Runs before super.onCreate, so the manager already holds this session when the base
            // class's creation code runs.
            ZmContextGroupManager.getInstance().onCreate(this, ZmContextGroupSessionType.values()[sessionType]);
        }
        super.onCreate(arg0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onDestroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onPause(this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onRestoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onResume(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onSaveInstanceState(this, outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (sessionContextEnabled) {
            ZmContextGroupManager.getInstance().onStop(this);
        }
    }

}
