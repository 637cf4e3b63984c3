/*
 * Builds the content of a dropdown menu. The constructor inflates the menu layout, connects its
 * ListView to PopAdapter and registers itself as the item click listener. PopAdapter draws its
 * rows from items, so rows appear only after entries are added there and the adapter is notified.
 * dismissPopup closes popupWindow only when one has been assigned; the constructor never creates
 * it.
 */
package com.huawei.cloudservice.mediaserviceui.conference.menu.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.ArrayList;

import unnamed.MediaUiDrawableRes;
import unnamed.LayoutRes;
import unnamed.AssistPopMenuItem;
import unnamed.ViewIds;

public class HwPopWindow implements AdapterView.OnItemClickListener {
    private static final String TAG = "CommonMenu";


    public PopupWindow popupWindow;
    public View contentView;
    public boolean focusable = true;// default focusable
    public Context context;
    public PopAdapter adapter;
    /**
     * Backing list for PopAdapter. It starts empty, and every count, item, divider and background
     * decision reads from it.
     */
    public ArrayList<AssistPopMenuItem> items;
    public ListView listView;
    public boolean checkable;


    public HwPopWindow(Context context, PopWindowListener listener, boolean checkable) {


        this.context = context;
        this.checkable = checkable;
        contentView = LayoutInflater.from(context).inflate(LayoutRes.crossuikit_assist_pop_menu, null);
        items = new ArrayList<>();
        listView = contentView.findViewById(ViewIds.crossuikit_menu_list);
        // Turns off the overscroll effect for the menu list.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(this);
        adapter = new PopAdapter();
        listView.setAdapter(adapter);
    }


    public void dismissPopup() {
        // Does nothing while popupWindow is null.
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismissPopup();
        throw new NullPointerException();
    }


    public final class PopAdapter extends BaseAdapter {

        private PopAdapter() {
        }

        /**
         * Picks a background by position. With one item, position 0 is both first and last and
         * gets the round selector. With three items, positions 0, 1 and 2 get the top, normal and
         * bottom selectors.
         */
        private void setBackGroundSelector(View convertView, int position) {
            int count = getCount();
            if (position == 0) {
                // --count turns the size into the last index before comparing; count is a local
                // copy, so getCount is not affected.
                if (position == --count) {
                    convertView.setBackgroundResource(MediaUiDrawableRes.crossuikit_sub_menu_round_selector);
                } else {
                    convertView.setBackgroundResource(MediaUiDrawableRes.crossuikit_sub_menu_top_selector);
                }
            } else if (position == --count) {
                convertView.setBackgroundResource(MediaUiDrawableRes.crossuikit_sub_menu_bottom_selector);
            } else {
                convertView.setBackgroundResource(MediaUiDrawableRes.crossuikit_sub_menu_normal_selector);
            }
        }

        /**
         * Caches a row's views in the row's tag, so recycled rows skip the findViewById lookups.
         */
        public class ViewHolder {
            public View container;
            public TextView text;
            public ImageView redTip;
            public ImageView divider;
        }

        @Override
        public AssistPopMenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(LayoutRes.crossuikit_assist_pop_menu_list_item, null);
                holder.text = convertView.findViewById(ViewIds.menu_item_tv);
                holder.redTip = convertView.findViewById(ViewIds.menu_item_redtip);
                holder.container = convertView.findViewById(ViewIds.menu_item_container);
                holder.divider = convertView.findViewById(ViewIds.diliver_line);
                convertView.setTag(holder);
            } else {
                // A recycled view whose tag is not a ViewHolder is returned as it is, keeping
                // whatever text and background it already had.
                if (!(convertView.getTag() instanceof ViewHolder)) {
                    LogUI.logDebug(TAG, "Unknown View Holder");
                    return convertView;
                }

                holder = (ViewHolder) convertView.getTag();
            }
            // The last row hides its divider with INVISIBLE, so the divider still takes up its
            // space.
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            if (getItem(position).isShowRedTip()) {
                holder.redTip.setVisibility(View.VISIBLE);
            } else {
                holder.redTip.setVisibility(View.GONE);
            }
            holder.text.setText(getItem(position).getTitle());
            // The background is set on the inner container, not on the row view itself.
            setBackGroundSelector(holder.container, position);
            return convertView;
        }
    }

    public interface PopWindowListener {
    }
}
