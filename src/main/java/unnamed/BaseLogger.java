package unnamed;

import com.huawei.hwm.logger.log.LogLevel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Logger used to print log to specified target.
 *
 */
public abstract class BaseLogger {

    /**
     * Lock guarding file writes.
     */
    public static final Object fileLock = new Object();

    /**
     * Lock guarding the level configuration.
     */
    public static final Object configLock = new Object();

    /**
     * Static, so setAllLevels or applyConfig on any instance changes the fallback level for every
     * logger.
     */
    public static LogLevel defaultLevel = LogLevel.INFO;
    /**
     * Per-tag overrides; read and written only under configLock.
     */
    public final Map<String, LogLevel> tagLevels = new HashMap<String, LogLevel>();

    public String filePath;
    public long maxFileSize;
    /**
     * Counts the active file too. With 2 there is the active file plus one "_1" backup, and
     * rotation needs more than 1.
     */
    public int maxFileCount = 2;
    /**
     * Static: counts writeToFile calls across all instances. Once it is above 0, a rotation also
     * writes the header.
     */
    public static int rotationCount;

    /**
     * Creates an instance with no specific file path.
     */
    public BaseLogger() {
        this(null);
    }

    /**
     * Creates an instance with 0 max file size.
     *
     * @param filePath Log file's absolute path.
     */
    public BaseLogger(String filePath) {
        this(filePath, 0);
    }

    /**
     * Creates an instance with speficfied file path and max size.
     *
     * @param filePath    Log file's absolute path.
     * @param maxFileSize Max size of a log file.
     */
    public BaseLogger(String filePath, long maxFileSize) {
        this.filePath = filePath;
        this.maxFileSize = maxFileSize;

        // When this environment variable names a non-empty path, that config file is applied
        // during construction.
        final String configFileKey = "ECS_LOG_CFG";
        String envCfg = System.getenv(configFileKey);
        if (envCfg != null && envCfg.length() > 0) {
            loadConfigFile(envCfg);
        }

    }

    /**
     * Returns null for a missing, null-valued or empty node; callers treat null as "leave the
     * level unchanged".
     */
    public static LogLevel parseLevel(DataNode node) {
        if (node != null && !node.isNull()) {
            String levelName = node.getStringValue();
            if (!StringUtils2.isNullOrEmpty(levelName)) {
                return LogLevel.get(levelName);
            }
        }
        return null;
    }

    /**
     * Get log level.
     *
     * @param tag Log tag.
     * @return The result log level.
     */
    public LogLevel getLevel(String tag) {
        // Tags without an override fall back to defaultLevel.
        synchronized (configLock) {
            LogLevel level = tagLevels.get(tag);
            if (level == null) {
                level = defaultLevel;
            }

            return level;
        }
    }

    /**
     * Get the max file size.
     *
     * @return The max file size.
     */
    public long getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * Get the file path.
     *
     * @return The result file path.
     */
    public synchronized String getFilePath() {
        return filePath;
    }

    /**
     * Check if log is loggable.
     *
     * @param tag   Log tag.
     * @param level Log level.
     * @return True, loggable; False, unloggable.
     */
    public boolean isLoggable(String tag, LogLevel level) {
        // A null level is never loggable; otherwise the level's value must be at least the tag's
        // threshold.
        return level != null && level.value() >= getLevel(tag).value();
    }

    /**
     * Judge if current record should be logged.
     *
     * @param tag   Log's tag.
     * @param level Log's level.
     * @return True if this log should be logged, false otherwise.
     */
    public abstract boolean shouldLog(String tag, LogLevel level);

    /**
     * Shifts backups up by one, from the highest index down, so no file is overwritten before it
     * moves. With maxFileCount 3 and "app.log", app_2.log is deleted, app_1.log becomes app_2.log,
     * then app.log becomes app_1.log. Returns the last rename result, or the incoming value if no
     * source existed.
     */
    public final boolean rotateFiles(boolean result, String lastSuffix, String[] names) {
        String srcName;
        String newName;
        File newfile;
        File srcfile;
        for (int i = maxFileCount - 1; i > 0; i--) {
            if (i == 1) {
                srcName = filePath;
            } else {
                srcName = names[0] + "_" + (i - 1) + lastSuffix;
            }
            newName = names[0] + "_" + i + lastSuffix;
            newfile = new File(newName);
            srcfile = new File(srcName);
            // Only the oldest slot is cleared, which frees it for the rename below.
            if (newfile.exists() && i == maxFileCount - 1) {
                if (!newfile.delete()) {
                    LogManager.errorRecord().append("newfile.delete error.").commit();
                }
            }
            if (srcfile.exists()) {
                result = srcfile.renameTo(newfile);
            }
        }
        return result;
    }

