/*
 * Builds and coordinates a group of overlay windows for on-screen annotation: a full-screen
 * backdrop, a drawing layer, a draggable toolbar, three pop-ups (colour list, settings menu, clear
 * menu), a touch-catching overlay and a timed tip. The constructor measures the screen and adds
 * every window at once, and all of them except the backdrop start hidden. showAnnotationToolbar
 * later reveals the drawing layer and toolbar and hides the backdrop. Toolbar clicks are handed to
 * UiHook, and the per-button handling in onClick_aroundBody0 either toggles a pop-up or sends an
 * AnnotSwitchState action to the drawing view. Each pop-up is placed relative to
 * mToolbarLayoutParams, so dragging the toolbar closes any open pop-up, and destroy removes all
 * windows and resets the shared fields and flags.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import unnamed.UiHook;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.huawei.hwmconf.presentation.adapter.ColorPickAdapter;
import com.huawei.hwmconf.presentation.view.AnnotationSettingMenus;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.DragToolbarView;
import com.huawei.hwmconf.presentation.view.component.ToolbarButton;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import unnamed.AnnotSwitchState;
import unnamed.AnnotationSupport;
import unnamed.AppContextHolder;
import unnamed.DensityUtil;
import unnamed.FloatWindowTask;
import org.aspectj.lang.JoinPoint;
import unnamed.MainThreadExecutor;
import unnamed.ThreadManager;
import org.aspectj.runtime.reflect.Factory;

/**
 * Manages the floating annotation windows: toolbar, drawing layer, color picker, menus and tips.
 */
public class AnnotationWinManager implements View.OnClickListener
{
    public static final String TAG = AnnotationWinManager.class.getSimpleName();

    /**
     * Taken from the shared holder when the object is created; it supplies the WindowManager, the
     * package name and the resources for most of the windows.
     */
    public final Context mContext = AppContextHolder.getContext();

    public final WindowManager mWindowManager;

    /**
     * Position and size of the toolbar window. The colour, settings, clear and tips layouts all
     * read it, and ToolbarDragListener changes its x and y in place.
     */
    public WindowManager.LayoutParams mToolbarLayoutParams;

    public WindowManager.LayoutParams mColorPickLayoutParams;

    public DragToolbarView mAnnotationToolbarView;

    public View mFullScreenTransView;

    public View mAnnotationTouchOverlayView;

    public AnnotationDrawingView mAnnotationDrawingView;

    public View mColorPickView;

    public ListView mColorPickListView;

    public ToolbarButton mColorButton;

    public ToolbarButton mPenButton;

    public ToolbarButton mEraseButton;

    public ToolbarButton mCleanAllButton;

    public ToolbarButton mSettingButton;

    public ToolbarButton mCloseButton;

    public ColorPickAdapter mColorPickListAdapter;

    /**
     * Set by showColorPickView and cleared by hideColorPickView. onColorButtonClick and the drag
     * listener read it to decide whether to toggle or close the picker.
     */
    public boolean mIsColorPickShowing = false;

    public AnnotationSettingMenus mAnnotationSettingView;

    public WindowManager.LayoutParams mSettingMenuLayoutParams;

    public boolean mIsSettingMenuShowing = false;

    public ClearAnnoView mClearAnnoView;

    public WindowManager.LayoutParams mClearAnnoLayoutParams;

    public boolean mIsClearAnnoShowing = false;

    /**
     * Holds whichever of the pen and erase buttons was chosen last. It starts as null even though
     * the pen is drawn as selected, so the first pen tap still sends action 1.
     */
    public ToolbarButton mSelectedButton;

    /**
     * Always ends up as SCREEN_ORIENTATION_LOCKED after initScreenSize, and is copied into the
     * backdrop, drawing, tips and toolbar window params.
     */
    public int mScreenOrientation;

    /**
     * Set once by initScreenSize. On a tablet in multi-window or freeform mode it is the shorter
     * physical side, so it is not always the window height.
     */
    public int mScreenHeight;

    public int mScreenWidth;

    public AnnotationSupport mAnnotationHelper;

    public WindowManager.LayoutParams mTipsLayoutParams;

    public BottomTips mTipsView;

    /**
     * The pending two-second auto-hide of the tip. Any newer tip disposes it first, so only one
     * timer is live at a time.
     */
    public Disposable mTipsDisposable;

    /**
     * Built once in the static block and reused by every onClick call to create its JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static
    {
        // The static part is created here, before any instance exists, so onClick never sees it as
        // null.
        onClick_aroundBody0_Factory();
    }

    public AnnotationWinManager()
    {
        // Every window in this class is added through this one manager, and the drag listener
        // reads it back through getWindowManager.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mAnnotationHelper = new AnnotationSupport();

        // init runs inside the constructor, so all overlay windows are already attached when a new
        // instance is returned.
        init();
    }

    public static void onClick_aroundBody0_Factory()
    {
        Factory factory = new Factory("AnnotationWinManager.java", AnnotationWinManager.class);

        // Records the signature of the public onClick(View) method for AspectJ; the resulting
        // static part is what Factory.makeJP wraps in onClick.
        onClickStaticPart = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.floatwindow.AnnotationWinManager",
                        "android.view.View", "v", "", "void"), 638);
    }

    /**
     * The position indexes the helper's colour list, and the entry found there is what selectColor
     * receives. The picker closes after every choice.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        selectColor(mAnnotationHelper.getColorList().get(position));
        hideColorPickView();
    }

    /**
     * Runs when the full-screen overlay is touched, which only happens while a pop-up has made it
     * visible. The tap closes all three pop-ups, and returning false means the listener does not
     * consume the event.
     */
    private boolean onTouch(View view, MotionEvent event)
    {
        hideColorPickView();
        hideSettingMenuView();
        hideClearAnnoView();
        return false;
    }

    /**
     * Receives the single value emitted by the timer in showTips and ignores it. The null check
     * lets a late timer do nothing after destroy has cleared mTipsView.
     */
    private void hideTips(Integer aLong) throws Throwable
    {
        if (mTipsView != null)
        {
            mTipsView.setVisibility(View.GONE);
        }
    }

