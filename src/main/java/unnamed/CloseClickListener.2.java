package unnamed;

import android.view.View;

/**
 * The close button dismisses the popup and unregisters its conference callback.
 */
public class CloseClickListener implements View.OnClickListener {
   public final AutoMutePopupWindow popupWindow;

   public CloseClickListener(AutoMutePopupWindow popupWindow) {
      this.popupWindow = popupWindow;
   }

   @Override
   public void onClick(View v) {
      popupWindow.dismiss();
      popupWindow.release();
   }
}
