/*
 * Shows the details of a paired conference with one confirm button that asks the owner to join.
 * initView inflates the layout, labels the button with the common OK string and keeps the four
 * detail TextViews. bindData fills those views from a PairConfInfo. A tap on the button calls
 * PairJoinListener.onJoin once setListener has supplied a listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.res.strings.ConfStringRes;
import app.core.conf.ui.model.PairConfInfo;
import app.core.foundation.text.StringUtil;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;

public class PairConfJoin extends FrameLayout implements View.OnClickListener {
    public TextView subjectView;
    public TextView startTimeView;
    public TextView confIdView;
    public TextView chairmanView;
    /**
     * Stays null until setListener is called; onClick checks for null before using it.
     */
    public PairJoinListener listener;

    public interface PairJoinListener {
        void onJoin();
    }

    public PairConfJoin(Context context) {
        super(context);
        initView(context);
    }

    public PairConfJoin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PairConfJoin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PairConfJoin(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Final because the constructors call it before any subclass state exists; every constructor
     * goes through here.
     */
    public final void initView(Context context) {
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_pair_join_layout, this, false));
        TextView text =  findViewById(ConfIdRes.conf_btn_one);
        if (text != null) {
            text.setOnClickListener(this);
            text.setText(ConfStringRes.hwmconf_common_ok);
        }
        subjectView =  findViewById(ConfIdRes.pair_conf_subject);
        chairmanView =  findViewById(ConfIdRes.pair_conf_chairman);
        confIdView =  findViewById(ConfIdRes.pair_conf_id);
        startTimeView =  findViewById(ConfIdRes.pair_conf_start_time);
    }

    /**
     * 绑定pair 会议信息
     */
    public void bindData(PairConfInfo info) {
        // info must not be null, and each missing view is skipped; the conference id is passed
        // through StringUtil.formatConfId instead of being shown as stored.
        if (subjectView != null) {
            subjectView.setText(info.getSubject());
        }
        if (startTimeView != null) {
            startTimeView.setText(info.getStartTime());
        }
        if (confIdView != null) {
            confIdView.setText(StringUtil.formatConfId(info.getConfId()));
        }
        if (chairmanView != null) {
            chairmanView.setText(info.getChairman());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is given this listener; with no listener set, the tap does
        // nothing.
        if (view.getId() == ConfIdRes.conf_btn_one) {
            if (listener != null) {
                listener.onJoin();
            }
        }
    }

    /**
     * 设置Pair listener
     */
    public void setListener(PairJoinListener listener) {
        this.listener = listener;
    }
}
