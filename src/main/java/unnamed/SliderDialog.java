/*
 * A dialog that shows a slider captcha. The three-argument constructor applies the cancel
 * settings, makes the window background transparent and inflates the layout. The remaining methods
 * forward to the SliderCaptcha found in that layout. The themed constructor runs none of this
 * setup, so sliderCaptcha stays null until initView is called.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmsdk.R;

/**
 * 滑动验证码Dialog
 *
 */
public class SliderDialog extends SafeDialog {
    /**
     * Set only by initView; every forwarding method below dereferences it.
     */
    public SliderCaptcha sliderCaptcha;
    public View contentView;

    public SliderDialog(Context context) {
        // Defaults to cancelable, with no cancel listener.
        this(context, true, null);
    }

    public SliderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SliderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Window setup runs first, then initView inflates and attaches the content.
        initDefialog(cancelable, cancelListener);
        initView();
    }

    private void initDefialog(boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        // getWindow() can return null, so the background call is guarded.
        if (getWindow() != null) {
            // 设置透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public final void initView() {
        // Inflated with no parent; setContentView then attaches the view to the dialog.
        contentView = getLayoutInflater().inflate(R.layout.hwmconf_commonui_dialog_slider, null);
        setContentView(contentView);
        // Looked up after setContentView, because findViewById searches the dialog's content view.
        sliderCaptcha = (SliderCaptcha) findViewById(R.id.dialog_slider_view);
    }

    public SliderCaptcha getSliderCaptcha() {
        return sliderCaptcha;
    }

    public void resetSlider() {
        // Every reset uses the same fixed slider drawable resource and a true flag.
        sliderCaptcha.resetSlider(R.drawable.hwmconf_commonui_slider, true);
    }

    public void setPointY(int pointY) {
        sliderCaptcha.setPointY(pointY);
    }

    public void setSeekbarThumbVisibility(int visibility) {
        sliderCaptcha.setSeekbarThumbVisibility(visibility);
    }

    public void setShadowImage(Bitmap shadowImage) {
        sliderCaptcha.setShadowImage(shadowImage);
    }

    /**
     * The ratio is passed to the captcha unchanged, together with the bitmap.
     */
    public void setPictureBitmap(Bitmap bitmap, float ratio) {
        sliderCaptcha.setPictureBitmap(bitmap, ratio);
    }

    public void setSliderSeekbarResultVisibility(int visibility) {
        sliderCaptcha.setSliderSeekbarResultVisibility(visibility);
    }

    public void setSliderVerifyResultImage(Drawable drawable) {
        sliderCaptcha.setSliderVerifyResultImage(drawable);
    }

    public void setSliderVerifyResultText(String content) {
        sliderCaptcha.setSliderVerifyResultText(content);
    }
    public void setSliderVerifyResultTextColor(int color) {
        sliderCaptcha.setSliderVerifyResultTextColor(color);
    }
}
