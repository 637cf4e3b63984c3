/*
 * Answers two on/off questions from the enterprise configuration held by the login API. Each call
 * fetches the configuration again and walks its key-value entries, and the first entry with the
 * wanted key decides. A missing configuration, an empty list or an absent key all count as off.
 */
package unnamed;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.CommonConfig;

import java.util.List;

public class CorpConfigUtil {
    public static boolean isCrossCorpCascadingEnabled() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            return false;
        }

        List<CommonConfig> commonConfigList = corpConfigParam.getCommonConfigs();
        if (commonConfigList == null || commonConfigList.isEmpty()) {
            return false;
        }

        for (CommonConfig config : commonConfigList) {
            if ("enableCrossCorpCascading".equals(config.getKey())) {
                // Case-sensitive: a value of "TRUE" or "1" gives false, and any later entry with
                // the same key is never read.
                return "true".equals(config.getValue());
            }
        }

        return false;
    }

    public static boolean isSelfCascadingMeetingEnabled() {
        CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
        if (corpConfigParam == null) {
            return false;
        }

        List<CommonConfig> commonConfigList = corpConfigParam.getCommonConfigs();
        if (commonConfigList == null || commonConfigList.isEmpty()) {
            return false;
        }

        for (CommonConfig config : commonConfigList) {
            if ("enableSelfCascadingMeeting".equals(config.getKey())) {
                return "true".equals(config.getValue());
            }
        }

        return false;
    }
}
