package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Meeting ID and join-link helpers for the join screen. IDs are shown in groups of three from the
 * left with the rest in the last group: "0123456789" is shown as "012 345 6789".
 */
public class MeetingIdFormatter {

    private MeetingIdFormatter() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Formats typed text. Text that is not an ID (anything but digits and spaces, e.g. a link) is
     * returned unchanged.
     */
    public static String formatMeetingId(String text) {
        if (isEmpty(text)) {
            return text;
        }
        String digits = text.replace(" ", "");
        if (!digits.matches("[0-9]+")) {
            return text;
        }
        StringBuilder builder = new StringBuilder(digits.length() + 2);
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 6) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /** A stored ID as shown in the field; null gives "". */
    public static String formatDisplay(String meetingId) {
        return isEmpty(meetingId) ? "" : formatMeetingId(meetingId);
    }

    /**
     * IDs of the outside meeting SDK are shown and stored with a leading "0" (the in-meeting info,
     * the history, links with a 9-digit confno); any other all-digit ID is a personal meeting ID of
     * the app's own conference engine.
     */
    public static boolean isPersonalId(String meetingId) {
        return !isEmpty(meetingId) && meetingId.matches("[0-9]+") && meetingId.charAt(0) != '0';
    }

    /**
     * The value of a query parameter anywhere in a link, also after a '#', URL-decoded; null when
     * the link has no such parameter. For example "https://h/#/j?random=ab&pwd=1" and "pwd" give "1".
     */
    public static String getParam(String link, String name) {
        if (isEmpty(link) || isEmpty(name)) {
            return null;
        }
        int from = 0;
        while (true) {
            int at = link.indexOf(name + "=", from);
            if (at < 0) {
                return null;
            }
            char before = at == 0 ? '?' : link.charAt(at - 1);
            from = at + name.length() + 1;
            if (before == '?' || before == '&' || before == '#') {
                int end = from;
                while (end < link.length() && link.charAt(end) != '&' && link.charAt(end) != '#') {
                    end++;
                }
                try {
                    return URLDecoder.decode(link.substring(from, end), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return link.substring(from, end);
                }
            }
        }
    }

    /** "scheme://host[:port]" of a link; null when it has no scheme or host. */
    public static String getConfServerUrl(String link) {
        if (isEmpty(link)) {
            return null;
        }
        Uri uri = Uri.parse(link);
        if (isEmpty(uri.getScheme()) || isEmpty(uri.getHost())) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "");
    }

    /** The app's version name; "" when the package manager does not know it. */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
