package unnamed;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.WeApp;

/**
 * The outside meeting SDK's app key and secret, from the resources meeting_sdk_key and
 * meeting_sdk_secret. The project ships none (both are empty), so the SDK refuses the token until
 * the app's own key is configured there.
 */
public class SdkConfig {
    private static SdkConfig instance;

    private final String sdkKey;
    private final String sdkSecret;

    private SdkConfig(String sdkKey, String sdkSecret) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
    }

    public static synchronized SdkConfig getInstance() {
        if (instance == null) {
            instance = new SdkConfig(WeApp.getContext().getString(R.string.meeting_sdk_key),
                    WeApp.getContext().getString(R.string.meeting_sdk_secret));
        }
        return instance;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }
}
