package unnamed;

/**
 * One entry of a participant-list or leave menu: its view id, title, text color resource (0 for
 * the default) and whether a red dot marks it.
 */
public class AttendeeItem {
    public int id;

    public String title;

    public int textColorRes;

    public final boolean redTip;

    public AttendeeItem(String title, boolean redTip) {
        this.title = title;
        this.redTip = redTip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public void setTextColor(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public boolean hasRedTip() {
        return redTip;
    }
}
