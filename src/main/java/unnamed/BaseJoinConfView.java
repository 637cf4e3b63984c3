package unnamed;

import android.app.Activity;

/**
 * The screen a BaseJoinConfPresenter drives while it joins a conference by ID: loading state, the
 * join entry's enabled state, toasts and dialogs, and the close when the join has succeeded.
 */
public interface BaseJoinConfView {
    Activity getActivity();

    void showLoading();

    void hideLoading();

    void setJoinBtnEnable(boolean enable);

    void onJoinConfSuccess();

    void showToastMessage(String message, int duration, int gravity);

    void showMultiButtonDialog(String firstButton, String secondButton, DialogClickListener listener,
            String thirdButton, DialogClickListener thirdClickListener);

    void refreshView();

    void onDialogResult(boolean isYesButton);

    void finishView();
}
