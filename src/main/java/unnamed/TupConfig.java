/*
 * Process-wide conference and media settings kept in public static fields, so any code can read or
 * assign them and a value lasts until it is overwritten. Most accessors simply read or write a
 * field. setSpeakerOff, setScreenShareHandle and setSupportRecord also write an info log through
 * HCLog, and isVirtualBackgroundSupported logs on every read; assigning a field directly skips
 * those logs. Two getters add logic: canUseCamera consults the login cache first, and
 * getHardCodecMode substitutes a default for null.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.AndroidAppIdeaHubCodeTableType;
import com.huawei.hwmsdk.enums.HardCodecMode;

public class TupConfig {
    /**
     * Fields without an initializer start at false, 0 or null; only renderType, annotationType and
     * codeTableType have non-null object defaults.
     */
    public static DataConfRenderType renderType = DataConfRenderType.RENDER_TYPE_DATA_CONF;
    public static String sessionId;
    public static int primaryLevel;
    public static int secondaryLevel;
    /**
     * Starts true, so isDefaultOnSetting reports true until something assigns the field.
     */
    public static boolean defaultOnSetting = true;
    public static boolean extraModeEnabled;
    public static boolean cameraAllowed;
    public static boolean advancedModeEnabled;
    /**
     * Starts true; setEnabled and direct assignment are the only ways to change it.
     */
    public static boolean enabled = true;
    public static boolean reservedSetting = false;
    public static boolean spareSetting = false;
    public static boolean fixedOption;
    public static HardCodecMode hardCodecMode;
    public static boolean staticOption;
    public static boolean speakerOff;
    public static AnnotationType annotationType = AnnotationType.MEETING_ANNOTATION;
    public static AndroidAppIdeaHubCodeTableType codeTableType = AndroidAppIdeaHubCodeTableType.CODE_TABLE_TYPE_01;
    public static boolean screenShareHandle = false;
    /**
     * Null until setCallbackHandler or a direct assignment stores a handler; getCallbackHandler
     * returns it as is.
     */
    public static ConfCallbackHandler callbackHandler;
    public static boolean virtualBackgroundSupported = true;
    public static boolean enableExternalCapture;
    public static boolean supportEncodedStream;
    public static boolean hardCodecForced;
    public static boolean h265Disabled;
    public static boolean enableCamera2;
    public static boolean renderOption;
    /**
     * No range check is applied; whatever int is stored comes back unchanged from
     * getScreenShareMethod and getClientDeviceType.
     */
    public static int screenShareMethod;
    public static int clientDeviceType;
    public static boolean supportRecord;

    public static DefaultHandler getFallbackHandler() {
        return null;
    }

    public static boolean canUseCamera() {
        // A true logout result from the login cache vetoes the camera even when cameraAllowed is
        // set; otherwise the stored flag decides.
        if (LoginInfoCache.getInstance(AppContextHolder.getAppContext()).getLogoutResult()) {
            return false;
        }
        return cameraAllowed;
    }

    public static int getSecondaryLevel() {
        return secondaryLevel;
    }

    public static DataConfRenderType getRenderType() {
        return renderType;
    }

    public static HardCodecMode getHardCodecMode() {
        // A null mode, the field's initial state, reads as HARD_CODEC_MODE_DEFAULT without being
        // stored, so the field itself stays null.
        return hardCodecMode == null ? HardCodecMode.HARD_CODEC_MODE_DEFAULT :hardCodecMode;
    }

    public static int getPrimaryLevel() {
        return primaryLevel;
    }

    public static ConfCallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static boolean isSpareSetting() {
        return spareSetting;
    }

    public static boolean isReservedSetting() {
        return reservedSetting;
    }

    public static boolean isDefaultOnSetting() {
        return defaultOnSetting;
    }

    public static boolean isFixedOption() {
        return fixedOption;
    }

    public static void setSpeakerOff(boolean speakerOff) {
        // Logs the requested value before storing it, so a call is recorded even when the value
        // does not change.
        HCLog.info("TupConfig", " setSpeakOff speakerOff: " + speakerOff);
        TupConfig.speakerOff = speakerOff;
    }

    public static boolean isScreenShareHandle() {
        return screenShareHandle;
    }

    public static boolean isVirtualBackgroundSupported() {
        // The log line is written on each read, so frequent polling logs every time.
        HCLog.info("TupConfig", " isSupportVirtualBackground: " + virtualBackgroundSupported);
        return virtualBackgroundSupported;
    }

    public static void setScreenShareHandle(boolean screenShareHandle) {
        HCLog.info("TupConfig", " setHasInjectScreenShareHandle: " + screenShareHandle);
        TupConfig.screenShareHandle = screenShareHandle;
    }

    public static AndroidAppIdeaHubCodeTableType getCodeTableType() {
        return codeTableType;
    }

    public static AnnotationType getAnnotationType() {
        return annotationType;
    }

    public static boolean isStaticOption() {
        return staticOption;
    }

    public static boolean isAdvancedModeEnabled() {
        return advancedModeEnabled;
    }

    public static boolean isExtraModeEnabled() {
        return extraModeEnabled;
    }
    public static void setCallbackHandler(ConfCallbackHandler callbackHandler) {
        TupConfig.callbackHandler = callbackHandler;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setAdvancedModeEnabled(boolean advancedModeEnabled) {
        TupConfig.advancedModeEnabled = advancedModeEnabled;
    }

    public static void setCameraAllowed(boolean cameraAllowed) {
        TupConfig.cameraAllowed = cameraAllowed;
    }

    public static void setExtraModeEnabled(boolean extraModeEnabled) {
        TupConfig.extraModeEnabled = extraModeEnabled;
    }

    public static void setVirtualBackgroundSupported(boolean supported) {
        // Writes without logging, unlike the other setters that log; the value shows in the log
        // only when isVirtualBackgroundSupported reads it.
        virtualBackgroundSupported = supported;
    }

    public static void setEnabled(boolean enabled) {
        TupConfig.enabled = enabled;
    }

    public static boolean isSpeakerOff() {
        return speakerOff;
    }

    public static boolean isEnableExternalCapture() {
        return enableExternalCapture;
    }

    public static boolean isSupportEncodedStream() {
        return supportEncodedStream;
    }

    public static boolean isHardCodecForced() {
        return hardCodecForced;
    }

    public static boolean isH265Disabled() {
        return h265Disabled;
    }

    public static boolean isEnableCamera2() {
        return enableCamera2;
    }

    /**
     * Whether the renderer uses MediaCodec preview (see VideoRenderManager.configureRender).
     */
    public static boolean getRenderOption() {
        return renderOption;
    }

    public static int getScreenShareMethod() {
        return screenShareMethod;
    }

    public static int getClientDeviceType() {
        return clientDeviceType;
    }

    public static void setSupportRecord(boolean supportRecord) {
        HCLog.info("TupConfig", " setSupportRecord supportRecord: " + supportRecord);
        // After logging, the value is stored; within this class it is readable only through the
        // public field.
        TupConfig.supportRecord = supportRecord;
    }

}
