/*
 * Contract that turns an HWMUiCustomTextScene into its formatted text, with the dynamic parts
 * replaced.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMUiCustomTextScene;

public interface CustomTextFormatter {
    /**
     * 动态文字的替换
     *
     * @return 返回格式化后的文字
     */
    String formatText(HWMUiCustomTextScene hwmUiMeetingOptionInfo);
}
