/*
 * Holds the start-up settings for a media SDK as one mutable parameter object with four nested
 * value types: log settings, WebniarConfig flags, device info and app info. Each type has a fluent
 * builder, and its build() passes the builder's fields straight to the constructor. Some fields
 * get a default from a private static method when their builder setter was never called, which a
 * paired "$set" flag records. Nested objects are stored by reference at every step, so changing a
 * LogConfig or DeviceInfo after handing it over also changes what the owning MsInitParam returns.
 */
package com.huawei.cloudservice.mediasdk.capability.bean;

public class MsInitParam {
    private int evt;
    private String countryCode;
    private String siteId;
    private String ability;

    /**
     * Despite the name, this holds a LogConfig object, not JSON text. It is null unless the caller
     * supplies one; no default LogConfig is built.
     */
    private LogConfig logConfigJson;

    private boolean enableHaReport;

    private WebniarConfig webniarConfig;

    /**
     * Only the builder falls back to true here. The public constructor stores whatever is passed,
     * so constructing directly with false gives false.
     */
    private boolean enableRtcCountryCode;
    private String userId;
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;
    private boolean queryJoinedLimitUserList;

    /**
     * MsInitParamBuilder.build() calls this only when enableRtcCountryCode(...) was never called
     * on that builder.
     */
    private static boolean defaultEnableRtcCountryCode() {
        return true;
    }

    /**
     * Stores all twelve arguments as given, with no null checks, range checks or defaults. Several
     * neighbouring parameters share a type: four Strings, and three booleans further on. Callers
     * must keep the exact order, because a swap still compiles but silently mixes the values.
     */
    public MsInitParam(int evt, String countryCode, String siteId, String ability, LogConfig logConfigJson,
    boolean enableHaReport, WebniarConfig webniarConfig, boolean enableRtcCountryCode,
    String userId, DeviceInfo deviceInfo, AppInfo appInfo, boolean queryJoinedLimitUserList) {
        this.evt = evt;
        this.countryCode = countryCode;
        this.siteId = siteId;
        this.ability = ability;
        this.logConfigJson = logConfigJson;
        this.enableHaReport = enableHaReport;
        this.webniarConfig = webniarConfig;
        this.enableRtcCountryCode = enableRtcCountryCode;
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.queryJoinedLimitUserList = queryJoinedLimitUserList;
    }

    /**
     * Each call returns a fresh builder. All of its fields start at Java defaults (0, null,
     * false), except enableRtcCountryCode, which build() turns into true.
     */
    public static MsInitParamBuilder builder() {
        return new MsInitParamBuilder();
    }

