/*
 * Forwards a popup item click to the presenter's accessHandleCameraPermissionItemClicked handler.
 * The TextView, position and Context it passes along are fixed when the listener is built.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class ConfSettingPopupTextListener implements PopItemClickListener {
/**
 * This position is set at construction, and it is forwarded in place of the position argument of
 * onItemClicked.
 */
public final int position;

public final TextView view;

public final ConfSettingPresenter presenter;

public final Context context;

public ConfSettingPopupTextListener(ConfSettingPresenter presenter, TextView view, int position, Context context) {
    this.presenter = presenter;
    this.view = view;
    this.position = position;
    this.context = context;
}

@Override
@SingleClick
public void onItemClicked(PopWindowItem popWindowItem, int position) {
    ConfSettingPresenter.accessHandleCameraPermissionItemClicked(this.presenter, popWindowItem, this.view, this.position, this.context);
  }
}
