/*
 * Checks that the hybrid web page turns on JavaScript only for URLs whose host passes its
 * allow-list, that a page opened by URL shows its title bar, and that the page closes when started
 * without a URL. Before each test the application context is stored, the certificate-check login
 * setting is switched on, and one host is written into the list's first slot. Each page is then
 * built by Robolectric with the URL passed as an intent extra.
 */
package com.huawei.hwmclink.webview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmsdk.R;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppContextHolder;
import unnamed.LoginSetting;
import unnamed.LoginSettingCache;

/** The hybrid web page runs scripts only for hosts on its allow-list. */
@RunWith(RobolectricTestRunner.class)
public class GalaxyHybridActivityTest {

    /**
     * Runs before every test. whiteList is read through the class, so it is static and keeps this
     * first-slot value from one test to the next; set(0, …) also needs the list to hold at least
     * one entry.
     */
    @Before
    public void allowOneHost() throws Exception {
        // The SDK's start-up (SdkPreInit) keeps the application here before any web page opens.
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        // The allow-list holds only while the stored login setting asks for certificate checks.
        LoginSettingCache.getInstance(app).setData(LoginSetting.fromJson(
            new JSONArray("[{\"strkey\":\"isSupportCACertCheck\",\"strvalue\":\"1\"}]"), app));
        // The list is read from web_white_url.properties, which the build does not ship.
        GalaxyHybridActivity.whiteList.set(0, "meeting.example.com");
    }

    /**
     * setup() takes the page through create, start and resume, so the URL has been handled before
     * the test reads the web view.
     */
    private GalaxyHybridActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalaxyHybridActivity.class)
            .putExtra(GHConfigModel.REQUEST_URL, url);
        return Robolectric.buildActivity(GalaxyHybridActivity.class, intent).setup().get();
    }

    @Test
    public void anAllowedHostLoadsWithScriptsAndAnotherLoadsWithout() {
        // A subdomain of the listed host counts as allowed.
        GalaxyHybridActivity allowed = open("https://help.meeting.example.com/page");
        // The web view's shadow records the last URL handed to loadUrl, so this shows the allowed
        // page was really loaded.
        assertEquals("https://help.meeting.example.com/page", shadowOf(allowed.webView).getLastLoadedUrl());
        assertTrue(allowed.webView.getSettings().getJavaScriptEnabled());

        // This host only starts with the listed name, and it must be refused, so the host check is
        // not a plain prefix or substring match.
        GalaxyHybridActivity other = open("https://meeting.example.com.other.test/page");
        assertFalse(other.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aPageOpenedByUrlShowsItsTitleBar() {
        GalaxyHybridActivity page = open("https://help.meeting.example.com/page");
        assertNotNull(page.findViewById(R.id.hwmconf_widget_titlebar_common_layout));
    }

    @Test
    public void withoutAUrlThePageCloses() {
        // Built with no intent at all, so REQUEST_URL is absent. The page finishing itself during
        // setup is what is checked.
        GalaxyHybridActivity activity = Robolectric.buildActivity(GalaxyHybridActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
