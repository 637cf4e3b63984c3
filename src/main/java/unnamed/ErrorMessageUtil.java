package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Text for the error prompts the meeting screen shows (events 7 and 72). Callers pass either a
 * string resource id (the whiteboard service sends conf_annotation_internal_error) or a result
 * code of a failed share or annotation operation.
 */
public final class ErrorMessageUtil {
    private ErrorMessageUtil() {
    }

    /**
     * A value that names a string resource gives that string; any other value is a result code
     * and gives the operation-failure text followed by the code.
     */
    public static String getMessage(Context context, int errorType) {
        try {
            return context.getString(errorType);
        } catch (Resources.NotFoundException e) {
            return context.getString(StringResourceIds.uconference_operation_failure) + " (" + errorType + ")";
        }
    }
}
