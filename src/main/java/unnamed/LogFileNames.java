/*
 * Fixed read-only list of two log file names; modifying it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LogFileNames {
    public final static List<String> fileNames;

    static {
        fileNames = Collections.unmodifiableList(Arrays.asList("dotdata", "sdk_key_log"));
    }
}
