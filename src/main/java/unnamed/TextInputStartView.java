/*
 * Builds the leading part of a Material TextInputLayout: a horizontal row with a start icon button
 * followed by a prefix text view, hidden until one of them shows. The constructor reads the icon
 * and prefix attributes from the layout's TintTypedArray through the same setters callers use.
 * Changes to icon visibility, prefix text or hintEnabled end in updateVisibility, which decides
 * what shows and asks the layout to relayout. updatePrefixPadding runs after each measure and each
 * icon visibility change, lining the prefix up with the edit text's padding.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

@SuppressLint("ViewConstructor")
public class TextInputStartView extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final TextView prefixTextView;
    public final CheckableImageButton startIconView;
    /**
     * Prefix text as last set, stored as null when empty; updateVisibility and getPrefixText read
     * this field, not the text view.
     */
    public CharSequence hint;
    /**
     * While true, the prefix text view stays hidden even when a prefix is set.
     */
    public boolean hintEnabled;

    /**
     * Kept so that setStartIconOnClickListener can pass the current long-click listener to the
     * helper along with a new click listener.
     */
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * Tint list and mode start null and are filled from attributes or setters; every tint call
     * passes both together.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;

    public TextInputStartView(TextInputLayout textInputLayout, TintTypedArray a) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden; updateVisibility shows the row once the icon or the prefix becomes
        // visible.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.HORIZONTAL);

        // FrameLayout params with START gravity and full height place the row at the start edge of
        // a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
        setLayoutParams(layoutParams);
        // Inflated with attachToRoot false so it is not added yet; the addView calls below put the
        // icon before the prefix in the row.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        prefixTextView = new AppCompatTextView(getContext());

        // Both init steps run before the children are added, so their visibility and padding
        // updates act on views not yet in the row.
        initStartIcon(a);
        initPrefix(a);

        addView(startIconView);
        addView(prefixTextView);

    }

    public final void initPrefix(TintTypedArray a) {
        prefixTextView.setVisibility(View.GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Mode 1 is the polite live region, so accessibility services announce changes to the
        // prefix text.
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, 1);
        // Resource id 0 is passed when the appearance attribute is absent.
        setPrefixTextAppearance(a.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        // The color is overridden only when the attribute is present; otherwise the color from the
        // text appearance stands.
        if (a.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            setPrefixTextColor(a.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        // Runs even when the attribute is missing, so a null prefix still sets hint to null and
        // updates visibility.
        setPrefixText(a.getText(R.styleable.TextInputLayout_prefixText));
    }

    public final void initStartIcon(TintTypedArray a) {
        // At a font scale of 1.3 or more, the icon's end margin is set to zero.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) startIconView.getLayoutParams();
            MarginLayoutParamsCompat.setMarginEnd(marginParams, 0);
        }
        // Clearing both listeners sets up the icon's click handling through the helper before any
        // drawable is applied.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        if (a.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            startIconTintList = MaterialResources.getColorStateList(getContext(), a, R.styleable.TextInputLayout_startIconTint);
        }
        if (a.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            // -1 is only the read fallback; parseTintMode returns the null default for values it
            // does not recognize.
            startIconTintMode = ViewUtils.parseTintMode(a.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        // Content description and checkable are read only when a drawable is given, and checkable
        // defaults to true.
        if (a.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(a.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (a.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(a.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            setStartIconCheckable(a.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
    }

    public void setHintEnabled(boolean hintEnabled) {
        this.hintEnabled = hintEnabled;
        updateVisibility();
    }

    public void setPrefixText(CharSequence prefixText) {
        // Null and empty both store null, so the prefix view hides; the view itself still receives
        // the raw text. For example, "" makes hint null and the prefix GONE.
        hint = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();
    }

    public void setStartIconContentDescription(CharSequence startIconContentDescription) {
        // Compares references, not text, so an equal but distinct CharSequence is set again.
        if (getStartIconContentDescription() != startIconContentDescription) {
            startIconView.setContentDescription(startIconContentDescription);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed after every measure so the prefix follows the edit text's current padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }

    public void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        // A non-null drawable is tinted and shown. Null hides the icon and clears its listeners
        // and description, so a hidden icon keeps no click or accessibility state.
        if (startIconDrawable != null) {
            TextInputIconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            applyStartIconTint();
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public void setStartIconOnLongClickListener(View.OnLongClickListener startIconOnLongClickListener) {
        // Stored before the helper call so that later click-listener changes can pass it along.
        startIconLongClickListener = startIconOnLongClickListener;
        TextInputIconHelper.setIconOnLongClickListener(startIconView, startIconLongClickListener);
    }

    public void setStartIconTintList(ColorStateList startIconTintList) {
        // Compares references; the icon is retinted, with the current mode, only when a different
        // list object is given.
        if (this.startIconTintList != startIconTintList) {
            this.startIconTintList = startIconTintList;
            TextInputIconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
        }
    }

    public void setStartIconTintMode(PorterDuff.Mode mode) {
        if (startIconTintMode != mode) {
            startIconTintMode = mode;
            TextInputIconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
        }
    }

    public void setStartIconVisible(boolean visible) {
        // Does nothing when the visibility already matches. Padding is updated before visibility,
        // so the relayout request sees the new padding.
        if (isStartIconVisible() != visible) {
            startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public void setupAccessibility(AccessibilityNodeInfoCompat nodeInfo) {
        // With a visible prefix, the node is labelled by the prefix and ordered after it;
        // otherwise it is ordered after the start icon.
        if (prefixTextView.getVisibility() == View.VISIBLE) {
            nodeInfo.setLabelFor(prefixTextView);
            nodeInfo.setTraversalAfter(prefixTextView);
        } else {
            nodeInfo.setTraversalAfter(startIconView);
        }
    }

    public void updatePrefixPadding() {
        TextView editText = textInputLayout.getEditText();
        // Until the layout has an edit text there is nothing to align with, so padding stays
        // unchanged.
        if (editText == null) {
            return;
        }
        int paddingStart;
        // With the icon shown, the prefix needs no start padding; without it, the prefix takes the
        // edit text's start padding so the two line up. Top and bottom follow the edit text's
        // compound padding, and the end uses the prefix-to-text gap dimension.
        if (isStartIconVisible()) {
            paddingStart = 0;
        }else {
            paddingStart = ViewCompat.getPaddingStart(editText);
        }


        ViewCompat.setPaddingRelative(prefixTextView, paddingStart, editText.getCompoundPaddingTop(), getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding), editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // The prefix shows only when there is text and hintEnabled is false; the row shows if the
        // icon or the prefix does. Example: icon GONE, hint "$", hintEnabled false gives prefix
        // and row VISIBLE; with hintEnabled true both become GONE.
        int visibility = hint != null && !hintEnabled ? View.VISIBLE : View.GONE;
        setVisibility(startIconView.getVisibility() == View.VISIBLE || visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        prefixTextView.setVisibility(visibility);

        // The layout recomputes its edit text's start and end dummy drawables when it next measures.
        textInputLayout.requestLayout();
    }

    public CharSequence getPrefixText() {
        // Returns the stored value, so an empty prefix reads back as null.
        return hint;
    }

    public CharSequence getStartIconContentDescription() {
        return startIconView.getContentDescription();
    }

    public ColorStateList getPrefixTextColors() {
        return prefixTextView.getTextColors();
    }

    public Drawable getStartIconDrawable() {
        return startIconView.getDrawable();
    }

    public TextView getPrefixTextView() {
        return prefixTextView;
    }

    public boolean isStartIconVisible() {
        return startIconView.getVisibility() == VISIBLE;
    }

    public void applyStartIconTint() {
        // Refreshes the icon's tint for its current drawable state, using the stored tint list.
        TextInputIconHelper.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
    }

    public void setPrefixTextAppearance(int resId) {
        TextViewCompat.setTextAppearance(prefixTextView, resId);
    }

    public void setPrefixTextColor(ColorStateList prefixTextColor) {
        prefixTextView.setTextColor(prefixTextColor);
    }

    public void setStartIconCheckable(boolean startIconCheckable) {
        startIconView.setCheckable(startIconCheckable);
    }

    public void setStartIconOnClickListener(View.OnClickListener startIconOnClickListener) {
        // Passes the stored long-click listener with the new click listener; null clears the click
        // listener.
        TextInputIconHelper.setIconOnClickListener(startIconView, startIconOnClickListener, startIconLongClickListener);
    }

}
