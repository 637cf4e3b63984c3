package unnamed;

import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;

/**
 * The app's rule for screenshots in a meeting: whether they are allowed or blocked, told when the
 * meeting window shows or hides and when the conference changes its screenshot setting.
 */
public interface ScreenShotPolicy {
    boolean isAllowed();

    boolean isBlocked();

    void onShow();

    void onHide();

    void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType type);
}
