/*
 * A fragment that shows a dark-styled web view inside the waiting-room container and passes user
 * taps to a WaitingRoomPresenter, which drives the view back through the LayoutController methods.
 * setLayoutMode and setVolume pass their int straight to setVisibility on the web view container
 * and the half-time container, and setTitle loads the string into the web view as a URL. Views are
 * inflated once and cached in rootView, and onDestroy tears the web view down. A tap reaches the
 * presenter either as a click on main_container, routed through UiHook, or as a short touch on the
 * web view.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import unnamed.UiHook;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx;
import com.huawei.hwmcommonui.ui.view.webview.WebViewStyle;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import org.aspectj.lang.JoinPoint;
import unnamed.LayoutController;
import unnamed.WaitingRoomCommand;
import unnamed.WaitingRoomPresenter;
import org.aspectj.runtime.reflect.Factory;

public class WaitingRoomFragment extends BaseFragment implements LayoutController, View.OnClickListener {

    /**
     * Built once by the static block before any instance exists; onClick combines it with the
     * target and view in Factory.makeJP.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    public static final String logTag = WaitingRoomFragment.class.getSimpleName();

    public View rootView;
    public WaitingRoomPresenter presenter;
    public FrameLayout waitingRoomContainer;
    public View mainContainer;
    public RelativeLayout halfTimeContainer;
    public MobileWebViewEx webView;

    public WaitingRoomFragment() {
        HCLog.info(logTag, " new WaitingRoomFragment");
    }

    /**
     * Creates the presenter up front so onCreate can forward to it; a fragment made with the plain
     * constructor gets its presenter only in onCreateView.
     */
    public static WaitingRoomFragment newInstance() {
        WaitingRoomFragment waitingRoomFragment = new WaitingRoomFragment();
        waitingRoomFragment.createPresenter();
        return waitingRoomFragment;
    }

    @Override
    public void setLayoutMode(int layout) {
        // The int goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE;
        // calls before onCreateView inflates the layout are ignored.
        if (waitingRoomContainer != null) {
            waitingRoomContainer.setVisibility(layout);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (halfTimeContainer != null) {
            halfTimeContainer.setVisibility(volume);
        }
    }

    @Override
    public void setTitle(String title) {
        // The string is loaded as a URL; it is ignored before the web view is built and after
        // onDestroy clears it.
        if (webView != null) {
            webView.loadUrl(title, false, true);
        }
    }

    @Override
    public void restoreView() {
        HCLog.debug(logTag, " restoreView do nothing ");
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.debug(logTag, " startMultiStreamScanRequest do nothing ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.info(logTag, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (presenter != null)  {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        HCLog.info(logTag, " onCreateView start ");
        setOrientation2(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Inflation runs only on the first call; later calls return the cached rootView with the
        // same web view and listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.hwmconf_fragment_waiting_room_layout, container, false);
            waitingRoomContainer = rootView.findViewById(R.id.waiting_room_container);
            mainContainer = rootView.findViewById(R.id.main_container);
            mainContainer.setOnClickListener(this);
            webView = createWebView();
            webView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // The touch listener returns false, so the web view still gets every event for
            // scrolling and links.
            webView.setOnTouchListener(touchListener);
            waitingRoomContainer.addView(webView);
            webView.setVisibility(View.VISIBLE);
            halfTimeContainer = rootView.findViewById(R.id.half_time_container);
        }
        HCLog.info(logTag, "rotation: " + LayoutUtil.getRotation(getActivity()));
        // Covers fragments made without newInstance, so onViewCreated always has a presenter to
        // reach.
        if (presenter == null)  {
            createPresenter();
        }
        if (presenter != null)  {
            presenter.onViewCreated();
        }
        return rootView;
    }

    /**
     * Built on the application context with a dark style, a fixed background colour and zero top
     * and bottom margin weights; caching is turned off so each load comes from the network.
     */
    public final MobileWebViewEx createWebView() {
        MobileWebViewEx mobileWebViewEx = new MobileWebViewEx(AppContextHolder.getContext());
        mobileWebViewEx.setStyle(WebViewStyle.DARK);
        mobileWebViewEx.setStyleColor(WebViewStyle.DARK, R.color.hwmconf_color_normal_two);
        mobileWebViewEx.getWbContent().setBackgroundColor(AppContextHolder.getContext().getResources().getColor(R.color.hwmconf_color_normal_two));
        mobileWebViewEx.setTopMarginWeight(0);
        mobileWebViewEx.setBottomMarginWeight(0);
        if (mobileWebViewEx.getWbContent() != null && mobileWebViewEx.getWbContent().getSettings() != null) {
            mobileWebViewEx.getWbContent().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        return mobileWebViewEx;
    }

    @Override
    public void onClick(View v) {
        try {
            // Routes the click through the aspect together with its closure
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            aspectManager.invokeWithLog(new WaitingRoomCommand(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable unwrapped, even a checked one, because
            // onClick cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only clicks on main_container count; any other view id, or a missing presenter, does
     * nothing.
     */
    public static final void handleClick(WaitingRoomFragment fragment, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.main_container) {
            WaitingRoomPresenter presenter = fragment.presenter;
            if (presenter != null) {
                presenter.onContainerClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down before the web view, so it no longer drives a view that is
        // being destroyed.
        if (presenter != null)  {
            presenter.onDestroy();
        }
        if (webView != null) {
            if (waitingRoomContainer != null) {
                // The web view is detached from its parent before destroy, and its timeout task is
                // cancelled so it cannot fire on a destroyed view.
                waitingRoomContainer.removeView(webView);
            }
            webView.destroyTimeoutTask();
            if (webView.getWbContent() != null) {
                webView.getWbContent().destroy();
            }
            // Clearing the field makes setTitle a no-op from now on.
            webView = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Treats a touch as a tap when the finger moves less than 10 raw pixels on both axes between
     * down and up: down at (100,200) and up at (105,208) moves 5 and 8, so it is a tap; up at
     * (115,200) moves 15 and counts as a drag.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        public float downX;
        public float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getRawX();
                    float upY = event.getRawY();
                    float moveX = upX - downX;
                    float moveY = upY - downY;
                    if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10) {
                        if (WaitingRoomFragment.this.presenter != null) {
                            WaitingRoomFragment.this.presenter.onContainerClick();
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public void createPresenter() {
        presenter = new WaitingRoomPresenter(this);
    }

    /**
     * Describes onClick(View) returning void as a method-execution join point; it must run before
     * the first click, which the static block ensures.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("WaitingRoomFragment.java", WaitingRoomFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment",
                        "android.view.View", "v", "", "void"), 166);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
