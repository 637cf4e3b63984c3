/*
 * Holds a lazily created single instance with two entry points. init has an empty body. update
 * rejects an empty country code with an error log and otherwise returns with no further effect.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;

/**
 * grs处理
 *
 */
@Deprecated
public class GrsUtil {
    private static final String TAG = "GrsUtil";

    private static volatile String grsEnv = "";

    private static volatile GrsUtil sInstance = null;

    /**
     * 构造分组管理类实例
     */
    private GrsUtil() {
    }

    /**
     * 获取grs工具类实例
     *
     * @return 工具类实例
     */
    public static synchronized GrsUtil getInstance() {
        // Creation happens inside the synchronized getter, so concurrent first calls still share
        // one instance.
        if (sInstance == null) {
            sInstance = new GrsUtil();
        }
        return sInstance;
    }

    /**
     * 分组的初始化
     *
     * @param context 上下文
     * @param countryCode 地区码
     */
    public void init(Context context, String countryCode) {

    }

    /**
     * 地区码更新
     *
     * @param countryCode 地区码
     */
    public void update(String countryCode) {
        String str = countryCode;
        if (TextUtils.isEmpty(str)) {
            Logger.e(TAG, "update error: countryCode is null.");
            return;
        }

    }
}
