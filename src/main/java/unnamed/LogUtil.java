package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.nio.CharBuffer;

@SuppressLint("LogConditional")

/**
 * Helpers for logging call sites, stack traces and resource names.
 */
public class LogUtil {

    /**
     * Returns the file name, line number and method name of the code that called this method
     * e.g. `.(Main.java:66) onClick()`
     */
    public static String getCallerMethodLocation() {
        // Index 0 is this method's own frame, index 1 its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];

        return ".(" + caller.getFileName() + ":"
                + caller.getLineNumber() + ") " + caller.getMethodName() + "()";
    }

    /**
     * Returns the file name and line number of the code that called this method
     * e.g. `.(Main.java:66)`
     */
    public static String getCallerLocation() {
        // Index 1 skips this method's own frame.
        StackTraceElement caller = new Throwable().getStackTrace()[1];

        return ".(" + caller.getFileName() + ":"
                + caller.getLineNumber() + ")";
    }

    // -------------------------------------------------------------
    // Methods for interpreting resource IDs

    /**
     * Returns the entry name of a resource for logging purposes.
     */
    public static String getResourceName(Context ctx, int resource) {
        try {
            String name;

            // NO_ID (-1) maps to UNKNOWN; a failed lookup gives "?" plus the number, e.g.
            // "?12345".
            if (resource != View.NO_ID) {
                name = ctx.getResources().getResourceEntryName(resource);
            } else {
                name = "UNKNOWN";
            }
            return name;
        } catch (Exception e) {

            return "?" + resource;
        }
    }

    /**
     * Returns the name of a view resource for logging purposes.
     */
    public static String getViewResourceName(View view) {
        try {
            // A view without an id, or any failed lookup, yields UNKNOWN.
            String name = view.getContext().getResources().getResourceEntryName(view.getId());

            return name;
        } catch (Exception e) {

            return "UNKNOWN";
        }
    }

    // -------------------------------------------------------------
    // Methods for abbreviating names

    /**
     * Returns the entry name of the specified resource, or "UNDEFINED" (if applicable),
     * shortened when it is longer than {@code maxLen} characters.
     * <p>
     * First, vowels that follow another non-underscore character are dropped.
     * Then, if the string is still too long, the same number of characters is cut
     * from the end of every word that is followed by an underscore.
     *
     * @param motionLayout the MotionLayout instance containing the resource id
     * @param resourceId   the id of the resource
     * @param maxLen       the maximum length of the new string (-1 for no maximum length)
     * @return the abbreviated resource name
     *
     */
    public static String getAbbreviatedResourceName(MotionLayout motionLayout, int resourceId, int maxLen) {
        String string;

        // -1 is handled before lookup; other unknown ids make getResourceEntryName throw.
        if (resourceId == -1) {
            return "UNDEFINED";
        } else {
            string = motionLayout.getContext().getResources().getResourceEntryName(resourceId);
        }
        // -1 skips shortening. Both passes may still leave the name longer than maxLen.
        if (maxLen != -1) {
            if (string.length() > maxLen) {
                // Drop vowels that follow a non-underscore character
                string = string.replaceAll("([^_])[aeiou]+", "$1");
            }
            // Example of the vowel pass: "button_start" becomes "bttn_strt"; a vowel at the very
            // start, or right after "_", is kept.
            if (string.length() > maxLen) {
                // Cut the same number of characters from the end of each word followed by an underscore
                int words = string.replaceAll("[^_]", "").length();
                if (words > 0) {
                    // Example: length 9, maxLen 6, one underscore gives 3, so "bttn_strt" becomes
                    // "b_strt". Integer division can leave the result over maxLen.
                    int charsToRemove = (string.length() - maxLen) / words;
                    // The pattern is charsToRemove dots then "_"; each dot matches any character,
                    // underscores included. With 0 it is just "_" and nothing changes.
                    string = string.replaceAll((CharBuffer.allocate(charsToRemove).toString()
                            .replace('\0', '.')) + "_", "_");
                }
            }
        }
        return string;
    }

    // -------------------------------------------------------------
    // Methods for interpreting stack traces

    /**
     * Print the Stacktrace.
     *
     * @param tag            The log tag to use
     * @param stageOfTest    Label put in front of each logged line
     * @param maxDepth       The maximum number of levels deep to show
     */
    public static void logStackTrace(String tag, String stageOfTest, int maxDepth) {
        Throwable here = new Throwable();
        StackTraceElement[] trace = here.getStackTrace();
        // Starting at 1 leaves out logStackTrace's own frame.
        int start = 1;
        // Capped at trace.length - 1 so trace[level] stays in range; maxDepth of 0 or less logs
        // nothing.
        int level = Math.min(maxDepth, trace.length - 1);
        String indent = " ";
        for (int i = start; i <= level; i++) {
            StackTraceElement element = trace[i];
            String location = ".(" + trace[i].getFileName() + ":"
                    + trace[i].getLineNumber() + ") " + trace[i].getMethodName();
            // Each frame further up the stack gets one more space of indent.
            indent += " ";
            Log.v(tag, stageOfTest + indent + location + indent);
        }
    }

    /**
     * Returns the entry name of the specified resource, or "UNDEFINED" (if applicable).
     *
     * @param motionLayout the MotionLayout instance containing the resource id
     * @param resourceId   the id of the resource
     * @return the resource name
     * @see #getAbbreviatedResourceName
     */
    public static String getShortResourceName(MotionLayout motionLayout, int resourceId) {
        // -1 means no shortening, so the full entry name is returned.
        return getAbbreviatedResourceName(motionLayout, resourceId, -1);
    }

}
