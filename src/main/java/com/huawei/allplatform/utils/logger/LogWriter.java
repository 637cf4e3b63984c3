/*
 * Appends UTF-8 text to a file through a FileOutputStream opened in append mode, a buffer and a
 * character writer. Every write is flushed at once. A ReentrantLock makes write and close
 * exclusive, so a rotation closing the writer cannot interleave with a line being written. If the
 * file cannot be opened, or after close, the streams are null and write does nothing.
 */
package com.huawei.allplatform.utils.logger;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class LogWriter {

    private final Lock streamLock = new ReentrantLock();
    private static final String TAG = "HwRtcSdk";

    private FileOutputStream fos;
    private BufferedOutputStream bos;
    private OutputStreamWriter osw;

    public LogWriter(File file) {
        if (null == file) {
            return;
        }

        try {
            // The true argument makes the stream append, so reopening after a restart or rotation
            // keeps existing content.
            fos = new FileOutputStream(file, true);
            bos = new BufferedOutputStream(fos);
            osw = new OutputStreamWriter(bos, Charset.forName("UTF-8"));
        } catch (FileNotFoundException e) {
            Log.w(TAG, "Exception when create the file stream.");
        }
    }

    public void close() {
        streamLock.lock();
        try {
            if (null != osw) {
                osw.close();
                osw = null;
            }

            if (null != bos) {
                bos.close();
                bos = null;
            }

            if (null != fos) {
                fos.close();
                fos = null;
            }
        } catch (IOException e) {
            Log.w(TAG, "Exception when close io stream.");
            // If closing a wrapper throws, the raw file stream is closed directly so the
            // descriptor is released.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    Log.w(TAG, "Exception when close io stream.");
                }
            }
        } finally {
            // All three streams are nulled even after an error, so later writes become no-ops and
            // the streams are never reused.
            osw = null;
            bos = null;
            fos = null;
            streamLock.unlock();
        }
    }

    public void write(final String logInfo) {
        streamLock.lock();
        try {
            if (null != osw) {
                osw.write(logInfo);
                // Flushing each line puts it in the file at once instead of holding it in the
                // buffer.
                osw.flush();
            }
        } catch (IOException e) {
            Log.w(TAG, "Exception when writing the log file.");
        } finally {
            streamLock.unlock();
        }
    }
}
