package unnamed;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Wrapper for persisting logs to a single file.
 */
public class FileLogWriter {
    public FileWriter fileWriter;
    public BufferedWriter bufferedWriter;
    public PrintWriter printWriter;
    public String path;

    /**
     * Initialize the writer with a target file.
     *
     * @param path   target file path
     * @param append allow to append to existing file, or to replace the file
     */
    public FileLogWriter(String path, boolean append) {
        open(path, append);
    }

    /**
     * Writes a single string to the active file.
     *
     * @param data log data
     * @return this writer instance
     */
    public FileLogWriter println(String data) {
        // PrintWriter does not throw on write errors, and output sits in the 1024-char buffer
        // until a flush or close.
        if (printWriter != null) {
            printWriter.println(data);
        }
        return this;
    }

    /**
     * Closes this writer if it's open.
     */
    public void close() {
        // Writers close from the outermost inward so buffered text is flushed first. Every field
        // is nulled, so calling close twice does nothing.
        if (printWriter != null) {
            printWriter.close();
            printWriter = null;
        }
        if (bufferedWriter != null) {
            try {
                bufferedWriter.close();
            } catch (IOException e) {
                LogManager.newEntry().withThrowable(e).log();
            }
            bufferedWriter = null;
        }
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                LogManager.newEntry().withThrowable(e).log();
            }
            fileWriter = null;
        }
    }

    /*
     * Encapsulates opening a new file.
     */
    public final FileLogWriter open(String path, boolean append) {
        // Any open file is closed first, so calling open again never leaves the old writers open.
        close();
        this.path = path;
        try {
            fileWriter = new FileWriter(this.path, append);
            bufferedWriter = new BufferedWriter(fileWriter, 1024);
            printWriter = new PrintWriter(bufferedWriter);
        } catch (Exception e) {
            LogManager.newEntry().withThrowable(e).log();
        }
        return this;
    }
}
