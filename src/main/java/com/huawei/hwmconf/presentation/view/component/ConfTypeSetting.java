/*
 * Meeting-type picker view with an audio row and a video row, each showing a check image when
 * selected. Every constructor runs initViews, which inflates the layout and routes clicks on both
 * rows to this view's click handler. A click builds an AspectJ join point from the static part
 * prepared in the class initializer and hands it, with this view and the clicked child, to UiHook
 * through a ConfTypeSettingInvoker. setSelectedType shows the check for audio on 0 and for video
 * on 1; any other value leaves both images as they were.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.ConfTypeSettingInvoker;
import org.aspectj.lang.JoinPoint;
import unnamed.ViewModelHolder;
import org.aspectj.runtime.reflect.Factory;

/**
 * 会议设置：指定会议入会类型
 */
public class ConfTypeSetting extends FrameLayout implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public RelativeLayout audioLayout;

    public RelativeLayout videoLayout;

    public ImageView audioSelectedImg;

    public ImageView videoSelectedImg;

    public ViewModelHolder componentHelper = new TypeSettingComponentHelper(this);

    static {
        initJoinPoints();
    }

    public ConfTypeSetting(Context context) {
        super(context);
        initViews(context);
    }

    public ConfTypeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfTypeSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfTypeSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public ViewModelHolder getComponentHelper() {
        return componentHelper;
    }

    public final void initViews(Context context) {
        //添加布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated against this view so its root layout params resolve, but it is
        // attached separately by addView. The findViewById lookups below only find the rows once
        // that addView has run.
        View contentView = inflater.inflate(R.layout.hwmconf_type_setting_layout, this, false);
        addView(contentView);

        audioLayout = (RelativeLayout) findViewById(R.id.conf_type_audio);
        // Missing rows are tolerated: a layout without these ids leaves the field null and the
        // view without that click target.
        if (audioLayout != null) {
            audioLayout.setOnClickListener(this);
        }

        videoLayout = (RelativeLayout) findViewById(R.id.conf_type_video);
        if (videoLayout != null) {
            videoLayout.setOnClickListener(this);
        }

        audioSelectedImg = (ImageView) findViewById(R.id.conf_type_audio_selected_img);
        videoSelectedImg = (ImageView) findViewById(R.id.conf_type_video_selected_img);
    }

    public void setListener(OnTypeSelectedListener listener) {

    }

    /**
     * Shows exactly one of the two check images. The null checks let it run even if the layout
     * lacks either image.
     */
    public void setSelectedType(int type) {
        if (type == 0) {
            if (audioSelectedImg != null) {
                audioSelectedImg.setVisibility(View.VISIBLE);
            }

            if (videoSelectedImg != null) {
                videoSelectedImg.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            if (audioSelectedImg != null) {
                audioSelectedImg.setVisibility(View.GONE);
            }

            if (videoSelectedImg != null) {
                videoSelectedImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Runs the click through the around advice of the click hook
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            hook.invokeWithLog(new ConfTypeSettingInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void initJoinPoints() {
        Factory factory;
        // Runs once from the static block, so onClickStaticPart is set before any instance can
        // receive a click. The signature describes onClick taking a View named v and returning
        // void.
        onClickStaticPart = (factory = new Factory("ConfTypeSetting.java", ConfTypeSetting.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.ConfTypeSetting",
                "android.view.View", "v", "", "void"), 76);
    }

    // Click body run by the around advice; has no effect
    public static final void onClickBody(ConfTypeSetting setting, View view, JoinPoint joinPoint) {
    }

    /**
     * Throws the given throwable as is, checked or not, because the cast to T is unchecked and
     * erased, so nothing gets wrapped. Declaring a RuntimeException return lets onClick write
     * throw rethrow(thrown) and so end the catch block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnTypeSelectedListener {

    }

    public class TypeSettingComponentHelper extends ViewModelHolder {
        public TypeSettingComponentHelper(View rootView) {
            super(rootView);
        }

        @Override
        public String getTitle() {
            return AppContextHolder.getAppResources().getString(R.string.hwmconf_type);
        }
    }
}
