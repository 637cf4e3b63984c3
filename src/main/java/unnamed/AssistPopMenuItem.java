package unnamed;

/**
 * One row of the assist pop-up menu (HwPopWindow): its title and whether it shows a red tip.
 */
public class AssistPopMenuItem {
    public String title;
    public boolean showRedTip;

    public String getTitle() {
        return title;
    }

    public boolean isShowRedTip() {
        return showRedTip;
    }
}
