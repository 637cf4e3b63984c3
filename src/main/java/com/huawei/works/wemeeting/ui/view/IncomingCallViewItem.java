/*
 * Wraps an inflated call-notice panel that a meeting screen attaches as a full-size overlay in one
 * of two window modes, mini or in-meeting. attachTo moves the panel into a parent and calls
 * applyWinType to size the icon and text for that mode. In meeting mode, a touch listener forwards
 * a finger-up to the hosting activity as a menu-key release. Callers record transitions with
 * setState, which keeps the previous value, and call updateTip with a state code, a muted flag and
 * a full-screen flag. updateTip picks the icon, the tip text and an optional toast, and the local
 * mute flag from setMuted also steers the choice.
 */
package com.huawei.works.wemeeting.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.works.wemeeting.R;

import java.util.Locale;

import unnamed.DragPasteUtils;
import unnamed.LogFileManager;
import unnamed.ToastUtils;

public class IncomingCallViewItem {

    private static final String TAG = "IncomingCallViewItem";

    public RelativeLayout rootView;
    public ImageView iconView;
    public TextView titleView;
    public TextView tipView;

    /**
     * Set only through setMuted. Every tip method reads it alongside the muted argument, and it
     * decides whether ending a call shows the voice-connection toast.
     */
    public boolean isMute = false;

    public CALL_WIN_TYPE winType;

    /**
     * Codes 0, 1 and 2 drive updateTip, and 0 counts as inactive; prevState changes only through
     * setState.
     */
    public int state; // 当前状态
    public int prevState; // 前一状态

    /**
     * Captured once from the inflated layout, so applyWinType always scales from the original size
     * and repeated mode switches do not compound.
     */
    public int iconBaseWidth;
    public int iconBaseHeight;

    public IncomingCallViewItem(Context context) {
        rootView = createRootView(context);
        bindViews(rootView);
    }

    public final RelativeLayout createRootView(Context context) {
        // Inflated with no parent, so attachTo supplies its own match-parent params. If the root
        // is not a RelativeLayout, this returns null and bindViews then binds nothing.
        View view = LayoutInflater.from(context).inflate(R.layout.welinkmeeting_incoming_call_view, null);
        if (view instanceof RelativeLayout) {
            return (RelativeLayout) view;
        }

        return null;
    }

    public final void bindViews(View root) {
        if (root != null) {
            iconView = root.findViewById(R.id.iv_call_icon);
            titleView = root.findViewById(R.id.tv_call_tip_calling);
            tipView = root.findViewById(R.id.tv_call_tip_small);
            iconBaseWidth = iconView.getLayoutParams().width;
            iconBaseHeight = iconView.getLayoutParams().height;
        }
    }

    public void removeFromParent() {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
    }

