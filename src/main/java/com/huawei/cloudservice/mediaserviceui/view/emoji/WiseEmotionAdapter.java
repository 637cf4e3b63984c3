/*
 * Grid adapter that maps each position to a key in the keys array and shows the drawable browMap
 * holds for that key. Tapping a cell passes that key and drawable to the IconListener. updateData
 * swaps the key array and triggers a redraw.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.Map;

import unnamed.IconListener;
import unnamed.LayoutRes;
import unnamed.ViewIds;

/**
 * 表情适配器
 */
public class WiseEmotionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private Map<String, Drawable> browMap;
    private String[] keys;
    private IconListener listener;

    public WiseEmotionAdapter(Context context, Map<String, Drawable> browMap, String[] keys) {
        this.context = context;
        this.browMap = browMap;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        // A null key array gives zero cells, so getView and onItemClick are never reached for it.
        return keys != null ? keys.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // A key absent from browMap yields null, just like an out-of-range position.
        return (keys != null && position < keys.length) ? browMap.get(keys[position]) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionViewHolder imageHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.wise_emoji_imageview, null);
            imageHolder = new EmotionViewHolder(convertView);
            // The holder is kept in the tag so recycled cells skip findViewById.
            convertView.setTag(imageHolder);
        } else {
            imageHolder = (EmotionViewHolder) convertView.getTag();
        }
        String string = keys[position];
        Drawable drawable = browMap.get(string);
        // A null drawable for an unknown key clears the cell's image.
        imageHolder.iconView.setImageDrawable(drawable);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener, taps are ignored.
        if (listener != null) {
            String key = keys[position];
            Drawable drawable = browMap.get(key);
            listener.onIconLoaded(key, drawable);
        }
    }

    public void updateData(String[] sData) {
        // Keeps the caller's array reference, so later changes to that array show up on the next
        // redraw.
        this.keys = sData;
        notifyDataSetChanged();
    }

    public void setOnEmojiClickListener(IconListener emojiClickListener) {
        this.listener = emojiClickListener;
    }

    public static class EmotionViewHolder {
        public ImageView iconView;

        public EmotionViewHolder(View convertView) {
            this.iconView = (ImageView) convertView.findViewById(ViewIds.face_icon_tv);

        }

    }
}
