package unnamed;

/**
 * The host's hook for leaving the meeting screen for other pages: it handles a route's result,
 * goes back from the meeting view, and closes the pages opened over the meeting. The host sets it
 * through MeetingConfig's conf-route handle; ConfUI supplies a default.
 */
public interface OtherActivityRouter {
    void onRouteResult(ConfMeetingView meetingView, int result, String message);

    /**
     * Closes the pages opened over the meeting, e.g. when the user returns through the float
     * window.
     */
    void onReset();

    void onRouteBack(ConfMeetingView meetingView, int state);
}
