/*
 * Hosts the subtitle settings screen: initView finds the SubtitleSetting component, setPresenter
 * creates a SubtitlePresenter with this activity as its view and makes it the component's
 * listener, and initData calls finishSettings on the component. The presenter reports back through
 * the SubtitleSettingView callbacks. Language changes and bottom-sheet requests are each posted to
 * the UI thread before they touch the component. Bottom sheets are built with PopWindowBuilder and
 * anchored to the bottom of the component, padded by the navigation bar height when that applies.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitleSetting;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.List;

import unnamed.BasePopupWindow;
import unnamed.NavigationBar;
import unnamed.PopItemClickListener;
import unnamed.PopWindowBuilder;
import unnamed.RomUtils;
import unnamed.SubtitlePresenter;
import unnamed.SubtitleSettingView;
import unnamed.ToolbarHelper;
import unnamed.ConfUI;

/**
 * Registered under this cloudlink route so the screen can be opened by URI.
 */
@CloudlinkRouter("cloudlink://hwmeeting/subtitlesetting")
public class SubtitleSettingActivity extends InMeetingBaseActivity implements SubtitleSettingView {
    public static final String TAG = SubtitleSettingActivity.class.getSimpleName();

    /**
     * Settings component looked up in initView; it is null until then, which is why most methods
     * check it before use.
     */
    public SubtitleSetting subtitleSetting;

    /**
     * Created in setPresenter with this activity as its view; the same instance is also the
     * component's listener.
     */
    public SubtitlePresenter subtitlePresenter;

    @Override
    public void setPresenter() {
        subtitlePresenter = new SubtitlePresenter(this);
        // The listener is attached only when the component already exists, so if this runs before
        // initView the presenter exists but the component is not wired to it.
        if (subtitleSetting != null) {
            subtitleSetting.setListener(subtitlePresenter);
        }
    }

    @Override
    public void initData() {
        if (subtitleSetting != null) {
            subtitleSetting.finishSettings();
        }
    }

    @Override
    public void initNavigation() {
        // The title and the toolbar both come from the component's helper, so initView must
        // already have set subtitleSetting.
        NavigationBar navBar = initNavigationBar(subtitleSetting.getComponentHelper().getTitle(), null);
        ConfUI.getInstance();
        ConfUI.getViewStyler().applyStyle(navBar.getBackText());
        ToolbarHelper.setupToolbar(this, subtitleSetting.getComponentHelper(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_conf_subtitle_setting_page;
    }

    @Override
    public void onBackPressed() {
        // Closes the page directly rather than going through the base class's back handling.
        this.finish();
    }

    @Override
    public void onSpeakingLanguageChanged(String language) {
        // Posted with runOnUiThread so the view update runs on the UI thread, whichever thread the
        // presenter calls from.
        runOnUiThread(() -> showSpeakingLanguage(language));
    }

    private void showSpeakingLanguage(String language) {
        if (subtitleSetting != null) {
            // Writes the language into the speaking-language row; showSubtitleLanguage uses the
            // same method with the subtitle-language row id.
            subtitleSetting.updateLanguageText(R.id.hwmconf_confsetting_language_speaking, language);
        }
    }

    @Override
    public void onSubtitleLanguageChanged(String language) {
        runOnUiThread(() -> showSubtitleLanguage(language));
    }

    @Override
    public void initView() {
        subtitleSetting = findViewById(R.id.hwmconf_subtitle_setting_page);
    }

    private void showSubtitleLanguage(String language) {
        if (subtitleSetting != null) {
            subtitleSetting.updateLanguageText(R.id.hwmconf_confsetting_subtitles_language, language);
        }
    }

    @Override
    public void showBottomSheet(List<PopWindowItem> popWindowItems, String title,
            PopItemClickListener popItemClickListener, BasePopupWindow.CancelListener cancelListener) {
        runOnUiThread(() -> createBottomSheet(popWindowItems, popItemClickListener, title, cancelListener));
    }

    private void createBottomSheet(List<PopWindowItem> popWindowItems, PopItemClickListener listener, String title,
            BasePopupWindow.CancelListener cancelListener) {
        // The height stays 0 unless the device runs API 31 (S) or later and shows a navigation bar
        // at the bottom. In that case the RomUtils check selects either the decor-view-based
        // measurement or the generic one, and the result goes to setNavigationBarHeight.
        int navigationBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && LayoutUtil.isNavigationBarShow(this)
                && LayoutUtil.isNavigationBarOnBottom(this)) {
            if (RomUtils.isVivo()) {
                navigationBarHeight = LayoutUtil.getVivoNavigationBarHeight(getWindow().getDecorView());
                HCLog.info(TAG, "show bottom sheet on vivo rom, navigation bar height: " + navigationBarHeight);
            } else {
                navigationBarHeight = LayoutUtil.getNavigationBarHeight(this);
            }
        }
        // Full-width, full-height, focusable popup with a title and a cancel button, shown at
        // Gravity.BOTTOM of the settings component with no offset.
        new PopWindowBuilder(this).setItems(popWindowItems)
                .setOnItemClickListener(listener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setTitle(title)
                .setShowTitle(true)
                .setShowCancel(true)
                .setCancelListener(cancelListener)
                .setNavigationBarHeight(navigationBarHeight)
                .showAtLocation(subtitleSetting, Gravity.BOTTOM, 0, 0);
    }
}
