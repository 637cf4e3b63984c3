/*
 * Collects the state of a screen-cast session and reports it as user-track events. Callers fill
 * the shared singleton through chained setters and public fields, then call reportEvent with a
 * stage. reportEvent builds a JSON payload and a matching log line for that stage and hands them
 * to the SDK utils API. The setters, reportEvent and buildResult lock the same monitor, so a
 * report reads one consistent set of values. Reports are dropped while isCasting is false, and a
 * stop report clears it.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;
import android.util.Size;

import com.huawei.hwmconf.sdk.model.conf.entity.CastStartType;
import com.huawei.hwmfoundation.constant.UTConstants;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.CastType;
import com.huawei.hwmsdk.model.param.UtilSpecialParam;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CastShareSource;
import unnamed.PrivateSdkApi;

/**
 * 共享相关event_id处理整理器
 */
public class UTHandleForCast {
    /**
     * This class only reads the map, and writes it out only in error reports.
     */
    public final Map<String, String> cameraMap = new ConcurrentHashMap<>(); //摄像头id , 摄像头类型

    /**
     * Read by the cast-source report, which counts wired HDMI entries; the copy-on-write list can
     * be iterated while other threads change it.
     */
    public final List<CastShareSource> castShareSourceList = new CopyOnWriteArrayList<>();

    /**
     * Gate for reportEvent. This class only ever clears it, in appendStopInfo, so it must be set
     * true through the field before any event is reported.
     */
    public volatile boolean isCasting;

    public volatile CastStartType castStartType;

    public volatile String confId;

    public volatile String cameraId;

    public volatile CastType castType;

    public volatile Size optimalSize;

    public volatile int fps;

    public volatile String errorMsg;

    public volatile int errorCode;

    /**
     * Stays -1 in every payload until a caller assigns it, since no method here sets it.
     */
    public volatile int castActionId = -1;

    public static UTHandleForCast getInstance() {
        return InstanceHolder.getInstance();
    }

    public enum CastUtExecuteType {
        TYPE_ERROR,
        TYPE_START,
        TYPE_FIRST_FRAME,
        TYPE_FPS,
        TYPE_STOP,
        TYPE_CAST_SOURCE
    }

    /**
     * The instance lives in a nested class, so it is created on the first getInstance call under
     * the JVM's class-initialization lock.
     */
    public static class InstanceHolder {
        public static final UTHandleForCast INSTANCE = new UTHandleForCast();

        public static UTHandleForCast getInstance() {
            return INSTANCE;
        }
    }

    public UTHandleForCast() {
    }

    /**
     * Every payload starts with castActionId, then dispatches on type; a null type, or one not
     * listed, yields just that field. A JSONException stops the filling and is logged, and the
     * partly built object is still returned.
     */
    public final synchronized JSONObject buildResult(CastUtExecuteType type) {
        JSONObject obj = new JSONObject();
        StringBuilder sb = new StringBuilder();
        try {
            obj.put("castActionId", castActionId);
            sb.append(" cast action id : ")
                    .append(castActionId);

            if (type == CastUtExecuteType.TYPE_ERROR) {
                appendErrorInfo(obj, sb, type);
            } else if (type == CastUtExecuteType.TYPE_START) {
                appendStartInfo(obj, sb, type);
            } else if (type == CastUtExecuteType.TYPE_FIRST_FRAME) {
                appendFirstFrameInfo(obj, sb);
            } else if (type == CastUtExecuteType.TYPE_FPS) {
                appendFpsInfo(obj, sb);
            } else if (type == CastUtExecuteType.TYPE_STOP) {
                appendStopInfo(obj, sb);
            } else if (type == CastUtExecuteType.TYPE_CAST_SOURCE) {
                appendCastSourceInfo(obj, sb);
            }
        } catch (JSONException e) {
            HCLog.error("UTHandleForCast", " buildResult error : " + e);
        }
        HCLog.info("UTHandleForCast", sb.toString());
        return obj;
    }

    /**
     * Missing values become empty strings, so these JSON keys are always present; e.g. a null
     * castType gives castType "". The camera map is added only for TYPE_ERROR, as entries like [
     * id 0 , type back ] joined without separators.
     */
    public final void appendCommonInfo(JSONObject obj, StringBuilder sb, CastUtExecuteType type) throws JSONException {
        sb.append(" , cast start type : ")
                .append(castStartType == null ? "" : castStartType.name());
        obj.put("castStartType", castStartType == null ? "" : castStartType.name());

        sb.append(" , conf id : ")
                .append(TextUtils.isEmpty(confId) ? "" : confId);
        obj.put("confId", TextUtils.isEmpty(confId) ? "" : confId);

        sb.append(" , cast type : ")
                .append(castType == null ? "" : castType.name());
        obj.put("castType", castType == null ? "" : castType.name());

        if (type == CastUtExecuteType.TYPE_ERROR) {
            sb.append(" , camera map : ");
            StringBuilder cameraStr = new StringBuilder();
            if (cameraMap.size() != 0) {
                for (String key : cameraMap.keySet()) {
                    cameraStr.append("[ id ")
                        .append(key)
                        .append(" , type ")
                        .append(cameraMap.get(key))
                        .append(" ]");
                }
            }
            sb.append(cameraStr);
            obj.put("cameraMap", cameraStr);
        }

        sb.append(" , camera id : ")
                .append(TextUtils.isEmpty(cameraId) ? "" : cameraId);
        obj.put("cameraId", TextUtils.isEmpty(cameraId) ? "" : cameraId);

        sb.append(" , optimal size : ")
                .append(optimalSize == null ? "" : optimalSize.toString());
        obj.put("optimalSize", optimalSize == null ? "" : optimalSize.toString());
    }

