package com.huawei.hwmconf.sdk.constant;

/**
 * Constants of the data conference (screen, cast and whiteboard sharing).
 */
public class DataConfConstant {

    /**
     * What happened to a share: the share managers switch on it to start or end the share UI.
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
     * Data conference state changes that are reported with their code.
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
}