    /**
     * A panel held by some other parent is detached first. If it already sits in the target, it is
     * only re-styled for the new mode and made visible, keeping its current params and touch
     * listener.
     */
    public void attachTo(ViewGroup parent, CALL_WIN_TYPE type) {
        if (parent != null && rootView != null) {

            if (rootView.getParent() != null) {
                if (rootView.getParent() != parent) {
                    removeFromParent();
                }
            }

            // The mode is applied before insertion, so the icon size and text are already set when
            // the view is added.
            applyWinType(type);
            if (rootView.getParent() == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (type == CALL_WIN_TYPE.WIN_TYPE_IN_MEETING) {
                    params.addRule(RelativeLayout.BELOW, R.id.panelTopContent);
                    params.addRule(RelativeLayout.ABOVE, R.id.panelBottom);
                    // 插入到最后三个子视图之前，子视图不足时添加到末尾
                    int position = parent.getChildCount() - 3;
                    if (position < 1) {
                        parent.addView(rootView, params);
                    } else {
                        parent.addView(rootView, position, params);
                    }

                    // Only the in-meeting mode forwards touches; the other branch clears any
                    // listener left from an earlier in-meeting attach.
                    rootView.setOnTouchListener(touchListener);
                } else {
                    parent.addView(rootView, params);
                    rootView.setOnTouchListener(null);
                }
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    // 抬起时向所在Activity发送菜单键抬起事件
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking removes the pointer index from multi-touch action codes, so a plain
            // finger-up compares equal to ACTION_UP.
            int showAction = event.getAction() & MotionEvent.ACTION_MASK;
            LogFileManager.logDebug(TAG, "event:" + event.getAction() + " action:" + showAction);
            if (showAction == MotionEvent.ACTION_UP) {
                Activity activity = DragPasteUtils.findActivity(v);
                LogFileManager.logInfo(TAG, "showToolbar key up activity:" + activity);
                // Returns false only when no activity is found on finger-up; every other event is
                // consumed, so the panel keeps receiving the rest of the gesture.
                if (activity == null) {
                    return false;
                }
                // The activity's handler receives the menu key code with a null event object.
                activity.onKeyUp(KeyEvent.KEYCODE_MENU, null);
            }
            return true;

        }
    };

    public void setMuted(boolean mute) {
        LogFileManager.logDebug(TAG, " setMutePreCall isMute:" + mute);
        this.isMute = mute;
    }

    public void updateTip(int callState, boolean muted, boolean fullScreen) {
        // States 1 and 2 refresh the panel in the style of the current winType. winType is null
        // until applyWinType first runs, and null takes the normal branch. State 0 detaches the
        // panel.
        switch (callState) {
            case 2:
            case 1:
                if (CALL_WIN_TYPE.WIN_TYPE_MINI == winType) {
                    updateMiniTip(callState, muted, fullScreen);
                } else {
                    updateNormalTip(callState, muted, fullScreen);
                }
                break;
            case 0:
                removeFromParent();
                // 前一状态为2且本地未静音时提示
                if (!isMute && prevState == 2 && fullScreen) {
                    showToastRes(R.string.welinkmeeting_call_connection_voice);
                }
                break;
            default:
                break;
        }
    }

    public void setState(int state) {
        // Repeating the current value leaves prevState alone. Starting at 0, the calls
        // setState(1), setState(2), setState(2) give state 2 and prevState 1; without this check,
        // prevState would become 2.
        if (state != this.state) {
            this.prevState = this.state;
            this.state = state;
        }
    }

    public int getState() {
        return state;
    }

    public boolean isActive() {
        return state != 0;
    }

    /**
     * Normal mode uses one icon for both states. State 2 splits three ways: muted plus local mute
     * gives the has-muted text with a comma argument; muted without local mute gives the
     * resumes-voice text; not muted gives the not-muted text. The last two also toast in full
     * screen. In state 1, a local mute hides the tip but keeps its space.
     */
    public final void updateNormalTip(int callStatus, boolean muted, boolean fullScreen) {
        Resources resources = tipView.getResources();
        switch (callStatus) {
            case 2:
                iconView.setImageResource(R.drawable.welinkmeeting_handup_call);
                if (muted) {
                    if (isMute) {
                        String combinedTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_has_muted), ",");
                        tipView.setText(combinedTip);
                        tipView.setVisibility(View.VISIBLE);
                    } else {
                        tipView.setText(R.string.welinkmeeting_call_resumes_voice);
                        tipView.setVisibility(View.VISIBLE);
                        if (fullScreen) {
                            showToastRes(R.string.welinkmeeting_call_resumes_voice);
                        }
                    }
                } else {
                    String combinedTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_not_muted), ",");
                    tipView.setText(combinedTip);
                    tipView.setVisibility(View.VISIBLE);
                    if (fullScreen) {
                        showToastText(combinedTip);
                    }
                }
                break;
            case 1:
                iconView.setImageResource(R.drawable.welinkmeeting_handup_call);
                if (isMute) {
                    tipView.setVisibility(View.INVISIBLE);
                } else {
                    tipView.setText(R.string.welinkmeeting_call_will_pause_voice);
                    tipView.setVisibility(View.VISIBLE);
                    if (fullScreen) {
                        showToastRes(R.string.welinkmeeting_call_will_pause_voice);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mini mode differs from normal mode: the icon follows the muted argument, and the panel text
     * uses a line break as format argument while toasts use a comma. In state 1, a local mute
     * removes the tip from the layout entirely.
     */
    public final void updateMiniTip(int callStatus, boolean muted, boolean fullScreen) {
        Resources resources = tipView.getResources();
        switch (callStatus) {
            case 2:
                if (muted) {
                    iconView.setImageResource(R.drawable.welinkmeeting_mute_call);
                    String combinedTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_has_muted), "\n");
                    tipView.setText(combinedTip);
                    tipView.setVisibility(View.VISIBLE);
                    if (fullScreen) {
                        if (isMute) {
                            // 本地已静音
                            String toastTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_has_muted), ",");
                            showToastText(toastTip);
                        } else {
                            // 本地未静音
                            showToastRes(R.string.welinkmeeting_call_resumes_voice);
                        }
                    }
                } else {
                    iconView.setImageResource(R.drawable.welinkmeeting_unmute_call);
                    String combinedTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_not_muted), "\n");
                    tipView.setText(combinedTip);
                    tipView.setVisibility(View.VISIBLE);
                    if (fullScreen) {
                        String toastTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_not_muted), ",");
                        showToastText(toastTip);
                    }
                }
                break;
            case 1:
                if (isMute) {
                    iconView.setImageResource(R.drawable.welinkmeeting_handup_call);
                    tipView.setVisibility(View.GONE);
                } else {
                    iconView.setImageResource(R.drawable.welinkmeeting_handup_call);
                    tipView.setText(R.string.welinkmeeting_call_will_pause_voice_mini);
                    tipView.setVisibility(View.VISIBLE);
                    if (fullScreen) {
                        showToastRes(R.string.welinkmeeting_call_will_pause_voice);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The mode is recorded even without a root view, so updateTip still routes by it. Icon size
     * comes from the base values by integer arithmetic: a 140px base gives 140*4/7 = 80px in mini
     * mode and 140px otherwise. Both modes reset the tip to the has-muted text until updateTip
     * replaces it.
     */
    public final void applyWinType(CALL_WIN_TYPE winType) {
        this.winType = winType;
        if (rootView != null) {
            Resources resources = tipView.getResources();
            if (winType == CALL_WIN_TYPE.WIN_TYPE_MINI) {
                titleView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                String combinedTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_has_muted), "\n");
                tipView.setText(combinedTip);
                tipView.setTextSize(10);

                iconView.getLayoutParams().width = iconBaseWidth * 4 / 7;
                iconView.getLayoutParams().height = iconBaseHeight * 4 / 7;
            } else {
                titleView.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.VISIBLE);
                String combinedTip = String.format(Locale.ENGLISH, resources.getString(R.string.welinkmeeting_call_has_muted), ",");
                tipView.setText(combinedTip);
                tipView.setTextSize(14);

                iconView.getLayoutParams().width = iconBaseWidth;
                iconView.getLayoutParams().height = iconBaseHeight;
            }
        }
    }

    public void setRootVisibility(int visibility) {
        if(rootView != null){
            rootView.setVisibility(visibility);
        }
    }

    public final void showToastRes(int id) {
        ToastUtils.showShortResource(id);
    }

    public final void showToastText(String textMsg) {
        ToastUtils.showShortText(textMsg);
    }

    public enum CALL_WIN_TYPE {
        WIN_TYPE_MINI,
        WIN_TYPE_IN_MEETING
    }
}
