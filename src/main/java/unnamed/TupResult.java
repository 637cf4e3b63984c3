/*
 * Wraps a JSON callback message. parse builds a TupResult over the text and copies its result,
 * rsp, sno, notify, description and param keys into public fields; unparsable text becomes an
 * IllegalArgumentException.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调消息封装类，是一个tup消息返回的包装类
 * 如果传入的字符串不是json，则解析时抛出Illegal exception
 *
 */
public class TupResult extends JSONObject {
    public static final String TAG = "s16";
    public int rspCode; // 协议码
    public int rsp; // 返回码
    public int sno; // 招唤号
    public int notify; // 通知消息返回码
    public JSONObject param;
    public String description; // 返回消息

    /**
     * Only parses the JSON; the typed fields stay at 0 or null until parse fills them.
     */
    public TupResult(String result) throws JSONException {
        super(result);
    }

    public int getNotify() {
        return notify;
    }

    public JSONObject getParam() {
        return param;
    }

    /**
     * Returns the value of the "result" key; the "rsp" key goes into rspCode instead.
     */
    public int getResult() {
        return rsp;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * 由rsp协议码与招唤号生成的键
     *
     */
    public String getRspAndSno() {
        // Keyed on rspCode and sno, so the "result" value plays no part.
        String key = RspKeyUtil.buildKey(rspCode, sno);
        return key;
    }

    /**
     * Absent or JSON-null keys leave the ints at 0 and description and param null. Example:
     * {"rsp":5,"sno":2} gives rspCode 5, sno 2 and rsp 0. A value of the wrong type makes getInt
     * or getJSONObject throw, which also ends as the IllegalArgumentException.
     */
    public static TupResult parse(String original) {
        try {
            JSONObject obj = new JSONObject(original);
            TupResult tupResult = new TupResult(original);
            if (obj.has("result") && !obj.isNull("result")) {
                tupResult.rsp = obj.getInt("result");
            }

            if (obj.has("rsp") && !obj.isNull("rsp")) {
                tupResult.rspCode = obj.getInt("rsp");
            }

            if (obj.has("sno") && !obj.isNull("sno")) {
                tupResult.sno = obj.getInt("sno");
            }

            if (obj.has("notify") && !obj.isNull("notify")) {
                tupResult.notify = obj.getInt("notify");
            }

            if (obj.has("description") && !obj.isNull("description")) {
                tupResult.description = obj.getString("description");
            }

            if (obj.has("param") && !obj.isNull("param")) {
                tupResult.param = obj.getJSONObject("param");
            }
            return tupResult;
        } catch (JSONException e1) {
            HCLog.error(TAG, "TupResult newInstane exception : " + e1.toString());
            throw new IllegalArgumentException("tup ret is not json: " + original);
        }
    }


}
