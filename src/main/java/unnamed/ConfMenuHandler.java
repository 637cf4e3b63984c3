package unnamed;

/**
 * Handler of the conference menus an integrator gives ConfUI.
 */
public interface ConfMenuHandler {
    /**
     * A toolbar item of the participant list was clicked, with the meeting it belongs to.
     */
    void onToolbarItemClick(ConfMenuItem item, BookResult meetingInfo);
}
