package unnamed;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;

/**
 * One interpretation channel as the meeting screens show it: its language, name and icons (in
 * the meeting, in the channel list, in the attendee list, on a dark background). A channel that
 * only the meeting's own interpretation list names is a custom (simultaneous) one.
 */
public class LanguageChannelInfo {
    private final ConfSupportLanguageType languageType;
    private final String name;
    private final int inMeetingIcon;
    private final int listIcon;
    private final int attendeeListIcon;
    private final int darkIcon;
    private String abbreviation = "";
    private boolean simultaneous;

    public LanguageChannelInfo(ConfSupportLanguageType languageType, String name, int inMeetingIcon, int listIcon,
            int attendeeListIcon, int darkIcon) {
        this.languageType = languageType;
        this.name = name == null ? "" : name;
        this.inMeetingIcon = inMeetingIcon;
        this.listIcon = listIcon;
        this.attendeeListIcon = attendeeListIcon;
        this.darkIcon = darkIcon;
    }

    public ConfSupportLanguageType getLanguageType() {
        return languageType;
    }

    public int getCode() {
        return languageType == null ? -1 : languageType.getValue();
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return !name.isEmpty();
    }

    /**
     * The icon shown in the meeting for this channel.
     */
    public int getResId() {
        return inMeetingIcon;
    }

    public String getLanguageName() {
        return name;
    }

    /**
     * The name in the app's language.
     */
    public String getLocalizedName() {
        return name;
    }

    /**
     * The name with the meeting's abbreviation of it, when it has one.
     */
    public String getDisplayName() {
        return abbreviation == null || abbreviation.isEmpty() ? name : name + " (" + abbreviation + ")";
    }

    public boolean isCustom() {
        return simultaneous;
    }

    public String getCustomName() {
        return name;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setSimultaneous(boolean simultaneous) {
        this.simultaneous = simultaneous;
    }
}
