/*
 * Supplies time zone strings to a list as CheckedTextView rows and checks only the row at
 * checkedPos. Recycled rows reuse the holder stored in their tag.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.huawei.hwmsdk.R;

import java.util.List;

public class TimeZoneAdapter extends BaseAdapter {
    public Context context;

    public ViewHolder viewHolder;

    public List<String> list;

    public int checkedPos;

    public TimeZoneAdapter(Context context, List<String> list, int checkedPos) {
        this.context = context;
        this.list = list;
        this.checkedPos = checkedPos;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new holder is created on each call, but a recycled view replaces it with the holder
        // stored in its tag.
        viewHolder = new ViewHolder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.hwmconf_comui_popupwindow_timezone_item, null);
            viewHolder.textView = view.findViewById(R.id.timezone_item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.textView.setText(list.get(position));
        // Both branches set the checked state, so a recycled row never keeps a stale check.
        if (checkedPos == position) {
            viewHolder.textView.setChecked(true);
        } else {
            viewHolder.textView.setChecked(false);
        }
        return view;
    }

    public void setCheckedAtPosition(int pos) {
        // Only the field changes; rows already shown keep their state until the list rebinds them,
        // for example after notifyDataSetChanged.
        checkedPos = pos;
    }

    public class ViewHolder {
        public CheckedTextView textView;
    }
}
