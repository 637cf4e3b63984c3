package unnamed;

import android.view.View;

/**
 * The meeting screen's answer to join and load results (InMeetingMediator's action callback): a
 * failure closes the loading state and shows the error; a join in progress shows the loading
 * state and its end closes it again.
 */
public class ErrorHandlerImpl implements ActionCallback {
    private final ConfUiCallback presenter;

    public ErrorHandlerImpl(ConfUiCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Loading the conference or joining it failed with code and the server's message.
     */
    @Override
    public void onResult(int code, String data) {
        presenter.hideLoading();
        presenter.showError();
    }

    @Override
    public void onProgress(int percentage) {
        presenter.showLoading();
    }

    /**
     * True when a join has started.
     */
    @Override
    public void onToggled(boolean isToggled) {
        if (isToggled) {
            presenter.showLoading();
        } else {
            presenter.hideLoading();
        }
    }

    @Override
    public void onDismiss() {
        presenter.hideLoading();
    }

    /**
     * The join call returned the non-zero result code.
     */
    @Override
    public void onIndexChanged(int index) {
        presenter.hideLoading();
        presenter.showError();
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            presenter.showLoading();
        } else {
            presenter.hideLoading();
        }
    }
}
