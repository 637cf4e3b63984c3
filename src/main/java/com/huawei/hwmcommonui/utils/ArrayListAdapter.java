/*
 * Supplies the list-backed parts of a BaseAdapter and leaves building row views to subclasses.
 * Count, item lookup and ids all read the shared mList, and setList swaps that list and asks
 * attached views to redraw.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    public LayoutInflater mInfater;

    public List<T> mList;

    public ArrayListAdapter(Context context) {
        this(context, null);
    }

    public ArrayListAdapter(Context context, List<T> list) {
        mInfater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return mList == null ? 0 : mList.size();
    }
    
    public List<T> getData(){
        return mList;
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of throwing, but a negative position still
        // reaches List.get and throws.
        if(mList != null && position < mList.size()){
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LayoutInflater getLayoutInflater() {
        return mInfater;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
