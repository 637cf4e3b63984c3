package unnamed;

/**
 * 布尔字符串工具类
 */
public class BooleanStrings {

    /**
     * 布尔值转字符串
     *
     * @param nullableBoolean 可null的布尔值
     * @return 布尔字符串值
     */
    public static String toStringOrNull(Boolean nullableBoolean) {
        // Null stays null rather than becoming "false".
        if (nullableBoolean == null) {
            return null;
        }
        return nullableBoolean ? "true" : "false";
    }
}
