package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;

/**
 * Builds the slider captcha dialog: the shadow (background) picture and the listener that gets
 * the slide result and the refresh clicks.
 */
public class SliderDialogBuilder {
    public final SliderDialog dialog;

    public SliderDialogBuilder(Context context) {
        dialog = new SliderDialog(context);
    }

    public SliderDialogBuilder setShadowBitmap(Bitmap shadowBitmap) {
        dialog.setShadowImage(shadowBitmap);
        return this;
    }

    public SliderDialogBuilder setSlideListener(SliderCaptcha.SlideListener listener) {
        dialog.getSliderCaptcha().setListener(listener);
        return this;
    }

    /**
     * Shows the dialog and returns it; the slider piece and its height are set on it afterwards.
     */
    public SliderDialog build() {
        dialog.show();
        return dialog;
    }
}
