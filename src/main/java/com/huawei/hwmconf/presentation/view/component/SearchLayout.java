/*
 * Implements a search bar made of an EditText and a cancel label. When the field gains focus, its
 * right margin is animated from 0 to cancelWidth, which makes room for the fading-in cancel label.
 * The margin animates back when focus is lost with empty text or when cancel is tapped. An
 * optional emptyView overlay is shown while the field is focused and empty, and hidden on typing,
 * on a tap, or after the collapse ends. The current right margin doubles as the expanded/collapsed
 * state that expandCancel and collapseCancel check.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.DensityUtil;
import unnamed.StringUtil;

public class SearchLayout extends RelativeLayout {
    public EditText searchEdit;
    public TextView cancelView;
    public View emptyView;
    /**
     * Stays 0 until the first expand, then holds the cancel label's measured width plus 16 dp. It
     * is both the animation target and the value collapseCancel compares against.
     */
    public int cancelWidth = 0;
    /**
     * Mirrors searchEdit's focus so the text watcher can decide whether emptyView should show.
     */
    public boolean hasFocus = false;
    public Animation showCancelAnimation;
    public Animation hideCancelAnimation;

    public SearchLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Listeners set on the layout itself are discarded; focus is tracked through searchEdit's own
     * listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        // search layout bar use self focus listener
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added, so the layout root becomes this view's single
        // child.
        View view = inflater.inflate(R.layout.hwmconf_search_layout, this, false);
        addView(view);

        searchEdit = (EditText) findViewById(R.id.conf_search);
        cancelView = (TextView) findViewById(R.id.conf_cancel_search);

        searchEdit.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and clears focus. This triggers
                // onSearchFocusChanged(false), which collapses cancel only if the text is empty.
                // The action is consumed; any other action passes through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    searchEdit.clearFocus();
                    return true;
                }
                return false;
            }
        });
        cancelView.setOnClickListener((v) -> onCancelClick(v));

        showCancelAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha_200);
        // Fill-after keeps the final alpha, so cancel stays visible after fading in and stays
        // hidden after fading out.
        showCancelAnimation.setFillAfter(true);
        hideCancelAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideCancelAnimation.setFillAfter(true);
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            if (emptyView != null) {
                String keyWord = searchEdit.getText().toString();
                if (TextUtils.isEmpty(keyWord)) {
                    emptyView.setVisibility(VISIBLE);
                } else {
                    emptyView.setVisibility(GONE);
                }
            }
            expandCancel();
        } else if (searchEdit.getText().toString().length() == 0) {
            collapseCancel();
        }
    }

    /**
     * 取消搜索显示
     */
    public final void expandCancel() {
        LayoutParams params = (LayoutParams) searchEdit.getLayoutParams();
        // A nonzero margin means cancel is expanded or already animating, so a repeated focus gain
        // does not restart the animation.
        if (params.rightMargin != 0) {
            return;
        }
        if (cancelWidth == 0) {
            // Measured once and then cached. For example, a 48 px label at density 2 gives 48 + 32
            // = 80 px.
            cancelWidth = cancelView.getMeasuredWidth() + DensityUtil.dp2px(16.0f);
        }
        animateCancelMargin(0, cancelWidth);
        cancelView.startAnimation(showCancelAnimation);
    }

    /**
     * 恢复搜索取消
     */
    public final void collapseCancel() {
        LayoutParams params = (LayoutParams) searchEdit.getLayoutParams();
        // Collapses only from the fully expanded margin; mid-animation values return early.
        if (params.rightMargin != cancelWidth) {
            return;
        }
        animateCancelMargin(cancelWidth, 0);
        cancelView.startAnimation(hideCancelAnimation);
    }

    private void onCancelClick(View v) {
        // Collapse runs before the text is cleared. Clearing the text then fires the wrapped
        // watcher, which updates emptyView.
        collapseCancel();
        searchEdit.setText("");
    }

    /**
     * Animates searchEdit's right margin linearly over 100 ms. Only a shrinking run (from > to)
     * hides emptyView at the end, and only if the text is still empty.
     */
    public final void animateCancelMargin(final int from, final int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(100L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)
            animation -> onMarginAnimationUpdate(animation));
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (from > to && emptyView != null) {
                    String keyWord = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        emptyView.setVisibility(GONE);
                    }
                }
            }
        });
        valueAnimator.start();
    }

    private void onMarginAnimationUpdate(ValueAnimator animation) {
        // The animated value is an Integer, read back through its string form, with 0 used when it
        // cannot be parsed.
        int rightMargin = StringUtil.parseIntDefaultZero(animation.getAnimatedValue().toString());
        LayoutParams params = (LayoutParams) searchEdit.getLayoutParams();
        params.rightMargin = rightMargin;
        searchEdit.setLayoutParams(params);
    }

    /**
     * Wraps the given watcher and forwards only onTextChanged to it; its beforeTextChanged and
     * afterTextChanged are not called.
     */
    public void addSearchTextWatcher(TextWatcher watcher) {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (emptyView != null) {
                    // emptyView shows only while focused and empty; any typed character, or losing
                    // focus, hides it.
                    if (hasFocus && (TextUtils.isEmpty(s))) {
                        emptyView.setVisibility(VISIBLE);
                    } else {
                        emptyView.setVisibility(GONE);
                    }
                }
                watcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The view must be non-null because its click listener is set at once; a tap on it hides it.
     */
    public void setEmptyView(View view) {
        emptyView = view;
        view.setOnClickListener((v) -> onEmptyViewClick(v));
    }

    private void onEmptyViewClick(View v) {
        emptyView.setVisibility(GONE);
    }
}
