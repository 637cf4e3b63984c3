/*
 * Single breadcrumb entry that shows a Crumb's key next to an arrow and reports clicks on
 * unselected crumbs through a callback. setTabDept binds and styles the crumb, and it has to run
 * before the item is clicked.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import unnamed.FailureCallback;

/**
 * [面包屑单项View]
 */
public class BreadCrumbsItem extends LinearLayout {

    public TextView label;

    public BreadCrumbsView.Crumb tabDept;

    public ImageView arrow;

    public FailureCallback callback;
    public BreadCrumbsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BreadCrumbsItem(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // The row is inflated without a parent and then added as this layout's child. The click
        // listener covers the whole item.
        View rootView = View.inflate(context, R.layout.hwmconf_breadcrombs_item, null);
        label = (TextView) rootView.findViewById(R.id.hwmconf_breadcrombs_text);
        arrow = (ImageView) rootView.findViewById(R.id.hwmconf_breadcrombs_arrow);
        this.setOnClickListener(v -> handleClick(v));
        addView(rootView);
    }

    private void handleClick(View v) {
        // Clicking the crumb that is already selected does nothing. Any other crumb is passed to
        // the callback if one is set.
        if (tabDept.isSelected()) {
            return;
        }
        if(null != callback) {
            callback.onSuccess(tabDept);
        }
    }

    public BreadCrumbsView.Crumb getTabDept() {
        return tabDept;
    }

    public void setTabDept(BreadCrumbsView.Crumb tabDept) {
        // A null crumb is ignored and the previous one is kept.
        if(tabDept == null) {
            return;
        }
        this.tabDept = tabDept;
        if(label != null) {
        label.setText(tabDept.getKey());
            // A selected crumb gets the darker #333333 text and no arrow. An unselected one gets
            // #999999, and its arrow visibility is left as it was.
            if(tabDept.isSelected()){
                //如果当前是选中的
                label.setTextColor(Color.parseColor("#333333"));
                arrow.setVisibility(GONE);
            }else{
                label.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    public void setBreadCrumbsItemCallback(FailureCallback callback){
        this.callback = callback;
    }
}