    public String getAbility() {
        return this.ability;
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public int getEvt() {
        return this.evt;
    }

    /**
     * Returns the same LogConfig instance that was stored. Calling its setters changes this
     * object's log settings in place.
     */
    public LogConfig getLogConfigJson() {
        return this.logConfigJson;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getUserId() {
        return this.userId;
    }

    public WebniarConfig getWebniarConfig() {
        return this.webniarConfig;
    }

    public boolean isEnableHaReport() {
        return this.enableHaReport;
    }

    public boolean isEnableRtcCountryCode() {
        return this.enableRtcCountryCode;
    }

    public boolean isQueryJoinedLimitUserList() {
        return this.queryJoinedLimitUserList;
    }

    /**
     * The setters below change the built object in place without validation. They can also
     * overwrite a builder default, for example setEnableRtcCountryCode(false).
     */
    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEnableHaReport(boolean enableHaReport) {
        this.enableHaReport = enableHaReport;
    }

    public void setEnableRtcCountryCode(boolean enableRtcCountryCode) {
        this.enableRtcCountryCode = enableRtcCountryCode;
    }

    public void setEvt(int evt) {
        this.evt = evt;
    }

    public void setLogConfigJson(LogConfig logConfigJson) {
        this.logConfigJson = logConfigJson;
    }

    public void setQueryJoinedLimitUserList(boolean queryJoinedLimitUserList) {
        this.queryJoinedLimitUserList = queryJoinedLimitUserList;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWebniarConfig(WebniarConfig webniarConfig) {
        this.webniarConfig = webniarConfig;
    }

    /**
     * Holds the log directory, file name, maximum size in KB and level. Only the builder applies
     * defaults; the public constructor keeps every argument exactly as given.
     */
    public static class LogConfig {
        /**
         * Used by LogConfigBuilder.build() when fileName(...) was never called. An explicit
         * fileName(null) is kept as null instead.
         */
        private static String defaultFileName() {
            return "mediasdk.log";
        }
        /**
         * Used by LogConfigBuilder.build() when level(...) was never called. An explicit level(0)
         * stays 0 rather than becoming 3.
         */
        private static int defaultLevel() {
            return 3;
        }
        /**
         * Builder default of 4096 KB, which is 4 MB, applied only when logMaxSizeKB(...) was never
         * called.
         */
        private static int defaultLogMaxSizeKB() {
            return 4096;
        }
        private String logPath;

        private String fileName;
        private int logMaxSizeKB;
        int level;

        public LogConfig(String logPath, String fileName, int logMaxSizeKB, int level) {
            this.logPath = logPath;
            this.fileName = fileName;
            this.logMaxSizeKB = logMaxSizeKB;
            this.level = level;
        }

        public static LogConfigBuilder builder() {
            return new LogConfigBuilder();
        }

        public String getFileName() {
            return this.fileName;
        }

        public int getLevel() {
            return this.level;
        }

        public int getLogMaxSizeKB() {
            return this.logMaxSizeKB;
        }

        public String getLogPath() {
            return this.logPath;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLogMaxSizeKB(int logMaxSizeKB) {
            this.logMaxSizeKB = logMaxSizeKB;
        }

        public void setLogPath(String logPath) {
            this.logPath = logPath;
        }

        /**
         * Each field with a default has a value slot and a "$set" flag. This lets an explicit 0 or
         * null survive build() instead of being mistaken for "not set". logPath has no flag and no
         * default, so it is null unless logPath(...) is called.
         */
        public static class LogConfigBuilder {
            private String fileName$value;
            private boolean fileName$set;
            private int logMaxSizeKB$value;
            private boolean logMaxSizeKB$set;
            private int level$value;
            private boolean level$set;
            private String logPath;

            public LogConfigBuilder() {
            }

            /**
             * Defaults are chosen in local copies, so the builder's own fields never change.
             * Calling build() again gives a new, independent LogConfig with the same values.
             * Example: fresh builder plus logPath("/tmp") gives ("/tmp", "mediasdk.log", 4096, 3).
             */
            public MsInitParam.LogConfig build() {
                String fileName$value = this.fileName$value;
                if (!this.fileName$set) {
                    fileName$value = LogConfig.defaultFileName();
                }
                int logMaxSizeKB$value = this.logMaxSizeKB$value;
                if (!this.logMaxSizeKB$set) {
                    logMaxSizeKB$value = LogConfig.defaultLogMaxSizeKB();
                }
                int level$value = this.level$value;
                if (!this.level$set) {
                    level$value = LogConfig.defaultLevel();
                }
                return new MsInitParam.LogConfig(this.logPath, fileName$value, logMaxSizeKB$value, level$value);
            }

            /**
             * Marks fileName as set even when the argument is null, so the default file name is
             * then skipped.
             */
            public MsInitParam.LogConfig.LogConfigBuilder fileName(String fileName) {
                this.fileName$value = fileName;
                this.fileName$set = true;
                return this;
            }
            
            public MsInitParam.LogConfig.LogConfigBuilder level(int level) {
                this.level$value = level;
                this.level$set = true;
                return this;
            }
            
            public MsInitParam.LogConfig.LogConfigBuilder logMaxSizeKB(int logMaxSizeKB) {
                this.logMaxSizeKB$value = logMaxSizeKB;
                this.logMaxSizeKB$set = true;
                return this;
            }
            
            public MsInitParam.LogConfig.LogConfigBuilder logPath(String logPath) {
                this.logPath = logPath;
                return this;
            }
            
            /**
             * Prints the raw builder slots, not the defaults build() would apply. A fresh builder
             * prints fileName=null, logMaxSizeKB=0, level=0, yet builds with "mediasdk.log", 4096
             * and 3.
             */
            public String toString() {
                return "MsInitParam.LogConfig.LogConfigBuilder(logPath=" + this.logPath + ", fileName=" + this.fileName$value + ", logMaxSizeKB=" + this.logMaxSizeKB$value + ", level=" + this.level$value + ")";
            }
        }
    }
    /**
     * Two independent flags with no defaults. Each one is false unless the builder setter or the
     * object setter turns it on.
     */
    public static class WebniarConfig {
        private boolean enableDomain;
        private boolean enableAuth;

        public WebniarConfig(boolean enableDomain, boolean enableAuth) {
            this.enableDomain = enableDomain;
            this.enableAuth = enableAuth;
        }

        public static WebniarConfigBuilder builder() {
            return new WebniarConfigBuilder();
        }

        public boolean isEnableAuth() {
            return this.enableAuth;
        }

        public boolean isEnableDomain() {
            return this.enableDomain;
        }

        public void setEnableAuth(boolean enableAuth) {
            this.enableAuth = enableAuth;
        }

        public void setEnableDomain(boolean enableDomain) {
            this.enableDomain = enableDomain;
        }

        /**
         * This builder has no "$set" flags, because false is both the Java default and the
         * intended value when nothing is set.
         */
        public static class WebniarConfigBuilder {
            private boolean enableDomain;
            private boolean enableAuth;

            public WebniarConfigBuilder() {
            }

            public MsInitParam.WebniarConfig build() {
                return new MsInitParam.WebniarConfig(this.enableDomain, this.enableAuth);
            }

            public MsInitParam.WebniarConfig.WebniarConfigBuilder enableAuth(boolean enableAuth) {
                this.enableAuth = enableAuth;
                return this;
            }

            public MsInitParam.WebniarConfig.WebniarConfigBuilder enableDomain(boolean enableDomain) {
                this.enableDomain = enableDomain;
                return this;
            }

            public String toString() {
                return "MsInitParam.WebniarConfig.WebniarConfigBuilder(enableDomain=" + this.enableDomain + ", enableAuth=" + this.enableAuth + ")";
            }
        }
    }

    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors. The builder supplies defaults for the two int fields only.
     */
    public static class DeviceInfo {
        /**
         * Used by DeviceInfoBuilder.build() when deviceType(...) was never called. An explicit
         * deviceType(0) stays 0.
         */
        private static int defaultDeviceType() {
            return 1;
        }

        /**
         * This default equals the int default, so for terminalType an unset value and an explicit
         * 0 both build as 0. Only a nonzero terminalType(...) call changes the result.
         */
        private static int defaultTerminalType() {
            return 0;
        }
        String deviceId;
        String deviceName;
        int deviceType;
        int terminalType;

        public DeviceInfo(String deviceId, String deviceName, int deviceType, int terminalType) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.terminalType = terminalType;
        }

        public static DeviceInfoBuilder builder() {
            return new DeviceInfoBuilder();
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getDeviceName() {
            return this.deviceName;
        }

        public int getDeviceType() {
            return this.deviceType;
        }

        public int getTerminalType() {
            return this.terminalType;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public void setTerminalType(int terminalType) {
            this.terminalType = terminalType;
        }

        /**
         * deviceId and deviceName have no defaults and stay null unless set. The two int fields
         * use value/"$set" pairs, like LogConfigBuilder.
         */
        public static class DeviceInfoBuilder {
            private String deviceId;
            private String deviceName;
            private int deviceType$value;
            private boolean deviceType$set;
            private int terminalType$value;
            private boolean terminalType$set;

            public DeviceInfoBuilder() {
            }

            /**
             * Example: a builder with only deviceId("d1") builds ("d1", null, 1, 0). Adding
             * deviceType(0) builds ("d1", null, 0, 0).
             */
            public MsInitParam.DeviceInfo build() {
                int deviceType$value = this.deviceType$value;
                if (!this.deviceType$set) {
                    deviceType$value = MsInitParam.DeviceInfo.defaultDeviceType();
                }
                int terminalType$value = this.terminalType$value;
                if (!this.terminalType$set) {
                    terminalType$value = MsInitParam.DeviceInfo.defaultTerminalType();
                }
                // deviceId and deviceName are both Strings, as are the two ints, so the argument
                // order must match the constructor exactly.
                return new MsInitParam.DeviceInfo(this.deviceId, this.deviceName, deviceType$value, terminalType$value);
            }

            public MsInitParam.DeviceInfo.DeviceInfoBuilder deviceId(String deviceId) {
                this.deviceId = deviceId;
                return this;
            }

            public MsInitParam.DeviceInfo.DeviceInfoBuilder deviceName(String deviceName) {
                this.deviceName = deviceName;
                return this;
            }

            public MsInitParam.DeviceInfo.DeviceInfoBuilder deviceType(int deviceType) {
                this.deviceType$value = deviceType;
                this.deviceType$set = true;
                return this;
            }

            public MsInitParam.DeviceInfo.DeviceInfoBuilder terminalType(int terminalType) {
                this.terminalType$value = terminalType;
                this.terminalType$set = true;
                return this;
            }
            /**
             * Shows the raw slots. An unset deviceType prints as 0 even though build() would use
             * 1.
             */
            public String toString() {
                return "MsInitParam.DeviceInfo.DeviceInfoBuilder(deviceId=" + this.deviceId + ", deviceName=" + this.deviceName + ", deviceType=" + this.deviceType$value + ", terminalType=" + this.terminalType$value + ")";
            }
        }
    }

    /**
     * Three plain strings with no defaults or validation. Any field that is not set stays null.
     */
    public static class AppInfo {
        String appPath;
        String appVer;
        String appId;

        public AppInfo(String appPath, String appVer, String appId) {
            this.appPath = appPath;
            this.appVer = appVer;
            this.appId = appId;
        }

        public static AppInfoBuilder builder() {
            return new AppInfoBuilder();
        }

        public String getAppId() {
            return this.appId;
        }

        public String getAppPath() {
            return this.appPath;
        }

        public String getAppVer() {
            return this.appVer;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        /**
         * The setters can be called in any order and any number of times. The last value wins, and
         * nothing is checked until the object is used elsewhere.
         */
        public static class AppInfoBuilder {
            private String appPath;
            private String appVer;
            private String appId;

            public AppInfoBuilder() {
            }

            public AppInfoBuilder appId(String appId) {
                this.appId = appId;
                return this;
            }

            public AppInfoBuilder appPath(String appPath) {
                this.appPath = appPath;
                return this;
            }

            public AppInfoBuilder appVer(String appVer) {
                this.appVer = appVer;
                return this;
            }

            /**
             * The constructor takes (appPath, appVer, appId), all Strings. This call must keep
             * that order, or the values land in the wrong fields without any compile error.
             */
            public AppInfo build() {
                return new AppInfo(this.appPath, this.appVer, this.appId);
            }

            public String toString() {
                return "MsInitParam.AppInfo.AppInfoBuilder(appPath=" + this.appPath + ", appVer=" + this.appVer + ", appId=" + this.appId + ")";
            }
        }
    }

    /**
     * Of these fields, only enableRtcCountryCode has a value/"$set" pair. Every other field builds
     * as its Java default if it was never set: evt 0, the other booleans false, references null.
     * Nested configs are not created automatically.
     */
    public static class MsInitParamBuilder {
        private int evt;
        private String countryCode;
        private String siteId;
        private String ability;
        private LogConfig logConfigJson;
        private boolean enableHaReport;
        private WebniarConfig webniarConfig;
        private boolean enableRtcCountryCode$value;
        private boolean enableRtcCountryCode$set;
        private String userId;
        private DeviceInfo deviceInfo;
        private AppInfo appInfo;
        private boolean queryJoinedLimitUserList;

        public MsInitParamBuilder() {
        }

        public MsInitParamBuilder ability(String ability) {
            this.ability = ability;
            return this;
        }

        public MsInitParamBuilder appInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        /**
         * Example: builder().evt(5).build() gives evt 5, enableRtcCountryCode true, and every
         * reference null. Adding enableRtcCountryCode(false) gives false, because the "$set" flag
         * then skips the default.
         */
        public MsInitParam build() {
            boolean enableRtcCountryCode$value = this.enableRtcCountryCode$value;
            if (!this.enableRtcCountryCode$set) {
                enableRtcCountryCode$value = defaultEnableRtcCountryCode();
            }
            // Nested objects are passed through by reference, so one LogConfig, DeviceInfo or
            // AppInfo given to several builders is shared by all the resulting objects.
            return new MsInitParam(this.evt, this.countryCode, this.siteId, this.ability, this.logConfigJson, this.enableHaReport, this.webniarConfig, enableRtcCountryCode$value, this.userId, this.deviceInfo, this.appInfo, this.queryJoinedLimitUserList);
        }

        public MsInitParamBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public MsInitParamBuilder deviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public MsInitParamBuilder enableHaReport(boolean enableHaReport) {
            this.enableHaReport = enableHaReport;
            return this;
        }

        /**
         * Setting the flag is what lets an explicit false override the true default in build().
         */
        public MsInitParamBuilder enableRtcCountryCode(boolean enableRtcCountryCode) {
            this.enableRtcCountryCode$value = enableRtcCountryCode;
            this.enableRtcCountryCode$set = true;
            return this;
        }

        public MsInitParamBuilder evt(int evt) {
            this.evt = evt;
            return this;
        }

        /**
         * Stores the caller's LogConfig itself. Settings changed on that instance later, even
         * after build(), show through getLogConfigJson().
         */
        public MsInitParamBuilder logConfigJson(LogConfig logConfigJson) {
            this.logConfigJson = logConfigJson;
            return this;
        }

        public MsInitParamBuilder queryJoinedLimitUserList(boolean queryJoinedLimitUserList) {
            this.queryJoinedLimitUserList = queryJoinedLimitUserList;
            return this;
        }

        public MsInitParamBuilder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * LogConfig, WebniarConfig, DeviceInfo and AppInfo do not override toString here, so
         * nested objects print in Object's default class-and-hash form. enableRtcCountryCode
         * prints the raw slot, which is false on a fresh builder even though build() yields true.
         */
        public String toString() {
            return "MsInitParam.MsInitParamBuilder(evt=" + this.evt + ", countryCode=" + this.countryCode + ", siteId=" + this.siteId + ", ability=" + this.ability + ", logConfigJson=" + this.logConfigJson + ", enableHaReport=" + this.enableHaReport + ", webniarConfig=" + this.webniarConfig + ", enableRtcCountryCode=" + this.enableRtcCountryCode$value + ", userId=" + this.userId + ", deviceInfo=" + this.deviceInfo + ", appInfo=" + this.appInfo + ", queryJoinedLimitUserList=" + this.queryJoinedLimitUserList + ")";
        }

        public MsInitParamBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Unlike logConfigJson, this has no matching default, so a builder that never calls this
         * yields a null WebniarConfig rather than one with both flags false.
         */
        public MsInitParamBuilder webniarConfig(WebniarConfig webniarConfig) {
            this.webniarConfig = webniarConfig;
            return this;
        }
    }
}
