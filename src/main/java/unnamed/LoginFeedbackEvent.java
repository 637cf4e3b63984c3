package unnamed;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * The feedback event as the waiting-before-meeting screen names it; it is a FeedbackEvent.
 */
public class LoginFeedbackEvent extends FeedbackEvent {
    public LoginFeedbackEvent(String message, FeedbackType feedbackType, String content, SDKERR errorCode) {
        super(message, feedbackType, content, errorCode);
    }
}
