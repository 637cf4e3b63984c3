/*
 * Gives access to the in-meeting screen's helper objects, one getter per helper type; which
 * instances come back rests with the implementation.
 */
package unnamed;

public interface InMeetingHelpers {

    InformationSecurityHelper getInformationSecurityHelper();

    ContentController getContentController();

    PagerPresenter getPagerPresenter();

    VideoViewController getVideoViewController();

    WaitingRoomCallback getWaitingRoomCallback();

    ScreenShareController getScreenShareController();

    InMeetingView getInMeetingView();

    ActivityPresenter getActivityPresenter();

    ConfigurationListener getConfigurationListener();

    ChatTipsHelper getChatTipsHelper();

    ConfShareView getConfShareView();
}
