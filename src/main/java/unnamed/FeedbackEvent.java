package unnamed;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Posted when a login or a join fails in a way worth a quick feedback report: the message shown,
 * what failed, the report's content and the error that caused it.
 */
public class FeedbackEvent {
    public final String message;

    public final FeedbackType feedbackType;

    public final String content;

    public final SDKERR errorCode;

    public FeedbackEvent(String message, FeedbackType feedbackType, String content, SDKERR errorCode) {
        this.message = message;
        this.feedbackType = feedbackType;
        this.content = content;
        this.errorCode = errorCode;
    }
}
