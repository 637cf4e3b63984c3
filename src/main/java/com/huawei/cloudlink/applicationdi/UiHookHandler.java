/*
 * Turns UI hook callbacks into usage-tracking reports sent through the given ReportManager and
 * mirrored in the log under the "UT_ui" tag. Clicks and status toggles are reported with the page
 * reduced to its last dotted segment and the view resource name stripped of the "hwmconf_" prefix.
 * Page start stores a timestamp in pageStartTimes keyed by page name, and the matching page close
 * reports the elapsed milliseconds and drops that entry. A close is therefore reported only after
 * a start with the same name.
 */
package com.huawei.cloudlink.applicationdi;

import android.text.TextUtils;

import app.core.conf.ui.hook.UiHookListener;
import app.core.conf.data.util.ContextHolder;
import app.core.log.ConfLogger;
import app.core.res.ConfIdRes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityTracker;
import unnamed.ReportManager;

public class UiHookHandler implements UiHookListener {

    public static final String TAG = UiHookHandler.class.getSimpleName();

    /**
     * Resource entry names of the in-meeting video, speaker and mic buttons, the participant mute
     * toggle and the speaker button, read from the application resources when the class is first
     * loaded. Clicks on these views are only logged, never reported.
     */
    public static final Set<String> ignoredClickNames = new HashSet<String>() {
        {
            add(ContextHolder.getApplication().getResources().getResourceEntryName(ConfIdRes.hwmconf_inmeeting_video_btn));
            add(ContextHolder.getApplication().getResources().getResourceEntryName(ConfIdRes.hwmconf_inmeeting_speaker_btn));
            add(ContextHolder.getApplication().getResources().getResourceEntryName(ConfIdRes.hwmconf_inmeeting_mic_btn));
            add(ContextHolder.getApplication().getResources().getResourceEntryName(ConfIdRes.hwmconf_participant_item_mute_unmute));
            add(ContextHolder.getApplication().getResources().getResourceEntryName(ConfIdRes.btn_speaker));
        }
    };

    public ReportManager utReporter;

    public Map<String, Long> pageStartTimes = new HashMap<>();

    public UiHookHandler(ReportManager utReporter) {
        this.utReporter = utReporter;
    }

    @Override
    public void onUserClick(String pageName, String clickViewResName) {
        if (!TextUtils.isEmpty(clickViewResName) && !TextUtils.isEmpty(pageName)) {
            if (ignoredClickNames.contains(clickViewResName)) {
                ConfLogger.info("UT_ui", "userClick: " + pageName + "-" + clickViewResName);
                return;
            }

            // replace removes every occurrence, so "hwmconf_share_btn" becomes "share_btn".
            String elementId = clickViewResName.replace("hwmconf_", "");
            String pageIdTmp = buildPageName(pageName);

            utReporter.trackUserClick(pageIdTmp, elementId, null);
            ConfLogger.info("UT_ui", "userClick: " + pageIdTmp + "-" + elementId);
        }
    }

    @Override
    public void onPageStart(String pageName) {
        this.pageStartTimes.put(pageName, System.currentTimeMillis());
        // The source page is the current local class name from ActivityTracker, sent as the
        // event's second value.
        String fromPageName = ActivityTracker.getInstance().getLocalClassName();
        this.utReporter.trackUiEvent("ut_event_common_page_start", pageName, fromPageName,
                null);
        ConfLogger.info("UT_ui", "onPageStart: " + pageName + ", onPageStartFrom: " + fromPageName);
    }

    @Override
    public void onStatusClick(String pageName, String elementName, String value) {
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(elementName)) {
            String pageTmp = buildPageName(pageName), elementTmp = elementName.replace("hwmconf_", "");
            // Only the exact string "true" maps to 1. Any other value, including "TRUE", maps to
            // 0, and a null value throws before the report is made.
            try {
                // 1：表示打开，0：表示关闭
                this.utReporter.trackUserClick(pageTmp, elementTmp,
                        new JSONObject().put("status", value.equals("true") ? 1 : 0));
                ConfLogger.info("UT_ui", "userClick: " + pageTmp + "-" + elementTmp + "-" + value);
            } catch (JSONException e) {
                ConfLogger.error("UT_ui", "addUTUiUserClick failed: " + e.toString());
            }
        }
    }

    @Override
    public void onPageClose(String pageName) {
        if (this.pageStartTimes == null) {
            return;
        }
        // With no recorded start, nothing is reported, so a second close for the same page is
        // ignored.
        if (this.pageStartTimes.get(pageName) == null) {
            return;
        }
        // Duration example: started at 1000 ms and closed at 4500 ms, so "3500" is reported.
        this.utReporter.trackUiEvent("ut_event_common_page_close", pageName,
                Long.toString(System.currentTimeMillis() - this.pageStartTimes.get(pageName)), null);
        this.pageStartTimes.remove(pageName);
        ConfLogger.info("UT_ui", "onPageClose: " + pageName);
    }

    /**
     * 取最后一个"."之后的部分作为页面名称
     *
     * @param pageName 页面全名
     * @return 页面名称
     */
    public final String buildPageName(String pageName) {
        String pageId = pageName;
        try {
            if (TextUtils.isEmpty(pageId)) {
                return "";
            }
            // For "com.example.ui.MainActivity" the split yields "MainActivity", and a name
            // without a dot is returned unchanged. split drops trailing empty parts, so "a.b."
            // gives "b". A name of only dots splits to an empty array, and the name is kept as it
            // was.
            if (pageId.contains(".")) {
                String[] packageNameList = pageId.split("\\.");
                pageId = packageNameList.length > 0 ? packageNameList[packageNameList.length - 1] : pageId;
            }
        } catch (Exception e) {
            ConfLogger.error(TAG, " buildPageName failed: " + e.toString());
        }
        return pageId;
    }
}
