/*
 * Carries service-level settings for the media SDK, assembled through the nested Builder. The
 * private constructor copies each Builder field once, so changing the Builder after build() does
 * not affect instances already built. The headers map and encryptProvider, however, are passed by
 * reference. Camera and mic default to on, while IM, report and bundle checks default to off. Only
 * three setters can change an instance after it is built.
 */
package com.huawei.cloudservice.mediasdk.common.entry;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediasdk.common.encrypt.EncryptProvider;

import java.util.HashMap;

/**
 * 会议服务信息
 */
public class ServiceInfo {
    private static final String TAG = "ServiceInfo";

    private String serviceId;

    private String serviceName;

    private String deviceId;

    /**
     * IM 模块名称
     */
    private String mModuleName;

    private boolean globalCameraState;

    private boolean globalMicState;

    /**
     * IM 相关接口的有效开关参数,default false
     */
    private boolean enableIM;

    /**
     * 是否开启BiReport上报功能
     */
    private boolean allowBiReport = false;

    /**
     * headers
     */
    private HashMap<String, String> headers;

    /**
     * isCheckBundle 开启SDK和module校验
     */
    private boolean checkBundle = false;

    /**
     * Null unless the Builder supplied one; nothing here substitutes a default.
     */
    private EncryptProvider encryptProvider = null;

    /**
     * Only Builder.build() can reach this constructor. A second build() from the same Builder
     * yields a separate instance that shares the same headers map.
     */
    private ServiceInfo(Builder builder) {
        this.serviceId = builder.mServiceId;
        this.serviceName = builder.mServiceName;
        this.deviceId = builder.mDeviceId;
        this.mLogDir = builder.mLogDir;
        this.mCertPath = builder.mCertPath;
        this.globalCameraState = builder.globalCameraState;
        this.globalMicState = builder.globalMicState;
        this.enableIM = builder.enableIM;
        this.mModuleName = builder.moduleName;
        this.checkBundle = builder.checkBundle;
        this.headers = builder.headers;
        this.allowBiReport = builder.allowBiReport;
        this.encryptProvider = builder.encryptProvider;
    }

    /**
     * 上传日志存放路径
     */
    @Deprecated
    private String mLogDir;

    /**
     * SDK内部涉及到https的证书路径
     */
    @Deprecated
    private String mCertPath;

    public boolean enableIM() {
        return this.enableIM;
    }

    public String getCertPath() {
        return this.mCertPath;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public EncryptProvider getEncryptProvider() {
        return encryptProvider;
    }

    public HashMap<String, String> getHeaders() {
        return this.headers;
    }

    public String getLogDir() {
        return this.mLogDir;
    }

    public String getModuleName() {
        return this.mModuleName;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    @Deprecated
    public LocalUserInfoProvider getUserProvider() {
        // Reads nothing from the Builder. It returns whatever the MediaDataWrapper singleton holds
        // at the time of the call, so the result can differ between calls.
        return MediaDataWrapper.getInstance().getUserProvider();
    }

    public boolean isAllowBiReport() {
        return allowBiReport;
    }

    public boolean isCheckBundle() {
        return checkBundle;
    }

    public boolean isGlobalCameraState() {
        return globalCameraState;
    }

    public boolean isGlobalMicState() {
        return this.globalMicState;
    }

    /**
     * One of three setters that let a built instance change after construction; the others are
     * setHeaders and setServiceName.
     */
    public void setCheckBundle(boolean checkBundle) {
        this.checkBundle = checkBundle;
    }

    /**
     * Stores the map reference as given. A null map is accepted, and getHeaders then returns null.
     */
    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public static class Builder {
        /**
         * 服务商id
         */
        private String mServiceId;

        /**
         * 服务名称
         */
        private String mServiceName;

        /**
         * 设备ID
         */
        private String mDeviceId;

        /**
         * IM 模块名称
         */
        private String moduleName = null;

        /**
         * 上传日志存放路径
         *
         * @deprecated
         */
        @Deprecated
        private String mLogDir;

        /**
         * SDK内部涉及到https的证书路径
         *
         * @deprecated
         */
        @Deprecated
        private String mCertPath;

        /**
         * MediaSDK服务的Global CameraState 信息
         */
        private boolean globalCameraState = true;

        /**
         * MediaSDK服务的Global MicState 信息
         */
        private boolean globalMicState = true;

        /**
         * 是否开启BiReport上报功能
         */
        private boolean allowBiReport = false;

        /**
         * IM 相关接口的有效开关参数,default false
         */
        private boolean enableIM = false;

        /**
         * headers
         */
        private HashMap<String, String> headers;

        /**
         * 开启SDK和module校验
         */
        private boolean checkBundle = false;

        private EncryptProvider encryptProvider;

        /**
         * Defaults to false, so without this call the built instance reports isAllowBiReport() as
         * false.
         */
        public Builder allowBiReport(boolean allowBiReport) {
            this.allowBiReport = allowBiReport;
            return this;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both turn IM off. An empty name leaves
         * any earlier moduleName in place: enableIM("chat") followed by enableIM("") gives
         * enableIM false with moduleName still "chat".
         */
        public Builder enableIM(String moduleName) {
            if (TextUtils.isEmpty(moduleName)) {
                enableIM = false;
            } else {
                this.moduleName = moduleName;
                enableIM = true;
            }
            return this;
        }

        /**
         * Builder fields are read at this moment. Values set on the Builder afterwards apply only
         * to later build() calls.
         */
        public ServiceInfo build() {
            return new ServiceInfo(this);
        }

        public Builder certPath(String certPath) {
            this.mCertPath = certPath;
            return this;
        }

        public Builder checkBundle(boolean checkBundle) {
            this.checkBundle = checkBundle;
            return this;
        }

        /**
         * Not checked for null or empty; the id reaches ServiceInfo unchanged.
         */
        public Builder deviceId(String id) {
            this.mDeviceId = id;
            return this;
        }

        public Builder encryptProvider(EncryptProvider encryptProvider) {
            this.encryptProvider = encryptProvider;
            return this;
        }

        public Builder logDir(String logDir) {
            this.mLogDir = logDir;
            return this;
        }

        public Builder serviceId(String serviceId) {
            this.mServiceId = serviceId;
            return this;
        }

        public Builder serviceName(String service) {
            this.mServiceName = service;
            return this;
        }

        /**
         * The default is true, so omitting this call leaves the global camera state on. The same
         * holds for setGlobalMicState.
         */
        public Builder setGlobalCameraState(boolean globalCameraState) {
            this.globalCameraState = globalCameraState;
            return this;
        }

        public Builder setGlobalMicState(boolean globalMicState) {
            this.globalMicState = globalMicState;
            return this;
        }

        /**
         * headers
         */
        public Builder setHeaders(HashMap<String, String> headers) {
            // The map itself is kept, not copied, and the built ServiceInfo receives the same
            // reference. Later edits to the map show up there.
            this.headers = headers;
            return this;
        }
    }
}
