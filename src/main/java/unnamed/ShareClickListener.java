/*
 * Forwards share-view taps to DataPresenter.onShareViewClick; reloadConfGLView installs a new
 * instance on each reload.
 */
package unnamed;

import com.huawei.hwmsdk.common.ShareView;

class ShareClickListener implements ShareView.OnClickListener {
    private final DataPresenter presenter;

    ShareClickListener(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @SingleClick
    @Override
    public void onClick() {
        presenter.onShareViewClick();
    }
}
