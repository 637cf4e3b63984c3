/*
 * Supplies chat message rows to a list. setMessageData refills the shared items list on the main
 * thread. getView builds or reuses each row through ChatAdapterHelper and passes the row above
 * along with the current model. Rows that are ChatRelativeLayout instances share one root touch
 * interceptor, which passes ACTION_DOWN events to the TouchListener from setTouchListener without
 * consuming them. updateMessageStatus copies the key and sender id onto a matching row and redraws
 * only that row, using the single-row update inherited through FluentAdapter.
 */
package com.huawei.hwmchat.view.adapter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.view.widget.ChatRelativeLayout;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemListener;
import unnamed.ChatItemModel;
import unnamed.ConfMessageDispatcher;

public class ChatAdapter extends FluentAdapter {

    public static final String TAG = ChatAdapter.class.getSimpleName();

    /**
     * Backing list read by getCount, getItem and getView. It is final, so setMessageData clears
     * and refills it instead of assigning a new list.
     */
    public final List<ChatItemModel> items = new ArrayList();

    /**
     * One instance serves every row, because getView attaches it to each ChatRelativeLayout it
     * returns.
     */
    public RootTouchInterruptListener onRootInterruptListener;

    public ChatAdapterHelper mChatAdapterHelper;

    public TouchListener mTouchListener;

    public ChatAdapter(Context context) {
        onRootInterruptListener = new RootTouchInterruptListener();

        // The helper is built once from the constructor's context. setChatListener and getView do
        // nothing useful if it is null.
        mChatAdapterHelper = new ChatAdapterHelper(LayoutInflater.from(context));
    }

    @Override
    public Object getItem(int position) {
        Object entity = null;
        // Out-of-range positions are logged and return null instead of throwing, for example
        // position 5 with 5 items.
        if (position >= 0 && position < items.size()) {
            entity = items.get(position);
        } else {
            HCLog.error(TAG, " getItem index out of bounds");
        }
        return entity;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot rather than the message after the
        // data changes.
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (mChatAdapterHelper == null) {
            HCLog.error(TAG, " getView error mChatAdapterHelper is null ");
            return null;
        }
        ChatItemModel curData = items.get(index);
        ChatItemModel preData = null;
        // The first row has no predecessor, so the helper receives null for preData.
        if (index > 0) {
            preData = items.get(index - 1);
        }
        // The index is written back onto the model every time the row is bound.
        curData.setPosition(index);
        View view;
        ItemType itemType = curData.getItemType();
        if (convertView == null) {
            view = mChatAdapterHelper.createView(itemType, parent);
        } else {
            view = convertView;
        }
        if (view != null) {
            Integer layoutId = mChatAdapterHelper.getLayoutId(itemType);
            Object layoutTag = view.getTag(R.id.hwmconf_chat_layout_type);
            // A recycled view whose layout tag names a different layout is replaced by a fresh
            // view for this item type. A view with no Integer tag is kept.
            if ((layoutTag instanceof Integer) && ((Integer) layoutTag).intValue() != layoutId.intValue()) {
                view = mChatAdapterHelper.createView(itemType, parent);
            }
            view = mChatAdapterHelper.getView(view, curData, preData);
            // The model is stored on the view so that code holding only the row view can reach its
            // data.
            view.setTag(R.id.hwmconf_chat_itemKey, curData);
            // The interceptor is attached on every bind because the view may have just been
            // created.
            addRootTouchInterrupt(view);
        }
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public final void addRootTouchInterrupt(View view) {
        if (view instanceof ChatRelativeLayout) {
            ((ChatRelativeLayout) view).setOnInterruptListener(onRootInterruptListener);
        }
    }

    /**
     * root节点拦截子节点触摸事件的监听
     */
    public class RootTouchInterruptListener implements ChatRelativeLayout.OnInterruptListener {
        @Override
        public boolean onInterceptTouch(View rootView, MotionEvent event) {
            //仅在按下事件时通知
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTouchListener != null) {
                mTouchListener.onTouch(event);
            }

            // Returning false never steals the gesture, so child views still receive the full
            // touch sequence.
            return false;
        }
    }

    public void setChatListener(ChatItemListener chatListener) {
        if (mChatAdapterHelper != null) {
            mChatAdapterHelper.setListener(chatListener);
        }
    }

    public void setMessageData(final List<ChatItemModel> list) {
        // A call from a background thread posts itself again through ConfMessageDispatcher's
        // handler and returns. If that handler is null, the update is dropped.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (ConfMessageDispatcher.getInstance().getHandler() != null) {
                ConfMessageDispatcher.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setMessageData(list);
                    }
                });
            }
            return;
        }
        // Both branches clear the list, so a null or empty list leaves no rows.
        if (list != null && !list.isEmpty()) {
            items.clear();
            items.addAll(list);
        } else {
            items.clear();
        }
        // This goes through FluentAdapter's override, which may also queue a second refresh for
        // when scrolling stops.
        notifyDataSetChanged();
    }

    /**
     * Matches by text. The first row with non-empty text equal to the message's text takes its key
     * and sender id, and only that row is redrawn. Anything that is not a ChatItemModel is ignored.
     */
    public void updateMessageStatus(Object message) {
        if (!(message instanceof ChatItemModel)) {
            return;
        }
        ChatItemModel itemResult = (ChatItemModel) message;

        for (ChatItemModel item : items) {
            if (!TextUtils.isEmpty(item.getText())) {
                if (itemResult.getText().equals(item.getText())) {
                    item.setKey(itemResult.getKey());
                    item.setSenderId(itemResult.getSenderId());
                    // indexOf returns the first equal element, which is normally the matched item.
                    // updateSingle redraws it only if it is on screen.
                    updateSingle(items.indexOf(item));
                    break;
                }
            }
        }
    }

    /**
     * Receives only ACTION_DOWN events seen by row roots.
     */
    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.mTouchListener = touchListener;
    }
}
