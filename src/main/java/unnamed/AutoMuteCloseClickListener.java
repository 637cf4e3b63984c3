/*
 * Closes the auto-mute popup on click: it dismisses the window, then calls release to unregister
 * its conference callback.
 */
package unnamed;

import android.view.View;

public class AutoMuteCloseClickListener implements View.OnClickListener {
   public final AutoMutePopupWindow popupWindow;

   public AutoMuteCloseClickListener(AutoMutePopupWindow popupWindow) {
      this.popupWindow = popupWindow;
   }

   @Override
   public void onClick(View v) {
      // Dismissal runs first and release follows, so the closing window also reports its dismiss
      // event.
      popupWindow.dismiss();
      popupWindow.release();
   }
}
