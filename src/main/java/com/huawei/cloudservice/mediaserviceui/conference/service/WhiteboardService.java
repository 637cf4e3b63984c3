/*
 * Shows a floating whiteboard window over other apps during a conference, with a drawing surface,
 * a tool strip and a color strip. onCreate prepares the window manager and layout params, then
 * calls initWhiteBoardApi, createOverlayView and bindListeners in that order. That order is
 * required: the overlay needs whiteBoardApi to build the drawing view, and the listeners need the
 * inflated views. Tool taps switch whiteboard modes, open the color strip or stop the session, and
 * color taps repaint both the pen and the first tool icon. onDestroy releases the annotation
 * controller and takes the window down again.
 */
package com.huawei.cloudservice.mediaserviceui.conference.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudservice.mediasdk.capability.whiteboard.WhiteBoardView;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.api.WhiteBoardApi;
import com.huawei.cloudservice.mediasdk.common.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnnotationController;
import unnamed.ColorListAdapter;
import unnamed.ColorRes;
import unnamed.ConfActionDispatcher;
import unnamed.InMeetingMediator;
import unnamed.LayoutParamsUtil;
import unnamed.LayoutRes;
import unnamed.StringResourceIds;
import unnamed.ToolListAdapter;
import unnamed.TrackingManager;
import unnamed.ViewIds;

public class WhiteboardService extends Service {
    public static final String TAG = "WhiteboardService";
    /**
     * Palette in display order; the color adapter is built from this same list, so a tapped color
     * index maps straight into it, and index 0 (red) matches the initial pen color set in
     * createOverlayView.
     */
    public static final List<Integer> PAINT_COLORS = new ArrayList<Integer>() {
        {
            add(ColorRes.share_red);
            add(ColorRes.share_yellow);
            add(ColorRes.share_green);
            add(ColorRes.share_blue);
            add(ColorRes.share_purple);
            add(ColorRes.share_black);
        }
    };
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View rootView;
    public WhiteBoardView whiteBoardView;
    public ImageButton openToolListButton;
    public RecyclerView toolListView;
    public ToolListAdapter toolAdapter;
    public RecyclerView colorListView;
    public ColorListAdapter colorAdapter;
    public WhiteBoardApi whiteBoardApi;
    public AnnotationController annotationController = new AnnotationController();

    /**
     * Shows the tool strip when it is invisible; when hiding it, the color strip is also set to
     * GONE so it does not come back open the next time the tools are shown.
     */
    private void toggleToolList(View view) {
        if (toolListView.getVisibility() == View.INVISIBLE) {
            toolListView.setVisibility(View.VISIBLE);
            toolListView.requestLayout();
        } else {
            toolListView.setVisibility(View.INVISIBLE);
            colorListView.setVisibility(View.GONE);
        }
    }

    /**
     * Action codes from the tool adapter: 0 toggles the color strip, 1 and 2 switch the whiteboard
     * to modes 1 and 3, 3 starts the annotation controller and 4 ends the session. Every code
     * except 3 also reports a tracking value; an id is only ever one value, so at most one branch
     * runs.
     */
    private void handleToolAction(int actionId) {
        if (actionId == 0) {
            if (colorListView.getVisibility() == View.GONE) {
                colorListView.setVisibility(View.VISIBLE);
            } else {
                colorListView.setVisibility(View.GONE);
            }
            TrackingManager.getInstance().reportAnnotate(3);
        }
        if (actionId == 1) {
            whiteBoardView.changeMode(1);
            TrackingManager.getInstance().reportAnnotate(4);
        }
        if (actionId == 2) {
            whiteBoardView.changeMode(3);
            TrackingManager.getInstance().reportAnnotate(5);
        }
        if (actionId == 3) {
            annotationController.start(whiteBoardView, whiteBoardView.getContext());
        }
        if (actionId == 4) {
            stopAnnotation();
            TrackingManager.getInstance().reportAnnotate(0);
        }
    }

