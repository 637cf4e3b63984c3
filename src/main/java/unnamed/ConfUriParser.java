package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.huawei.works.wemeeting.ui.HWMeetingManagerActivity;

import java.nio.charset.StandardCharsets;

/**
 * Meeting links typed or opened on the join screen. A link's "confInfo" parameter carries
 * "confId=...&pwd=..." in Base64; a typed link with a "confno" joins the outside SDK's meeting,
 * any other typed link joins through the conference engine.
 */
public class ConfUriParser {

    private ConfUriParser() {
    }

    /** True when the typed meeting ID is a link rather than a number. */
    public static boolean isConfUri(String meetingId) {
        return !TextUtils.isEmpty(meetingId) && meetingId.contains("://");
    }

    /** The Base64 (plain or URL-safe) text of confInfo; null when it is not Base64. */
    public static String decodeConfInfo(String confInfo) {
        if (TextUtils.isEmpty(confInfo)) {
            return null;
        }
        String text = confInfo.trim().replace(' ', '+');
        try {
            int flags = (text.indexOf('-') >= 0 || text.indexOf('_') >= 0) ? Base64.URL_SAFE : Base64.DEFAULT;
            return new String(Base64.decode(text, flags), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The parameter part of decoded text: what follows the first '?', if any. */
    public static String extractParams(String confInfo) {
        if (confInfo == null) {
            return null;
        }
        int query = confInfo.indexOf('?');
        return query >= 0 ? confInfo.substring(query + 1) : confInfo;
    }

    public static String extractConfId(String params) {
        return MeetingIdFormatter.getParam(params, "confId");
    }

    public static String extractPassword(String params) {
        return MeetingIdFormatter.getParam(params, "pwd");
    }

    /** Joins the engine's meeting by ID and password; nothing happens without an ID. */
    public static void joinConfById(Activity activity, String confId, String pwd) {
        if (TextUtils.isEmpty(confId)) {
            LogFileManager.logError("ConfUriParser", "confId is empty");
            return;
        }
        ConfJoinHelper.joinConfWithId(activity, confId, pwd);
    }

    /**
     * A typed link with a confno opens the outside SDK's join (its pwd wins over the stored
     * password); any other link joins through the engine.
     */
    public static void startMeetingWithParams(Activity activity, String link, String displayName, String password) {
        Uri uri = Uri.parse(link);
        String confNo = uri.isHierarchical() ? uri.getQueryParameter("confno") : null;
        if (TextUtils.isEmpty(confNo)) {
            ConfJoinHelper.joinConfByInfo(activity, link);
            return;
        }
        String linkPwd = uri.getQueryParameter("pwd");
        Intent intent = new Intent(activity, HWMeetingManagerActivity.class);
        intent.putExtra("meetingId", confNo);
        intent.putExtra("userName", displayName);
        intent.putExtra("password", TextUtils.isEmpty(linkPwd) ? password : linkPwd);
        activity.startActivity(intent);
    }
}
