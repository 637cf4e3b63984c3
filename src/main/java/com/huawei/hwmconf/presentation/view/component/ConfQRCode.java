/*
 * Renders a shareable meeting card: app logo and name, subject, time, meeting ID, passwords,
 * scheduler and a QR code, with separate areas for one-off and recurring meetings. setConfInfo is
 * the main entry point. It picks the normal or recurring area, converts the UTC start and end into
 * the device time zone, then fills the time, guest-password, audience-password, scheduler and
 * scan-tip sections through helper methods. setQRCodeContent draws the code bitmap and keeps its
 * content so refresh can redraw it. showScanMode swaps the QR code for join and link-share
 * buttons, whose clicks are forwarded to the QRCodeListener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import shared.lib.resources.ConfPluralsRes;
import app.core.res.strings.ConfStringRes;
import com.huawei.hwmsdk.model.result.ConfDetail;
import app.core.conf.data.util.ContextHolder;
import core.base.conf.common.util.DateUtil;
import app.core.conf.logic.AppInfoProvider;
import core.base.conf.view.util.ConfTimeUtil;
import app.core.conf.logic.type.ConfTypeFactory;
import app.core.foundation.text.StringUtil;
import app.core.log.ConfLogger;
import core.base.res.ConfDimenRes;
import lib.conf.resources.ConfDrawableRes;
import app.core.res.ConfIdRes;
import app.core.res.ConfLayoutRes;
import core.base.ui.util.CycleConfUtil;
import app.core.ui.util.QRCodeUtil;
import unnamed.PopupHelper;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.enums.ConferenceType;
import com.huawei.hwmsdk.model.param.CycleConfParam;

import java.util.TimeZone;

public class ConfQRCode extends FrameLayout implements View.OnClickListener {
    public static final String TAG = ConfQRCode.class.getSimpleName();

    public ImageView qrCodeImg;
    public ImageView appLogoImg;
    public TextView appNameTv;
    public TextView subjectTv;
    public TextView confTimeTv;
    public TextView confTimeZoneTv;
    public TextView dayPlusTv;
    public TextView confIdTv;
    public TextView guestPwdLabelTv;
    public TextView guestPwdTv;
    public LinearLayout guestPwdLayout;
    public View guestPwdLine;
    public View audiencePwdLayout;
    public TextView audiencePwdTv;
    public View audiencePwdLine;
    public View schedulerLayout;
    public View schedulerLine;
    public TextView chairmanTv;
    public ScrollView qrScrollView;
    public ImageView mediaTypeImg;
    public TextView appNameLabelTv;
    public TextView scanJoinTv;
    public QRCodeListener listener;
    /**
     * Shown alternately with cycleDisplayArea by setConfInfo; only one of the two is visible at a
     * time.
     */
    public RelativeLayout normalDisplayArea;
    public RelativeLayout cycleDisplayArea;
    public TextView cycleTimeTv;
    public TextView cycleTimeZoneTv;
    public TextView cycleDayPlusTv;
    public TextView cyclePatternTv;
    public TextView cycleSubDatesTv;
    public TextView shareConfTypeTv;
    public View linkShareBtn;
    public View joinConfBtn;
    /**
     * Last content passed to setQRCodeContent; refresh draws from it.
     */
    public String qrContent;

    public ConfQRCode(Context context) {
        super(context);
        initViews(context);
    }

    public ConfQRCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ConfQRCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public ConfQRCode(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * The join and link-share buttons are dereferenced immediately, so the layout must contain
     * both. Other views are looked up and used later; some of those uses are null-checked and some
     * are not.
     */
    public void initViews(Context context) {
        addView(LayoutInflater.from(context).inflate(ConfLayoutRes.hwmconf_quick_response_code_layout, this,
            false));
        qrCodeImg = findViewById(ConfIdRes.conf_qr_code_img);
        appLogoImg = findViewById(ConfIdRes.conf_app_logo_img);
        appNameTv = findViewById(ConfIdRes.conf_app_name);
        subjectTv = findViewById(ConfIdRes.conf_subject);
        confIdTv = findViewById(ConfIdRes.conf_id);
        confTimeTv = findViewById(ConfIdRes.conf_time);
        confTimeZoneTv = findViewById(ConfIdRes.conf_time_zone);
        dayPlusTv = findViewById(ConfIdRes.conf_time_day_plus);
        guestPwdLabelTv = findViewById(ConfIdRes.conf_guest_password_tv);
        guestPwdTv = findViewById(ConfIdRes.conf_guest_password);
        guestPwdLayout = findViewById(ConfIdRes.conf_guest_password_ll);
        guestPwdLine = findViewById(ConfIdRes.conf_guest_password_line);
        audiencePwdLayout = findViewById(ConfIdRes.conf_audience_password_ll);
        audiencePwdTv = findViewById(ConfIdRes.conf_audience_password);
        audiencePwdLine = findViewById(ConfIdRes.conf_audience_password_line);
        schedulerLayout = findViewById(ConfIdRes.conf_scheduler_ll);
        schedulerLine = findViewById(ConfIdRes.conf_scheduler_line);
        chairmanTv = findViewById(ConfIdRes.conf_chairman);
        qrScrollView = findViewById(ConfIdRes.conf_qr_code_scroll);
        mediaTypeImg = findViewById(ConfIdRes.conf_media_type);
        appNameLabelTv = findViewById(ConfIdRes.conf_app_name_tv);
        scanJoinTv = findViewById(ConfIdRes.conf_qr_code_by_scan);
        normalDisplayArea = findViewById(ConfIdRes.normal_display_area);
        cycleDisplayArea = findViewById(ConfIdRes.cycle_display_area);
        cycleTimeTv = findViewById(ConfIdRes.cycle_conf_time);
        cycleTimeZoneTv = findViewById(ConfIdRes.cycle_conf_time_zone);
        cycleDayPlusTv = findViewById(ConfIdRes.cycle_conf_time_day_plus);
        cyclePatternTv = findViewById(ConfIdRes.cycle_pattern_display);
        cycleSubDatesTv = findViewById(ConfIdRes.cycle_sub_dates_num_display);
        shareConfTypeTv = findViewById(ConfIdRes.share_conf_type);

        linkShareBtn = findViewById(ConfIdRes.hwmconf_conf_link_share);
        linkShareBtn.setOnClickListener(this);
        joinConfBtn = findViewById(ConfIdRes.hwmconf_join_conf_btn);
        joinConfBtn.setOnClickListener(this);
    }

    /**
     * Null-tolerant visibility setter, so optional views can be hidden or shown without separate
     * checks.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Hides the scan tip, the QR image and the scheduler row, and shows the two action buttons.
     * setConfSchedulerArea can hide the scheduler row but never shows it, so filling data
     * afterwards does not bring that row back.
     */
    public void showScanMode() {
        setViewVisibility(scanJoinTv, GONE);
        setViewVisibility(qrCodeImg, GONE);

        setViewVisibility(schedulerLayout, GONE);
        setViewVisibility(schedulerLine, GONE);

        setViewVisibility(linkShareBtn, VISIBLE);
        setViewVisibility(joinConfBtn, VISIBLE);
    }

    public ViewGroup getScrollView() {
        if (null != qrScrollView) {
            return qrScrollView;
        }
        return null;
    }

    /**
     * conf must be non-null. Recurring meetings show the cycle area and fill their pattern first;
     * every meeting type then shares the same time, ID and password handling below.
     */
    public void setConfInfo(ConfDetail conf) {
        String startAt;
        String endAt;
        if (conf.getConferenceType() == ConferenceType.CONF_TYPE_CYCLE) {
            normalDisplayArea.setVisibility(View.GONE);
            cycleDisplayArea.setVisibility(View.VISIBLE);
            shareConfTypeTv.setVisibility(View.VISIBLE);
            showCycleInfo(conf);
        } else {
            normalDisplayArea.setVisibility(View.VISIBLE);
            cycleDisplayArea.setVisibility(View.GONE);
            shareConfTypeTv.setVisibility(View.GONE);
        }

        // Times are stored in UTC and shown in the device's time zone
        String utcStart = DateUtil.formatTimestamp(conf.getStartTime(), "yyyy-MM-dd HH:mm");
        String utcEnd = DateUtil.formatTimestamp(conf.getEndTime(), "yyyy-MM-dd HH:mm");
        // A start that formats as the epoch string is treated as unset and becomes "". Otherwise
        // the UTC text is converted to the device zone in the same pattern, so a start at 08:00
        // UTC shows as 09:00 on a GMT+01:00 device.
        if (!"1970-01-01 00:00".equals(utcStart)) {
            startAt = DateUtil.convertTimeZone(utcStart, TimeZone.getTimeZone("GMT+00:00"),
                    TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        } else {
            startAt = "";
        }

        if (!"1970-01-01 00:00".equals(utcEnd)) {
            endAt = DateUtil.convertTimeZone(utcEnd, TimeZone.getTimeZone("GMT+00:00"),
                    TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
        } else {
            endAt = "";
        }

        String confTime = "";
        String confTimeZone = "";
        // Both ends are needed. If either is missing, confTime and confTimeZone stay empty and
        // showTimeInfo leaves the time views untouched.
        if (!TextUtils.isEmpty(startAt) && !TextUtils.isEmpty(endAt)) {
            // The date part of the converted start, a space, and the start time as formatted by
            // ConfTimeUtil.
            confTime = DateUtil.formatDate(startAt, "yyyy-MM-dd HH:mm", "yyyy-MM-dd")
                + " " + ConfTimeUtil.formatTime(startAt);
            confTimeZone = DateUtil.formatTimeSpan(
                    startAt.toString(), endAt.toString());
        }

        // Computed even when either time is "", so its result then depends on how DateUtil handles
        // empty input.
        int dayPlus = DateUtil.getDayDiff(startAt, endAt);
        // The VMR ID wins when present. A null or empty VMR ID falls back to the plain conference
        // ID.
        String confId = TextUtils.isEmpty(conf.getVmrConfId()) ? conf.getConfId() : conf.getVmrConfId();
        if (appLogoImg != null) {
            appLogoImg.setImageDrawable(ContextHolder.getAppContext().getDrawable(AppInfoProvider
                    .getAppInfo().getLogoResId()));
        }

        if (appNameTv != null) {
            appNameTv.setText(AppInfoProvider.getAppInfo().getAppName());
        }

        if (appNameLabelTv != null) {
            appNameLabelTv.setText(AppInfoProvider.getAppInfo().getAppName());
        }

        subjectTv.setText(conf.getSubject());
        PopupHelper.bindText(subjectTv, conf.getSubject());

        // Video meetings use the media icon of their conference type; anything else gets the fixed
        // audio icon.
        if (conf.isVideoConf()) {
            mediaTypeImg.setImageResource(ConfTypeFactory.get(conf.getConfType()).getMediaTypeIcon());
        } else {
            mediaTypeImg.setImageResource(ConfDrawableRes.hwmconf_ic_audio);
        }

        showTimeInfo(confTime, confTimeZone, dayPlus, confId);
        setGuestPwdArea(conf);
        setAudiencePwdArea(conf);
        setConfSchedulerArea(conf);
        setJoinConfByScan(conf.getConfType());
    }

    /**
     * Empty time or span values leave their views as they were, not cleared. The same values are
     * written to both the normal and the cycle views, so whichever area is visible shows them.
     */
    public final void showTimeInfo(String confTime, String confTimeZone, int dayPlus, String confId) {
        if (!TextUtils.isEmpty(confTime)) {
            confTimeTv.setText(confTime);
            confTimeTv.setVisibility(VISIBLE);
            cycleTimeTv.setText(confTime);
            cycleTimeTv.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(confTimeZone)) {
            confTimeZoneTv.setText(confTimeZone);
            confTimeZoneTv.setVisibility(VISIBLE);
            cycleTimeZoneTv.setText(confTimeZone);
            cycleTimeZoneTv.setVisibility(VISIBLE);
        }
        // The plural resource gets dayPlus both as the quantity and as the format argument; for
        // example, 2 selects the plural form with 2 filled in. Zero or negative values change
        // nothing.
        if (dayPlus > 0) {
            cycleDayPlusTv.setVisibility(VISIBLE);
            dayPlusTv.setText(ContextHolder.getResContext().getResources()
                    .getQuantityString(ConfPluralsRes.hwmconf_plus_day, dayPlus, dayPlus));
            cycleDayPlusTv.setText(ContextHolder.getResContext().getResources()
                    .getQuantityString(ConfPluralsRes.hwmconf_plus_day, dayPlus, dayPlus));
        }
        confIdTv.setText(StringUtil.formatNumber(confId).trim());
    }

    /**
     * Without cycle parameters the call logs and returns, leaving the pattern and count labels as
     * they were. The pattern line appears only when CycleConfUtil returns text, while the
     * sub-meeting count line is always shown.
     */
    public final void showCycleInfo(ConfDetail conf) {
        CycleConfParam cycleConfParam = conf.getCycleConfParam();
        if (null == cycleConfParam) {
            ConfLogger.error(TAG, "cycleConfParam is null");
            return;
        }

        String patternContent = CycleConfUtil.getCyclePatternText(cycleConfParam.getCycleType(),
            cycleConfParam.getInterval(), cycleConfParam.getListPoints());
        int dates = conf.getCycleSubConfNum();
        if (!TextUtils.isEmpty(patternContent)) {
            cyclePatternTv.setVisibility(View.VISIBLE);
            cyclePatternTv.setText(patternContent);
        }
        cycleSubDatesTv.setVisibility(VISIBLE);
        cycleSubDatesTv.setText(
            String.format(ContextHolder.getResContext().getString(ConfStringRes.hwmconf_recurring_num_sum), dates));
    }

    /**
     * An empty or null audience password hides both the row and its divider. Otherwise only the
     * text is set, and the row keeps the visibility it already had.
     */
    public void setAudiencePwdArea(ConfDetail conf) {
        if (TextUtils.isEmpty(conf.getAudiencePwd())) {
            setViewVisibility(audiencePwdLayout, GONE);
            setViewVisibility(audiencePwdLine, GONE);
            return;
        }

        audiencePwdTv.setText(StringUtil.formatNumber(conf.getAudiencePwd()));
    }

    /**
     * The scheduler row is hidden when the conference type does not show a scheduler, or when it
     * does but the name is empty. Only a non-empty name for a type that shows one is written into
     * the view.
     */
    public void setConfSchedulerArea(ConfDetail conf) {
        if (!ConfTypeFactory.get(conf.getConfType()).isShowScheduler()) {
            setViewVisibility(schedulerLayout, GONE);
            setViewVisibility(schedulerLine, GONE);
            return;
        }

        if (TextUtils.isEmpty(conf.getSchedulerName())) {
            setViewVisibility(schedulerLayout, GONE);
            setViewVisibility(schedulerLine, GONE);
        } else {
            chairmanTv.setText(conf.getSchedulerName());
        }
    }

    /**
     * The label always comes from the conference type. With no guest password, webinars drop the
     * row and its divider, while every other type keeps the row and shows the "no password" string
     * resource.
     */
    public void setGuestPwdArea(ConfDetail conf) {
        ConfType confType = conf.getConfType();
        guestPwdLabelTv.setText(ConfTypeFactory.get(confType).getGuestPwdLabel());
        if (!TextUtils.isEmpty(conf.getGuestPwd())) {
            guestPwdTv.setText(StringUtil.formatNumber(conf.getGuestPwd()));
            setViewVisibility(guestPwdLayout, VISIBLE);
        } else {
            // guest需要隐藏
            if (confType == ConfType.WEBINAR) {
                setViewVisibility(guestPwdLayout, GONE);
                setViewVisibility(guestPwdLine, GONE);
            } else {
                guestPwdTv.setText(ConfStringRes.hwmconf_no_pwd);
            }
        }
    }

    public void setJoinConfBtnEnable(boolean isEnable) {
        if (null != joinConfBtn) {
            joinConfBtn.setEnabled(isEnable);
        }
    }

    public void setJoinConfByScan(ConfType confType) {
        if (null != scanJoinTv) {
            scanJoinTv.setText(ConfTypeFactory.get(confType).getJoinByScanTip());
        }
    }

    public void setListener(QRCodeListener listener) {
        this.listener = listener;
    }

    /**
     * The content is stored before drawing, so refresh can draw it later even if the image view is
     * absent now. The bitmap is a square whose side is the 150dp dimension resource in pixels,
     * drawn black on white. A null bitmap leaves the previous image in place.
     */
    public void setQRCodeContent(String qrContent) {
        this.qrContent = qrContent;
        if (null != qrCodeImg) {
            int w = ContextHolder.getAppContext().getResources()
                .getDimensionPixelSize(ConfDimenRes.hwmconf_dp_150);
            int h = w;
            Bitmap bitMap = QRCodeUtil.createQRCodeBitmap(qrContent, w, h, 1,
                Color.BLACK, Color.WHITE);
            if (null != bitMap) {
                qrCodeImg.setImageBitmap(bitMap);
            }
        }
    }

    /**
     * Draws the QR code again from the last content (after a size or configuration change).
     */
    public void refresh() {
        // Skips redrawing when no content has been set yet.
        if (!TextUtils.isEmpty(qrContent)) {
            setQRCodeContent(qrContent);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Without a listener, clicks on either button are ignored.
        int vId = v.getId();
        if (vId == ConfIdRes.hwmconf_join_conf_btn) {
            if (null != listener) {
                listener.onJoinConf();
            }
        } else if (vId == ConfIdRes.hwmconf_conf_link_share) {
            if (null != listener) {
                listener.onLinkShare();
            }
        }
    }

    public interface QRCodeListener {
        void onJoinConf();

        void onLinkShare();
    }
}
