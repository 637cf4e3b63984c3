/*
 * Builds a subtitle settings page from an inflated layout and turns taps on its subtitle button
 * and speaking-language row into SubtitleSettingListener callbacks through two click listener
 * classes. Every constructor calls initViews, so the view fields are set before any other method
 * can run. The host writes chosen language names back through updateLanguageText and closes the
 * page with finishSettings. The nested helper wraps the page and supplies its title.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.ViewModelHolder;

public class SubtitleSetting extends FrameLayout {

    public RelativeLayout speakingLanguageLayout;

    public LinearLayout subtitleButton;

    public TextView subtitleLanguageText;

    public TextView speakingLanguageText;

    /**
     * The field initializer runs after the super constructor but before initViews, so the helper
     * wraps this view before its children are inflated.
     */
    public ViewModelHolder componentHelper = new SubtitleSettingHelper(this);

    public SubtitleSettingListener listener;

    public SubtitleSetting(Context context) {
        super(context);
        initViews(context);
    }

    public SubtitleSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SubtitleSetting(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SubtitleSetting(Context context, AttributeSet attrs, int styleAttr, int styleId) {
        super(context, attrs, styleAttr, styleId);
        initViews(context);
    }

    /**
     * Sends onSettingsPrepared and then onSettingsDismissed, in that order; with no listener set,
     * neither callback is made.
     */
    public void finishSettings() {
        if (null != listener) {
            listener.onSettingsPrepared();
            listener.onSettingsDismissed();
        }
    }

    public final void initViews(Context c) {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this FrameLayout and the findViewById calls below can reach it.
        addView(LayoutInflater.from(c).inflate(R.layout.hwmconf_mine_include_call_setting_subtitle_setting_page, this, false));
        subtitleButton = findViewById(R.id.hwmconf_subtitle_setting_btn);
        // The click listeners keep a reference to this view rather than to the listener, so
        // setListener can be called at any time after construction.
        subtitleButton.setOnClickListener(new SubtitleButtonClickListener(this));

        speakingLanguageLayout = findViewById(R.id.hwmconf_confsetting_language_speaking);
        speakingLanguageLayout.setOnClickListener(new LanguageClickListener(this));

        subtitleLanguageText = findViewById(R.id.hwmconf_subtitle_language_init);
        speakingLanguageText = findViewById(R.id.hwmconf_language_im_speaking_init);
    }

    public ViewModelHolder getComponentHelper() {
        return componentHelper;
    }

    /**
     * The text view is chosen by the id of the setting row. The subtitle-language row id updates
     * subtitleLanguageText and the speaking-language row id updates speakingLanguageText. Any
     * other id is ignored.
     */
    public void updateLanguageText(int viewId, String lan) {
        if (viewId == R.id.hwmconf_confsetting_subtitles_language) {
            subtitleLanguageText.setText(lan);
        } else if (viewId == R.id.hwmconf_confsetting_language_speaking) {
            speakingLanguageText.setText(lan);
        }
    }

    public void setListener(SubtitleSettingListener listener) {
        this.listener = listener;
    }

    public static class SubtitleSettingHelper extends ViewModelHolder {

        public SubtitleSettingHelper(View rootView) {
            super(rootView);
        }

        @Override
        public String getTitle() {
            // The title is read through the application context held by AppContextHolder, not
            // through this view's context.
            return AppContextHolder.getAppContext().getString(R.string.hwmconf_subtitle_setting);
        }
    }

    public interface SubtitleSettingListener {
        void onSubtitleButtonClick();

        void onSpeakingLanguageClick();

        void onSettingsPrepared();

        void onSettingsDismissed();
    }
}
