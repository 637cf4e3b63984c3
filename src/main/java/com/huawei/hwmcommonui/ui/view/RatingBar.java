/*
 * A horizontal row of starCount ImageViews, built in the constructor, each showing the empty, half
 * or fill drawable. setStar is the only method that writes rating and repaints the stars. Star
 * clicks compute a new rating from the clicked index and the current rating, then pass it to
 * setStar. All attributes are read once in the constructor. The drawable, size and step setters
 * only store fields; they neither rebuild nor repaint the existing stars.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.hwmsdk.R;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {
    public Drawable starEmptyDrawable;

    public Drawable starHalfDrawable;

    public Drawable starFillDrawable;

    /**
     * Size in pixels, 20 when the attribute is missing, and rounded when applied. starPadding
     * works the same way, with a default of 10.
     */
    public float starImageSize;

    public float starPadding;

    /**
     * Full stops a click from toggling a star between full and half.
     */
    public StepSize stepSize;

    public int starCount;

    /**
     * The initial value comes from the hwmconf_starStep attribute, 1 by default, and may hold a .5
     * fraction.
     */
    public float rating;

    public boolean clickable;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_RatingBar);
        starImageSize = typedArray.getDimension(R.styleable.hwmconf_RatingBar_hwmconf_starImageSize, 20f);
        starPadding = typedArray.getDimension(R.styleable.hwmconf_RatingBar_hwmconf_starPadding, 10f);
        rating = typedArray.getFloat(R.styleable.hwmconf_RatingBar_hwmconf_starStep, 1f);
        // fromStep throws IllegalArgumentException for any value other than 0 or 1, so a bad XML
        // value fails construction.
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.hwmconf_RatingBar_hwmconf_stepSize, 1));
        starCount = typedArray.getInteger(R.styleable.hwmconf_RatingBar_hwmconf_starCount, 5);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.hwmconf_RatingBar_hwmconf_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.hwmconf_RatingBar_hwmconf_starFill);
        starHalfDrawable = typedArray.getDrawable(R.styleable.hwmconf_RatingBar_hwmconf_starHalf);
        clickable = typedArray.getBoolean(R.styleable.hwmconf_RatingBar_hwmconf_clickable, true);
        typedArray.recycle();

        for (int i = 0; i < starCount; i++) {
            ImageView imageView = createStarView(i);
            imageView.setImageDrawable(starEmptyDrawable);
            // The lambda captures imageView and also receives the same view as v. indexOfChild(v)
            // therefore gives this star's position.
            imageView.setOnClickListener(view -> onStarClick(imageView, view));
            addView(imageView);
        }
        // This must run after all children are added, because setStar reaches the stars through
        // getChildAt.
        setStar(rating);
    }

    /**
     * starClick事件
     *
     * @param imageView 控件
     * @param v 被点击的视图
     */
    private void onStarClick(ImageView imageView, View v) {
        if (clickable) {
            int full = (int) rating;
            // num is the index of the last star the current rating touches. A rating of 3.0 gives
            // num 2 (the third star is full), and 3.5 gives num 3 (the fourth star is half).
            // Building BigDecimal from strings keeps the fraction test exact.
            int num = new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(full))).floatValue() == 0 ? full - 1 : full;
            // For example, with rating 3.0, a click on index 4 sets the rating to 5.
            if (indexOfChild(v) > num) {
                // 点击的星星在当前评分之后  评分改为到这个为止的满星
                setStar(indexOfChild(v) + 1);
            } else if (indexOfChild(v) == num) {
                if (stepSize == StepSize.Full) {
                    return;
                }
                // Comparing constant states tells whether the clicked star currently shows the
                // half drawable. With rating 3.5, a click on index 3 gives 4.0. With rating 4.0,
                // the same click gives 3.5.
                if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                    // 已经是半个 点击后整个
                    setStar(indexOfChild(v) + 1);
                } else {
                    // 满的 点击变半个
                    setStar(indexOfChild(v) + 0.5f);
                }
            } else {
                // 点击的星星在当前评分之前 评分改为到这个为止的满星
                setStar(indexOfChild(v) + 1f);
            }
        }
    }


    private void setStar(float num) {
        rating = num;
        int full = (int) num;
        // Building from Float.toString makes 2.5f yield an exact fraction of 0.5 rather than a
        // binary rounding error.
        BigDecimal a = new BigDecimal(Float.toString(num));
        BigDecimal b = new BigDecimal(Integer.toString(full));
        float half = a.subtract(b).floatValue();
        // Stars 0 to full-1 are filled, the rest are emptied, and star `full` is then overwritten
        // with the half drawable if there is a fraction. A fractional num needs full < starCount,
        // since getChildAt(full) must exist.
        for (int i = 0; i < full; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }

        for (int i = full; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        if (half > 0) {
            ((ImageView) getChildAt(full)).setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * 生成星星
     */
    public final ImageView createStarView(int i) {
        ImageView imageView = new ImageView(getContext());
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                Math.round(starImageSize),
                Math.round(starImageSize)
        );
        // Only gaps between stars get a margin; the last star has none. Five stars with padding 10
        // therefore have four 10px gaps.
        if (i != starCount - 1) {
            layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        }

        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    @Override
    public void setClickable(boolean clickable) {
        // The base View.setClickable is not called. The flag only gates onStarClick.
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {

    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * 状态变化监听
     */
    public interface OnRatingChangeListener {

    }
    /**
     * 阶梯大小
     */
    public enum StepSize {
        /**
         * 半个星
         */
        Half(0),
        /**
         * 整个星
         */
        Full(1);

        public int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * 获取阶梯
         */
        public static StepSize fromStep(int step) {
            // For example, fromStep(0) returns Half and fromStep(1) returns Full.
            for (StepSize stepSize : StepSize.values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
