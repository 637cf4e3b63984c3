package unnamed;

public interface MeetingHelper2 {

    InformationSecurityHelper getLifecycle2();

    ContentController getContentController();

    PagerPresenter getPagerPresenter();

    VideoViewController getVideoViewController();

    WaitingRoomCallback getWaitingRoomCallback();

    ScreenShareController getScreenShareController();

    InMeetingView getInMeetingView();

    ActivityPresenter getActivityPresenter();

    ConfigurationListener getConfigurationListener();

    ChatTipsHelper getLifecycle3();

    ConfShareView getConfShareView();
}
