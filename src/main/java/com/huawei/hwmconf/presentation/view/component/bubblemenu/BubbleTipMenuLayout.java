/*
 * Inflates a bubble holding a menu button and a tip text with an arrow, and lets callers set the
 * button's image, its click listener and the tip. showTip shows the tip and arrow for 3000 ms,
 * after which hideTipRunnable hides them. Each call first cancels any pending hide, so a new tip
 * gets the full delay. Clearing the handler on detach keeps a pending hide from running after the
 * view leaves the window.
 */
package com.huawei.hwmconf.presentation.view.component.bubblemenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;

public class BubbleTipMenuLayout extends LinearLayout {
    public TextView tipText;
    public ViewGroup buttonContainer;
    public View arrowView;
    public LinearLayout bubbleContainer;
    public ImageView menuButton;

    /**
     * Tied to the main looper, so hideTipRunnable always changes views on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipText.setVisibility(GONE);
            arrowView.setVisibility(GONE);
        }
    };

    public BubbleTipMenuLayout(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated without attaching and then added, so the inflated root becomes this layout's
        // child.
        View view = factory.inflate(R.layout.hwmconf_hwmconf_bubble_tip_menu_layout, this, false);
        addView(view);
        bubbleContainer = view.findViewById(R.id.hwmconf_bubble_container);
        arrowView = view.findViewById(R.id.hwmconf_bubble_arrow_view);
        // The tip and arrow stay hidden until showTip(true) is called.
        arrowView.setVisibility(GONE);
        tipText = view.findViewById(R.id.hwmconf_bubble_textView);
        tipText.setVisibility(GONE);
        menuButton = view.findViewById(R.id.hwmconf_breakout_conf_entrance_btn);
        buttonContainer = view.findViewById(R.id.hwmconf_breakout_btn_container);
    }

    public void showTip(boolean shown) {
        handler.removeCallbacks(hideTipRunnable);
        tipText.setVisibility(shown ? VISIBLE : GONE);
        arrowView.setVisibility(shown ? VISIBLE : GONE);
        if (shown) {
            handler.postDelayed(hideTipRunnable, 3000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setTipsText(int resId) {
        // IDs of zero or below clear the text instead of being looked up.
        if (resId > 0) {
            tipText.setText(AppContextHolder.getAppContext().getString(resId));
        } else {
            tipText.setText("");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setClickListener(OnClickListener clickListener) {
        menuButton.setOnClickListener(clickListener);
    }

    public void setMenuBtnRes(int resId) {
        menuButton.setImageResource(resId);
    }

}
