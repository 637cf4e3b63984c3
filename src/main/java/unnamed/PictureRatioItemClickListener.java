/*
 * Handles a choice in the picture-ratio popup. It maps the item id to a display mode, stores the
 * resulting ratio on the presenter, then sends the same value through the private config API and
 * logs the outcome.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;

public class PictureRatioItemClickListener implements PopItemClickListener {
    private final ConfSettingPresenter presenter;

    public PictureRatioItemClickListener(ConfSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @OnLongClickMark
    public void onItemClicked(PopWindowItem popWindowItem, int position) {
        // Only the auto-adapt mode counts as the real ratio. For example, auto-adapt gives 1 and
        // any other mode gives 0.
        boolean isRealRatio = presenter.videoWndModeFromId(popWindowItem.getId())
                == VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT;

        presenter.setPictureRatio(isRealRatio ? 1 : 0);

        // The presenter value is set before this remote call. A failure here is only logged, and
        // the value set above stays as it is.
        BizApiRegistry.getPrivateConfigApi().setPictureRatio(isRealRatio ? 1 : 0).subscribe(
                result -> {
                    HCLog.i(ConfSettingPresenter.TAG, "setPictureRatioType success");
                }, throwable -> HCLog.e(ConfSettingPresenter.TAG, throwable.toString()));
    }
}
