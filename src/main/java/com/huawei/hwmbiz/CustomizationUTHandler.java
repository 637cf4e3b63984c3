/*
 * Builds small JSON event records, an event name plus a status string, for annotation and
 * screen-share actions. It passes them as text to the registered host config's account info. Both
 * report methods feed sendUTEvent, which drops empty payloads and does nothing when no host config
 * is registered.
 */
package com.huawei.hwmbiz;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BizApiRegistry;

public class CustomizationUTHandler {
    public static final String logTag = CustomizationUTHandler.class.getSimpleName();

    /**
     * 具体状态 , 在【{@link Status}】进行查找
     */
    public static enum Status {
        /**
         * 开始
         */
        START("start"),
        /**
         * 开始失败
         */
        START_FAIL("start_fail"),
        /**
         * 停止
         */
        STOP("stop");

        /**
         * Lowercase text of each status; for example START holds "start" and START_FAIL holds
         * "start_fail".
         */
        public final String value;

        private Status(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * 批注UT 事件上报接口
     */
    public static void reportAnnotate(String status) {
        JSONObject json = new JSONObject();

        try {
            json.put("event", "annotate").put("status", status);

        } catch (JSONException e) {
            HCLog.error(logTag, "[onAnnotateUTEvent] failed!");
        }

        sendUTEvent(json.toString());
    }

    /**
     * 投屏/分享屏幕 UT 事件上报接口
     */
    public static void reportShareScreen(String status) {
        JSONObject json = new JSONObject();

        try {
            json.put("event", "share_screen").put("status", status);
        } catch (JSONException e) {
            HCLog.error(logTag, "[onShareScreenUTEvent] failed!");
        }

        sendUTEvent(json.toString());
    }

    public static void sendUTEvent(String eventJson) {
        // A null or empty payload stops here, so nothing reaches the host.
        if (TextUtils.isEmpty(eventJson)) {
            return;
        }
        if (BizApiRegistry.getHostConfig() != null) {
            // The log tag is the class's simple name, "CustomizationUTHandler", and goes along
            // with the JSON text.
            BizApiRegistry.getHostConfig().getAccountInfo().sendText(logTag, eventJson);
        }
    }
}
