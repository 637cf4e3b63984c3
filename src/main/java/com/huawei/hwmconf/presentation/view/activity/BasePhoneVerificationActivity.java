/*
 * An activity base that implements PhoneVerificationView. It shows a non-cancelable loading
 * indicator, a slider captcha dialog and its pass or fail result, and it either finishes or routes
 * to anonymous join. Most of its view methods post their work with runOnUiThread, so the UI
 * changes run on the main thread. A single SliderDialog is kept in sliderDialog: the first
 * showSliderDialog builds it, later calls reset and reshow the same instance with new images, and
 * dismissSliderDialog clears it so the next request builds a new one. Several hooks are left
 * empty.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import unnamed.ActivityRouter;
import unnamed.AppContextHolder;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.GlobalLoadingBuilder;
import unnamed.PhoneVerificationView;
import unnamed.SliderDialog;
import unnamed.SliderDialogBuilder;

public class BasePhoneVerificationActivity extends ConfBaseActivity implements PhoneVerificationView {

    public static final String TAG = BasePhoneVerificationActivity.class.getSimpleName();

    /**
     * Replaced by a new indicator on every showLoading; dismissLoading dismisses whichever
     * instance is current.
     */
    public GlobalLoadingBuilder verifyHelper;
    /**
     * Non-null only between the first showSliderDialog and the next dismissSliderDialog.
     */
    public SliderDialog sliderDialog = null;

    @Override
    public int getDialogType() {
        return 0;
    }

    @Override
    public void onPhoneVerifyShow() {

    }

    @Override
    public void onPhoneVerifyHide() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                verifyHelper = new GlobalLoadingBuilder(BasePhoneVerificationActivity.this);
                verifyHelper.setCancelable(false).show();
            }
        });
    }

    @Override
    public void onVerifyInit(Bundle bundle) {

    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (verifyHelper != null) {
                    verifyHelper.dismiss();
                }
            }
        });
    }

    @Override
    public void onVerifyPause() {

    }

    @Override
    public boolean isSliderShowing() {
        // Not posted to the UI thread. It returns false without touching the dialog once the
        // activity is finishing or destroyed, or when no dialog exists.
        if (!isFinishing() && !isDestroyed() && sliderDialog != null) {
            return sliderDialog.isShowing();
        }
        return false;
    }

    @Override
    public void onVerifyClose() {
        runOnUiThread(() -> closeActivity());
    }

    @Override
    public void onSliderCancel() {

    }

    @Override
    public void dismissSliderDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sliderDialog != null) {
                    sliderDialog.dismiss();
                    // Clearing the field makes the next showSliderDialog build a new dialog
                    // instead of resetting this one.
                    sliderDialog = null;
                }
            }
        });
    }

    @Override
    public void showSliderDialog(GetSliderResultInfo getSliderResultInfo, SliderCaptcha.SlideListener callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted task may run after the activity has started finishing, so the state
                // is checked again before a dialog is created.
                if (isFinishing() || isDestroyed()) {
                    HCLog.i(TAG, "cur activity is finish:");
                    return;
                }
                if (sliderDialog == null) {
                    sliderDialog = createSliderDialog(BasePhoneVerificationActivity.this, getSliderResultInfo, callback);
                } else {
                    resetSliderDialog(getSliderResultInfo);
                }
            }
        });
    }

    /**
     * 创建Slider对话框容器
     */
    public final SliderDialog createSliderDialog(Activity activity, GetSliderResultInfo getSliderResultInfo, SliderCaptcha.SlideListener callback) {
        // Both images are decoded from the file names in the result. The shadow image is scaled to
        // the target width, while the slider image is passed unscaled together with the same scale
        // factor.
        Bitmap sliderBitmap = BitmapUtil.decodeFile(getSliderResultInfo.getSliderImageName(), null);

        Bitmap shadowBitmap = BitmapUtil.decodeFile(getSliderResultInfo.getShadowImageName(), null);

        float scale = getScale(shadowBitmap);
        HCLog.i(TAG, "createSliderDialog: scale:" + scale);
        Bitmap newBitmap = BitmapUtil.scaleBitmap(shadowBitmap, scale);


        SliderDialog sliderDialog = new SliderDialogBuilder(activity)
                .setShadowBitmap(newBitmap)
                .setSlideListener(callback)
                .build();

        sliderDialog.setCancelable(true);
        //设置滑块的y坐标
        sliderDialog.setPointY(getSliderResultInfo.getPointY());
        sliderDialog.setPictureBitmap(sliderBitmap, scale);
        return sliderDialog;
    }
    /**
     * 计算阴影图缩放到目标宽度的比例
     */
    public final float getScale(Bitmap shadowBitmap) {
        // Returns 0 when the shadow image could not be decoded. Otherwise the factor maps the
        // image width onto DensityUtil.dp2px(312.0F); for example, if that gives 936 and the image
        // is 624 wide, the scale is 936 / 624 = 1.5.
        float sliderBitmapHeight = 0;
        if (shadowBitmap == null) {
            HCLog.e(TAG, " getScale shadowBitmap is null");
            return sliderBitmapHeight;
        }
        return DensityUtil.dp2px(312.0F) * 1.0f / shadowBitmap.getWidth();
    }

    /**
     * 重置滑块对话框内容并显示
     */
    public final void resetSliderDialog(GetSliderResultInfo getSliderResultInfo) {
        // A null result leaves the current dialog untouched. Otherwise it repeats the decode and
        // scale steps of createSliderDialog, calls resetSlider, swaps in the new images and shows
        // the dialog again.
        if (getSliderResultInfo == null) {
            HCLog.e(TAG, " resetSliderDialog getSliderResultInfo is null ");
            return;
        }
        Bitmap sliderBitmap = BitmapUtil.decodeFile(getSliderResultInfo.getSliderImageName(), null);

        Bitmap shadowBitmap = BitmapUtil.decodeFile(getSliderResultInfo.getShadowImageName(), null);

        float scale = getScale(shadowBitmap);
        HCLog.i(TAG, "resetSliderDialog: scale:" + scale);
        Bitmap newBitmap = BitmapUtil.scaleBitmap(shadowBitmap, scale);

        if (sliderDialog != null) {
            sliderDialog.resetSlider();
            sliderDialog.setShadowImage(newBitmap);
            sliderDialog.setCancelable(true);
            //设置滑块的y坐标
            sliderDialog.setPointY(getSliderResultInfo.getPointY());
            sliderDialog.setPictureBitmap(sliderBitmap, scale);
            sliderDialog.show();
        }
    }

    @Override
    public void updateVerifyResult(boolean passVerify) {
        runOnUiThread(() -> {
            // Does nothing once the dialog has been dismissed. Otherwise it hides the seekbar
            // thumb, shows the result area and picks icon, text and colour together from
            // passVerify, then shows the dialog if it is hidden.
            if (sliderDialog != null) {
                sliderDialog.setSeekbarThumbVisibility(View.GONE);
                sliderDialog.setSliderSeekbarResultVisibility(View.VISIBLE);
                sliderDialog.setSliderVerifyResultImage(passVerify ? AppContextHolder.getContext().getDrawable(R.drawable.hwmconf_slider_vertification_success) :
                        AppContextHolder.getContext().getDrawable(R.drawable.hwmconf_slider_vertification_failed));

                sliderDialog.setSliderVerifyResultText(passVerify ? AppContextHolder.getResources().getString(R.string.hwmconf_successful_verification)
                        : AppContextHolder.getResources().getString(R.string.hwmconf_drag_again));
                sliderDialog.setSliderVerifyResultTextColor(passVerify ? AppContextHolder.getContext().getResources().getColor(R.color.hwmconf_color_gray_cccccc)
                        : AppContextHolder.getContext().getResources().getColor(R.color.hwmconf_color_gray_333333));
                if (!sliderDialog.isShowing()) {
                    sliderDialog.show();
                }
            }
        });
    }

    /**
     * 跳转到匿名入会
     */
    private void goAnonymousJoin(String sessionId) {
        // Finishes this screen first, then navigates to an anonymous-join route that carries
        // sessionId as the conference id.
        finish();
        String url = "cloudlink://hwmeeting/conf?action=anonymousjoinconf&confId=" + sessionId;
        ActivityRouter.navigate(url);
    }

    @Override
    public void routeAnonymousJoin(String sessionId) {
        HCLog.i(TAG, " goRouteAnonymousJoinConfActivity ");
        runOnUiThread( () -> {
            goAnonymousJoin(sessionId);
        });
    }

    private void closeActivity() {
        finish();
    }
}
