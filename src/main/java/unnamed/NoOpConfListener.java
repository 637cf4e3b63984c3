/*
 * Implements the conference log reporter as a no-op. Every callback has an empty body and discards
 * its arguments: the lifecycle hooks, the many log methods and the API and network notifications.
 * An instance can be passed wherever a reporter is required and nothing should be recorded; it
 * holds no state and throws nothing.
 */
package unnamed;

import android.net.NetworkCapabilities;

import com.huawei.hwmfoundation.hook.model.Api;

import org.json.JSONObject;

public class NoOpConfListener implements ConfLogReporter {
    @Override
    public void logTriple(String param1, String param2, String param3) {

    }

    @Override
    public void logIntFlag(int param1, boolean param2) {

    }

    /**
     * No logs are kept, so clearing has no effect whether it is called before or after logging.
     */
    @Override
    public void clearLogs() {

    }

    @Override
    public void logIntPair(int param1, int param2) {

    }

    @Override
    public void logJsonWithIds(String param1, String param2, String param3, JSONObject param4) {

    }

    @Override
    public void logCounts(String param1, int param2, int param3, int param4) {

    }

    @Override
    public void logIntFlags(int param1, int param2, boolean param3) {

    }

    /**
     * Nothing is started here, so onStop and onFinish need no matching teardown, and these hooks
     * may be called in any order or repeatedly.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void logFiveStrings(String param1, String param2, String param3, String param4, String param5) {

    }

    /**
     * The varargs array is never read, so any count of strings, an empty array or a null array is
     * accepted.
     */
    @Override
    public void logVarargs(String param1, String param2, String... strings) {

    }

    @Override
    public void logTimed(String param1, String param2, long param3, int param4) {

    }

    @Override
    public void logStateFlags(String param1, boolean param2, boolean param3, boolean param4, String param5) {

    }

    @Override
    public void logBoolString(boolean param1, String param2) {

    }

    @Override
    public void logFlag(String param1, int param2, boolean param3) {

    }

    /**
     * The error code and stack text are dropped like every other argument, so errors reported here
     * leave no trace.
     */
    @Override
    public void logError(String param1, int param2, String param3, String stack) {

    }

    @Override
    public void logPair(String param1, String param2) {

    }

    @Override
    public void logFullEvent(int param1, String param2, String param3, int param4, int param5, int param6, int param7, int param8) {

    }

    @Override
    public void logSevenStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7) {

    }

    /**
     * The Api object is not inspected, so a null value causes no error.
     */
    @Override
    public void onApi(Api param1) {

    }

    @Override
    public void logMessage(String param1) {

    }

    @Override
    public void logFlagString(String param1, boolean param2) {

    }

    @Override
    public void logTag(String param1) {

    }

    @Override
    public void logThreeStrings(String param1, String param2, String param3) {

    }

    @Override
    public void logComplexEvent(int param1, int param2, String param3, String param4, boolean param5, boolean param6, int param7, int param8) {

    }

    @Override
    public void logNamedCount(String param1, int param2) {

    }

    @Override
    public void logCode(int param1) {

    }

    /**
     * The network capabilities are ignored, and a network change has no effect through this
     * reporter.
     */
    @Override
    public void onNetworkChanged(String param1, NetworkCapabilities param2) {

    }

    /**
     * No state is held, so reset leaves nothing to restore.
     */
    @Override
    public void reset() {

    }

    @Override
    public void logStrings3(String param1, String param2, String param3) {

    }

    @Override
    public void logSixStrings(String param1, String param2, String param3, String param4, String param5, String param6) {

    }

    @Override
    public void logApiEvent(Api param1, String param2, String param3) {

    }

    @Override
    public void logPair2(String param1, String param2) {

    }

    @Override
    public void logEightStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8) {

    }

    @Override
    public void logFlagAndStrings(boolean param1, String param2, String param3, String param4) {

    }

    @Override
    public void logTriple2(String param1, String param2, String param3) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * The Throwable argument is neither logged nor rethrown, so a failure passed here stops at
     * this call.
     */
    @Override
    public void logFull(int param1, boolean param2, String param3, boolean param4, String param5, Throwable param6, long param7, String param8) {

    }

    @Override
    public void logCodeMessage(int param1, String param2) {

    }

    @Override
    public void logKeyValue(String param1, String param2) {

    }

    @Override
    public void logDetail(String param1, int param2, int param3, int param4, int param5, long param6, String param7) {

    }

    @Override
    public void logLongEvent(String param1, String param2, String param3, long param4, String param5, String param6, String param7, String param8, int param9, int param10, int param11, int param12) {

    }

    /**
     * The JSONObject is not read, so it is neither parsed nor changed.
     */
    @Override
    public void logJsonEvent(String param1, String param2, JSONObject param3) {

    }
}
