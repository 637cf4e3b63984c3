package unnamed;

/**
 * What both join pages (by ID, and without an account) show that JoinPagePresenter updates.
 */
public interface JoinPageView {
    void setCameraSwitchChecked(boolean isOpen);

    void setMicSwitchChecked(boolean isOpen);

    void setJoinConfBtnEnable(boolean enable);

    void setConfHistoryBtnVisibility(int visibility);
}
