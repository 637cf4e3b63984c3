/*
 * Keeps remote error configs keyed by numeric error code and shows a matching one through the
 * host's join options. updateErrorConfigs replaces the static table, getErrorMessage picks the
 * text, and showErrorToast looks a code up and chooses a toast, confirm or known tip by show type.
 */
package unnamed;

import com.huawei.hwmbiz.login.model.config.ErrorConfig;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ErrorMsgHelper {
    public static final ErrorMsgHelper INSTANCE = new ErrorMsgHelper();

    public static final String TAG = "ErrorMsgHelper";

    public static final Map<Integer, ErrorConfig> errorConfigMap = new HashMap<>();

    private ErrorMsgHelper() {
    }

    /**
     * Returns true only if a config exists, its text is non-empty and its show type is 1, 2 or 3;
     * any other show type, null included, returns false without notifying the host.
     */
    public static final boolean showErrorToast(int errorId) {
        ErrorConfig config = getErrorConfig(errorId);
        if (config == null) {
            return false;
        }

        String errorMessage = getErrorMessage(config);
        if (errorMessage == null) {
            return false;
        }

        if (StringUtils4.isNullOrEmpty(errorMessage)) {
            HCLog.info(TAG, "Found matched error config from remote, but error text is unavailable");
            return false;
        }

        Integer showType = config.getShowType();
        if (showType != null && showType == 1) {
            BizApiRegistry.getHostConfig().getJoinOptions().onToastTip(errorMessage);
        } else if (showType != null && showType == 2) {
            BizApiRegistry.getHostConfig().getJoinOptions().onConfirmTip(errorMessage);
        } else if (showType != null && showType == 3) {
            BizApiRegistry.getHostConfig().getJoinOptions().onKnownTip(errorMessage);
        } else {
            return false;
        }

        return true;
    }

    public static final String getErrorMessage(ErrorConfig errorConfig) {
        // 中英文文案都配置时按语言选择，否则使用本地化资源
        String msgCn = errorConfig.getMsgCn();
        if (msgCn != null && !StringUtils4.isNullOrEmpty(msgCn)) {
            String msgEn = errorConfig.getMsgEn();
            if (msgEn != null && !StringUtils4.isNullOrEmpty(msgEn)) {
                String language = LanguageUtil.getLanguage(AppContextHolder.getAppContext());
                String lowerCaseLanguage = language.toLowerCase(Locale.ROOT);
                // A language of zh-CN lowercases to zh-cn and takes the Chinese text; en-US
                // returns the English one.
                if (StringUtils4.startsWith(lowerCaseLanguage, "zh", false, 2, null)) {
                    return errorConfig.getMsgCn();
                }

                return errorConfig.getMsgEn();
            }
        }

        String localized = ResourceUtil.getLocalizedString(errorConfig.getLocalizedKey(), AppContextHolder.getAppContext().getPackageName());
        return localized;
    }

    public static final void updateErrorConfigs(List<ErrorConfig> errorConfigs) {
        // Clearing first drops codes absent from the new list; a null list leaves the table empty.
        errorConfigMap.clear();
        if (errorConfigs != null) {
            for (ErrorConfig item : errorConfigs) {
                try {
                    // Null items and null codes are skipped; of two items with the same code, the
                    // later one wins.
                    Integer key = item != null && item.getErrorCode() != null ? Integer.parseInt(item.getErrorCode()) : null;
                    if (key != null) {
                        errorConfigMap.put(key, item);
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric code drops only that item, and the loop continues with the
                    // rest.
                    HCLog.error(TAG, "NumberFormatException " + (item != null ? item.getErrorCode() : null));
                }
            }
        }
    }

    public static final ErrorConfig getErrorConfig(int errorId) {
        return errorConfigMap.get(errorId);
    }
}
