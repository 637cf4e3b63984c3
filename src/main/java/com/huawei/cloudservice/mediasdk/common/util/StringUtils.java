/*
 * Shared string helpers: locale-fixed formatting, JSON conversion through one Gson instance,
 * lenient number parsing and masking of values. The formatting and parsing helpers catch expected
 * failures, log them and return a fallback — the format string, null or 0 — so callers must treat
 * those values as possible failures. The date formatter is the only shared mutable state, and it
 * is guarded by its own lock.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import com.google.gson.GsonBuilder;

import com.google.gson.Gson;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.cloudservice.mediasdk.common.Logger;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.IllegalFormatException;
import java.util.Locale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 字符串处理类
 */
public abstract class StringUtils {
    /**
     * 日期格式化
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * GSON对象
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 根据格式化语句和可变参数来组织成一个字符串
     * @param format 格式化语句
     * @param args 可变参数
     * @return 组织后的字符串
     */
    public static String format(String format, Object... args) {
        String result = format;
        try {
            // Locale.ENGLISH keeps digits ASCII whatever the device locale; on a bad pattern or
            // argument, such as format("%d", "x"), the unformatted pattern "%d" is returned.
            result = String.format(Locale.ENGLISH, format, args);
        } catch (IllegalFormatException e) {
            Logger.e("StringUtils", "format Exception");
        }
        return result;
    }

    /**
     * 时间戳生成字符串
     * @param timestampMillis 时间戳
     * @return 字符串
     */
    public static String format(long timestampMillis) {
        synchronized (DATE_TIME_FORMAT) {
            // SimpleDateFormat keeps mutable state, so calls on the shared instance are serialized
            // on it; output uses the default time zone.
            return DATE_TIME_FORMAT.format(timestampMillis);
        }
    }

    /**
     * Json字符串转对象
     * @param json Json字符串
     * @param classOfT 类型
     * @param <T> 任意类型
     * @return 相应对象
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            // Malformed JSON is logged and gives null, and Gson also returns null for null or
            // empty input, so the two cases look alike to the caller.
            t = GSON.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            Logger.e("StringUtils", "fromJson1: "+e.getMessage());
        }
        return t;
    }

    /**
     * Json字符串转对象
     * @param json Json字符串
     * @param typeOfT 类型
     * @param <T> 任意类型
     * @return 相应对象
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        T t = null;
        try {
            t = GSON.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            Logger.e("StringUtils", "fromJson2: "+e.getMessage());
        }
        return t;
    }

    /**
     * 对象转Json字符串
     * @param src 任意对象
     * @return  Json字符串
     */
    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    /**
     * 将object转成String
     * @param object 任意对象
     * @return 相应字符串
     */
    public static String toIndentedString(Object object) {
        if (object == null) {
            return "null";
        }
        // Indents every following line by four spaces so nested values line up: "a\nb" becomes
        // "a\n    b".
        return object.toString().replace("\n", "\n    ");
    }

    /**
     * 判断字符串是不是为空
     * @param value 字符串
     * @return 是/否
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * 安全的转化数字格式
     * @param value 字符串
     * @return 数字
     */
    public static int safeParseInt(String value) {
        try {
            // Null, malformed or out-of-range input all return 0, which callers cannot tell apart
            // from a parsed "0".
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            Logger.e("StringUtils", "safeParseInt NumberFormatException");
        } catch (Exception e) {
            Logger.e("StringUtils", "safeParseInt Exception");
        }
        return 0;
    }

    /**
     * 安全地转化整数格式
     * @param value 字符串
     * @return 整数
     */
    public static long safeParseLong(String value) {
        try {
            // Same fallback as safeParseInt, returning 0L.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            Logger.e("StringUtils", "safeParseInt NumberFormatException");
        } catch (Exception e) {
            Logger.e("StringUtils", "safeParseInt Exception");
        }
        return 0L;
    }

    /**
     * 字符串转Integer
     * @param value 字符串
     * @return Integer对象
     */
    public static Integer toInteger(String value) {
        if (isBlank(value)) {
            return null;
        }
        String temp = value;
        Integer num = null;
        try {
            // No trimming happens: " 5" is not blank, so valueOf throws and null is returned.
            num = Integer.valueOf(temp);
        } catch (NumberFormatException ex) {
            Logger.e("StringUtils", "toInteger NumberFormatException:" + ex.getClass()
                    .getSimpleName());
        }
        return num;
    }

    /**
     * 匿名化前半段
     *
     * @param value 字符串
     * @return 匿名化后字符串
     */
    public static String anonymizeFrontString(String value) {
        StringBuilder formatString = new StringBuilder();
        String temp = value;
        if (temp == null) {
            return "null";
        }
        int length = temp.length();
        // Strings longer than five characters keep their last three, so "abcdefg" becomes
        // "***efg"; shorter ones, including empty, become "***", while null becomes "null".
        if (length > 5) {
            int anonymLen = 3;
            formatString.append("***")
                    .append(temp.substring(length - anonymLen, length));
        } else {
            formatString.append("***");
        }
        return formatString.toString();
    }

    /**
     * 匿名化后半段
     *
     * @param value 字符串
     * @return 匿名化后字符串
     */
    public static String anonymizeBackString(String value) {
        StringBuilder formatString = new StringBuilder();
        String temp = value;
        if (temp == null) {
            return "null";
        }
        int length = temp.length();
        if (length > 5) {
            int anonymLen = 3;
            // Mirrors anonymizeFrontString but keeps the first three: "abcdefg" becomes "abc***".
            formatString.append(temp.substring(0, anonymLen)).append("***");
        } else {
            formatString.append("***");
        }
        return formatString.toString();
    }

    /**
     * 匿名化
     *
     * @param value 字符串
     * @return 匿名化后字符串
     */
    public static String anonymizeString(String value) {
        StringBuilder formatString = new StringBuilder();
        String temp = value;
        if (!TextUtils.isEmpty(temp)) {
            if (temp.length() == 1) {
                formatString.append("*");
            } else {
                int port = 1;
                int length = temp.length();
                // Keeps the first character and masks each of the remaining length − 1 characters:
                // "abcd" becomes "a***"; a single character becomes "*", and null or empty becomes
                // "null".
                formatString.append(temp.substring(0, port));
                for (int i = 0; i < length - 1; i++) {
                    formatString.append("*");
                }
            }
        } else {
            formatString.append("null");
        }

        return formatString.toString();
    }
}
