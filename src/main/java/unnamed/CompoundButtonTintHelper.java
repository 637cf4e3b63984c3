/*
 * Keeps the tint state of one CompoundButton and applies it to the button's check drawable.
 * loadFromAttributes reads the button drawable, tint list and tint mode from the view's XML
 * attributes and style, and forwards the tint values through CompoundButtonCompat. The setters
 * store a tint list or mode in the public fields, raise the matching has-flag and call
 * applyButtonTint, which rebuilds the drawable from whichever values have been set. applyGuarded
 * is a toggling entry to applyButtonTint that lets every other call through.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
* 外部单选按钮、复选框着色管理
*/
public class CompoundButtonTintHelper {

    /**
     * buttonTintList and buttonTintMode start as null, and a null value is still applied once its
     * has-flag is true, so the flags, not null checks, decide what applyButtonTint touches.
     */
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    /**
     * Toggled by applyGuarded: false means the next call applies the tint, true means the next
     * call only resets this flag.
     */
    public boolean applyGuard;

    public final CompoundButton button;

    public CompoundButtonTintHelper(CompoundButton button) {
        this.button = button;
    }

    /**
    * 加载属性信息
    * @param attrs 属性信息
    * @param defStyleAttr 默认样式属性
    */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = button.getContext();
        int[] styleAttrs = R.styleable.CompoundButton;

        // 属性信息封装对象
        androidx.appcompat.widget.TintTypedArray a = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(context, attrs, styleAttrs, defStyleAttr, 0);
        View button = this.button;
        // Records the resolved attribute data on the view from the wrapped TypedArray, so it has
        // to run before a.recycle() in the finally block.
        ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), styleAttrs, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            boolean useSkipDrawable = false;
            int buttonDrawableCompatResId = R.styleable.CompoundButton_buttonCompat;
            // Example: a style giving both buttonCompat and android:button ends up with the
            // buttonCompat drawable; if that id is 0 or the lookup throws NotFoundException,
            // useSkipDrawable stays false and the android:button drawable is loaded instead.
            if (a.hasValue(buttonDrawableCompatResId)) {
                int resId = a.getResourceId(buttonDrawableCompatResId, 0);
                if (resId != 0) {
                    try {
                        this.button.setButtonDrawable(ThemeResourceHelper.getDrawable(this.button.getContext(), resId));
                        useSkipDrawable = true;
                    } catch (Resources.NotFoundException e) {
                        // 资源不存在时改用 android:button 属性
                    }
                }
            }

            if (!useSkipDrawable) {
                int buttonDrawableResId = R.styleable.CompoundButton_android_button;
                if (a.hasValue(buttonDrawableResId)) {
                    int resId = a.getResourceId(buttonDrawableResId, 0);
                    if (resId != 0) {
                        this.button.setButtonDrawable(ThemeResourceHelper.getDrawable(this.button.getContext(), resId));
                    }
                }
            }

            int buttonTintIndex = R.styleable.CompoundButton_buttonTint;
            if (a.hasValue(buttonTintIndex)) {
                CompoundButtonCompat.setButtonTintList(this.button, a.getColorStateList(buttonTintIndex));
            }

            int buttonTintModeIndex = R.styleable.CompoundButton_buttonTintMode;
            if (a.hasValue(buttonTintModeIndex)) {
                // The raw enum int becomes a PorterDuff.Mode; with the -1 default and the null
                // fallback, an unrecognised value passes a null mode on.
                CompoundButtonCompat.setButtonTintMode(this.button, DrawableUtils.parseTintMode(a.getInt(buttonTintModeIndex, -1),null));
            }
        } finally {
            // Runs even when a drawable lookup throws, and a must not be used after it.
            a.recycle();
        }
    }

    /**
    * 设置与该button关联的着色颜色状态列表
    * @param tint 着色列表
    */
    public void setButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        // The flag is raised even for a null list, so the next applyButtonTint hands that null to
        // DrawableCompat.setTintList.
        hasTintList = true;
        applyButtonTint();
    }

    /**
    * 获取当前的着色颜色状态列表
    * @return 当前的颜色状态
    */
    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    /**
    * 指定混合着色剂的mode
    * @param tintMode 着色模式
    */
    public void setButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasTintMode = true;
        applyButtonTint();
    }

    /**
    * 获取当前按钮着色模式
    * @return 着色模式
    */
    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    /**
     * 交替调用：一次应用着色，下一次跳过
     */
    public void applyGuarded() {
        // Trace from false: call one sets the flag and applies, call two only clears it, call
        // three applies again, so only odd-numbered calls tint.
        if (applyGuard) {
            applyGuard = false;
        } else {
            applyGuard = true;
            applyButtonTint();
        }
    }

    /**
    * 应用着色
    */
    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);

        if (buttonDrawable != null && (hasTintList || hasTintMode)) {
            // Wrapping lets DrawableCompat tint the drawable, and mutate keeps the tint from
            // reaching other drawables loaded from the same resource.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasTintList) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }

            if (hasTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }

            // Pushing the current drawable state makes a stateful tint list show the colour for,
            // say, the checked state at once rather than on the next state change.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(button.getDrawableState());
            }

            button.setButtonDrawable(buttonDrawable);
        }
    }

    public int identityValue(int arg) {
        return arg;
    }

}