    private void showTips(String text)
    {
        if (mTipsView == null)
        {
            return;
        }

        // An older hide timer is disposed so the new text gets its full two seconds. For example,
        // tips shown at 0 s and 1.5 s hide at 3.5 s, not at 2 s.
        if (mTipsDisposable != null)
        {
            if (!mTipsDisposable.isDisposed())
            {
                mTipsDisposable.dispose();
            }
        }

        // The view decides whether the text should be displayed. Only when it returns true is the
        // tip made visible, repositioned and given a new timer.
        boolean isNeedShow = mTipsView.updateTips(text, 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isNeedShow)
        {
            mTipsView.setVisibility(View.VISIBLE);
            updateTipsLayout();

            // The value 1 is only a trigger. It is delayed two seconds on a background scheduler
            // and then delivered on the Android main thread, where hideTips changes the view.
            // Errors are only logged.
            mTipsDisposable = Observable.just(1).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(this::hideTips, e -> HCLog.e(TAG, "showTips" + e.toString()));
        }
    }

    @Override
    public void onClick(View v)
    {
        // Clicks are not branched on here. This, the view and a JoinPoint are packed into a
        // FloatWindowTask and passed to UiHook; the per-button handling is in onClick_aroundBody0.
        try
        {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook.getInstance().invokeWithLog(new FloatWindowTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // rethrow unchanged, also checked throwables raised by the woven advice
            throw sneakyThrow(throwable);
        }
    }

    /**
     * One branch per toolbar button id. Pop-up buttons only toggle their pop-ups. Pen, erase and
     * close fill in an AnnotSwitchState, and the drawing view is told only when a branch changed
     * the action from -1.
     */
    public static final void onClick_aroundBody0(AnnotationWinManager manager, View view, JoinPoint jp)
    {
        int buttonId = view.getId();
        AnnotSwitchState annotSwitchState = new AnnotSwitchState();
        // -1 means no action was chosen; the check at the end skips handleAnnotAction in that
        // case.
        annotSwitchState.setAction(-1);
        // Runs before the branches, so any pop-up not owned by the clicked button is already
        // closed when the button's own handling starts.
        manager.hideOthersExcept(buttonId);
        if (buttonId == R.id.hwmconf_inmeeting_data_anno_color)
        {
            manager.onColorButtonClick();
        } else if (buttonId == R.id.hwmconf_inmeeting_data_anno_cleanall)
        {
            HCLog.i(TAG, " userClick annotoobar clear anno ");
            manager.clearAnnotations();
        } else if (buttonId == R.id.hwmconf_inmeeting_data_anno_clean)
        {
            HCLog.i(TAG, " userClick annotoobar erase ");
            // Tapping erase while it is already selected changes nothing and sends no action,
            // because the action stays at -1.
            if (manager.mSelectedButton != manager.mEraseButton)
            {
                manager.mEraseButton.setSelected(true);
                manager.mPenButton.setSelected(false);
                manager.mSelectedButton = manager.mEraseButton;
                annotSwitchState.setAction(3);

            }
        } else if (buttonId == R.id.hwmconf_inmeeting_data_anno_close)
        {
            HCLog.i(TAG, " userClick annotoobar exit ");
            // Close only sends action 0 to the drawing view. No window is hidden or removed here.
            annotSwitchState.setAction(0);
        } else if (buttonId == R.id.hwmconf_inmeeting_data_anno_pen)
        {
            HCLog.i(TAG, " userClick annotoobar pen ");
            // Same guard as erase: re-tapping the selected pen sends nothing. Because
            // mSelectedButton starts as null, the first pen tap always gets through.
            if (manager.mSelectedButton != manager.mPenButton)
            {
                manager.mEraseButton.setSelected(false);
                manager.mPenButton.setSelected(true);
                manager.mSelectedButton = manager.mPenButton;
                annotSwitchState.setAction(1);
            }
        } else if (buttonId == R.id.hwmconf_inmeeting_data_anno_setting)
        {
            manager.onSettingButtonClick();
        } else
        {
            HCLog.i(TAG, " unknown click ");
        }

        if (annotSwitchState.getAction() != -1)
        {
            if (manager.mAnnotationDrawingView != null)
            {
                manager.mAnnotationDrawingView.handleAnnotAction(annotSwitchState);
            }
        }
    }

    public final void onColorButtonClick()
    {
        HCLog.i(TAG, " userClick annotoobar color ");
        // Toggles on the flag rather than on view visibility. hideOthersExcept has already left
        // the picker alone for this button, so a second tap closes it instead of reopening it.
        if (mIsColorPickShowing)
        {
            hideColorPickView();
        } else
        {
            showColorPickView();
        }
    }

    public final void onSettingButtonClick()
    {
        HCLog.i(TAG, " userClick annotoobar setting ");
        if (mIsSettingMenuShowing)
        {
            hideSettingMenuView();
        } else
        {
            showSettingMenuView();
        }
    }

    /**
     * The clicked button's own pop-up is exempt so its toggle can work. Without the exemption,
     * tapping colour with the picker open would hide it and then show it again.
     */
    public final void hideOthersExcept(int buttonId)
    {
        if (buttonId != R.id.hwmconf_inmeeting_data_anno_color)
        {
            hideColorPickView();
        }
        if (buttonId != R.id.hwmconf_inmeeting_data_anno_setting)
        {
            hideSettingMenuView();
        }
        if (buttonId != R.id.hwmconf_inmeeting_data_anno_cleanall)
        {
            hideClearAnnoView();
        }
    }

    /**
     * The flag is set at once, but positioning is posted to the settings view.
     * updateSettingMenuLayout reads getHeight() to decide between above and below, and the posted
     * call runs on a later main-loop pass.
     */
    public final void showSettingMenuView()
    {
        mIsSettingMenuShowing = true;
        if (mAnnotationSettingView != null)
        {
            // The menu only becomes visible at the end of updateSettingMenuLayout. If that method
            // returns early, the flag is true but the menu stays hidden.
            mAnnotationSettingView.post(this::updateSettingMenuLayout);
        }
        // The overlay is shown so that a tap anywhere outside the menu reaches onTouch and closes
        // it.
        if (mAnnotationTouchOverlayView != null)
        {
            mAnnotationTouchOverlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The drawing layer and toolbar are made visible before the full-screen backdrop is hidden.
     */
    public void showAnnotationToolbar()
    {
        HCLog.i(TAG, " enter showAnnotationToolbar ");
        showAnnotationDrawingView();
        showAnnotationToolbarView();
        hideFullScreenTransView();
    }

    public final void showAnnotationDrawingView()
    {
        HCLog.i(TAG, " enter showAnnotationDrawingView ");
        if (mAnnotationDrawingView != null)
        {
            mAnnotationDrawingView.setVisibility(View.VISIBLE);
        }
    }

    public final void showAnnotationToolbarView()
    {
        HCLog.i(TAG, " enter showAnnotationToolbarView ");
        if (mAnnotationToolbarView != null)
        {
            mAnnotationToolbarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like showSettingMenuView: the flag is set now, and the view is positioned and made
     * visible later from its own message queue.
     */
    public final void showClearAnnoView()
    {
        mIsClearAnnoShowing = true;
        if (mClearAnnoView != null)
        {
            mClearAnnoView.post(this::updateClearAnnoLayout);
        }
        if (mAnnotationTouchOverlayView != null)
        {
            mAnnotationTouchOverlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picker's size comes from fixed params (36dp by 144dp), not from a measured height. So it
     * can be laid out at once, but only after it is set VISIBLE, because updateColorPickLayout
     * returns early for a GONE view.
     */
    public final void showColorPickView()
    {
        HCLog.i(TAG, " enter showColorPickView ");
        mIsColorPickShowing = true;
        if (mColorPickView != null)
        {
            mColorPickView.setVisibility(View.VISIBLE);
        }
        if (mAnnotationTouchOverlayView != null)
        {
            mAnnotationTouchOverlayView.setVisibility(View.VISIBLE);
        }
        updateColorPickLayout();
    }

    /**
     * Needs the toolbar, the menu view and both layouts; if any is missing it only logs an error.
     */
    public final void updateSettingMenuLayout()
    {
        if (mSettingMenuLayoutParams == null || mToolbarLayoutParams == null || mAnnotationToolbarView == null
                || mAnnotationSettingView == null)
        {
            HCLog.e(TAG, "updateAnnotationSettingViewLayout error ");
            return;
        }

        // With END gravity, x counts from the right screen edge, so this lines up the menu's right
        // edge with the toolbar's right edge. For example, a 1080 screen, toolbar x 30 and width
        // 1020 give x = 30, a right edge at 1050.
        mSettingMenuLayoutParams.x = mScreenWidth - mToolbarLayoutParams.x - mToolbarLayoutParams.width;
        mSettingMenuLayoutParams.gravity = Gravity.END | Gravity.TOP;
        // Opens above the toolbar when there is room for the whole menu, and otherwise below it.
        // Both cases leave a 10dp gap.
        if (mToolbarLayoutParams.y > mAnnotationSettingView.getHeight())
        {
            // Example: toolbar y 1500, menu height 400 and 10dp = 30 give y = 1070.
            mSettingMenuLayoutParams.y = mToolbarLayoutParams.y - mAnnotationSettingView.getHeight() - DensityUtil.dpToPx(10);
        } else
        {
            mSettingMenuLayoutParams.y = mToolbarLayoutParams.y + mToolbarLayoutParams.height + DensityUtil.dpToPx(10);
        }

        mWindowManager.updateViewLayout(mAnnotationSettingView, mSettingMenuLayoutParams);

        // Labels are refreshed on each opening, just before the menu is made visible.
        mAnnotationSettingView.updateTexts();
        mAnnotationSettingView.setVisibility(View.VISIBLE);
    }

    public final void updateClearAnnoLayout()
    {
        if (mClearAnnoView == null || mClearAnnoLayoutParams == null || mToolbarLayoutParams == null)
        {
            HCLog.e(TAG, "updateClearAnnoViewLayout error");
            return;
        }

        // Unlike the settings menu, this is anchored from the left: it sits a fixed 168dp to the
        // right of the toolbar's left edge. At density 3 that is an offset of 504 px.
        mClearAnnoLayoutParams.x = mToolbarLayoutParams.x + AppContextHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_168);
        mClearAnnoLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // Same above-or-below rule as the settings menu, but using this view's own measured
        // height.
        if (mToolbarLayoutParams.y > mClearAnnoView.getHeight())
        {
            mClearAnnoLayoutParams.y = mToolbarLayoutParams.y - mClearAnnoView.getHeight() - DensityUtil.dpToPx(10);
        } else
        {
            mClearAnnoLayoutParams.y = mToolbarLayoutParams.y + mToolbarLayoutParams.height + DensityUtil.dpToPx(10);
        }

        mWindowManager.updateViewLayout(mClearAnnoView, mClearAnnoLayoutParams);

        mClearAnnoView.updateLabels();
        mClearAnnoView.setVisibility(View.VISIBLE);
    }

    public final void updateColorPickLayout()
    {
        // Returns early while the picker is GONE. Because of that, showColorPickView sets it
        // VISIBLE before calling here.
        if (mAnnotationToolbarView == null || mColorPickView == null || mColorPickLayoutParams == null
                || mToolbarLayoutParams == null || mColorPickView.getVisibility() == View.GONE || mSettingButton == null)
        {
            HCLog.w(TAG, "updateColorPickViewLayout error ");
            return;
        }

        int containerWidth = mToolbarLayoutParams.width;
        // The toolbar is treated as equal slots: five buttons, or six when the settings button is
        // visible.
        int count = 5;
        if (mSettingButton.getVisibility() == View.VISIBLE)
        {
            count = 6;
        }
        int singleButtonWidth = containerWidth / count;
        // Centres the picker over the first slot. Example: toolbar width 1020 with six slots gives
        // 170 per slot; a picker width of 108 gives (170 − 108) / 2 = 31, so x = toolbar x + 31. A
        // picker wider than a slot gives a negative shift.
        int colorPickCenterShift = (singleButtonWidth - mColorPickLayoutParams.width) / 2;
        mColorPickLayoutParams.x = mToolbarLayoutParams.x + colorPickCenterShift;
        mColorPickLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // Compares against the fixed picker height from the params, because the picker may not be
        // measured yet.
        if (mToolbarLayoutParams.y > mColorPickLayoutParams.height)
        {
            mColorPickLayoutParams.y = mToolbarLayoutParams.y - mColorPickLayoutParams.height - DensityUtil.dpToPx(10);
        } else
        {
            mColorPickLayoutParams.y = mToolbarLayoutParams.y + mToolbarLayoutParams.height + DensityUtil.dpToPx(10);
        }

        mWindowManager.updateViewLayout(mColorPickView, mColorPickLayoutParams);
    }

    public final void selectColor(int colorPosition)
    {
        HCLog.i(TAG, "userClick select color: " + colorPosition);
        if (mColorButton != null)
        {
            // The colour button's icon is updated first so it matches the chosen colour, even when
            // no drawing view exists.
            mColorButton.setIconBackgroundResource(mAnnotationHelper.getColorIconRes(colorPosition));
        }

        AnnotSwitchState annotSwitchState = new AnnotSwitchState();
        annotSwitchState.setAction(2);
        // The argument is the colour code stored in the colour list (see onItemClick); it keys the
        // colour values and icons.
        int color = mAnnotationHelper.getColorMap().get(colorPosition);
        // A zero looked up for this colour is replaced by a fixed fallback value before action 2
        // is sent.
        if (color == 0)
        {
            // fallback color when the entry has no value
            color = -213169153;
        }
        annotSwitchState.setActionValue(color);

        // Picking a colour also switches to the pen: the pen icon takes the colour, the pen
        // becomes selected and erase is cleared. A later pen tap therefore sends nothing.
        if (mPenButton != null)
        {
            mPenButton.setIconBackgroundResource(mAnnotationHelper.getPenIconRes(colorPosition));
            mPenButton.setSelected(true);
            mSelectedButton = mPenButton;
        }
        if (mEraseButton != null)
        {
            mEraseButton.setSelected(false);
        }

        if (mAnnotationDrawingView != null)
        {
            mAnnotationDrawingView.handleAnnotAction(annotSwitchState);
        }
    }

    public final void updateTipsLayout()
    {
        if (mToolbarLayoutParams == null || mSettingMenuLayoutParams == null || mTipsLayoutParams == null
                || mTipsView == null)
        {
            HCLog.e(TAG, "updateTipsLayout error ");
            return;
        }
        // Checks whether a band 24dp high around the screen's vertical centre overlaps the span
        // from the settings menu's top to the toolbar's bottom.
        boolean isCollisionWithScreenCenter = false;
        int toolbarBottom = mToolbarLayoutParams.y + mToolbarLayoutParams.height;
        int menuTop = mSettingMenuLayoutParams.y;
        int size = DensityUtil.dpToPx(24);
        // Example: screen height 2400 and 24dp = 72 give a band from 1164 to 1236. With menuTop
        // 1000 and toolbarBottom 1300 both tests hold, so the tip moves to the bottom. The menu's
        // last y is used even when the menu is closed.
        if ((mScreenHeight / 2 + size / 2) >= menuTop && (mScreenHeight / 2 - size / 2) <= toolbarBottom)
        {
            isCollisionWithScreenCenter = true;
        }

        if (isCollisionWithScreenCenter)
        {
            // On an overlap the tip sits 96dp above the bottom edge, centred horizontally;
            // otherwise it is centred on the screen.
            mTipsLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mTipsLayoutParams.x = 0;
            mTipsLayoutParams.y = DensityUtil.dpToPx(96);
        } else
        {
            mTipsLayoutParams.gravity = Gravity.CENTER;
            mTipsLayoutParams.x = 0;
            mTipsLayoutParams.y = 0;
        }
        mWindowManager.updateViewLayout(mTipsView, mTipsLayoutParams);
    }

    public final void addAnnotationDrawingView()
    {
        HCLog.i(TAG, " enter addAnnotationDrawingView ");
        mAnnotationDrawingView = new AnnotationDrawingView(AppContextHolder.getAppContext());

        WindowManager.LayoutParams drawingViewLayoutParams = new WindowManager.LayoutParams();
        // The window type comes from LayoutUtil; the same call is used for every window here.
        drawingViewLayoutParams.type = LayoutUtil.getOverlayWindowType();
        drawingViewLayoutParams.format = PixelFormat.RGBA_8888;
        drawingViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        drawingViewLayoutParams.x = 0;
        drawingViewLayoutParams.y = 0;
        // Sized to the full measured screen, so the drawing area covers the whole display.
        // FLAG_NOT_FOCUSABLE keeps key input going to other windows.
        drawingViewLayoutParams.width = mScreenWidth;
        drawingViewLayoutParams.height = mScreenHeight;
        drawingViewLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        drawingViewLayoutParams.screenOrientation = mScreenOrientation;

        HCLog.i(TAG, " addAnnotationDrawingView orientation: " + mScreenOrientation + " screenWidth: " + mScreenWidth
                + " screenHeight: " + mScreenHeight);

        mWindowManager.addView(mAnnotationDrawingView, drawingViewLayoutParams);
        // Added GONE. showAnnotationDrawingView reveals it later, and destroy clears its data
        // before removing it.
        mAnnotationDrawingView.setVisibility(View.GONE);

        HCLog.i(TAG, " leave addAnnotationDrawingView ");
    }

    /**
     * Clears the flag first, then hides the menu and the shared overlay. hideOthersExcept keeps
     * the three pop-ups from being open together, which is why hiding any one of them also hides
     * the overlay.
     */
    public final void hideSettingMenuView()
    {
        mIsSettingMenuShowing = false;
        if (mAnnotationSettingView != null)
        {
            mAnnotationSettingView.setVisibility(View.GONE);
        }
        if (mAnnotationTouchOverlayView != null)
        {
            mAnnotationTouchOverlayView.setVisibility(View.GONE);
        }
    }

    public final void hideClearAnnoView()
    {
        mIsClearAnnoShowing = false;
        if (mClearAnnoView != null)
        {
            mClearAnnoView.setVisibility(View.GONE);
        }
        if (mAnnotationTouchOverlayView != null)
        {
            mAnnotationTouchOverlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the shared overlay, which is how the overlay ends up GONE during init:
     * addColorPickView calls this right after adding the picker.
     */
    public final void hideColorPickView()
    {
        HCLog.i(TAG, " enter hideColorPickView ");
        mIsColorPickShowing = false;
        if (mColorPickView != null)
        {
            mColorPickView.setVisibility(View.GONE);
        }
        if (mAnnotationTouchOverlayView != null)
        {
            mAnnotationTouchOverlayView.setVisibility(View.GONE);
        }
    }

    public final void hideFullScreenTransView()
    {
        HCLog.i(TAG, " enter hideFullScreenTransView ");
        if (mFullScreenTransView != null)
        {
            mFullScreenTransView.setVisibility(View.GONE);
        }
    }

    /**
     * When clear-all is not supported, no menu is shown: action 4 with CLEAR_MYSELF goes straight
     * to the drawing view. Otherwise the tap toggles the clear menu.
     */
    public final void clearAnnotations()
    {
        if (!AnnotationSupport.isClearAllSupported())
        {
            AnnotSwitchState annotSwitchState = new AnnotSwitchState();
            annotSwitchState.setAction(4);
            annotSwitchState.setActionValue(ClearAnnoType.CLEAR_MYSELF.getType());

            if(mAnnotationDrawingView != null)
            {
                mAnnotationDrawingView.handleAnnotAction(annotSwitchState);
            }
        } else
        {
            if (mIsClearAnnoShowing)
            {
                hideClearAnnoView();
            } else
            {
                showClearAnnoView();
            }
        }
    }

    /**
     * showTips changes views and window layout, so the work is posted to the main-thread executor
     * rather than run in the caller's context.
     */
    public final void onSettingSelected(String label)
    {
        MainThreadExecutor.getInstance().post(() -> showTips(label));
    }

    /**
     * Synchronized, so overlapping calls run one at a time. Each view is removed only if it
     * exists, any exception is logged, and the finally block resets references and flags either
     * way.
     */
    public synchronized void destroy()
    {
        HCLog.i(TAG, " enter destroy ");
        try
        {
            if (mWindowManager != null)
            {
                if (mFullScreenTransView != null)
                {
                    mWindowManager.removeViewImmediate(mFullScreenTransView);
                }
                if (mAnnotationDrawingView != null)
                {
                    // The drawing data is cleared while the view is still attached, before its
                    // window is removed.
                    mAnnotationDrawingView.clearData();
                    mWindowManager.removeViewImmediate(mAnnotationDrawingView);
                }
                if (mAnnotationToolbarView != null)
                {
                    mWindowManager.removeViewImmediate(mAnnotationToolbarView);
                }
                if (mAnnotationTouchOverlayView != null)
                {
                    mWindowManager.removeViewImmediate(mAnnotationTouchOverlayView);
                }
                if (mColorPickView != null)
                {
                    mWindowManager.removeViewImmediate(mColorPickView);
                }
                if (mAnnotationSettingView != null)
                {
                    mWindowManager.removeViewImmediate(mAnnotationSettingView);
                }
                if (mClearAnnoView != null)
                {
                    mWindowManager.removeViewImmediate(mClearAnnoView);
                }
                // The pending tip timer is disposed before its view goes away. If it fired later,
                // hideTips would find a null view and do nothing.
                if (mTipsDisposable != null && !mTipsDisposable.isDisposed())
                {
                    mTipsDisposable.dispose();
                }
                if (mTipsView != null)
                {
                    mWindowManager.removeViewImmediate(mTipsView);
                }
            }
        } catch (Exception ex)
        {
            HCLog.e(TAG, " destory Exception " + ex.toString());
        } finally
        {
            // mWindowManager, the buttons, the colour list view, mTipsDisposable and the screen
            // fields are not reset here.
            mFullScreenTransView = null;
            mAnnotationDrawingView = null;
            mAnnotationToolbarView = null;
            mToolbarLayoutParams = null;
            mColorPickView = null;
            mAnnotationTouchOverlayView = null;
            mColorPickLayoutParams = null;
            mIsColorPickShowing = false;
            mAnnotationSettingView = null;
            mSettingMenuLayoutParams = null;
            mIsSettingMenuShowing = false;
            mClearAnnoView = null;
            mClearAnnoLayoutParams = null;
            mIsClearAnnoShowing = false;
            mTipsView = null;
            mTipsLayoutParams = null;
            HCLog.i(TAG, " leave destroy ");
        }
    }

    /**
     * initScreenSize must come first, because the backdrop, drawing, tips and toolbar windows take
     * their size, position or orientation from the screen fields. addOverlayView runs initColors
     * before addColorPickView builds its adapter from getColorList(). The toolbar is added last.
     */
    public final void init()
    {
        HCLog.i(TAG, " enter init ");
        initScreenSize();
        addFullScreenTransView();
        addAnnotationDrawingView();
        addTipsView();
        addOverlayView();
        addColorPickView();
        addSettingMenu();
        addClearAnnoView();
        addAnnotationToolbarView();
    }

    public final void initScreenSize()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager localWindowManager = ((WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE));
        if(null == localWindowManager)
        {
            HCLog.e(TAG, "localWindowManager is null");
            return;
        }
        // Phones, and tablets in normal mode, use LayoutUtil's real metrics. Tablets in
        // multi-window or freeform mode use the display mode's physical size instead.
        if (LayoutUtil.isTabletDevice(AppContextHolder.getContext()))
        {
            if(!(LayoutUtil.isMultiWindowMode(AppContextHolder.getContext()) ||LayoutUtil.isPcFreeformMode(AppContextHolder.getContext())))
            {
                mScreenWidth = LayoutUtil.getRealMetricsWidth(AppContextHolder.getContext());
                mScreenHeight = LayoutUtil.getRealMetricsHeight(AppContextHolder.getContext());
            }
            else
            {
                Display display = localWindowManager.getDefaultDisplay();
                Display.Mode mode = display.getMode();
                display.getRealMetrics(displayMetrics);
                // Here width always takes the longer side. For example, a 1600 × 2560 mode gives
                // width 2560 and height 1600, whatever the current rotation.
                mScreenWidth = Math.max(mode.getPhysicalHeight(), mode.getPhysicalWidth());
                mScreenHeight = Math.min(mode.getPhysicalHeight(), mode.getPhysicalWidth());
            }
        }
        else
        {
            mScreenHeight = LayoutUtil.getRealMetricsHeight(AppContextHolder.getContext());
            mScreenWidth = LayoutUtil.getRealMetricsWidth(AppContextHolder.getContext());
        }

        HCLog.i(TAG, "screenHeight: " + mScreenHeight + "screenWidth: " + mScreenWidth + " isInMagicWindow: "
                + LayoutUtil.isMultiWindowMode(mContext));

        mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;

        HCLog.i(TAG, " getScreenOrientation orientation: " + mScreenOrientation + " (0: LANDSCAPE 1: PORTRAIT)");
    }

    public final void addClearAnnoView()
    {
        mClearAnnoView = new ClearAnnoView(AppContextHolder.getContext());
        // Whatever the clear view reports through its listener closes it again through
        // hideClearAnnoView.
        mClearAnnoView.setListener(this::hideClearAnnoView);
        mClearAnnoLayoutParams = new WindowManager.LayoutParams();
        mClearAnnoLayoutParams.packageName = mContext.getPackageName();
        mClearAnnoLayoutParams.type = LayoutUtil.getOverlayWindowType();
        mClearAnnoLayoutParams.format = PixelFormat.RGBA_8888;
        // The flags come from LayoutUtil.getMaxHeightLimit(); the settings, overlay, colour picker
        // and toolbar windows use the same value.
        mClearAnnoLayoutParams.flags = LayoutUtil.getMaxHeightLimit();
        mClearAnnoLayoutParams.gravity = Gravity.START | Gravity.TOP;
        mClearAnnoLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mClearAnnoLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mWindowManager.addView(mClearAnnoView, mClearAnnoLayoutParams);
        // Starts INVISIBLE after being added, and the flag is reset, so the first tap opens it.
        mClearAnnoView.setVisibility(View.INVISIBLE);
        mIsClearAnnoShowing = false;
    }

    public final void addSettingMenu()
    {
        mAnnotationSettingView = new AnnotationSettingMenus(AppContextHolder.getContext());
        // A chosen setting's label comes back through onSettingSelected and is shown as a tip.
        mAnnotationSettingView.setOnSettingListener(this::onSettingSelected);

        mSettingMenuLayoutParams = new WindowManager.LayoutParams();
        mSettingMenuLayoutParams.packageName = mContext.getPackageName();
        mSettingMenuLayoutParams.type = LayoutUtil.getOverlayWindowType();
        mSettingMenuLayoutParams.format = PixelFormat.RGBA_8888;
        mSettingMenuLayoutParams.flags = LayoutUtil.getMaxHeightLimit();
        mSettingMenuLayoutParams.gravity = Gravity.END | Gravity.TOP;
        mSettingMenuLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mSettingMenuLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Unlike the clear view, this one is set INVISIBLE before it is added.
        mAnnotationSettingView.setVisibility(View.INVISIBLE);
        mWindowManager.addView(mAnnotationSettingView, mSettingMenuLayoutParams);

        mIsSettingMenuShowing = false;
    }

    public final void addTipsView()
    {
        mTipsView = new BottomTips(AppContextHolder.getAppContext());
        mTipsLayoutParams = new WindowManager.LayoutParams();
        mTipsLayoutParams.type = LayoutUtil.getOverlayWindowType();
        mTipsLayoutParams.format = PixelFormat.RGBA_8888;
        mTipsLayoutParams.gravity = Gravity.CENTER;
        mTipsLayoutParams.x = 0;
        mTipsLayoutParams.y = 0;
        mTipsLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mTipsLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The tip never takes focus or touches, so it cannot block drawing or the toolbar. It also
        // keeps the screen on while attached.
        mTipsLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        mTipsLayoutParams.screenOrientation = mScreenOrientation;

        mWindowManager.addView(mTipsView, mTipsLayoutParams);
        mTipsView.setVisibility(View.GONE);
    }

    public final void addOverlayView()
    {
        // Colours are prepared here, before addColorPickView builds its adapter from the colour
        // list.
        mAnnotationHelper.initColors();
        // A plain full-screen view with no content. It is only made visible together with a
        // pop-up, so that taps outside the pop-up close it.
        mAnnotationTouchOverlayView = new View(mContext);
        mAnnotationTouchOverlayView.setOnTouchListener(this::onTouch);

        WindowManager.LayoutParams overlayLayoutParams = new WindowManager.LayoutParams();
        overlayLayoutParams.type = LayoutUtil.getOverlayWindowType();
        overlayLayoutParams.format = PixelFormat.RGBA_8888;
        overlayLayoutParams.flags = LayoutUtil.getMaxHeightLimit();
        overlayLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        overlayLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        mWindowManager.addView(mAnnotationTouchOverlayView, overlayLayoutParams);
    }

    public final void addColorPickView()
    {
        HCLog.i(TAG, " enter addColorPickView ");

        mColorPickView = LayoutInflater.from(mContext).inflate(R.layout.hwmconf_float_color_pick_layout, null);

        mColorPickListView = (ListView) mColorPickView.findViewById(R.id.float_color_pick_list);
        mColorPickListAdapter = new ColorPickAdapter(mAnnotationHelper.getColorList(), mContext);
        mColorPickListView.setAdapter(mColorPickListAdapter);
        // Item taps go through onItemClick, which chooses the colour and closes the picker.
        mColorPickListView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

        mColorPickLayoutParams = new WindowManager.LayoutParams();
        mColorPickLayoutParams.packageName = mContext.getPackageName();
        mColorPickLayoutParams.type = LayoutUtil.getOverlayWindowType();
        mColorPickLayoutParams.format = PixelFormat.RGBA_8888;
        mColorPickLayoutParams.flags = LayoutUtil.getMaxHeightLimit();
        mColorPickLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // The size is fixed from resources. updateColorPickLayout relies on these values to centre
        // and place the picker, because it does not measure the view.
        mColorPickLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_36);
        mColorPickLayoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144);

        mWindowManager.addView(mColorPickView, mColorPickLayoutParams);
        // Hides the picker and, through the same call, the overlay added just before, so both
        // start hidden.
        hideColorPickView();

        HCLog.i(TAG, " leave addColorPickView ");
    }

    public final void addAnnotationToolbarView()
    {
        HCLog.i(TAG, " enter addAnnotationToolbarView ");

        mAnnotationToolbarView = (DragToolbarView) View
                .inflate(AppContextHolder.getAppContext(), R.layout.hwmconf_annot_toolbar_float_layout, null);

        mColorButton = mAnnotationToolbarView.findViewById(R.id.hwmconf_inmeeting_data_anno_color);
        mCleanAllButton = mAnnotationToolbarView.findViewById(R.id.hwmconf_inmeeting_data_anno_cleanall);
        mEraseButton = mAnnotationToolbarView.findViewById(R.id.hwmconf_inmeeting_data_anno_clean);
        mPenButton = mAnnotationToolbarView.findViewById(R.id.hwmconf_inmeeting_data_anno_pen);
        mSettingButton = mAnnotationToolbarView.findViewById(R.id.hwmconf_inmeeting_data_anno_setting);
        mCloseButton = mAnnotationToolbarView.findViewById(R.id.hwmconf_inmeeting_data_anno_close);

        // The settings button's visibility also sets how many slots updateColorPickLayout divides
        // the toolbar into.
        mSettingButton.setVisibility(mAnnotationHelper.isSettingEnabled() ? View.VISIBLE : View.GONE);

        mColorButton.setText(R.string.hwmconf_anno_color);
        mPenButton.setText(R.string.hwmconf_anno_pen);
        mEraseButton.setText(R.string.hwmconf_anno_erase);
        mCleanAllButton.setText(R.string.hwmconf_anno_empty);
        mSettingButton.setText(R.string.hwmconf_app_set);
        mCloseButton.setText(R.string.hwmconf_board_back);

        // The pen starts drawn as selected and in red, matching the red colour icon, but
        // mSelectedButton is left null.
        mPenButton.setSelected(true);

        mCleanAllButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_empty);
        mEraseButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_erase);
        mPenButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_pen_red);
        mColorButton.setIconBackgroundResource(R.drawable.hwmconf_float_color_red);
        mSettingButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_setting);
        mCloseButton.setIconBackgroundResource(R.drawable.hwmconf_float_anno_exit);

        mCleanAllButton.setOnClickListener(this);
        mEraseButton.setOnClickListener(this);
        mPenButton.setOnClickListener(this);
        mColorButton.setOnClickListener(this);
        mSettingButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        // Drags of the toolbar are handled by ToolbarDragListener, which moves this window through
        // mToolbarLayoutParams.
        mAnnotationToolbarView.setGestureDetectorListener(new ToolbarDragListener());

        mToolbarLayoutParams = new WindowManager.LayoutParams();
        mToolbarLayoutParams.packageName = mContext.getPackageName();
        mToolbarLayoutParams.type = LayoutUtil.getOverlayWindowType();
        mToolbarLayoutParams.format = PixelFormat.RGBA_8888;
        mToolbarLayoutParams.flags = LayoutUtil.getMaxHeightLimit();
        mToolbarLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mToolbarLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_340);
        mToolbarLayoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        // Centred horizontally. Example: screen width 2400 and a 340dp toolbar of 1020 px give x =
        // 690.
        mToolbarLayoutParams.x = (mScreenWidth - mToolbarLayoutParams.width) / 2;
        int bottomOffset, statusOffset;
        // In portrait the offset from the bottom is 162dp plus two toolbar heights plus the status
        // bar. At density 3 with a 90 px status bar that is 486 + 144 + 90 + 144 = 864, so y =
        // 2400 − 864 = 1536. In landscape it is 74dp plus one height: 222 + 144 = 366.
        if (mScreenHeight > mScreenWidth)
        {
            bottomOffset = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_162) + mToolbarLayoutParams.height;
            statusOffset = LayoutUtil.getStatusBarHeight(AppContextHolder.getContext());
        } else
        {
            bottomOffset = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
            statusOffset = 0;
        }
        int bottomHeight = bottomOffset + statusOffset + mToolbarLayoutParams.height;
        mToolbarLayoutParams.y = mScreenHeight - bottomHeight;
        mToolbarLayoutParams.screenOrientation = mScreenOrientation;

