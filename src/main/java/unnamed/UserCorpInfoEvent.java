package unnamed;

import com.huawei.hwmsdk.enums.UserCorpInfoNotifyType;

/**
 * Posted (sticky) when the logged-in user's corporation changes. A change seen during a relogin is
 * silent; the handler sets the message to show and marks the event once its dialog is shown.
 */
public class UserCorpInfoEvent {
    private final boolean silent;
    private final UserCorpInfoNotifyType notifyType;
    private String message;
    private boolean shown;

    public UserCorpInfoEvent(boolean silent, UserCorpInfoNotifyType notifyType) {
        this.silent = silent;
        this.notifyType = notifyType;
    }

    public boolean isSilent() {
        return silent;
    }

    public UserCorpInfoNotifyType getNotifyType() {
        return notifyType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
