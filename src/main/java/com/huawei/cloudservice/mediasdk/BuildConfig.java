package com.huawei.cloudservice.mediasdk;

/**
 * 构建配置文件
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    public static final String MODULE_VERSION = "1.2.7.320";

    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.cloudservice.mediasdk";

    public static final String BUILD_TIME = "2024-08-20 15:13:34";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "";

    public static final int VERSION_CODE = -1;
    /**
     * GRS环境配置标识
     */
    public static final String flavorcfg = "online";
    /**
     * GRS环境配置标识
     */
    public static final String GRS_ENV = "online";

}
