/*
 * Receives the result of theme color picking for a loaded avatar; on success it sets the bitmap as
 * the participant item's profile drawable and passes the bitmap to the presenter's view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class ProfileBitmapCallback implements FailureCallback<Integer> {
    public final ParticipantListPresenter presenter;
    public final PopWindowItem participantItem;
    public final Bitmap bitmap;

    public ProfileBitmapCallback(ParticipantListPresenter presenter, PopWindowItem participantItem, Bitmap bitmap) {
        this.presenter = presenter;
        this.participantItem = participantItem;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(Integer resultCode) {
        this.participantItem.setItemImageRes(0);
        Drawable drawable = new BitmapDrawable(AppContextHolder.getContext().getResources(), this.bitmap);
        this.participantItem.setUserProfileDrawable(drawable);
        // The view gets the same bitmap only after the item has been updated.
        this.presenter.view.onBitmap(this.bitmap);
    }

    @Override
    public void onFailed(int resultCode, String errMsg) {
    }
}
