package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the join link in the meeting info handed to ConfJoinHelper.joinConfByInfo: a bare link,
 * or a link inside pasted invitation text. ConfJoinHelper then reads the link's parameters
 * (random, conferenceID, pwd ...) with MeetingIdFormatter.
 */
public class JoinLinkParser {
    /** A link runs from its scheme to the next white space. */
    private static final Pattern LINK = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+");

    private JoinLinkParser() {
    }

    /**
     * The first link in the text; text without a link comes back trimmed, and null stays null.
     * For example "Join: https://h/#/j?random=ab now" gives "https://h/#/j?random=ab".
     */
    public static String parse(String confInfo) {
        if (confInfo == null) {
            return null;
        }
        Matcher matcher = LINK.matcher(confInfo);
        if (matcher.find()) {
            return matcher.group();
        }
        return confInfo.trim();
    }
}
