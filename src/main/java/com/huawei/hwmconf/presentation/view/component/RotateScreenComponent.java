/*
 * Single rotate-screen button whose icon reflects the current orientation and whose clicks are
 * reported to a RotateListener. In multi-window mode visibility is forced to GONE. onClick and
 * dispatchClick each wrap the call in a stack-linked closure, run it through UiHook, and unlink
 * the closure whether the hook returns or throws.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.aspectj.lang.JoinPoint;
import unnamed.MultiWindowModeUtils;
import org.aspectj.runtime.reflect.Factory;

/**
 * 旋转屏幕按钮
 */
public class RotateScreenComponent extends LinearLayout implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;
    public static final String TAG = RotateScreenComponent.class.getSimpleName();

    public View wrapperView;
    public ImageView rotateImage;
    public RotateListener listener;

    static {
        initStaticPart();
    }

    public RotateScreenComponent(Context context) {
        super(context);
        initView(context);
    }

    public RotateScreenComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RotateScreenComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // attachToRoot is true, so the layout is inflated directly into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_rotate_screen_layout, this, true);
        wrapperView = findViewById(R.id.hwmconf_rotate_screen_component_wrapper);
        rotateImage = wrapperView.findViewById(R.id.hwmconf_rotate_screen_component_image);
        // If any of these is null, the icon keeps whatever the layout sets.
        if(context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            updateRotateIcon(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        wrapperView.setOnClickListener(this);
    }

    public void updateRotateIcon(boolean isLandscape) {
        // Landscape shows the to-vertical icon and portrait shows the to-landscape icon. This
        // class only sets it during initView, so later orientation changes need an outside call.
        if (isLandscape) {
            rotateImage.setImageResource(R.drawable.hwmconf_scroll_to_ver);
        } else {
            rotateImage.setImageResource(R.drawable.hwmconf_scroll_to_lan);
        }
    }

    // The click is passed through the UI hook twice before it reaches handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            AroundClosure closure = new RotateScreenInvoker(args);
            ProceedingJoinPoint task = closure.linkStackClosureAndJoinPoint(69648);
            // Both paths unlink the closure, so its stack link is released even when the hook
            // throws.
            try {
                hook.invokeWithLog(task);
                closure.unlink();
                return;
            } catch (Throwable e) {
                closure.unlink();
                throw e;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The click is logged even when no listener is set; other view IDs are ignored.
     */
    public static final void handleClick(RotateScreenComponent component, View v, JoinPoint joinPoint) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.hwmconf_rotate_screen_component_wrapper) {
            if (component.listener != null) {
                component.listener.onRotateClicked();
            }
            HCLog.i(TAG, "UserClick Rotate  Screen Button! ");
        }
    }

    /**
     * Same closure pattern as onClick, but with RotateScreenSilentInvoker in place of
     * RotateScreenInvoker.
     */
    public static final void dispatchClick(RotateScreenComponent component, View v, JoinPoint joinPoint) throws Throwable {
        UiHook hook = UiHook.getInstance();
        Object[] args = {component, v, joinPoint};
        AroundClosure closure = new RotateScreenSilentInvoker(args);
        ProceedingJoinPoint task = closure.linkStackClosureAndJoinPoint(69648);
        try {
            hook.invokeWithLog(task);
            closure.unlink();
            return;
        } catch (Throwable e) {
            closure.unlink();
            throw e;
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RotateScreenComponent.java", RotateScreenComponent.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.RotateScreenComponent",
                "android.view.View", "v", "", "void"), 59);
    }

    @Override
    public void setVisibility(int visibility) {
        // The check runs on each call, so in multi-window mode any requested visibility becomes
        // GONE. After leaving multi-window mode the view stays hidden until setVisibility is
        // called again.
        if (shouldShow()) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    public final boolean shouldShow() {
        return MultiWindowModeUtils.isNotInMultiWindowMode();
    }

    public void setRotateScreenListener(RotateListener rotateScreenListener) {
        this.listener = rotateScreenListener;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchecked; no value is ever returned.
        throw (T) thrown;
    }

    public interface RotateListener {
        void onRotateClicked();
    }
}
