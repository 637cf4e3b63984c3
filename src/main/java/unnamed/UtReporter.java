/*
 * Contract for reporting a tagged map of string data with a Context.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public interface UtReporter {
    void report(Context context, String tag, Map<String, String> data);
}
