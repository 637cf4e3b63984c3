package unnamed;

import android.content.Context;

import com.huawei.hwmsdk.R;

/**
 * The toolbar's microphone icons for the current input level: level 0 shows the plain microphone
 * and louder input shows more bars, in the same steps of 20 as VoiceLevelIcons.
 */
public class MicLevelDrawable {
    public static final int[] TOOLBAR_ICONS = new int[]{
            R.drawable.hwmconf_toolbar_btn_mic_voice_0,
            R.drawable.hwmconf_toolbar_btn_mic_voice_1,
            R.drawable.hwmconf_toolbar_btn_mic_voice_2,
            R.drawable.hwmconf_toolbar_btn_mic_voice_3,
            R.drawable.hwmconf_toolbar_btn_mic_voice_4,
            R.drawable.hwmconf_toolbar_btn_mic_voice_5
    };

    public final Context context;

    /**
     * The icon set; 0 is the toolbar's, the only one there is.
     */
    public final int style;

    public MicLevelDrawable(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    public int getResourceId(int level) {
        return TOOLBAR_ICONS[VoiceLevelIcons.getLevel(level)];
    }
}
