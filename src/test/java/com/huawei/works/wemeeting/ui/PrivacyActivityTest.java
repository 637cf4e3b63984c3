/*
 * Checks that PrivacyActivity.open starts the privacy page and sets the "privacy_has_view"
 * preference when it opens the privacy policy but not another page. It also checks that the built
 * page shows the given title, loads the given URL with file access off, and finishes when it is
 * built with no intent and so no URL.
 */
package com.huawei.works.wemeeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.huawei.works.wemeeting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ConfPreferences;

/** The privacy pages, shown as web pages under a title bar. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void openingThePrivacyPolicyMarksItViewedAndLoadsThePage() {
        Application app = RuntimeEnvironment.getApplication();
        String title = app.getString(R.string.privacy_policy_title);
        // Called with the application context, so the started intent is recorded on the
        // application's shadow.
        PrivacyActivity.open(app, "https://localhost/privacy", title);
        assertTrue(ConfPreferences.getBoolean("privacy_has_view"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        assertEquals(title, activity.titleView.getText().toString());
        assertEquals("https://localhost/privacy", shadowOf(activity.webView).getLastLoadedUrl());
        // Loading the page with file access off keeps local files out of reach of the web content.
        assertFalse(activity.webView.getSettings().getAllowFileAccess());
    }

    @Test
    public void anyOtherPageLeavesTheFlagAndNoUrlClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyActivity.open(app, "https://localhost/terms", "Terms");
        assertFalse(ConfPreferences.getBoolean("privacy_has_view"));

        // Built with no intent, the activity has no URL, and it is expected to finish during
        // setup.
        assertTrue(Robolectric.buildActivity(PrivacyActivity.class).setup().get().isFinishing());
    }
}
