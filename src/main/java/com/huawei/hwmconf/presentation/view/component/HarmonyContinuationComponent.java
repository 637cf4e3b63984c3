/*
 * Builds a small view that inflates its own layout into itself. A tap on the wrapper inside that
 * layout becomes a HarmonyContinuationClickEvent carrying the view's context, posted on the
 * default EventBus. The view keeps no other state, and EventBus subscribers decide what the tap
 * does.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmlogger.HCLog;

import app.base.conf.presentation.event.HarmonyContinuationClickEvent;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

import org.greenrobot.eventbus.EventBus;

public class HarmonyContinuationComponent extends LinearLayout implements View.OnClickListener {

    /**
     * Assigned in initView from the inflated layout. If the layout lacked this id, findViewById
     * would return null and construction would fail at setOnClickListener.
     */
    public View wrapperView;


    public HarmonyContinuationComponent(Context context) {
        super(context);
        initView(context);
    }

    public HarmonyContinuationComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HarmonyContinuationComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Every constructor calls this right after super. Inflating with attachToRoot true puts the
     * layout's views directly under this LinearLayout, which is why findViewById on this view
     * finds the wrapper.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_component_harmony_continuation_layout, this, true);
        wrapperView = findViewById(ConfIdRes.hwmconf_harmony_continuation_component_wrapper);
        wrapperView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        HCLog.info(HarmonyContinuationComponent.class.getSimpleName(), " HarmonyContinuationComponent onClick ");
        // Clicks from any other view this listener is set on only produce the log line.
        if (v.getId() == ConfIdRes.hwmconf_harmony_continuation_component_wrapper) {
            // Post the continuation event on the event bus
            EventBus.getDefault().post(new HarmonyContinuationClickEvent(getContext()));
        }
    }

}