        mWindowManager.addView(mAnnotationToolbarView, mToolbarLayoutParams);
        // Added GONE; showAnnotationToolbarView reveals it. Keeping the screen on is tied to this
        // view.
        mAnnotationToolbarView.setVisibility(View.GONE);
        mAnnotationToolbarView.setKeepScreenOn(true);

        HCLog.i(TAG, " leave addAnnotationToolbarView ");
    }

    public final void addFullScreenTransView()
    {
        HCLog.i(TAG, " enter addFullScreenTransView ");

        // This is the one window that stays visible after init. It covers the screen until
        // showAnnotationToolbar hides it.
        mFullScreenTransView = View.inflate(mContext, R.layout.hwmconf_fullscreen_trans_layout, null);

        WindowManager.LayoutParams transViewLayoutParams = new WindowManager.LayoutParams();
        transViewLayoutParams.type = LayoutUtil.getOverlayWindowType();
        transViewLayoutParams.format = PixelFormat.RGBA_8888;
        transViewLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        transViewLayoutParams.x = 0;
        transViewLayoutParams.y = 0;
        transViewLayoutParams.width = mScreenWidth;
        transViewLayoutParams.height = mScreenHeight;
        // The flags are OR-ed into the defaults rather than replacing them, as in the drawing
        // view's params.
        transViewLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        transViewLayoutParams.screenOrientation = mScreenOrientation;

        HCLog.i(TAG, " addFullScreenTransView orientation: " + mScreenOrientation + " screenWidth: " + mScreenWidth
                + " screenHeight: " + mScreenHeight);

        mWindowManager.addView(mFullScreenTransView, transViewLayoutParams);
        HCLog.i(TAG, " leave addFullScreenTransView ");
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is rethrown
     * unchanged. The RuntimeException return type is never produced; it only lets callers write
     * throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Drags the toolbar window by the change in raw pointer position between scroll events, kept
     * inside the usable screen area. The fields hold the last raw point and are reset to -1 when
     * the touch is released.
     */
    public class ToolbarDragListener extends DragToolbarView.ToolbarGestureListener
    {
        public float lastRawX = -1;

        public float lastRawY = -1;

        @Override
        public void onTouchRelease()
        {
            // Putting both fields back to -1 makes the next drag start from its own down event.
            lastRawX = -1;
            lastRawY = -1;
        }

        public final void moveToolbar(MotionEvent downEvent, MotionEvent moveEvent, int realWidth, int realHeight)
        {
            int ivWidth = getToolbarView(AnnotationWinManager.this).getWidth();
            int ivHeight = getToolbarView(AnnotationWinManager.this).getHeight();
            // -1 marks "no previous point", and the float is compared with a tolerance. After a
            // release, the next drag starts from downEvent rather than from a stale position.
            if (Math.abs(lastRawX + 1) < 1e-7 || Math.abs(lastRawY + 1) < 1e-7)
            {
                lastRawX = downEvent.getRawX();
                lastRawY = downEvent.getRawY();
            }
            float eventX = moveEvent.getRawX();
            float eventY = moveEvent.getRawY();
            // The movement is measured from the previous scroll event, not from the down event, so
            // each call applies only the newest step.
            float moveX = eventX - lastRawX;
            float moveY = eventY - lastRawY;
            // Clamps to the left edge. Example: x = 10 and moveX = −30 would give −20, so moveX
            // becomes −10 and x ends at 0.
            if (getToolbarParams(AnnotationWinManager.this).x + moveX < 0)
            {
                moveX = -getToolbarParams(AnnotationWinManager.this).x;
            } else if (getToolbarParams(AnnotationWinManager.this).x + moveX + ivWidth > realWidth)
            {
                moveX = realWidth - ivWidth - getToolbarParams(AnnotationWinManager.this).x;
            }
            if (getToolbarParams(AnnotationWinManager.this).y + moveY < 0)
            {
                moveY = -getToolbarParams(AnnotationWinManager.this).y;
            } else if (getToolbarParams(AnnotationWinManager.this).y + moveY + ivHeight > realHeight)
            {
                moveY = realHeight - ivHeight - getToolbarParams(AnnotationWinManager.this).y;
            }
            // The compound assignment narrows the float to the int field, dropping the fraction.
            // lastRawX still moves to the full raw value.
            getToolbarParams(AnnotationWinManager.this).x += moveX;
            getToolbarParams(AnnotationWinManager.this).y += moveY;
            getWindowManager(AnnotationWinManager.this).updateViewLayout(getToolbarView(AnnotationWinManager.this), getToolbarParams(AnnotationWinManager.this));
            lastRawX = eventX;
            lastRawY = eventY;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
        {
            // Returns true even when nothing can move, so the scroll is still counted as handled.
            if (getToolbarParams(AnnotationWinManager.this) == null || getToolbarView(AnnotationWinManager.this) == null)
            {
                HCLog.e(getTag(), " mToolbarLayoutParams == null or mAnnotationToolbarView == null ");
                return true;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager localWindowManager = ((WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE));
            if(null == localWindowManager)
            {
                HCLog.e(getTag(), "localWindowManager is null");
                return true;
            }
            int realWidth, realHeight;
            // Screen size is measured the same way as in initScreenSize, but on every scroll, so a
            // size change during the session is picked up.
            if (LayoutUtil.isTabletDevice(AppContextHolder.getContext()))
            {
                if(!(LayoutUtil.isMultiWindowMode(AppContextHolder.getContext()) ||LayoutUtil.isPcFreeformMode(AppContextHolder.getContext())))
                {
                    realWidth = LayoutUtil.getRealMetricsWidth(AppContextHolder.getContext());
                    realHeight = LayoutUtil.getRealMetricsHeight(AppContextHolder.getContext());
                }
                else
                {
                    Display display = localWindowManager.getDefaultDisplay();
                    Display.Mode mode = display.getMode();
                    display.getRealMetrics(displayMetrics);
                    realWidth = Math.max(mode.getPhysicalHeight(), mode.getPhysicalWidth());
                    realHeight = Math.min(mode.getPhysicalHeight(), mode.getPhysicalWidth());
                }
            }
            else
            {
                realWidth = LayoutUtil.getRealMetricsWidth(AppContextHolder.getContext());
                realHeight = LayoutUtil.getRealMetricsHeight(AppContextHolder.getContext());
            }
            // The navigation bar is taken off the longer side: the height in portrait, the width
            // in landscape.
            if (realHeight > realWidth)
            {
                // 竖屏
                realHeight = realHeight - LayoutUtil.getNavigationBarHeight(AppContextHolder.getContext());
            } else
            {
                realWidth = realWidth - LayoutUtil.getNavigationBarHeight(AppContextHolder.getContext());
            }
            moveToolbar(downEvent, moveEvent, realWidth, realHeight);
            // Each pop-up was placed relative to the toolbar's old position, so any open one is
            // closed once the toolbar moves.
            if(isColorPickShowing(AnnotationWinManager.this))
            {
                hideColorPickFor(AnnotationWinManager.this);
            }
            if(isSettingMenuShowing(AnnotationWinManager.this))
            {
                hideSettingMenuFor(AnnotationWinManager.this);
            }
            if(isClearAnnoShowing(AnnotationWinManager.this))
            {
                hideClearAnnoFor(AnnotationWinManager.this);
            }
            return true;
        }
    }

    /**
     * These static accessors give the inner drag listener the toolbar params, view, manager, tag,
     * pop-up flags and hide actions of a given instance. They return or change that instance's
     * fields directly.
     */
    public static WindowManager.LayoutParams getToolbarParams(AnnotationWinManager annotationWinManager) {
        return annotationWinManager.mToolbarLayoutParams;
    }

    public static DragToolbarView getToolbarView(AnnotationWinManager annotationWinManager) {
        return annotationWinManager.mAnnotationToolbarView;
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isColorPickShowing(AnnotationWinManager annotationWinManager) {
        return annotationWinManager.mIsColorPickShowing;
    }

    public static void hideColorPickFor(AnnotationWinManager annotationWinManager) {
        annotationWinManager.hideColorPickView();
    }

    public static boolean isSettingMenuShowing(AnnotationWinManager annotationWinManager) {
        return annotationWinManager.mIsSettingMenuShowing;
    }

    public static void hideSettingMenuFor(AnnotationWinManager annotationWinManager) {
        annotationWinManager.hideSettingMenuView();
    }

    public static boolean isClearAnnoShowing(AnnotationWinManager annotationWinManager) {
        return annotationWinManager.mIsClearAnnoShowing;
    }

    public static void hideClearAnnoFor(AnnotationWinManager annotationWinManager) {
        annotationWinManager.hideClearAnnoView();
    }

    public static WindowManager getWindowManager(AnnotationWinManager annotationWinManager) {
        return annotationWinManager.mWindowManager;
    }

}
