/*
 * Contract a presenter uses to drive the virtual background screen: preview display, background
 * list and selection updates, edit mode, and the mirror and cloud-background controls.
 */
package unnamed;

import android.view.SurfaceView;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;

import java.util.List;

public interface ConfVirtualBackgroundView extends MeetingView {
    void showLocalPreview();

    void exitEditMode();

    void refreshBackgroundList();

    void refreshDivideLine();

    void resetSelectedPosition();

    void refreshEditViewVisibility();

    void disableCloudBackgroundSwitch();

    void showMirrorContainer(boolean enable);

    void showCloudBackgroundContainer(boolean enable);

    void setVirtualBackgroundItems(List<VirtualBackgroundItem> items);

    SurfaceView getSurfaceView();

    void showVirtualBackgroundPreview();

    void enableCloudBackgroundSwitch();

    void setSelectedIndex(int selectedIndex);
}
