/*
 * Works out which meeting the card shows, queries its details through the conference SDK and fills
 * the card with them. initExtras has to come before initData, because initData takes confid and
 * guesturi from the route link only when the extras left them empty, and falls back to the meeting
 * in progress when no ID is left. The query callback and destroy share isDestroyed and view, so a
 * result that arrives after destroy is dropped. confDetail, stored once the query succeeds, feeds
 * the share link and the guest password for a join.
 */
package app.core.conf.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.core.conf.data.util.ContextHolder;
import app.core.conf.presentation.util.ConfDialogUtil;
import app.core.conf.presentation.view.QRCodeView;
import app.core.log.ConfLogger;

import com.huawei.hwmconf.presentation.view.component.ConfQRCode;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.ConfDetail;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import unnamed.ConfJoinHelper;

/**
 * Presenter of the invitation card (QRCodeActivity). The card shows the meeting of the "confid"
 * extra, or the meeting the user is in; its QR code carries the guest join link (the "guesturi"
 * extra when given). The title icon saves the card to the gallery; the card's buttons join the
 * meeting and share its link.
 */
public class QRCodePresenter implements ConfQRCode.QRCodeListener {
    public static final String TAG = QRCodePresenter.class.getSimpleName();

    public QRCodeView view;
    /**
     * The ID comes from the extras, the route query or the current meeting, in that order of
     * preference.
     */
    public String confId;
    public String guestUri;
    /**
     * This stays null until queryConfInfo succeeds, so getShareLink and onJoinConf fall back to ""
     * until then.
     */
    public ConfDetail confDetail;
    /**
     * destroy sets this flag, and the SDK callbacks check it before touching the view.
     */
    public boolean isDestroyed;

    public QRCodePresenter(QRCodeView view) {
        this.view = view;
    }

    public void initExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        // The extras use the lowercase keys confid and guesturi, the same keys read from the route
        // query.
        confId = extras.getString("confid");
        guestUri = extras.getString("guesturi");
    }

    /**
     * Queries the meeting's details and fills the card with them.
     */
    public void initData(Intent intent) {
        // A route link carries the same values in its query.
        Uri data = intent == null ? null : intent.getData();
        // getQueryParameter throws on an opaque URI, so only hierarchical ones are read.
        if (data != null && data.isHierarchical()) {
            // A value already set from the extras wins, and the query only fills the gaps.
            confId = TextUtils.isEmpty(confId) ? data.getQueryParameter("confid") : confId;
            guestUri = TextUtils.isEmpty(guestUri) ? data.getQueryParameter("guesturi") : guestUri;
        }
        if (TextUtils.isEmpty(confId)) {
            // With no ID given, the card shows the meeting the user is in. No meeting info leaves
            // confId null.
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            confId = meetingInfo == null ? null : meetingInfo.getConfId();
        }
        if (TextUtils.isEmpty(confId)) {
            // Without an ID there is nothing to query, and the card stays empty.
            ConfLogger.error(TAG, "initData no conference id");
            return;
        }
        NativeSDK.getConfMgrApi().queryConfInfo(confId, new SdkCallback<ConfDetail>() {
            @Override
            public void onSuccess(ConfDetail detail) {
                handleConfDetail(detail);
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                ConfLogger.error(TAG, "queryConfInfo failed: " + sdkerr);
                if (!isDestroyed && view != null) {
                    view.showConfDialog(ContextHolder.getResContext().getString(R.string.hwmconf_qr_load_failed_book),
                        ConfDialogUtil.MODEL_CONFIRM, null);
                }
            }
        });
    }

    /**
     * A meeting whose end time has passed shows as ended: no download icon, no join button.
     */
    public void handleConfDetail(ConfDetail detail) {
        // A callback after destroy, or a null detail, leaves the card unchanged.
        if (isDestroyed || view == null || detail == null) {
            return;
        }
        confDetail = detail;
        // The end time is compared in milliseconds, and the 1000L keeps the product in long
        // arithmetic. For example, an end time of 100 becomes 100000 ms, which is earlier than
        // now, so the meeting counts as ended. An end time of 0 or less never counts as ended.
        boolean isConfEnd = detail.getEndTime() > 0 && detail.getEndTime() * 1000L < System.currentTimeMillis();
        view.updateTitle(R.string.hwmconf_qr_title_book, isConfEnd);
        view.updateQRCodeInfo(detail);
        // This runs after confDetail is assigned, so when no guesturi was given the QR code
        // carries this detail's guest join URI.
        view.setQRCodeContent(getShareLink());
        view.setJoinConfBtnEnable(!isConfEnd);
    }

    public String getShareLink() {
        // A guesturi passed in takes precedence over the URI in the queried details.
        if (!TextUtils.isEmpty(guestUri)) {
            return guestUri;
        }
        return confDetail == null ? "" : confDetail.getGuestJoinUri();
    }

    /**
     * Saves the card (the scroll container's content) as an image in the gallery.
     */
    public void handleTitleRightClick() {
        if (view == null) {
            return;
        }
        ViewGroup container = view.getScrollContainer();
        // The card is the container's first child, or the container itself when it has no
        // children. A null container gives a null card.
        View card = container == null || container.getChildCount() == 0 ? container : container.getChildAt(0);
        boolean saved = false;
        // A view not yet laid out has a zero width or height. It is not drawn, and saved stays
        // false.
        if (card != null && card.getWidth() > 0 && card.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB_8888 bitmap starts transparent, so the card is drawn over white.
            canvas.drawColor(Color.WHITE);
            card.draw(canvas);
            // The current time in the title keeps repeated saves of one meeting from sharing a
            // title. For example, confId 123 gives conf_123_ followed by the milliseconds.
            String title = "conf_" + (confId == null ? "" : confId) + "_" + System.currentTimeMillis();
            // insertImage returns the new image's URI string, or null when the insert fails, which
            // is what saved records.
            saved = MediaStore.Images.Media.insertImage(ContextHolder.getAppContext().getContentResolver(), bitmap,
                title, title) != null;
        }
        ConfLogger.info(TAG, "save QR card: " + saved);
        // The user gets a dialog either way, with the saved or the save-failed message.
        view.showConfDialog(ContextHolder.getResContext().getString(saved ? R.string.hwmconf_qr_saved_book
            : R.string.hwmconf_qr_save_failed_book), ConfDialogUtil.MODEL_CONFIRM, null);
    }

    @Override
    public void onJoinConf() {
        Activity activity = view == null ? null : view.getActivity();
        // Joining needs both a live activity and a meeting ID. Otherwise the tap does nothing.
        if (activity == null || TextUtils.isEmpty(confId)) {
            return;
        }
        // The guest password from the queried details goes along, or "" while the details have not
        // arrived.
        ConfJoinHelper.joinConfWithId(activity, confId, confDetail == null ? "" : confDetail.getGuestPwd());
    }

    @Override
    public void onLinkShare() {
        Activity activity = view == null ? null : view.getActivity();
        String link = getShareLink();
        // An empty link means no guesturi was given and the details have not been queried yet, so
        // nothing is shared.
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        // The chooser lets the user pick which app sends the plain-text link.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void resume() {
        if (view != null) {
            // The QR code is redrawn each time the page returns to the foreground.
            view.refreshQRCode();
        }
    }

    public void pause() {
        ConfLogger.info(TAG, "pause");
    }

    public void stop() {
        ConfLogger.info(TAG, "stop");
    }

    public void destroy() {
        // The flag is set together with clearing the view, so the checks in handleConfDetail and
        // onFailed stop any late SDK result.
        isDestroyed = true;
        view = null;
    }
}
