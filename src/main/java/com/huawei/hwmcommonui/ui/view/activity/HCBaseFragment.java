/*
 * Base fragment that builds its view from the same base layout as the activity, adds an optional
 * title bar and then the subclass layout below it, and runs initViewAndEventListeners and initData
 * from onCreateView. EventBus registration follows isEventBusEnabled in onCreate and onDestroy.
 * onDestroy also disposes the disposables container when a subclass has assigned one. onClick and
 * onBackClick only build a join point from StaticParts set up in the static initializer and pass a
 * closure to UiHook.
 */
package com.huawei.hwmcommonui.ui.view.activity;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import unnamed.BaseView;
import unnamed.HCBaseFragmentOnBackClickClosure;
import unnamed.HCBaseFragmentOnClickClosure;
import unnamed.UiHook;
import unnamed.TitleBarHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 所有Fragment要继承的基类
 */
public abstract class HCBaseFragment extends Fragment implements View.OnClickListener, BaseView {

    public static JoinPoint.StaticPart onClickStaticPart;

    public static JoinPoint.StaticPart onBackClickStaticPart;

    public static final String TAG;

    public TitleBarHelper titleBarHelper;

    /**
     * Stays null when hasTitleBar returns false; onCreateView adds the BELOW rule only when it is
     * set.
     */
    public View titleBarView;

    /**
     * 添加activity中提锅啊同样的contentLayout
     */
    public RelativeLayout contentLayout;

    /**
     * 判断是否有发起异步调用，有则管理起来，在onDestroy的时候解绑
     */
    public CompositeDisposable disposables;

    static {
        initStaticParts();
        TAG = HCBaseFragment.class.getSimpleName();
    }

    /**
     * 是否支持注册事件
     *
     * @return 是否支持注册事件总线
     */
    public abstract Boolean isEventBusEnabled();

    public abstract int getLayoutId();

    public abstract String getLogTag();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void onRefresh();

    public String getAppName() {
        return getString(R.string.hwmconf_new_app_name);
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    public boolean hasTitleBar() {
        return true;                    // true 带有TITLE BAR
    }

    public final boolean isLayoutIdValid(int layoutId) {
        return layoutId > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned view is attached by the fragment
        // framework and not here.
        View inflate = inflater.inflate(R.layout.hwmconf_activity_base_layout, container, false);
        contentLayout = inflate.findViewById(R.id.music_base_layout);

        // The title bar is added before the content, so titleBarView is already known when the
        // content's layout rule is chosen.
        if (hasTitleBar()) {
            initTitleBar();
        }

        // 添加内容布局
        if (isLayoutIdValid(getLayoutId())) {
            // Inflating with a null root ignores the layout's own root params, so explicit
            // MATCH_PARENT params are passed to addView.
            View contentView = inflater.inflate(getLayoutId(), null);
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            View titleBarView = this.titleBarView;
            if (null != titleBarView) {
                layoutParams.addRule(RelativeLayout.BELOW, titleBarView.getId());
            }

            this.contentLayout.addView(contentView, layoutParams);
            initViewsTimed(contentView);
        }

        // 初始化数据
        initData(savedInstanceState);

        return inflate;
    }

    public final void initTitleBar() {
        // 初始化titleBar
        titleBarHelper = new TitleBarHelper();
        // Uses the host activity as context; getActivity returns null if the fragment is detached.
        titleBarView = titleBarHelper.createTitleBar(getActivity(), new TitleBarHelper.Listener() {
            @Override
            public void onBackClicked() {
                // When shouldInterceptBack returns true, a title-bar back click does nothing here
                // and the subclass must handle it itself.
                if (!HCBaseFragment.this.shouldInterceptBack()) {
                    HCLog.debug(HCBaseFragment.this.getLogTag(), "onBackClick");
                    HCBaseFragment.this.onBackClick();
                }
            }

            @Override
            public void onRefreshClicked() {
                HCBaseFragment.this.onRefresh();
            }
        });

        titleBarHelper.setTitle(getAppName());
        this.contentLayout.addView(titleBarView);
    }

    @Override
    public void onDestroy() {
        HCLog.debug(TAG, "fragment on onDestroy:" + this);
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // Stays null unless a subclass assigns it, and an already disposed container is left
        // alone.
        CompositeDisposable disposables = this.disposables;
        if (disposables != null && !disposables.isDisposed()) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 初始化数据
        this.resumeData();
    }

    @Override
    public void resumeData() {
        HCLog.info(TAG, "resumeData");
    }

    /**
     * Times the subclass view setup and warns above 20 ms; for example, 25 ms is logged and 20 ms
     * is not.
     */
    public final void initViewsTimed(View rootView) {
        long startTime = System.currentTimeMillis();
        initViewAndEventListeners(rootView);
        long initTime = System.currentTimeMillis() - startTime;
        if (initTime > 20L) {
            HCLog.warn(getLogTag(), "initViewAndEventListeners, too long time: " + initTime);
        }
    }

    // Woven aspect advice around onBackClick
    public void onBackClick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBackClickStaticPart, this, this);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, joinPoint};
            aspect.filterHook(new HCBaseFragmentOnBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finishes the host activity; if the fragment is detached it logs an error and does nothing
     * more.
     */
    public static final void finishHost(HCBaseFragment fragment, JoinPoint joinPoint) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        } else {
            HCLog.error(TAG, "getActivity is null");
        }
    }

    // Woven aspect advice around onClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            aspect.filterHook(new HCBaseFragmentOnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void logClick(HCBaseFragment fragment, View view, JoinPoint joinPoint) {
        HCLog.debug(TAG, "onClick");
    }

    public static void initStaticParts() {
        Factory factory = new Factory("HCBaseFragment.java", HCBaseFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment",
                "android.view.View", "v", "", "void"), 100);
        onBackClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onBackClick", "com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment",
                "", "", "", "void"), 194);
    }

    /**
     * Rethrows any Throwable unchanged, including checked ones, without the caller declaring it;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
