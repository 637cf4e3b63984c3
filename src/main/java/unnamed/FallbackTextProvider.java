/*
 * Returns the custom formatter's text for a scene. When that text is null or empty, it falls back
 * to DefaultTextProvider's text for the same scene. The custom formatter must be non-null, because
 * formatText calls it directly.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;

public class FallbackTextProvider implements CustomTextFormatter {
    public final CustomTextFormatter customProvider;
    public final DefaultTextProvider defaultProvider = new DefaultTextProvider();

    public FallbackTextProvider(CustomTextFormatter customTextFormatter) {
        this.customProvider = customTextFormatter;
    }

    @Override
    public String formatText(HWMUiCustomTextScene hWMUiCustomTextScene) {
        String formatText = this.customProvider.formatText(hWMUiCustomTextScene);
        return TextUtils.isEmpty(formatText) ? this.defaultProvider.getDefaultText(hWMUiCustomTextScene) : formatText;
    }
}
