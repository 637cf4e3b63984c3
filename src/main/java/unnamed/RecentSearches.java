/*
 * Keeps a process-wide list of search strings in static state, newest first and capped at seven
 * entries, and hands out array copies of it. addRecent moves a repeated entry to the front instead
 * of adding a duplicate. decorateMessage builds a message bean's spannable text once, with emoji
 * codes replaced and link spans added.
 */
package unnamed;

import android.text.SpannableString;

import com.huawei.cloudservice.mediaserviceui.conference.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class RecentSearches {
    public static List<String> recentItems = new ArrayList<>();
    public static String[] cachedItems;



    private RecentSearches() {}




    public static String[] getCachedItems() {

        // Returning a clone keeps callers from changing the shared array. When nothing is cached,
        // an empty array comes back, never null.
        if (cachedItems != null) {
            return cachedItems.clone();
        }
        return new String[0];
    }

    
    public static String[] getRecentItems() {

        String[] recentArr = new String[recentItems.size()];
        if (recentItems.size() > 0) {
            for (int i = 0; i < recentItems.size(); i++) {
                recentArr[i] = recentItems.get(i);
            }
        }
        return recentArr;
    }

    public static String sanitize(String text) {
      text = EmojiTextUtil.replaceEmojiCodes(text);
      return text;
    }


    public static boolean hasRecentItems() {
        return (recentItems.size() > 0);
    }


    public static void addRecent(String recentItem) {

        if (recentItems.contains(recentItem)) {
            recentItems.remove(recentItem);
        }

        // Add to first element
        recentItems.add(0, recentItem);

        final int maxRecentItems = 7;
        // Each call adds exactly one item, so when the list grows past seven, the oldest item at
        // the end is dropped.
        if (recentItems.size() > maxRecentItems) {
            recentItems.remove(recentItems.size() - 1);
        }

    }


    public static void decorateMessage(MessageBean message, int color) {
        if (null == message || null == message.getMessage()) {
            return;
        }
        if (null != message.getShowMessage()) {
            return;
        }
        String messageText = sanitize(message.getMessageStr());
        SpannableString spannableString = new SpannableString(messageText);
        message.setSpannableString(EmojiTextUtil.addLinkSpans(spannableString, messageText, color));
    }

}
