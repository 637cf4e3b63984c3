package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to the file named after the log tag in one directory. The time placeholder
 * of each line becomes the time of writing; after each write the flush callback, if any, runs.
 */
public class LogFilePrinter {
    public static final String TIME_PLACEHOLDER = "W3_TIME_PLACEHOLDER";

    public final String name;

    public final File file;

    public final Runnable onFlush;

    public LogFilePrinter(String name, String dirPath, String logTag, Runnable onFlush) {
        this.name = name;
        this.file = new File(dirPath, logTag + ".log");
        this.onFlush = onFlush;
    }

    public synchronized void print(String line) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(name, "cannot create log dir " + dir.getPath());
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(line.replace(TIME_PLACEHOLDER, time));
            writer.write('\n');
        } catch (IOException e) {
            Log.e(name, "write log failed: " + e.getMessage());
            return;
        }
        if (onFlush != null) {
            onFlush.run();
        }
    }
}
