/*
 * Base for dialogs that sit at the bottom of the screen at full width and slide their content in
 * and out. Every constructor stores the context and then calls initWindow, which installs the view
 * from the abstract createContentView. show restarts an open dialog, does nothing for Activities
 * that are finishing or destroyed, caps the content height, and then slides contentLayout in.
 * dismiss starts the slide-out.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 提供基础的Dialog窗口，子类实现创建contentview
 *
 */
public abstract class SlideUpDialog extends Dialog {

    public Context context;

    /**
     * Later methods use these views without null checks, so the subclass must assign them, for
     * example inside createContentView.
     */
    public TextView actionButton;
    public RecyclerView recyclerView;
    public TextView messageView;
    public LinearLayout contentLayout;
    public LinearLayout messageContainer;

    /**
     * true: 显示前限制内容区域高度，超过屏幕高度的3/5时固定为3/5，否则自适应内容
     */
    public boolean limitHeight = true;

    /**
     * createContentView runs from the superclass constructor, before any subclass field
     * initializer or constructor body, so it cannot rely on subclass state set there.
     */
    public final void initWindow() {
        Window win = this.getWindow();
        this.setContentView(createContentView());
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
    }

    public SlideUpDialog(Context ctx, int theme) {
        super(ctx, theme);
        this.context = ctx;
        initWindow();
    }

    public SlideUpDialog(Context ctx, boolean cancelable, DialogInterface.OnCancelListener l) {
        super(ctx, cancelable, l);
        this.context = ctx;
        initWindow();
    }

    public SlideUpDialog(Context context) {
        super(context);
        this.context = context;
        initWindow();
    }

    public abstract View createContentView();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    public void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void limitContentHeight() {
        int screenHeight = MediaUiScreenUtils.getRealScreenHeight(getContext());
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // getHeight is 0 before the first layout, so a first show leaves the height to wrap. With
        // a 2400-pixel screen the cap is 1440, and with 2341 it is 2341*3/5 = 1404 by integer
        // division.
        if (contentLayout.getHeight() >= screenHeight * 3 / 5) {
            layoutParams.height = screenHeight * 3 / 5;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        contentLayout.setLayoutParams(layoutParams);
    }

    public void slideIn() {
        // The content starts one full height of itself below its place and moves up to rest over
        // 250 ms.
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                                                               TranslateAnimation.ABSOLUTE, 0,
                                                               TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                                                               TranslateAnimation.RELATIVE_TO_SELF, 0);
        mAnimation.setDuration(250);  //动画持续时间（单位：毫秒）
        contentLayout.startAnimation(mAnimation);
    }

    public void slideOut() {
        // fillAfter leaves the content shifted down after the animation, and the next slideIn
        // replaces that animation.
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                                                               TranslateAnimation.ABSOLUTE, 0,
                                                               TranslateAnimation.RELATIVE_TO_SELF, 0.f,
                                                               TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mAnimation.setDuration(250);  //动画持续时间（单位：毫秒）
        mAnimation.setFillAfter(true);    //动画结束保留在结束位置
        contentLayout.startAnimation(mAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        slideOut();
    }

    public void showMessage(String message) {
        messageView.setText(message);
        messageContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void show() {
        // Dismissing first lets an open dialog replay the slide-in when it is shown again.
        if (isShowing()) {
            dismiss();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            // Non-Activity contexts never show this dialog.
            return;
        }
        if (limitHeight) {
            limitContentHeight();
        }
        super.show();
        slideIn();
    }
}
