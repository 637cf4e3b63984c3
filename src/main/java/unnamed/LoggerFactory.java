package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Diagnostics and class loading shared by the logging set-up's privileged actions
 * (ClassLoadAction, PrivilegedResourceLookup, PropertiesLoader). Diagnostics are on when the
 * system property org.apache.commons.logging.diagnostics.dest names STDOUT, STDERR or a file
 * to append to.
 */
public final class LoggerFactory {
    public static final String DIAGNOSTICS_DEST_PROPERTY = "org.apache.commons.logging.diagnostics.dest";

    private static final PrintStream diagnosticsStream = initDiagnostics();

    private LoggerFactory() {
    }

    private static PrintStream initDiagnostics() {
        String dest;
        try {
            dest = System.getProperty(DIAGNOSTICS_DEST_PROPERTY);
        } catch (SecurityException e) {
            return null;
        }
        if (dest == null) {
            return null;
        }
        if (dest.equals("STDOUT")) {
            return System.out;
        }
        if (dest.equals("STDERR")) {
            return System.err;
        }
        try {
            return new PrintStream(new FileOutputStream(dest, true));
        } catch (IOException e) {
            // A file that can't be opened turns diagnostics off.
            return null;
        }
    }

    public static boolean isDiagnosticsEnabled() {
        return diagnosticsStream != null;
    }

    public static void logDiagnostic(String msg) {
        if (diagnosticsStream != null) {
            diagnosticsStream.print("[LogFactory] ");
            diagnosticsStream.println(msg);
            diagnosticsStream.flush();
        }
    }

    /**
     * Loads className through classLoader (the system loader when null). Returns the class, or the
     * Throwable that stopped the loading, so that a privileged action can hand either back.
     */
    public static Object loadClass(String className, ClassLoader classLoader) {
        try {
            if (classLoader == null) {
                return Class.forName(className);
            }
            return classLoader.loadClass(className);
        } catch (ClassNotFoundException | LinkageError e) {
            logDiagnostic("Unable to load class " + className + ": " + e);
            return e;
        }
    }
}
