/*
 * JSON model of the buffer report the 5G service sends, parsed from UTF-8 text by onBufferInfo.
 * MemberAlias names the JSON key for each field, and the wrapper holds a QOEKitBufferData whose
 * BuffInfo carries three integers. onBufferInfo forwards these to onModemThresholdEvent in the
 * order ulMacThr, lowBufferTime, highBufferTime. It treats a null object at any level as an
 * incomplete report and drops it.
 */
package com.huawei.hwmconf.presentation.hms5gkit;

import unnamed.BaseModel;
import unnamed.MemberAlias;

public class HmsKitBufferData extends BaseModel {
    /**
     * The alias QOE_KIT_BufferData names the JSON key; the field name itself differs from it.
     */
    @MemberAlias("QOE_KIT_BufferData")
    public QOEKitBufferData qoeKitBufferdata;

    public QOEKitBufferData getQoeKitBufferData() {
        return qoeKitBufferdata;
    }

    public void setQoeKitBufferData(QOEKitBufferData qoeKitBufferData) {
        this.qoeKitBufferdata = qoeKitBufferData;
    }

    public static class QOEKitBufferData extends BaseModel {
        /**
         * appType and msgName are read into the model, but onBufferInfo uses only buffInfo.
         */
        @MemberAlias("appType")
        public int appType;
        @MemberAlias("buffInfo")
        public BuffInfo buffInfo;
        @MemberAlias("msgName")
        public int msgName;

        public int getAppType() {
            return appType;
        }

        public BuffInfo getBuffInfo() {
            return buffInfo;
        }

        public int getMsgName() {
            return msgName;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setBuffInfo(BuffInfo buffInfo) {
            this.buffInfo = buffInfo;
        }

        public void setMsgName(int msgName) {
            this.msgName = msgName;
        }

        /**
         * Values are passed on by onBufferInfo as they are, without range checks.
         */
        public static class BuffInfo extends BaseModel {
            @MemberAlias("highBufferTime")
            public int highBufferTime;
            @MemberAlias("lowBufferTime")
            public int lowBufferTime;
            @MemberAlias("ulMacThr")
            public int ulMacThr;

            public int getHighBufferTime() {
                return highBufferTime;
            }

            public int getLowBufferTime() {
                return lowBufferTime;
            }

            public int getUlMacThr() {
                return ulMacThr;
            }

            public void setHighBufferTime(int highBufferTime) {
                this.highBufferTime = highBufferTime;
            }

            public void setLowBufferTime(int lowBufferTime) {
                this.lowBufferTime = lowBufferTime;
            }

            public void setUlMacThr(int ulMacThr) {
                this.ulMacThr = ulMacThr;
            }
        }
    }
}
