package unnamed;

public interface InMeetingHelpers {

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
