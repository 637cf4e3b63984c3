/*
 * Builds the popup rows for DropEditText. Each UserRecord shows its name and uuid, the row at
 * selectIdx is drawn in the accent colour and every other row in grey. selectIdx starts at -1, so
 * no row is highlighted until setSelectIdx is called, and rows are read directly from the list
 * given to the constructor.
 */
package com.huawei.works.wemeeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.works.wemeeting.R;

import java.util.List;

import unnamed.LogFileManager;
import unnamed.UserRecord;
import androidx.core.content.ContextCompat;

public class MeetingInfoAdapter extends ArrayAdapter<UserRecord> {

    private int resoureId;
    private Context context;
    private List<UserRecord> meetingInfos;
    private int selectIdx;

    public MeetingInfoAdapter(@NonNull Context context, int resource, @NonNull List<UserRecord> objects) {
        super(context, resource, objects);
        this.context = context;
        resoureId = resource;
        meetingInfos = objects;
        // -1 matches no position, so every row starts grey.
        selectIdx = -1;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The item is inflated with a null parent, so layout params from the root of the item
            // layout are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.videomeeting_history_item, null);
            viewHolder.topicView = view.findViewById(R.id.meetingHistoryTopic);
            viewHolder.idView = view.findViewById(R.id.meetingHistoryId);
            view.setTag(viewHolder);
        } else {
            // A recycled row carries its ViewHolder as its tag, so its text views are not looked
            // up again.
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        LogFileManager.logDebug("Adapter", "getView selectIdx:"+selectIdx+" position:"+position);
        UserRecord mi = meetingInfos.get(position);
        // A null record leaves the row with the text and colour it already had.
        if (mi != null) {
            viewHolder.topicView.setText(mi.name);
            viewHolder.idView.setText(mi.uuid);
            // Colour is set in both branches because a recycled row may still carry the highlight
            // of another position.
            if (selectIdx == position) {
                viewHolder.topicView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                viewHolder.idView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            } else {
                viewHolder.topicView.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
                viewHolder.idView.setTextColor(ContextCompat.getColor(context, R.color.grey_66));
            }
        }
        return view;
    }

    public int getSelectIdx() {
        return selectIdx;
    }

    public void setSelectIdx(int selectIdx) {
        this.selectIdx = selectIdx;
    }

    public static class ViewHolder {
        public TextView topicView;
        public TextView idView;

        private ViewHolder() {}
    }
}
