/*
 * Shows time zone names as a single-choice list in which only the row at checkedPos is checked.
 * getView binds each name and compares the row position with checkedPos. setCheckedAtPosition only
 * stores the new position, while updateCheckedTimeZonePos also triggers a redraw so the mark moves
 * at once.
 */
package com.huawei.hwmconf.presentation.adapter;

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
    public List<String> list;
    /**
     * A value that matches no row, such as -1, leaves every row unchecked.
     */
    public int checkedPos;
    public ViewHolder viewHolder;

    public TimeZoneAdapter(Context context, List<String> list, int checkedPos) {
        this.context = context;
        this.list = list;
        this.checkedPos = checkedPos;
    }

    @Override
    public int getCount() {
        // list must be non-null, since there is no empty fallback here.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored in the shared viewHolder field and replaced by the recycled view's
        // tag when one is supplied, so the field points at the last row bound.
        viewHolder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hwmconf_time_zone_item, null);
            viewHolder.checkedTextView = convertView.findViewById(R.id.timezone_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.checkedTextView.setText(list.get(position));
        // Both branches set the check state because a recycled view may still carry the mark from
        // another row; for example, with checkedPos 3, row 3 is checked and all other rows are
        // cleared.
        if (checkedPos == position) {
            viewHolder.checkedTextView.setChecked(true);
        } else {
            viewHolder.checkedTextView.setChecked(false);
        }
        return convertView;
    }

    public class ViewHolder {
        public CheckedTextView checkedTextView;
    }

    public void setCheckedAtPosition(int checkedPos) {
        this.checkedPos = checkedPos;
    }

    public void updateCheckedTimeZonePos(int checkedPos) {
        this.checkedPos = checkedPos;
        notifyDataSetChanged();
    }
}