    /**
     * Set the max file count.
     *
     * @param maxFileCount The max file count.
     */
    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    /**
     * Set the max file size.
     *
     * @param maxFileSize The max file size.
     */
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /**
     * Set the file path.
     *
     * @param filePath The log file path.
     */
    public synchronized void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Set all levels.
     *
     * @param level Log level.
     */
    public void setAllLevels(LogLevel level) {
        // Overwrites the existing tag overrides but keeps their keys; tags added later still get
        // their own level.
        LogManager.infoRecord().append("all = ").append(level).commit();

        synchronized (configLock) {
            defaultLevel = level;

            for (Map.Entry<String, LogLevel> entry : tagLevels.entrySet()) {
                entry.setValue(level);
            }
        }
    }

    /**
     * Applies log configuration.
     *
     * @param config Specified configuration.
     */
    public void applyConfig(LogConfig config) {
        synchronized (configLock) {
            if (config == null) {
                return;
            }

            // Order matters. "all" sets the known tags and the default, then "default" replaces
            // the default only, then named nodes set single tags. So a named tag wins over "all".
            LogLevel level = parseLevel(config.getNode("all"));
            if (level != null) {
                for (String key : tagLevels.keySet()) {
                    tagLevels.put(key, level);
                }
                defaultLevel = level;
            }

            level = parseLevel(config.getNode("default"));
            if (level != null) {
                defaultLevel = level;
            }

            List<DataNode> children = config.getNodes();
            if (children != null) {
                for (DataNode child : children) {
                    // These two names are reserved and never stored as tags.
                    if (child.getKey().equals("all") || child.getKey().equals("default")) {
                        continue;
                    }

                    level = parseLevel(child);
                    if (level != null) {
                        tagLevels.put(child.getKey(), level);
                    }
                }
            }
        }
    }

    /**
     * Load configuration from specified file.
     *
     * @param path Filepath.
     */
    public final void loadConfigFile(String path) {
        // A file that fails to load is logged and ignored, and the current levels stay.
        LogConfig config = null;
        try {
            config = new LogConfig(path);
        } catch (Exception e) {
            LogManager.errorRecord().append("invalid file.").commit();
        }

        if (config != null) {
            LogManager.infoRecord().append("logcfg = ").append(path).commit();
            applyConfig(config);
        }
    }

    /**
     * Writes the string to the log file, rotating the files first when the size limit is reached.
     *
     * @param line Log's content.
     */
    public void writeToFile(String line) {
        synchronized (fileLock) {
            if (filePath == null) {
                return;
            }

            long maxFileSize = getMaxFileSize();
            boolean notity = false;
            boolean result = false;
            String newName = null;
            // Rotates when appending would pass the limit. For example, with a max of 1000, a 990
            // file and a 20-char string, it rotates. A size of 0 or less disables rotation, and
            // str.length() counts chars, not bytes.
            if (maxFileSize > 0 && (new File(filePath)).length() + line.length() > maxFileSize
                    && maxFileCount > 1) {
                // "/data/app.log" gives suffix ".log" and names[0] "/data/app". Without a '.',
                // the suffix is empty and names[0] is the whole path.
                int dotIndex = filePath.lastIndexOf(".");
                String suffix = dotIndex >= 0 ? filePath.substring(dotIndex) : "";
                String[] names = dotIndex >= 0 ? filePath.split(Pattern.quote(suffix))
                        : new String[] {filePath};
                if (names.length > 0) {
                    newName = names[0] + "_1" + suffix;
                    result = rotateFiles(false, suffix, names);
                }
                notity = true;
            }

            FileLogWriter writer = new FileLogWriter(filePath, true);
            // After a rotation, the fresh file starts with a record of the rename outcome.
            if (notity) {
                final String resultStr = result ? "success" : "failure";
                StringBuilder builder = new StringBuilder();
                builder.append("rename to ").append(newName).append(" ").append(resultStr);
                if (rotationCount > 0) {
                    builder.append('\n').append(LogManager.header(false));
                }
                writer.println(LogManager.infoRecord().append(builder).toString());
            }
            writer.println(line);
            writer.close();
            rotationCount++;
        }
    }

    /**
     * Print log.
     *
     * @param record Log record.
     */
    public abstract void print(LogManager record);

    /**
     * Log a record.
     *
     * @param tag   Log's tag.
     * @param level Log's level.
     * @param message   Log's content.
     */
    public void log(String tag, LogLevel level, String message) {
        // Level filtering happens before any file work.
        if (isLoggable(tag, level)) {
            writeToFile(message);
        }
    }

    @Override
    public String toString() {
        synchronized (configLock) {
            DataNodeBuilder builder = new DataNodeBuilder();
            builder.putValue("default", defaultLevel);

            for (Map.Entry<String, LogLevel> entry : tagLevels.entrySet()) {
                builder.putValue(entry.getKey(), entry.getValue());
            }

            return builder.toString();
        }
    }
}
