/*
 * Holds a list of text pairs and a default image mode; setItems returns this for chaining, while
 * vrbkImageMode has no setter here and is set through the public field.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.HwmSettingVrbkDefaultImageMode;

import java.util.List;

public class VrbkSettingConfig {
    public List<TextPair> items;
    public HwmSettingVrbkDefaultImageMode vrbkImageMode;

    public List<TextPair> getItems() {
        return items;
    }

    public VrbkSettingConfig setItems(List<TextPair> items) {
        this.items = items;
        return this;
    }

    public HwmSettingVrbkDefaultImageMode getVrbkImageMode() {
        return vrbkImageMode;
    }
}