    /**
     * Indexes PAINT_COLORS, so an index outside 0..5 throws IndexOutOfBoundsException. The first
     * tool item is tinted to the chosen color so the color tool shows the current pen, and the
     * strip then collapses.
     */
    private void selectColor(int colorIndex) {
        toolAdapter.setFirstItemColor(PAINT_COLORS.get(colorIndex));
        whiteBoardView.setPaintColor(PAINT_COLORS.get(colorIndex));
        colorListView.setVisibility(View.GONE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding is not supported.
        return null;
    }

    /**
     * Without a mediator or active conference, this reports action 72 with an error string and
     * calls stopSelf. stopSelf does not return from onCreate, so whiteBoardApi stays null and
     * createOverlayView checks for that.
     */
    public final void initWhiteBoardApi() {
        InMeetingMediator mediator = InMeetingMediator.getInstance();
        if (mediator == null || mediator.getConference() == null) {
            Logger.e(TAG, "get whiteboard error");
            ConfActionDispatcher.dispatch(72, StringResourceIds.conf_annotation_internal_error);
            stopSelf();
            return;
        }
        whiteBoardApi = mediator.getConference().getWhiteBoardApi();
    }

    public final void bindListeners() {
        openToolListButton.setOnClickListener((view) -> {
            toggleToolList(view);
        });
        toolAdapter.setOnToolSelectedListener((actionId) -> {
            handleToolAction(actionId);
        });
        colorAdapter.setOnColorSelectedListener((colorIndex) -> {
            selectColor(colorIndex);
        });
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY from API 26 on, since TYPE_SYSTEM_ALERT is no longer allowed
     * for apps from then. The overlay is pinned to the current orientation: configuration
     * landscape (2) maps to screen orientation landscape (0), and portrait (1) maps to portrait
     * (1).
     */
    public final void createOverlayView() {
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = 1;
        if (getResources().getConfiguration().orientation == 2) {
            layoutParams.screenOrientation = 0;
        } else if (getResources().getConfiguration().orientation == 1) {
            layoutParams.screenOrientation = 1;
        }
        // Layout params are refreshed on every call, but the views are built only once, so the
        // window is never added twice.
        if (rootView != null) {
            return;
        }
        rootView = LayoutInflater.from(this).inflate(LayoutRes.whiteboard_holder, null);
        LinearLayout container = rootView.findViewById(ViewIds.whiteboard_container);
        openToolListButton = rootView.findViewById(ViewIds.open_tool_list);
        toolListView = rootView.findViewById(ViewIds.tool_list);
        toolAdapter = new ToolListAdapter(getApplicationContext());
        // Orientation 0 is horizontal, so the tools and the colors each lay out in a single row.
        LinearLayoutManager toolLayoutManager = new LinearLayoutManager(this, 0, false);
        toolListView.setLayoutManager(toolLayoutManager);
        toolListView.setAdapter(toolAdapter);
        colorListView = rootView.findViewById(ViewIds.color_list);
        colorAdapter = new ColorListAdapter(getApplicationContext(), PAINT_COLORS);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, 0, false);
        colorListView.setLayoutManager(colorLayoutManager);
        colorListView.setAdapter(colorAdapter);
        // Has to run after rootView is inflated, because it sets flags on rootView. It also has to
        // run before addView so that its layoutParams changes are in place when the window is
        // added.
        setDisplaySideMode();
        // On this path the views exist but the window is never added; onDestroy's isShown check
        // then skips removeView.
        if (whiteBoardApi == null) {
            Logger.e(TAG, "whiteboard is null");
            ConfActionDispatcher.dispatch(72, StringResourceIds.conf_annotation_internal_error);
            stopSelf();
            return;
        }
        whiteBoardView = whiteBoardApi.createWhiteboardView();
        whiteBoardView.setPaintColor(ColorRes.share_red);
        container.addView(whiteBoardView);
        // The window is added only after the drawing view is in its container, so the first frame
        // shows the full whiteboard.
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * Sets system UI flags on the root view, then uses reflection to wrap layoutParams in the
     * vendor LayoutParamsEx class and call setDisplaySideMode(1) on it. Where that class or method
     * is absent, each failure is only logged, and the overlay still works without the side mode.
     */
    public final void setDisplaySideMode() {
        rootView.setSystemUiVisibility(67114754);
        try {
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.WindowManagerEx$LayoutParamsEx");
            Constructor<?> layoutParamsExCons = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = layoutParamsExCons.newInstance(layoutParams);
            Method setDisplaySideModeMethod = layoutParamsExCls.getMethod("setDisplaySideMode", Integer.TYPE);
            setDisplaySideModeMethod.invoke(layoutParamsExObj, 1);
        } catch (ClassNotFoundException e) {
            Logger.e("HwDisplaySafeInsetsUtils", "setWindowDisplaySideMode: class not found");
        } catch (NoSuchMethodException e) {
            Logger.e("HwDisplaySafeInsetsUtils", "setWindowDisplaySideMode: method not found");
        } catch (IllegalAccessException e) {
            Logger.e("HwDisplaySafeInsetsUtils", "setWindowDisplaySideMode: illegal access exception");
        } catch (InstantiationException e) {
            Logger.e("HwDisplaySafeInsetsUtils", "setWindowDisplaySideMode: InstantiationException exception");
        } catch (InvocationTargetException e) {
            Logger.e("HwDisplaySafeInsetsUtils", "setWindowDisplaySideMode: invocation target exception");
        } catch (Exception e) {
            Logger.e("HwDisplaySafeInsetsUtils", "setWindowDisplaySideMode: exception");
        }
    }

    /**
     * stopSelf only schedules the shutdown, so the SDK session is still stopped here. The window
     * itself is removed later, in onDestroy.
     */
    public final void stopAnnotation() {
        stopSelf();
        if (whiteBoardApi != null) {
            whiteBoardApi.stopAnnotate();
        } else {
            Logger.e(TAG, "whiteboard is null");
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "start whiteboard service");
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Cutout mode is set on API 28 and up before any other params are filled in, so the
        // overlay can extend into the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            LayoutParamsUtil.setCutoutMode(layoutParams, 1);
        }
        initWhiteBoardApi();
        createOverlayView();
        bindListeners();
    }

    @Override // android.app.Service
    public void onDestroy() {
        if (annotationController != null) {
            annotationController.release();
        }
        super.onDestroy();
        Logger.i(TAG, "stop whiteboard service");
        // The window is removed only if it was actually added and is showing; this covers the
        // early returns in createOverlayView.
        if (windowManager != null && rootView != null && rootView.isShown()) {
            windowManager.removeView(rootView);
        }
    }
}
