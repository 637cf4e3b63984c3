package unnamed;

import android.view.SurfaceView;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;

import java.util.List;

/**
 * View contract for the virtual background screen. It covers the item list, selection, the
 * progress, hint and error states, and a preview drawn on a SurfaceView.
 */
public interface ConfVirtualBackgroundView extends MeetingView {
    void showProgress();

    void hideProgress();

    void showHint();

    void showError();

    void showPreview();

    void hidePreview();

    void refreshList();

    void setBackgroundEnabled(boolean enable);

    void setMirrorEnabled(boolean enable);

    void setVirtualBackgroundItems(List<VirtualBackgroundItem> items);

    SurfaceView getSurfaceView();

    void resetBackground();

    void clearSelection();

    void setSelectedIndex(int selectedIndex);
}