    public final void appendErrorInfo(JSONObject obj, StringBuilder sb, CastUtExecuteType type) throws JSONException {
        appendCommonInfo(obj, sb, type);
        sb.append(" , error code : ")
                .append(errorCode);
        obj.put("errorCode", errorCode);

        sb.append(" , error msg : ")
                .append(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        obj.put("errorMsg", TextUtils.isEmpty(errorMsg) ? "" : errorMsg);

        sb.append(" , cast start failed ");
    }

    public final void appendStartInfo(JSONObject obj, StringBuilder sb, CastUtExecuteType type) throws JSONException {
        appendCommonInfo(obj, sb, type);

        sb.append(" , is started ");
    }

    /**
     * Adds only log text; the payload for this stage carries just castActionId.
     */
    public final void appendFirstFrameInfo(JSONObject obj, StringBuilder sb) {
        sb.append(" , has got first frame ");
    }

    public final void appendFpsInfo(JSONObject obj, StringBuilder sb) throws JSONException {
        sb.append(" , fps : ")
                .append(fps)
                .append(" , is casting ");
        obj.put("FPS", fps);
    }

    /**
     * Clears isCasting, so after a stop report every later reportEvent call returns early until
     * the flag is set again.
     */
    public final void appendStopInfo(JSONObject obj, StringBuilder sb) throws JSONException {
        sb.append(" , is stopped ");

        isCasting = false;
    }

    /**
     * Joins each source as [ name_TYPE ] and counts the wired HDMI ones; e.g. one source "Room" of
     * CAST_TYPE_WIRED_HDMI yields "[ Room_CAST_TYPE_WIRED_HDMI ]" and a count of 1.
     */
    public final void appendCastSourceInfo(JSONObject obj, StringBuilder sb) throws JSONException {
        sb.append(" , cast share source list : ");
        StringBuilder shareSource = new StringBuilder();
        int count = 0;

        if (castShareSourceList.size() != 0) {
            for (CastShareSource source : castShareSourceList) {
                shareSource
                        .append("[ ")
                        .append(source.getName())
                        .append("_")
                        .append(source.getCastType().name())
                        .append(" ]");
                if (source.getCastType() == CastType.CAST_TYPE_WIRED_HDMI) {
                    count++;
                }
            }
        }

        sb.append(shareSource)
            .append(" , hdmi cast source count : ")
            .append(count);
        obj.put("castShareSourceList", shareSource);
        obj.put("hdmiCastShareSourceCount", count);
    }

    /**
     * 上报共享相关埋点
     *
     * @param type CastUtExecuteType
     */
    public synchronized void reportEvent(CastUtExecuteType type) {
        // Checked before type, so nothing is built or logged while not casting; a null type is
        // also ignored.
        if (!isCasting) {
            return;
        }

        if (type != null) {
            UtilSpecialParam extraParam = new UtilSpecialParam();
            // Every stage goes under the UI event id with arg1 fixed to ut_event_common_cast; arg2
            // names the stage and args holds the JSON text.
            extraParam.setEventId(UTConstants.EventIdEnum.UI.getEventId());
            extraParam.setArg1("ut_event_common_cast");
            extraParam.setArg2(type.name());

            JSONObject object = buildResult(type);
            extraParam.setArgs(object.toString());

            PrivateSdkApi.getUtilsApi().addUserTrack(extraParam);
        }
    }

    /**
     * 设置共享类型
     *
     * @param castType 共享类型
     * @return UTHandleForCast
     */
    public synchronized UTHandleForCast setCastType(CastType castType) {
        // Returning this lets setters be chained, e.g. setCastType(t).setFps(30); each call takes
        // the instance lock, so values don't change mid-report.
        this.castType = castType;
        return this;
    }

    /**
     * 设置分辨率
     *
     * @param optimalSize Size
     * @return UTHandleForCast
     */
    public synchronized UTHandleForCast setOptimalSize(Size optimalSize) {
        this.optimalSize = optimalSize;
        return this;
    }

    /**
     * 设置FPS
     *
     * @param fps 帧率
     * @return UTHandleForCast
     */
    public synchronized UTHandleForCast setFps(int fps) {
        this.fps = fps;
        return this;
    }

    /**
     * 设置异常消息
     *
     * @param errorMsg 异常消息
     * @return UTHandleForCast
     */
    public synchronized UTHandleForCast setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

}
