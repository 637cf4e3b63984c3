package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.DensityUtil;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.SliderCaptchaInvoker;
import unnamed.UiHook;
import unnamed.ViewModelHolder;

/**
 * Slider puzzle. The piece can be dragged on the picture itself or through the seek bar. Both
 * routes end in onSlideFinished, which reports the position and the slide duration.
 */
public class SliderCaptcha extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * This is built once in the static initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private PictureVerifyView verifyView;

    private LinearLayout seekbarContent;
    private SeekBar seekBar;
    private ImageView verifyResultImage;
    private TextView verifyResultText;
    private TextView refreshButton;

    private int touchStartX;
    private boolean moved;
    private boolean tracking;

    private boolean dragging = false;

    private ViewModelHolder componentHelper;

    private SlideListener listener;

    static {
        initJoinPoints();
    }

    public ViewModelHolder getComponentHelper() {
        return componentHelper;
    }

    public static interface SlideListener {
        void onSlideComplete(int pointX, int slideTime);
        void onRefreshClick();
    }

    public SliderCaptcha(Context context) {
        super(context);
        componentHelper = new PhoneVerifyHelper(this);
        initView(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        componentHelper = new PhoneVerifyHelper(this);
        initView(context);
    }

    public void setListener(SlideListener listener) {
        this.listener = listener;
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        componentHelper = new PhoneVerifyHelper(this);
        initView(context);
    }

    public SliderCaptcha(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        componentHelper = new PhoneVerifyHelper(this);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without attaching and then added, so its root layout params are
        // resolved against this FrameLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_commonui_verify_slider_layout, this, false));

        verifyView = (PictureVerifyView) this.findViewById(R.id.conf_verifyView);
        verifyView.setOnTouchListener(this);
        seekbarContent = (LinearLayout) findViewById(R.id.conf_slider_seekbar_content);
        seekBar = (SeekBar) this.findViewById(R.id.conf_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // tracking marks the first progress change after a touch starts. A first value
                // above 10 means the thumb jumped to where the track was touched instead of being
                // dragged from the start, so moved stays false.
                if (tracking) {
                    tracking = false;
                    if (progress > 10) {
                        moved = false;
                    } else {
                        moved = true;
                        verifyView.startSlide(0);
                    }
                }
                if (moved) {
                    verifyView.moveToProgress(progress);
                    // Once sliding starts, the hint panel is hidden.
                    seekbarContent.setVisibility(GONE);
                } else {
                    // While not moved, progress snaps back to 0, so the thumb cannot be placed by
                    // tapping.
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { // 用户按下SeekBar
                tracking = true;
                seekBar.setProgress(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { // 用户拖动完成，松开

                // A release is reported only when a slide actually started.
                if (moved) {
                    onSlideFinished();
                }
            }
        });
        refreshButton = (TextView) this.findViewById(R.id.conf_refresh_image);
        if (refreshButton != null) {
            refreshButton.setOnClickListener(this);
        }

        verifyResultImage = (ImageView) this.findViewById(R.id.conf_slider_verify_result_image);
        verifyResultText = (TextView) this.findViewById(R.id.conf_slider_verify_result_text);
        if (verifyResultText != null) {
            verifyResultText.setText(R.string.hwmconf_drag_the_slider);
        }
    }

    private void onSlideFinished() {
        // This must come before getSlideTime is read, so the duration uses this end time.
        verifyView.stopSlide();
        if (listener != null) {
            listener.onSlideComplete(verifyView.getPointX(), verifyView.getSlideTime());
        }
    }

    private boolean onTouchDown(final MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // hitTest uses view-local coordinates. A touch is claimed only if it lands on the piece;
        // returning false leaves the gesture unhandled here.
        if (verifyView.hitTest(x, y)) {
            // Later moves are measured from this raw screen X.
            touchStartX = (int) event.getRawX();
            // The next seek bar progress change then goes through the same start check as a touch
            // on the seek bar.
            tracking = true;
            verifyView.startSlide(0);
            dragging = true;
            return true;
        } else {
            return false;
        }
    }

    private boolean onTouchMove(final MotionEvent event) {
        if (dragging) {
            seekbarContent.setVisibility(GONE);
            moved = true;
            // The distance from the down point becomes the absolute pointX, so the piece moves
            // from 0 no matter where it was grabbed. Positions out of range are dropped by
            // setPointX.
            int delta = (int) event.getRawX() - touchStartX;
            verifyView.setPointX(delta);
            if (seekBar != null) {
                // Keeps the thumb in step with the piece.
                seekBar.setProgress(verifyView.getProgress());
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onTouchUp() {
        if (dragging) {
            onSlideFinished();
            dragging = false;
            return true;
        } else {
            return false;
        }
    }

    public void resetSlider(int slideResId, boolean resetCaptcha) {
        // The whole reset is skipped if any of these views is absent. resetCaptcha only decides
        // whether the seek bar stays enabled.
        if (seekBar != null && verifyResultImage != null && verifyResultText != null) {
            seekBar.setVisibility(VISIBLE);
            seekBar.setThumb(getResources().getDrawable(slideResId));
            seekBar.setEnabled(resetCaptcha);
            seekBar.setProgress(0);
            seekBar.setThumbOffset(DensityUtil.dp2px(16.0F));
            verifyView.setPointX(0);
            verifyResultImage.setVisibility(View.GONE);
            verifyResultText.setText(R.string.hwmconf_drag_the_slider);
            seekbarContent.setVisibility(View.VISIBLE);
        }
    }

    // 点击事件先交给切面处理，由切面决定是否执行原始点击逻辑
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            aspect.aroundOnClick(new SliderCaptchaInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect is rethrown as is, checked ones included, without
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The click logic runs here. Nothing happens without a listener, and only the refresh view
     * triggers a callback.
     */
    public static final void onClickBody(SliderCaptcha captcha, View view, JoinPoint joinPoint) {
        int id = view.getId();
        SlideListener listener = captcha.listener;
        if (listener == null) {
            return;
        }
        if (id == R.id.conf_refresh_image) {
            listener.onRefreshClick();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SliderCaptcha.java", SliderCaptcha.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha",
                        "android.view.View", "v", "", "void"), 295);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the picture's touches are handled, and actions other than down, move and up return
        // false.
        if (view == verifyView) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return onTouchDown(motionEvent);
                case MotionEvent.ACTION_MOVE:
                    return onTouchMove(motionEvent);
                case MotionEvent.ACTION_UP:
                    return onTouchUp();
                default:
                    return  false;
            }
        } else {
            return false;
        }
    }

    /**
     * Provides the title string from the application context.
     */
    private class PhoneVerifyHelper extends ViewModelHolder {
        PhoneVerifyHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return AppContextHolder.getAppContext().getString(R.string.hwmconf_phone_vertify);
        }
    }

    public void setPictureBitmap(Bitmap bitmap, float scale) {
        // This and the setters below do nothing if the view is missing from the layout.
        if (verifyView != null) {
            verifyView.setPictureBitmap(bitmap, scale);
        }
    }

    public void setPointY(int y) {
        if (verifyView != null) {
            verifyView.setPointY(y);
        }
    }

    public void setShadowImage(Bitmap bitmap) {
        if (verifyView != null) {
            verifyView.setImageBitmap(bitmap);
        }
    }

    public void setSliderVerifyResultImage(Drawable resource) {
        if (verifyResultImage != null) {
            verifyResultImage.setVisibility(View.VISIBLE);
            verifyResultImage.setImageDrawable(resource);
        }
    }

    public void setSeekbarThumbVisibility(int visibility) {
        if (seekBar != null) {
            seekBar.setVisibility(visibility);
        }
    }

    public void setSeekbarThumb(Drawable thumb) {
        if (seekBar != null) {
            seekBar.setThumb(thumb);
        }
    }

    public void setSliderVerifyResultText(String text) {
        if (verifyResultText != null) {
            verifyResultText.setVisibility(View.VISIBLE);
            verifyResultText.setText(text);
        }
    }

    public void setSliderVerifyResultTextColor(int color) {
        if (verifyResultText != null) {
            verifyResultText.setTextColor(color);
        }
    }

    public void setSliderVerifyResultImageVisibility(int visibility) {
        if (verifyResultImage != null) {
            verifyResultImage.setVisibility(visibility);
        }
    }

    public void setSeekbarThumbEnable(boolean enable) {
        if (seekBar != null) {
            seekBar.setEnabled(enable);
        }
    }

    public void setSliderWidth(int width) {
        if (seekBar != null) {
            // The height is fixed at 48dp, converted to pixels.
            seekBar.setLayoutParams(new FrameLayout.LayoutParams(width, DensityUtil.dp2px(48.0F)));
        }
    }

    public void setSliderSeekbarResultVisibility(int slideSeekbarVisibility) {
        if (seekbarContent != null) {
            seekbarContent.setVisibility(slideSeekbarVisibility);
        }
    }
}
