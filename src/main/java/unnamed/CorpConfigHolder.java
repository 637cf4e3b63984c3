package unnamed;

import com.huawei.hwmsdk.model.param.CorpConfigParam;

/**
 * Keeps the last corporate configuration that the login layer reported.
 */
public final class CorpConfigHolder {
    private static volatile CorpConfigParam corpConfig;

    private CorpConfigHolder() {
    }

    public static void store(CorpConfigParam param) {
        corpConfig = param;
    }
}
