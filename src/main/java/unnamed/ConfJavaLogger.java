package unnamed;

import android.util.Log;

/**
 * java侧日志类，用于构造各种等级日志
 */
public class ConfJavaLogger {
    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    public static ConfJavaLogger instance = null;

    public DataConfLogCallback logger = null;

    /**
     * Description: 单例获取
     *
     * @return ConfJavaLogger java侧日志类实例
     */
    public static ConfJavaLogger getInstance() {
        if (instance == null) {
            instance = new ConfJavaLogger();
        }
        return instance;
    }

    /**
     * Description: 注册logger
     */
    public void setLogger(DataConfLogCallback logger) {
        // Passing null routes error and info back to android.util.Log and silences debug.
        this.logger = logger;
    }

    /**
     * Description: 写ERROR等级日志
     *
     * @param tag 日志所处模块标识
     * @param msg 输出日志字符串
     */
    public void error(String tag, String msg) {
        // Every tag gets the same prefix, e.g. "Audio" becomes "TUP_CONF_JAVA_Audio".
        tag = "TUP_CONF_JAVA_" + tag;
        if (logger != null) {
            logger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * Description: 写INFO等级日志
     *
     * @param tag 日志所处模块标识
     * @param msg 输出日志字符串
     */
    public void info(String tag, String msg) {
        tag = "TUP_CONF_JAVA_" + tag;
        if (logger != null) {
            logger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Description: 写DEBUG等级日志，未注册logger时不输出
     *
     * @param tag 日志所处模块标识
     * @param msg 输出日志字符串
     */
    public void debug(String tag, String msg) {
        tag = "TUP_CONF_JAVA_" + tag;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }
}
