/*
 * Holds one snapshot of data-conference stream quality statistics, built from either SDK QoS
 * results through fromQosInfo or positional call-quality parameters through fromStats. Both
 * converters turn the numeric frame rate, width, height and codec type into strings and join width
 * and height into a resolution. They also map the numeric codec version to a display label through
 * the nested enum and stamp the object with the local clock. copy makes a new instance from an
 * existing one, and the getters and setters give plain access to the public fields.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.DataConfQosInfo;
import com.huawei.hwmsdk.model.result.DataConfStatsInfo;

import unnamed.CallQualityParams;

public class DataQosInfo {
    public String frameRate;
    public long byteRate;
    public String width;
    public String height;
    public String resolution;
    public String codecVersionDesc;
    public String codecType;
    public long packetLoss;   // 丢包率
    public long rtt;   // 往返时间
    public long jitter;    // 抖动
    public String streamTag;
    /**
     * Milliseconds since the epoch at which a converter built this object, read from the device
     * clock rather than taken from the source statistics.
     */
    public long timestamp;

    // getter
    public String getFrameRate() {return this.frameRate;}
    public long getByteRate() {return this.byteRate;}
    public String getWidth() {return this.width;}
    public String getHeight() {return this.height;}
    public String getResolution() {return this.resolution;}
    public String getCodecVersionDesc() {return this.codecVersionDesc;}
    public String getCodecType() {return this.codecType;}
    public long getPacketLoss() {return this.packetLoss;}
    public long getRtt() {return this.rtt;}
    public long getJitter() {return this.jitter;}
    public String getStreamTag() {return this.streamTag;}
    public long getTimestamp() {return this.timestamp;}

    //setter
    public void setFrameRate(String frameRate) {this.frameRate = frameRate;}
    public void setByteRate(long byteRate) {this.byteRate = byteRate;}
    public void setWidth(String width) {this.width = width;}
    public void setHeight(String height) {this.height = height;}
    public void setResolution(String resolution) {this.resolution = resolution;}
    public void setCodecVersionDesc(String codecVersionDesc) {this.codecVersionDesc = codecVersionDesc;}
    public void setCodecType(String codecType) {this.codecType = codecType;}
    public void setPacketLoss(long packetLoss) {this.packetLoss = packetLoss;}
    public void setRtt(long rtt) {this.rtt = rtt;}
    public void setJitter(long jitter) {this.jitter = jitter;}
    public void setStreamTag(String streamTag) {this.streamTag = streamTag;}
    public void setTimestamp(long timestamp) {this.timestamp = timestamp;}


    /**
     * Returns null when the result is null, has no stream info, or reports getHasData as false, so
     * a caller sees null for both a missing sample and an empty one.
     */
    public static DataQosInfo fromQosInfo(DataConfQosInfo qosInfo) {
        if (qosInfo != null && qosInfo.getDataConfStreamInfo() != null) {
            if (!qosInfo.getHasData()) {
                return null;
            }

            DataConfStatsInfo stats = qosInfo.getDataConfStreamInfo();

            DataQosInfo dataQosInfo = new DataQosInfo();
            // String concatenation turns each number into its decimal text, so a frame rate of 25
            // is stored as "25".
            dataQosInfo.setFrameRate("" + stats.getFrameRate());
            dataQosInfo.setByteRate(stats.getByteRate());
            dataQosInfo.setWidth("" + stats.getWidth());
            dataQosInfo.setHeight("" + stats.getHeight());
            // Unknown codec versions fall back to the "--" label of CONF_DECODE_VER_1_0, so
            // version 1 yields "--" while version 4 yields "H.265".
            dataQosInfo.setCodecVersionDesc(DataConfDecodeVersionEnum.versionToVersionDesc(stats.getCodecVersion()));
            dataQosInfo.setCodecType("" + stats.getCodecType());
            // The resolution is built from the raw numbers, so a width of 1920 and a height of
            // 1080 give "1920*1080".
            dataQosInfo.setResolution(stats.getWidth() + "*" + stats.getHeight());
            dataQosInfo.setPacketLoss(stats.getPktLoss());
            dataQosInfo.setRtt(stats.getRtt());
            dataQosInfo.setJitter(stats.getJitter());
            dataQosInfo.setTimestamp(System.currentTimeMillis());
            dataQosInfo.setStreamTag(dataQosInfo.getStreamTag());
            return dataQosInfo;
        }

        return null;
    }

    /**
     * Builds a new instance by passing each getter's value to the matching setter, so the String
     * references are shared. A null argument throws NullPointerException on the first getter call.
     */
    public static DataQosInfo copy(DataQosInfo dataQosInfo) {
        DataQosInfo test = new DataQosInfo();
        test.setFrameRate(dataQosInfo.getFrameRate());
        test.setByteRate(dataQosInfo.getByteRate());
        test.setWidth(dataQosInfo.getWidth());
        test.setHeight(dataQosInfo.getHeight());
        test.setCodecVersionDesc(dataQosInfo.getCodecVersionDesc());
        test.setCodecType(dataQosInfo.getCodecType());
        test.setResolution(dataQosInfo.getResolution());
        test.setPacketLoss(dataQosInfo.getPacketLoss());
        test.setRtt(dataQosInfo.getRtt());
        test.setJitter(dataQosInfo.getJitter());
        test.setTimestamp(dataQosInfo.getTimestamp());

        return test;
    }

    /**
     * Maps the positional parameters in order: 1 frame rate, 2 byte rate, 3 width, 4 height, 5
     * codec version, 6 codec type, 7 packet loss, 8 round-trip time and 9 jitter. The resolution
     * reuses 3 and 4. Returns null only when params is null.
     */
    public static DataQosInfo fromStats(CallQualityParams params) {
        if (params != null) {
            DataQosInfo dataQosInfo = new DataQosInfo();
            dataQosInfo.setFrameRate("" + params.getParam1());
            dataQosInfo.setByteRate(params.getParam2());
            dataQosInfo.setWidth("" + params.getParam3());
            dataQosInfo.setHeight("" + params.getParam4());
            dataQosInfo.setCodecVersionDesc(DataConfDecodeVersionEnum.versionToVersionDesc(params.getParam5()));
            dataQosInfo.setCodecType("" + params.getParam6());
            dataQosInfo.setResolution(params.getParam3() + "*" + params.getParam4());
            dataQosInfo.setPacketLoss(params.getParam7());
            dataQosInfo.setRtt(params.getParam8());
            dataQosInfo.setJitter(params.getParam9());
            dataQosInfo.setTimestamp(System.currentTimeMillis());
            return dataQosInfo;
        }
        return null;
    }


    /**
     * Maps numeric decode versions to display labels, and because two versions share the "--"
     * label the mapping is not one-to-one.
     */
    public enum DataConfDecodeVersionEnum {
        CONF_DECODE_VER_1_0(0, "--"),
        CONF_DECODE_VER_BOARD(2L, "--"),
        CONF_DECODE_VER_H264(3L, "H.264"),
        CONF_DECODE_VER_H265(4L, "H.265"),
        CONF_DECODE_VER_H265_SCC(5L, "H.265 SCC");

        public long decodeVersion;
        public String decodeVersionDesc;

        DataConfDecodeVersionEnum(long decodeVersion, String decodeVersionDesc) {
            this.decodeVersion = decodeVersion;
            this.decodeVersionDesc = decodeVersionDesc;
        }

        /**
         * Returns the version of the first constant whose label matches, using the null-tolerant
         * TextUtils.equals. Because 0 is declared before 2, "--" gives 0, and an unmatched or null
         * label also gives 0.
         */
        public static long versionDescToVersion(String versionDesc) {
            DataConfDecodeVersionEnum defaultVersion = CONF_DECODE_VER_1_0;
            for (DataConfDecodeVersionEnum decodeVersionEnum : DataConfDecodeVersionEnum.values()) {
                if (TextUtils.equals(decodeVersionEnum.decodeVersionDesc, versionDesc)) {
                    defaultVersion = decodeVersionEnum;
                    break;
                }
            }

            return defaultVersion.decodeVersion;
        }

        /**
         * Returns the label of the first constant with an equal version and otherwise defaults to
         * "--", so 5 gives "H.265 SCC" and 7 gives "--".
         */
        public static String versionToVersionDesc(long version) {
            DataConfDecodeVersionEnum defaultVersion = CONF_DECODE_VER_1_0;
            for (DataConfDecodeVersionEnum decodeVersionEnum : DataConfDecodeVersionEnum.values()) {
                if (decodeVersionEnum.decodeVersion == version) {
                    defaultVersion = decodeVersionEnum;
                    break;
                }
            }

            return defaultVersion.decodeVersionDesc;
        }
    }
}
