/*
 * Shows one bottom tip line with an optional icon and button, where each numeric type picks a
 * fixed style and a higher type overrides a lower one. updateTips stores currentText and
 * currentType, rejects lower types and styles the views through showTipsType. showTips fades the
 * view in, and for types 5 to 9 it schedules a 2-second auto-dismiss that hides only if the same
 * type is still current. A type 3 tip is remembered in pendingText, and hideTips(5) replays it.
 * Clicks go through UiHook to handleOnClick and the TipsListener.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppContextHolder;
import unnamed.ConfMediaState;
import unnamed.DensityUtil;
import unnamed.PopupHelper;
import unnamed.ShowBottomTipsTask;
import unnamed.ThreadManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BottomTips extends LinearLayout implements View.OnClickListener {
    public static final String TAG = BottomTips.class.getSimpleName();

    public TipsListener listener;
    public View tipsView;
    public LinearLayout wrapper;//conf_tips_wrapper
    public ImageView iconView;//conf_tips_img
    public TextView textView;//conf_tips_text
    public TextView buttonView;//conf_tips_button

    /**
     * The text currently shown, where empty means no tip; updateBottomMargin skips the margin
     * change while it is empty.
     */
    public String currentText;
    /**
     * The type currently shown, 0 when there is none. updateTips rejects lower types,
     * hideAfterDelay compares against it, and onButtonClick reports it.
     */
    public int currentType = 0;
    /**
     * Set by updateTips for a non-empty type 3 tip and cleared only by resetState; while it is
     * set, hideTips(5) replays pendingText.
     */
    public boolean persistent = false;
    /**
     * The last non-empty type 3 text, replayed together with maxWidth by reapplyPendingText.
     */
    public String pendingText = "";
    public int maxWidth;

    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory joinPointFactory = new Factory("BottomTips.java", BottomTips.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.BottomTips", "android.view.View",
                        "v", "", "void"), 374);
    }

    public BottomTips(Context context) {
        super(context);
        initViews(context);
    }

    public BottomTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BottomTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BottomTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflated detached and then added, which keeps the XML layout params. The tips view and the
     * button share this object as their click listener, so handleOnClick tells them apart by id.
     * Either one may be absent from the layout and is then skipped.
     */
    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hwmconf_tips_layout, this, false);
        this.addView(view);

        wrapper = findViewById(R.id.conf_tips_wrapper);
        tipsView = this.findViewById(R.id.conf_tips_view);
        iconView = wrapper.findViewById(R.id.conf_tips_img);
        textView = wrapper.findViewById(R.id.conf_tips_text);
        buttonView = wrapper.findViewById(R.id.conf_tips_button);
        if (buttonView != null) {
            buttonView.setOnClickListener(this);
        }
        if (tipsView != null) {
            tipsView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Packages the click with this view and its join point for UiHook. Checked throwables
            // are rethrown unchanged through sneakyThrow.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            UiHook.getInstance().invokeWithLog(new ShowBottomTipsTask(new Object[]{this, v,
                    joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignored when no listener is set. A click on the tips view calls onTipClick, and a click on
     * the button passes the currentType at the moment of the click. Other ids and the join point
     * are not used.
     */
    public static final void handleOnClick(BottomTips bottomTips, View v,
                                           JoinPoint joinPoint) {
        if (bottomTips.listener == null) {
            return;
        }

        final int buttonType = v.getId();
        if (buttonType == R.id.conf_tips_view) {
            bottomTips.listener.onTipClick();
        } else if (buttonType == R.id.conf_tips_button) {
            bottomTips.listener.onButtonClick(bottomTips.currentType);
        }

    }

    private void setBottomTipsClickable(boolean clickable) {
        if (tipsView != null) {
            tipsView.setClickable(clickable);
        }
    }

    private void setBottomButtonVisibility(boolean visibility) {
        if (visibility) {
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.GONE);
        }
    }

    private void setBottomBackground(int resId) {
        if (wrapper != null) {
            wrapper.setBackgroundResource(resId);
        }
    }

    private void setBottomTextSize(float size) {
        if (textView != null) {
            textView.setTextSize(size);
        }
    }

    private void setBottomLayoutMinHeight(int minHeightPx) {
        if (wrapper != null) {
            wrapper.setMinimumHeight(minHeightPx);
        }
    }

    private void setSingleLine(boolean singleLine) {
        if (textView != null) {
            textView.setSingleLine(singleLine);
        }
    }

    /**
     * Common styling applied for every type. The button is always hidden here, so a type that
     * needs it must show it afterwards, as type 2 does. Height is given in dp and converted to
     * pixels, and the text size goes to TextView.setTextSize, which reads sp.
     */
    public void applyStyle(boolean singleLine, boolean clickable, int height, int textSizeSp, int bgResId) {
        setSingleLine(singleLine);
        setBottomTipsClickable(clickable);
        setBottomButtonVisibility(false);
        setBottomLayoutMinHeight(DensityUtil.dp2px(height));
        setBottomTextSize(textSizeSp);
        setBottomBackground(bgResId);
    }

    /**
     * Returns false when the tip is rejected, leaving views and state untouched. Example: with
     * type 1 showing, updateTips("b", 3, w) is accepted and becomes current, while a later
     * updateTips("c", 2, w) fails because 2 < 3. Empty text with type 0 clears the state without
     * touching the views.
     */
    public boolean updateTips(String tips, int type, int maxWidth) {
        // Hand-up tips (type 3) are remembered so they can be shown again later
        if (type == 3 && !TextUtils.isEmpty(tips)) {
            persistent = true;
            pendingText = tips;
            this.maxWidth = maxWidth;
        }
        if (TextUtils.isEmpty(tips) && type == 0) {
            currentText = "";
            currentType = 0;
            return true;
        }
        // Empty text for a different type is refused, so clearing works only for the type
        // currently showing or with type 0.
        if (TextUtils.isEmpty(tips) && type != currentType) {
            return false;
        }

        // Equal types pass, so a tip can replace the text of its own type.
        if (type < currentType) {
            return false;
        }

        // Styling runs before the text branch. Empty text for the current type therefore restyles
        // the views and resets the state but leaves the old text in textView.
        showTipsType(type);
        if (TextUtils.isEmpty(tips)) {
            currentText = "";
            currentType = 0;
        } else {
            currentText = tips;
            currentType = type;
            setTextWithMaxWidth(tips, maxWidth);
        }
        return true;
    }

    /**
     * Only types 5 to 9 dismiss themselves. The value is delayed 2 seconds on the sub-thread
     * scheduler and delivered on the main thread, so hideAfterDelay touches the views on the UI
     * thread; any error is only logged.
     */
    public final void scheduleAutoDismiss(int tipType) {
        List<Integer> networkErrorTipList = new ArrayList<>();
        networkErrorTipList.add(5);
        networkErrorTipList.add(6);
        networkErrorTipList.add(7);
        networkErrorTipList.add(8);
        networkErrorTipList.add(9);
        if (networkErrorTipList.contains(tipType)) {
            Observable.just(1)
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .delay(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> hideAfterDelay(tipType, result),
                            throwable -> HCLog.e(TAG, "" + throwable.toString()));
        }
    }

    /**
     * Hides only when the type that started the timer is still current, so a higher type that
     * arrived during the 2 seconds stays visible. The emitted value is not used.
     */
    private void hideAfterDelay(int tipType, Integer result) {
        if (tipType == currentType) {
            hideTips(tipType);
        }
    }

    /**
     * Empty currentText resets currentType to 0 and returns before the null check. Otherwise the
     * margin is chosen from expanded/collapsed, then audio, then video when audio is on. Example:
     * collapsed with audio and video on uses hwmconf_dp_104, and collapsed with audio off uses
     * hwmconf_dp_48.
     */
    public void updateBottomMargin(ConfMediaState mediaState, boolean isExpand) {
        if (TextUtils.isEmpty(currentText)) {
            currentType = 0;
            return;
        }

        if (mediaState == null) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wrapper.getLayoutParams();
        if (isExpand) {
            int marginValue;
            if (mediaState.getAudioEnabled()) {
                marginValue = mediaState.getVideoEnabled() ?
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_184) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_154);
            } else {
                marginValue = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_110);
            }

            params.bottomMargin = marginValue;
        } else {
            int marginValue;
            if (mediaState.getAudioEnabled()) {
                marginValue = mediaState.getVideoEnabled() ?
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_104) :
                        getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
            } else {
                marginValue = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
            }

            params.bottomMargin = marginValue;
        }

        wrapper.setLayoutParams(params);
    }

    /**
     * Set the bottom prompt message layout according to the corresponding icon prompt message type.
     *
     * @param tipType tip type
     */
    public final void showTipsType(int tipType) {
        // Among types 1 to 9, only type 3 makes the tips view clickable, so only a type 3 tip can
        // produce onTipClick.
        if (tipType == 3) {
            iconView.setImageResource(R.drawable.hwmconf_tips_hand_up);
            iconView.setVisibility(View.VISIBLE);
            applyStyle(true, true, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        // Type 2 is multi-line, taller and uses larger text, and it is the only type that shows
        // the button. applyStyle must run before setBottomTipsButtonParams because applyStyle
        // hides the button.
        if (tipType == 2) {
            iconView.setVisibility(View.GONE);
            applyStyle(false, false, 38, 14, R.drawable.hwmconf_howing_tips_bg);
            String btnText = AppContextHolder.getContext().getString(R.string.hwmconf_howling_unmute);
            setBottomTipsButtonParams(btnText);
            return;
        }

        if (tipType == 1) {
            iconView.setImageResource(R.drawable.hwmconf_tips_speaker);
            iconView.setVisibility(View.VISIBLE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        if (tipType == 4) {
            iconView.setVisibility(View.GONE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        if (tipType == 5) {
            iconView.setImageResource(R.drawable.hwmconf_tips_broadcast);
            iconView.setVisibility(View.VISIBLE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        if (tipType == 6) {
            iconView.setImageResource(R.drawable.hwmconf_tips_broadcast_cancel);
            iconView.setVisibility(View.VISIBLE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        if (tipType == 7) {
            iconView.setImageResource(R.drawable.hwmconf_tips_roll_call);
            iconView.setVisibility(View.VISIBLE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        if (tipType == 8) {
            iconView.setImageResource(R.drawable.hwmconf_tips_roll_call_cancel);
            iconView.setVisibility(View.VISIBLE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }

        // Types 4 and 9 use the plain single-line style with no icon. A type outside 1 to 9
        // matches no branch and keeps the previous styling.
        if (tipType == 9) {
            iconView.setVisibility(View.GONE);
            applyStyle(true, false, 24, 12, R.drawable.hwmconf_tips_bg);
            return;
        }
    }

    /**
     * A cap of zero or less removes the width limit by using Integer.MAX_VALUE.
     */
    public void setTextWithMaxWidth(String text, int maxWidthPx) {
        if (textView != null) {
            if (maxWidthPx > 0) {
                textView.setMaxWidth(maxWidthPx);
            } else {
                textView.setMaxWidth(Integer.MAX_VALUE);
            }
            textView.setText(text);
            PopupHelper.bindText(textView, text);
        }
    }

    public void setBottomButtonText(String strButton) {
        if (buttonView != null) {
            buttonView.setText(strButton);
        }
    }

    /**
     * Sets the label and then reveals the button; type 2 calls it after applyStyle has hidden the
     * button.
     */
    public void setBottomTipsButtonParams(String textButton) {
        setBottomButtonText(textButton);
        setBottomButtonVisibility(true);
    }

    public void clearListener() {
        this.listener = null;
    }

    public void showTips(int type) {
        // Already visible and not animating, so there is no fade-in. The wrapper is shown again
        // and a new auto-dismiss is scheduled.
        if (getVisibility() == View.VISIBLE && (getAnimation() == null || getAnimation().hasEnded())) {
            if (wrapper != null) {
                wrapper.setVisibility(View.VISIBLE);
            }
            scheduleAutoDismiss(type);
            return;
        }
        // In every other case a 250 ms fade-in runs, and fillAfter keeps the final alpha. The
        // auto-dismiss is scheduled only when the fade ends, so the 2 seconds count from full
        // opacity.
        Animation alphaIn = new AlphaAnimation(0f, 1f);
        alphaIn.setDuration(250);
        alphaIn.setFillAfter(true);
        alphaIn.setFillEnabled(true);

        // The wrapper is made visible as well, because hideTips(-1) hides only the wrapper.
        if (wrapper != null) {
            wrapper.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
        setAnimation(alphaIn);
        startAnimation(alphaIn);
        alphaIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                scheduleAutoDismiss(type);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void hideTips(int type) {
        // -1 hides only the wrapper and keeps the view, currentType and persistent, so a later
        // showTips can reveal it again.
        if (type == -1) {
            if (wrapper != null) {
                wrapper.setVisibility(View.GONE);
            }
            return;
        }

        // Show the remembered hand-up tips again instead of hiding
        if (type == 5 && persistent) {
            // Cleared first so that the replayed type 3 passes the lower-type check in updateTips;
            // with 5 still current, 3 < 5 would reject it.
            currentType = 0;
            // The replay goes through the io scheduler and comes back on the main thread, so it
            // runs in a later main-thread task.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            integer -> reapplyPendingText(integer),
                            throwable -> HCLog.e(TAG, "" + throwable.toString()));
            return;
        }

        // When the view is already gone there is no fade, and the state is reset at once.
        if (this.getVisibility() == View.GONE) {
            resetState();
            return;
        }

        // A 200 ms fade-out. resetState runs only when the fade ends, so currentType and
        // persistent keep their values during the fade.
        Animation alphaOut = new AlphaAnimation(1f, 0f);
        alphaOut.setDuration(200);
        alphaOut.setFillAfter(true);
        alphaOut.setFillEnabled(true);
        setAnimation(alphaOut);
        this.startAnimation(alphaOut);

        alphaOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                resetState();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Replays the stored type 3 text with its stored width; the emitted integer is ignored.
     */
    private void reapplyPendingText(Integer integer) throws Throwable {
        updateTips(pendingText, 3, maxWidth);
    }

    /**
     * Clears the type and the persistent flag and hides the whole view; currentText and
     * pendingText are kept.
     */
    public final void resetState() {
        currentType = 0;
        persistent = false;
        setVisibility(View.GONE);
    }

    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onTipClick comes from the tips view and onButtonClick from the button, which also receives
     * the type that was current at click time.
     */
    public interface TipsListener {
        void onTipClick();
        void onButtonClick(int tipType);
    }
}
