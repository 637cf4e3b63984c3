/*
 * JSON request object carrying a command, a generated sequence number, a description and a
 * parameter object. getKey registers that command/sequence pair in CallbackRegistry.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TupParam
 *
 */
public class TupParam extends JSONObject {

    public static final String TAG = "r16";

    public int command;

    public int sequenceNo;

    public TupParam(int command, String token, JSONObject mee) {
        this.command = command;
        // The sequence number from IdGenerator is kept both in the field and under "sno".
        this.sequenceNo = IdGenerator.nextId();

        try {
            put("cmd", command);
            put("sno", this.sequenceNo);
            put("description", token);
            put("param", mee);
        } catch (JSONException e) {
            // A JSONException is only logged; the object keeps whatever keys were put before the
            // failure.
            HCLog.error(TAG, "[TupParam]: " + e.toString());
        }
    }

    public static TupParam create(int command, String token, JSONObject mee) {
        return new TupParam(command, token, mee);
    }

    public String getKey() {
        // Stores "native" under command_sequenceNo in CallbackRegistry and returns that key.
        // Repeated calls keep the first value.
        return CallbackRegistry.registerNative(this.command, this.sequenceNo);
    }

    @Override
    public String toString() {
        String json = super.toString();
        // JSONObject escapes slashes as \/, and undoing that leaves plain URLs in the string form.
        json = json.replace("\\/", "/");
        return json;
    }
}
