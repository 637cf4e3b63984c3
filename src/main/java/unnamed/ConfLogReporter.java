/*
 * Declares the usage-tracking calls the conference SDK makes. Every method is abstract and returns
 * void, so an implementer must supply each one and gives nothing back to the caller. The parameter
 * names carry no meaning, so the argument order in each signature is the only contract between
 * caller and reporter.
 */
package unnamed;

import android.net.NetworkCapabilities;

import com.huawei.hwmfoundation.hook.model.Api;

import org.json.JSONObject;

/**
 * Usage-tracking handle of the conference SDK (MeetingConfig's UT handle): the events it is told
 * of. NoOpConfListener ignores them all; ReportManager builds on it.
 */
public interface ConfLogReporter {
    void logTriple(String param1, String param2, String param3);

    void logIntFlag(int param1, boolean param2);

    void clearLogs();

    void logIntPair(int param1, int param2);

    void logJsonWithIds(String param1, String param2, String param3, JSONObject param4);

    void logCounts(String param1, int param2, int param3, int param4);

    void logIntFlags(int param1, int param2, boolean param3);

    void onStart();

    void onStop();

    void logFiveStrings(String param1, String param2, String param3, String param4, String param5);

    /**
     * Varargs: a caller may pass no trailing strings, and the array is then empty rather than
     * null.
     */
    void logVarargs(String param1, String param2, String... strings);

    void logTimed(String param1, String param2, long param3, int param4);

    void logStateFlags(String param1, boolean param2, boolean param3, boolean param4, String param5);

    void logBoolString(boolean param1, String param2);

    void logFlag(String param1, int param2, boolean param3);

    /**
     * Unlike logFull, which takes a Throwable, this call gets its error detail as strings.
     */
    void logError(String param1, int param2, String param3, String stack);

    void logPair(String param1, String param2);

    void logFullEvent(int param1, String param2, String param3, int param4, int param5, int param6, int param7, int param8);

    void logSevenStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7);

    /**
     * Api comes from the foundation hook model. onApi and logApiEvent are the two calls that take
     * it.
     */
    void onApi(Api param1);

    void logMessage(String param1);

    void logFlagString(String param1, boolean param2);

    void logTag(String param1);

    void logThreeStrings(String param1, String param2, String param3);

    void logComplexEvent(int param1, int param2, String param3, String param4, boolean param5, boolean param6, int param7, int param8);

    void logNamedCount(String param1, int param2);

    void logCode(int param1);

    void onNetworkChanged(String param1, NetworkCapabilities param2);

    void reset();

    /**
     * logThreeStrings, logStrings3, logTriple and logTriple2 share the same three-String
     * signature, so only the method name keeps their events apart.
     */
    void logStrings3(String param1, String param2, String param3);

    void logSixStrings(String param1, String param2, String param3, String param4, String param5, String param6);

    void logApiEvent(Api param1, String param2, String param3);

    /**
     * This has the same two-String signature as logPair and logKeyValue, and each is a separate
     * event.
     */
    void logPair2(String param1, String param2);

    void logEightStrings(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8);

    void logFlagAndStrings(boolean param1, String param2, String param3, String param4);

    void logTriple2(String param1, String param2, String param3);

    void onFinish();

    void logFull(int param1, boolean param2, String param3, boolean param4, String param5, Throwable param6, long param7, String param8);

    void logCodeMessage(int param1, String param2);

    void logKeyValue(String param1, String param2);

    void logDetail(String param1, int param2, int param3, int param4, int param5, long param6, String param7);

    /**
     * The arguments are three strings, a long, four more strings, then four ints. Swapping two
     * neighbours of the same type still compiles.
     */
    void logLongEvent(String param1, String param2, String param3, long param4, String param5, String param6, String param7, String param8, int param9, int param10, int param11, int param12);

    void logJsonEvent(String param1, String param2, JSONObject param3);
}
