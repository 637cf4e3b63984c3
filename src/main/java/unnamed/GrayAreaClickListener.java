/*
 * Dismisses the auto-mute popup and then releases it when the view with the gray-area id is
 * clicked.
 */
package unnamed;

import android.view.View;

public class GrayAreaClickListener implements View.OnClickListener {
   public final AutoMutePopupWindow popupWindow;

   public GrayAreaClickListener(AutoMutePopupWindow popupWindow) {
      this.popupWindow = popupWindow;
   }

   @Override
   public void onClick(View v) {
      // Same dismiss-then-release order as the close button listener.
      popupWindow.dismiss();
      popupWindow.release();
   }
}
