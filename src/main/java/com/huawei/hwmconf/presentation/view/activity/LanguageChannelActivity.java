/*
 * Shows the interpretation screen: a vertical list of selectable languages, an original-voice
 * option and a speaking-language row. LanguageChannelPresenter drives the view through the
 * PopupView callbacks. Most update methods post their work to the UI thread and skip it when the
 * target view is missing. The two row listeners call back into the presenter to open the
 * original-voice or speaking-language lists, whose choices appear as bottom pop-ups. Lifecycle
 * events go to the presenter until releaseResources drops it.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.BasePopupWindow;
import unnamed.ConfUI;
import unnamed.DialogButtonConfig;
import unnamed.LanguageChannelPresenter;
import unnamed.NavigationBar;
import unnamed.PopItemClickListener;
import unnamed.PopWindowBuilder;
import unnamed.PopupView;
import unnamed.RomUtils;
import unnamed.SelectableItemAdapter;

/**
 * 描述:内部同声传译
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=languagechannel")
public class LanguageChannelActivity extends InMeetingBaseActivity implements PopupView {
    public static final String TAG = "LanguageChannelActivity";

    public RecyclerView languageList;
    public SelectableItemAdapter languageAdapter;
    public LanguageChannelPresenter presenter;
    public TextView speakingText;
    public TextView simulOriginText;
    public TextView simulOriginDescText;
    public TextView listenOriginTipText;
    public LinearLayout simulOriginLayout;
    public RelativeLayout changeSpeakingLayout;
    /**
     * Only the window opened by showPopWindow is kept here so releaseResources can dismiss it.
     * Sheets from showBottomPopWindow are not tracked.
     */
    public PopWindowBuilder popWindow;

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_language_channel;
    }

    @Override
    public void setPresenter() {
        // languageAdapter must already exist, so initView has to run before this. The presenter
        // also becomes the adapter's listener for item choices.
        presenter = new LanguageChannelPresenter(this);
        languageAdapter.setListener(presenter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initNavigation() {
        String title = AppContextHolder.getAppResources().getString(R.string.hwmconf_Interpret);
        showTip(title);
    }

    public void showTip(String title) {
        // Builds the navigation bar with the given title, then applies ConfUI's view styler to its
        // back text.
        NavigationBar bar = initNavigationBar(title, null);
        ConfUI.getViewStyler().applyStyle(bar.getBackText());
    }

    @Override
    public void initView() {
        LayoutUtil.setScreenOn(this);
        languageList = (RecyclerView) findViewById(R.id.language_channel_list);
        // The adapter starts with null items, and updateLanguageItems fills it later.
        languageAdapter = new SelectableItemAdapter(this, null);
        languageList.setAdapter(languageAdapter);
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listenOriginTipText = (TextView) findViewById(R.id.listen_origin_channel_tip);
        simulOriginText = (TextView) findViewById(R.id.hwmconf_language_simul_origin_text);
        simulOriginDescText = (TextView) findViewById(R.id.language_simul_origin_desc_text);
        speakingText = (TextView) findViewById(R.id.hwmconf_language_speaking_textview);
        simulOriginLayout = (LinearLayout) findViewById(R.id.hwmconf_include_language_simul_origin_layout_id);
        // Both listeners hold this activity and reach the layout and presenter through the static
        // accessors below.
        simulOriginLayout.setOnClickListener(new SimulOriginClickListener(this));
        changeSpeakingLayout = (RelativeLayout) findViewById(R.id.change_speaking_language);
        changeSpeakingLayout.setOnClickListener(new SpeakingLanguageClickListener(this));
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        LayoutUtil.releaseScreenOn(this);
        if (presenter != null) {
            presenter.release();
            // Cleared after release so the lifecycle callbacks below stop reaching it.
            presenter = null;
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause maps to presenter.onShareReleased and onStop to presenter.onPause. Both are
        // skipped once the presenter is released.
        if (presenter != null) {
            presenter.onShareReleased();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    /**
     * Static accessors let the click listeners read these fields. getPresenter returns null after
     * releaseResources.
     */
    public static LinearLayout getSimulOriginLayout(LanguageChannelActivity activity) {
        return activity.simulOriginLayout;
    }

    public static LanguageChannelPresenter getPresenter(LanguageChannelActivity activity) {
        return activity.presenter;
    }

    @Override
    public void updateSimulOriginEnabled(final boolean enable) {
        // Posted with runOnUiThread so the view is touched on the UI thread whatever thread calls
        // this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSimulOriginEnabled(enable);
            }
        });
    }

    @Override
    public void updateSimulOriginVisibility(final int visibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSimulOriginVisibility(visibility);
            }
        });
    }

    @Override
    public void updateLanguageItems(final List<? extends SelectableItemAdapter.ListItem> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAdapterItems(items);
            }
        });
    }

    @Override
    public void updateSelectedPosition(final int selectedPosition) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAdapterSelection(selectedPosition);
            }
        });
    }

    @Override
    public void updateOriginTextColor(final boolean enabled) {
        // This method and setListenOriginTip change views directly without posting, so they must
        // be called on the UI thread. Enabled uses the darker colour of each pair; the origin
        // text, for example, is 333333 when enabled and 999999 when disabled.
        listenOriginTipText.setTextColor(getResources().getColor(enabled ?
                R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
        simulOriginDescText.setTextColor(getResources().getColor(enabled ?
                R.color.hwmconf_color_999999 : R.color.hwmconf_color_gray_cccccc));
        simulOriginText.setTextColor(getResources().getColor(enabled ?
                R.color.hwmconf_color_gray_333333 : R.color.hwmconf_color_999999));
    }

    @Override
    public void setListenOriginTip(final String content) {
        listenOriginTipText.setText(content);
    }

    @Override
    public void updateSpeakingText(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setSpeakingText(content);
            }
        });
    }

    @Override
    public Dialog showConflictDialog(String title, String subTitle,
            DialogButtonConfig.ButtonClickListener clickListener) {
        String iKnowText = getString(R.string.hwmconf_conflict_i_know);
        return ConfUI.createNormalDialog(title, subTitle, iKnowText, clickListener, this);
    }

    @Override
    public void showPopWindow(List<PopWindowItem> popWindowItems, String headTitle,
            PopItemClickListener popItemClickListener) {
        // Full-size window with header, title and cancel button that closes when touched outside,
        // anchored to the bottom of the decor view.
        popWindow = new PopWindowBuilder(this)
                .setItems(popWindowItems)
                .setOnItemClickListener(popItemClickListener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setShowHeader(true)
                .setTitle(headTitle)
                .setOutsideTouchable(true)
                .setShowCancel(true);
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showBottomPopWindow(List<PopWindowItem> popWindowItems, String headTitle,
            PopItemClickListener popItemClickListener, BasePopupWindow.CancelListener cancelListener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBottomSheet(popWindowItems, popItemClickListener, headTitle, cancelListener);
            }
        });
    }

    private void showBottomSheet(List<PopWindowItem> popWindowItems, PopItemClickListener popItemClickListener,
            String headTitle, BasePopupWindow.CancelListener cancelListener) {
        // The sheet gets a navigation bar height only on Android 12 (API S) and later when the bar
        // is shown at the bottom; in every other case it stays 0. Vivo ROMs measure the height
        // from the decor view, and others from the activity.
        int navigationBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && LayoutUtil.isNavigationBarShow(this)
                && LayoutUtil.isNavigationBarOnBottom(this)) {
            if (RomUtils.isVivo()) {
                navigationBarHeight = LayoutUtil.getVivoNavigationBarHeight(this.getWindow().getDecorView());
                HCLog.i(TAG, "show bottom sheet on vivo rom, navigation bar height: " + navigationBarHeight);
            } else {
                navigationBarHeight = LayoutUtil.getNavigationBarHeight(this);
            }
        }
        new PopWindowBuilder(this)
                .setItems(popWindowItems)
                .setOnItemClickListener(popItemClickListener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setShowHeader(true)
                .setTitle(headTitle)
                .setOutsideTouchable(true)
                .setShowCancel(true)
                .setCancelListener(cancelListener)
                .setNavigationBarHeight(navigationBarHeight)
                .showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * UI-thread halves of the update methods. Each ignores the call when its adapter or view is
     * null.
     */
    private void setAdapterItems(List<? extends SelectableItemAdapter.ListItem> items) {
        if (languageAdapter != null) {
            languageAdapter.updateItems(items);
        }
    }

    private void setAdapterSelection(int selected) {
        if (languageAdapter != null) {
            languageAdapter.setSelectedPosition(selected);
        }
    }

    private void setSpeakingText(String content) {
        if (speakingText != null) {
            speakingText.setText(content);
        }
    }

    private void setSimulOriginEnabled(boolean enable) {
        if (simulOriginLayout != null) {
            simulOriginLayout.setEnabled(enable);
        }
    }

    private void setSimulOriginVisibility(int visibility) {
        if (simulOriginLayout != null) {
            simulOriginLayout.setVisibility(visibility);
        }
    }
}
