package unnamed;

import android.app.Activity;
import android.view.View;

import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.List;

/**
 * The participants screen as ParticipantPresenter drives it: the speaker bar, the invite and
 * share menu items, tips, toasts and the share sheet. ParticipantActivity is one.
 */
public interface ParticipantView extends MeetingView {
    Activity getHostActivity();

    /**
     * Leaves this screen and reopens the meeting screen while a conference or call is active.
     */
    void returnToConf(boolean isWatch);

    /**
     * The bar that shows who is speaking.
     */
    void setSpokesmanVisibility(int visibility);

    void showBottomTips(String content, int imgRes, int visibility);

    void updateSpeakers(List<ConfSpeaker> confSpeakers);

    /**
     * The invite menu item.
     */
    void setParticipantsAddVisibility(int visibility);

    /**
     * The share menu item.
     */
    void setDownloadLinkShareVisibility(int visibility);

    void showToast(String msg, int xOffset, int yOffset);

    void showConfirm(String message, DialogButtonConfig.ButtonClickListener negativeListener);

    void showShareDialog(BookResult bookResult, ShareTypeEnum shareTypeEnum);

    void showShareItem(BookResult bookResult, ShareTypeEnum shareTypeEnum, boolean needPermissonRequest,
            View.OnClickListener onClickListener);

    void setVisible(boolean visible);
}
