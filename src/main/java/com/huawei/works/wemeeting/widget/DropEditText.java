/*
 * Turns an edit field into a picker: a drop icon at its right edge opens a popup list of
 * UserRecord rows, and choosing a row writes that record's formatted uuid into the field.
 * setAdapter supplies the rows, and showDropDrawable makes the icon transparent while there are
 * none. Tapping the icon runs hideKeyboard and then showPopupWindow, which highlights the row that
 * matches the current text and builds the popup if it does not exist yet. onItemClick fills in the
 * text and dismisses the popup, and onDismiss then restores the idle icon.
 */
package com.huawei.works.wemeeting.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.works.wemeeting.R;

import unnamed.LogFileManager;
import unnamed.UserRecord;
import unnamed.MeetingIdFormatter;
import androidx.core.content.ContextCompat;

public class DropEditText extends AppCompatEditText implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    public static final String TAG = DropEditText.class.getName();

    public ListView listView;
    public PopupWindow popupWindow;
    public int dropIconRes;
    public int dropIconResActive;
    public Drawable dropDrawable;

    /**
     * Unlike the other two constructors, this one skips initListView, so listView and dropDrawable
     * stay null.
     */
    public DropEditText(Context context) {
        super(context);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView(context);
    }

    public DropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListView(context);
    }

    /**
     * No adapter exists yet when showDropDrawable runs here, so hasAdapterItems is false and the
     * icon starts transparent. Registering this view as the click listener routes row picks to
     * onItemClick.
     */
    public final void initListView(Context context) {
        listView = new ListView(context);
        dropIconRes = R.drawable.ic_meeting_id_more;
        dropIconResActive = R.drawable.ic_meeting_id_more;
        showDropDrawable();
        listView.setOnItemClickListener(this);
    }

    /**
     * 获取当前编辑框中的 MeetingID 在 ListAdapter 中对应的索引，如果未找到，则返回 -1;
     */
    private int getEditInAdapterIdx() {
        // The cast requires setAdapter to have been given a MeetingInfoAdapter.
        MeetingInfoAdapter adapter = (MeetingInfoAdapter) listView.getAdapter();
        // Spaces are removed before comparing, so the text "123 456 789" matches a stored uuid
        // "123456789".
        String curMeetingId = getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(curMeetingId) && adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                UserRecord item = adapter.getItem(i);
                if (item.uuid.equals(curMeetingId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Called before the popup opens so that the soft keyboard does not cover the list.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public final void initPopupWindow() {
        MeetingInfoAdapter adapter = listView == null ? null : (MeetingInfoAdapter) listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // With no rows there is nothing to measure, and popupWindow keeps its previous value,
        // which may be null.
        if (adapter.getCount() == 0) {
            return;
        }
        // 获取 item 的高度
        View listItem = adapter.getView(0, null, listView);
        // The first row, measured unconstrained, stands in for the height of every row.
        listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int itemHeight = listItem.getMeasuredHeight();
        // 设置popupWindow
        if (adapter.getCount() <= 3) {
            popupWindow = new PopupWindow(listView, getWidth() + 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(listView, getWidth() + 10, itemHeight * 3);
        }

        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setFocusable(true);
        // Dismissal comes back through onDismiss, which restores the idle icon.
        popupWindow.setOnDismissListener(this);
    }

    public final boolean hasAdapterItems() {
        return listView != null
                && listView.getAdapter() != null
                && listView.getAdapter().getCount() > 0;
    }

    public final void showDropDrawable() {
        dropDrawable = ContextCompat.getDrawable(getContext(), dropIconRes);
        if (dropDrawable == null) {
            return;
        }
        int intrinsicWidth = dropDrawable.getIntrinsicWidth();
        int intrinsicHeight = dropDrawable.getIntrinsicHeight();
        LogFileManager.logInfo(TAG, "intrinsicWidth = " + intrinsicWidth + " intrinsicHeight = " + intrinsicHeight);
        // The bounds are fixed at 72 by 72 px whatever intrinsic size is logged, because
        // setCompoundDrawables uses the bounds exactly as set.
        dropDrawable.setBounds(0, 0, 72, 72);
        LogFileManager.logDebug(TAG, "showDropDrawable shouldShow:" + hasAdapterItems());
        // With no rows the icon stays in place but is fully transparent, so it still takes up its
        // space. updateDropDrawable treats alpha 0 as the sign that the icon is hidden.
        if (!hasAdapterItems()) {
            dropDrawable.setAlpha(0);
        } else {
            dropDrawable.setAlpha(255);
        }
        // Only the right slot, index 2, is replaced, and the other three drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], dropDrawable, getCompoundDrawables()[3]);
    }

    public final void showPopupWindow() {
        int selIdx = getEditInAdapterIdx();
        MeetingInfoAdapter adapter = (MeetingInfoAdapter) listView.getAdapter();
        LogFileManager.logDebug(TAG, "selIdx:" + selIdx);
        if (adapter != null) {
            // An index of -1 clears any old highlight, because the adapter colours only the row at
            // selIdx.
            adapter.setSelectIdx(selIdx);
        }
        if (selIdx >= 0) {
            // A non-negative index is returned only when the adapter exists, so adapter is
            // non-null in this branch.
            listView.setSelection(selIdx);
            adapter.notifyDataSetChanged();
        }
        // onTouchEvent calls this method only after hasAdapterItems is true, so initPopupWindow
        // can build the popup here.
        if (popupWindow == null) {
            LogFileManager.logDebug(TAG, "showPopWindow initPopupWindow");
            initPopupWindow();
        }
        popupWindow.showAsDropDown(this, -5, 5);
        showActiveDropDrawable();
    }

    public final void showActiveDropDrawable() {
        dropDrawable = ContextCompat.getDrawable(getContext(), dropIconResActive);
        if (dropDrawable == null) {
            return;
        }
        dropDrawable.setBounds(0, 0, 72, 72);

        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], dropDrawable, getCompoundDrawables()[3]);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Any BaseAdapter is accepted, but the casts elsewhere require a MeetingInfoAdapter. Call
        // updateDropDrawable afterwards to reveal the icon.
        listView.setAdapter(adapter);
    }

    public void updateDropDrawable() {
        LogFileManager.logDebug(TAG, "updateDropDrawable shouldShow:" + hasAdapterItems());
        // Only a hidden icon is refreshed, and showDropDrawable then rechecks for rows. An icon
        // that is already visible is left as it is, even if the list has become empty.
        if (dropDrawable != null && dropDrawable.getAlpha() == 0) {
            LogFileManager.logDebug(TAG, "showDropDrawable on updateDropDrawable");
            showDropDrawable();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone runs from the left edge of the drawable's area to the view's right
                // edge. With width 600, total right padding 100 and right padding 20, it covers x
                // from 520 to 600.
                boolean isInner = (event.getX() > (getWidth() - getTotalPaddingRight() + getPaddingRight()))
                        && (event.getX() < (getWidth()));

                if (isInner) {
                    // Without rows the tap falls through to normal editing, which matches the
                    // transparent icon.
                    if (!hasAdapterItems()) {
                        return super.onTouchEvent(event);
                    }
                    hideKeyboard();
                    showPopupWindow();
                    // Consuming the event keeps the tap from also being handled as normal editing.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDismiss() {
        // 恢复drawable
        showDropDrawable();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MeetingInfoAdapter adapter = (MeetingInfoAdapter) listView.getAdapter();
        UserRecord mi = adapter.getItem(position);
        // getEditInAdapterIdx strips spaces from this text when it matches it back to a row.
        setText(MeetingIdFormatter.formatMeetingId(mi.uuid));
        popupWindow.dismiss();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt on each size or position change while not showing so the popup width follows getWidth().
        if (changed && (popupWindow == null || !popupWindow.isShowing())) {
            LogFileManager.logDebug(TAG, "onLayout initPopupWindow");
            initPopupWindow();
        }
    }
}
