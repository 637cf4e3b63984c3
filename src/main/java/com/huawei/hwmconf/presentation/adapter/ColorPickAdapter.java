/*
 * Fills a color picker with one swatch image per color code. The constructor copies the given
 * codes into colorList, and getView turns each code into a drawable through getImage, reusing
 * recycled rows through a ViewHolder kept in the view tag.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickAdapter extends BaseAdapter {
    public List<Integer> colorList = new ArrayList<>();
    public LayoutInflater mInflater;

    public ColorPickAdapter(List<Integer> datas, Context context) {
        colorList.clear();
        // Copies the caller's list instead of keeping it, so later changes to datas do not reach
        // the adapter; a null datas throws here.
        colorList.addAll(datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return colorList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the color code stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hwmconf_float_color_pick_item, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(getImage(colorList.get(position)));
        return convertView;
    }

    /**
     * Maps codes 0 to 3 to the black, red, green and blue swatches; for example, the list [2, 0]
     * shows green and then black. Any other code returns 0, which Android treats as no resource.
     */
    public final int getImage(int version) {
        int id = 0;
        switch (version) {
            case 0:
                id = R.drawable.hwmconf_float_color_black;
                break;
            case 1:
                id = R.drawable.hwmconf_float_color_red;
                break;
            case 2:
                id = R.drawable.hwmconf_float_color_green;
                break;
            case 3:
                id = R.drawable.hwmconf_float_color_blue;
                break;
            default:
                break;
        }
        return id;
    }

    public static class ViewHolder {
        public ImageView imageView;
    }
}
