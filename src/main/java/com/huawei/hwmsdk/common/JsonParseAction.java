package com.huawei.hwmsdk.common;

import org.json.JSONObject;

/**
 * Turns a callback's JSON into the typed result handed to the caller (see ApiCallbackType).
 */
public interface JsonParseAction {
    Object parse(JSONObject obj);
}
