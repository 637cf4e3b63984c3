/*
 * Holds the SDK's global configuration entry points as native setters: server, app and user
 * identity, network environment, logging, authentication, media configs and device info. It also
 * holds the constant groups their arguments draw on. The @IntDef annotations let Android lint flag
 * an int argument that is not one of the listed constants. They add no runtime check, so the
 * native side still receives any int passed.
 */
package com.huawei.cloudservice.mediasdk.jni;

import android.view.SurfaceView;

import androidx.annotation.IntDef;

import com.huawei.cloudservice.mediasdk.jni.callback.NativeConfigCallback;

public class MediaSdkConfigNative {
    @IntDef({ LogLevel.LOG_LEVEL_DEBUG, LogLevel.LOG_LEVEL_INFO, LogLevel.LOG_LEVEL_WARNING, LogLevel.LOG_LEVEL_ERROR })
    public @interface LogLevel {
        int LOG_LEVEL_DEBUG = 3;

        int LOG_LEVEL_INFO = 4;

        int LOG_LEVEL_WARNING = 5;

        int LOG_LEVEL_ERROR = 6;
    }

    @IntDef({ NetEnv.ROOT, NetEnv.MIRROR, NetEnv.DEV, NetEnv.SECURITY })
    public @interface NetEnv {
        int ROOT = 0;
        int MIRROR = 1;
        int DEV = 2;
        int SECURITY = 3;
    }

    @IntDef({ AuthType.AUTH_DEF, AuthType.AUTH_JWT, AuthType.AUTH_AGC, AuthType.AUTH_UP })
    public @interface AuthType {
        int AUTH_DEF = 0;

        // Json Web Token
        int AUTH_JWT = 1;

        // access token
        int AUTH_AGC = 2;

        // user password
        int AUTH_UP = 3;
    }

    @IntDef({ SfuResType.SFU_PUBLIC_NETWORK, SfuResType.SFU_PRIVATE_NETWORK })
    public @interface SfuResType {
        int SFU_PUBLIC_NETWORK = 0;

        int SFU_PRIVATE_NETWORK = 1;
    }

    /**
     * Gives strings only for ROOT, MIRROR and DEV, and SECURITY has none. setNetworkEvt takes the
     * int form from NetEnv, not these strings.
     */
    public interface NetEnvString {
        String ROOT = "online";

        String MIRROR = "mirror";

        String DEV = "test";
    }

    public native int setWeServerInfo(String weServerUrl);

    public native int setAppId(String appId);

    public native int setCountryCode(String countryCode);

    public native int setUserId(String userId);

    public native int setNetworkEvt(@NetEnv int netEnv);

    public native int setSfuResourceType(String[] arg, @SfuResType int resourceType);

    public native int setUserExtension(String extension);

    public native int setNickName(String nickName);

    public native int setUserImage(String userImage);

    public native int setLogConfig(String logPath, @LogLevel int logLevel, int arg);

    public native int setAuthType(@AuthType int authType);

    public native int setAccessToken(String accessToken);

    public native int setVideoConfig(String videoConfig);

    public native int setShareConfig(String shareConfig);

    public native int setDeviceInfo(String brand, int systemHardware, String systemSoftware, int deviceType);

    /**
     * hasPermission is passed in by the caller rather than checked here, alongside the view, the
     * screen size and the rotation.
     */
    public native int localVideoPreview(boolean hasPermission, SurfaceView surfaceView, int screenWidth,
                                        int screenHeight,
                                        int rotation);

    public native void registerNativeConfigCallback(NativeConfigCallback callbackService);

    public native int setAudioConfig(String audioConfig);

    public native int setBusinessToken(String businessToken);

    public native int setAllowedFeature();
}
