package com.huawei.hwmconf.sdk.constant;

/**
 * Constants of the data conference (screen, app and whiteboard sharing).
 */
public class DataConfConstant {
    /**
     * What happened to a share.
     */
    public enum ShareEvent {
        TYPE_NULL,
        TYPE_START,
        TYPE_STOP,
        TYPE_PASSIVE_STOP,
        TYPE_NETWORK_ERROR,
        TYPE_USER_EJECTED,
        TYPE_SWITCH_ROLE_STOP
    }

    /**
     * State of the data conference's connection.
     */
    public enum PortConnectStatus {
        PORT_CONNECT,
        PORT_DISCONNECT
    }

    /**
     * Which component lost its connection: none, app sharing (AS) or whiteboard (WB).
     */
    public enum DisconnectNotifyType {
        TYPE_NULL,
        TYPE_AS,
        TYPE_WB
    }

    /**
     * What is shared, with the engine's value (0: desktop, 1: app).
     */
    public enum ScreenShareType {
        SCREEN(0),
        APP(1);

        private final int value;

        ScreenShareType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Data conference states reported for usage tracking, with their codes.
     */
    public enum DataConfStateType {
        HWM_JOIN_DATA_CONF(0),
        HWM_DATA_CONF_RECONNECT(1),
        HWM_DATA_CONF_DISCONNECT(2),
        HWM_START_SCREEN_SHARE(3),
        HWM_RECEIVE_SCREEN_SHARE(4);

        public final int typeCode;

        DataConfStateType(int typeCode) {
            this.typeCode = typeCode;
        }

        public int getTypeCode() {
            return typeCode;
        }
    }

    /**
     * Why starting a screen share failed on this side, with the code passed to the share-error
     * listeners.
     */
    public enum ConfShareErrorCode {
        MEDIA_PROJECTION_PERMISSION_REJECTED(1),
        REQUEST_MEDIA_PROJECTION_FAILED(2),
        START_MEDIA_PROJECTION_FAILED(3),
        START_SHARING_TIME_OUT(4);

        private final int errorCode;

        ConfShareErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
