/*
 * Static string helpers: input checks, number parsing that falls back to a default, text
 * extraction between delimiters, and masking routines that hide parts of accounts, emails, phone
 * numbers, URLs and long text. maskAccount picks a mask by trying an email check first, then a
 * phone check, and otherwise keeps only the first character. maskFourMiddle falls back to
 * maskByLength for short input, and maskUrl falls back to maskByLength when parsing fails. Most
 * helpers answer null or empty input with "", a default value or false rather than throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StringUtil {
    public static final String TAG = "StringUtil";

    /**
     * Matches one character other than a line terminator; maskAllButFirst replaces each match
     * after the first.
     */
    public static final Pattern ONE_CHAR_PATTERN = Pattern.compile(".{1}");
    public static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");
    /**
     * This is an unescaped dot, so it matches any single character other than a line terminator,
     * not only '.'.
     */
    public static final Pattern DOT_PATTERN = Pattern.compile(".");

    /**
     *
     * check String content is number or letter
     */
    public static boolean isAlphanumeric(String str) {
        // Null, empty or whitespace-only input gives false.
        if ((null == str) || ("".equals(str.trim()))) {
            return false;
        }
        // Only ASCII letters and digits pass: "ab12" is true and "ab 1" is false.
        return str.matches("([a-z]|[A-Z]|[0-9])*");
    }

    public static String getJsonString(JSONObject json,String key, String defValue){
        if(json == null) {
            return defValue;
        }
        // A blank result, or the text "null", is also replaced by defValue.
        String result = json.optString(key, defValue);
        if(isNullOrEmptyText(result)){
            result = defValue;
        }
        return result;
    }

    /**
     * split value
     */
    public static String[] splitValues(String value) {
        if (isNullOrEmptyText(value)) {
            return null;
        }
        // Commas become semicolons so both act as separators: "a,b;c" gives ["a","b","c"]. Null,
        // blank or "null" input returns null instead of an array.
        if (value.contains(",")) {
            value = value.replaceAll(",", ";");
        } else {
            HCLog.i(TAG, "value not contains ,");
        }
        return value.split(";");
    }

    /**
     * 返回string转int结果，如果转换失败，则返回默认值defValue
     */
    public static int parseIntOrDefault(String value, int defValue) {
        // Empty or unparsable input gives defValue; " 5" also does, because parseInt does not
        // trim.
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * 返回string转long结果，如果转换失败，则返回默认值defValue
     */
    public static long parseLongOrDefault(String value, long defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Deprecated
    public static int stringToInt(String value, int defValue) {
        try {
            if (value == null || "".equals(value)) {
                return defValue;
            } else {
                // Everything after the first "0x" is read as hex and anything before it is
                // ignored, so "0x1A" gives 26. Any exception, including an out-of-range value,
                // ends in defValue.
                if (value.contains("0x")) {
                    int i = value.indexOf("0x");
                    String subS = value.substring(i + 2);
                    return Integer.valueOf(subS, 16);
                } else {
                    return Integer.parseInt(value);
                }
            }
        } catch (Exception e) {
            HCLog.e(TAG, "stringToInt failed excp.");
        }
        return defValue;
    }

    /**
     * 保留字符串中包含的数字
     *
     * @param input 待处理的字符串
     */
    public static String keepDigits(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        // Only ASCII digits survive. A leading '+' after trimming is put back in front, so " +86
        // 138-0000" gives "+861380000".
        String digits = input.replaceAll("[^\\d]", "");

        if (input.trim().startsWith("+")) {
            return "+" + digits;
        }

        return digits;
    }

    /**
     * email regexp validate
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return true;
        }
        return Pattern.matches("^[A-Za-z0-9_\\-\\.!#\\$%&'\\*\\+\\-\\/=\\?\\^_`{\\|}~]+\\@[A-Za-z0-9_\\-\\.]+\\.[A-Za-z]{2,8}$", email);
    }

    public static int getIntBetween(String str, String open, String close, int defValue) {
        // Parses the text between open and close through stringToInt, so a missing delimiter gives
        // defValue and "0x" text is read as hex: ("id=0x10;", "=", ";", -1) gives 16.
        return stringToInt(substringBetweenNoDefault(str, open, close), defValue);
    }

    public static String substringBetweenNoDefault(String str, String open, String close) {
        return substringBetween(str, open, close, null);
    }

    public static String substringBetween(String str, String open, String close, String defValue) {
        if (str == null || open == null || close == null) {
            return defValue;
        }

        // Only the first occurrence of open is used; if close does not follow it, defValue is
        // returned.
        int start = str.indexOf(open);
        if (start != -1) {
            // close is searched from where open ends. If open and close are the same text, the
            // next occurrence after open is used. Example: ("x=5;", "=", ";") gives "5".
            int end = str.indexOf(close, start + open.length());
            if (end != -1 && end > start) {
                return str.substring(start + open.length(), end);
            }
        }
        return defValue;
    }

    public static boolean isNullOrNullText(String string) {
        return isNullOrEmptyText(string) || "null".equals(string);
    }

    public static boolean isNullOrEmptyText(String text) {
        // True for null, empty, whitespace-only, or exactly "null"; "NULL" and " null " are not
        // matched by the "null" check.
        return (text == null || text.length() == 0 || text.trim().length() == 0 || "null".equals(text));
    }

    //非null且非空串
    public static boolean isNotNullOrEmpty(String str) {
        return !isNullOrEmptyText(str);
    }

    public static boolean isChinaCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }

        // Only the exact text "+86" matches; "86" and "0086" give false.
        return "+86".equals(countryCode);
    }

    //国家码+手机号是11位
    public static boolean isChinesePhone(String countryCode, String phoneNumber) {
        // Checks only that phoneNumber is 11 characters long, not that they are digits.
        return (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber) && isChinaCountryCode(countryCode)
                && phoneNumber.length() == 11);
    }

    public static int sumCodePoints(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        int sum = 0;
        final int n = str.length();
        // Adds each UTF-16 position's code point, so "abc" gives 97+98+99 = 294.
        for (int i = 0; i < n; ++i) {
            sum += str.codePointAt(i);
        }
        return sum;
    }

    /**
     * 少星模式账户加黑百分比 百分比遮蔽
     */
    public static String maskAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }

        // The order matters: a value that passes isEmail is masked as an email even if it could
        // also pass the phone check.
        if (isEmail(account)) {
            return maskEmail(account);
        }

        if (NumberFormatter.isPhoneNumber(account)) {
            return maskFourMiddle(account);
        }

        return maskAllButFirst(account);
    }

    /**
     * 少星模式 摄像头设备id三位分隔
     */
    public static String groupByThree(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }

        // Appends a space after each full group of three: "ABCDEFG" gives "ABC DEF G", and
        // "ABCDEF" gives "ABC DEF " with a trailing space.
        return deviceId.replaceAll("(.{3})", "$1 ");
    }

    /**
     * 少星模式 user名字遮蔽
     */
    public static String maskMiddle(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return "";
        }

        //长度大于5时，中间部分用...代替
        StringBuilder sb = new StringBuilder();
        sb.append(nickName);
        // Longer names keep the first three and last two characters around "...": "abcdefg" gives
        // "abc...fg". Names of five characters or fewer are returned unchanged.
        if (nickName.length() > 5) {
            sb.replace(3, nickName.length() - 2, "...");
        }
        String newName = sb.toString();
        return newName;
    }

    /**
     * 百分比遮蔽邮箱用算法--除了@之外全是*
     */
    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        Matcher m = DOT_PATTERN.matcher(email);
        int i = 0;
        while (m.find()) {
            // Skipping appendReplacement for '@' leaves it in the pending text, which the next
            // appendReplacement or appendTail copies through unchanged.
            if (!"@".equals(email.substring(i, ++i))) {
                m.appendReplacement(sb, "*");
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * 取邮箱的用户名前面几位
     */
    public static String maskWithSuffix(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }

        String ext = "";
        // Only the first two colon-separated parts are used: "abcdef:1" becomes account "abcdef"
        // with suffix ":1".
        if (account.contains(":")) {
            String strArr[] = account.split(":");
            if (strArr.length > 0) {
                account = strArr[0];
            }
            if (strArr.length > 1) {
                ext = ":" + strArr[1];
            }
        }

        int len = account.length();
        // For "abcdef:1" this gives "abc***:1"; for "ab" the shorter branch gives "a**".
        if (len > 3) {
            //如果大于3个字符，将去掉后3个字符的后面字符串，都替换成（***）字符串
            account = account.substring(0, len - 3) + "***" + ext;
        } else {
            account = account.substring(0, 1) + "**" + ext;
        }

        return account;
    }

    /**
     * 百分比遮蔽：所有字符只显示第一位，其余用*代替
     */
    public static String maskAllButFirst(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        Matcher m = ONE_CHAR_PATTERN.matcher(account);
        int i = 0;
        // The first match is skipped, so it stays in the pending text and appendTail or the next
        // replacement keeps it: "abc" gives "a**".
        while (m.find()) {
            i++;
            if (i == 1) {
                continue;
            }
            m.appendReplacement(sb, "*");
        }
        m.appendTail(sb);

        return sb.toString();
    }

    /**
     * 长度不小于7时隐藏第4到第7位，否则按长度遮蔽
     */
    public static String maskFourMiddle(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(input);
        int lenNum = input.length();
        // The characters at indexes 3 to 6 become four stars: "13812345678" gives "138****5678".
        if (lenNum >= 7) {
            sb.replace(3, 7, "****");
            return sb.toString();
        } else {
            return maskByLength(input);
        }
    }

    /**
     * 短字符串与密码长度，只显示前两位与后三位
     */
    public static String maskShort(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return "";
        }

        int len = pwd.length();
        // Inputs shorter than six characters keep only their first character: "abc" gives "a**".
        // Longer ones keep the first two and last three: "password" gives "pa**ord".
        if (len >= 0 && len < 6) {
            return pwd.substring(0, 1) + "**";
        }

        String headStr = pwd.substring(0, 2);
        String endStr = pwd.substring(len - 3);
        pwd = headStr + "**" + endStr;
        return pwd;
    }

    /**
     * 按字符串长度遮蔽中间部分
     */
    public static String maskByLength(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }

        int lenNum = account.length();
        StringBuffer sb = new StringBuffer();
        sb.append(account);
        // Every branch keeps the length unchanged: "ab" gives "a*", "abcd" gives "ab*d", "abcdef"
        // gives "a***ef", "abcdefgh" gives "ab****gh", and "abcdefghijk" gives "abc******jk".
        if (lenNum > 0 && lenNum < 3) {
            //去掉最后一个字符，在同一个位置塞入星号（*）
            sb.deleteCharAt(lenNum - 1);
            sb.insert(lenNum - 1, '*');
        } else if (lenNum > 2 && lenNum < 6) {
            //去掉倒数第2个字符，在同一个位置塞入星号（*）
            sb.deleteCharAt(lenNum - 2);
            sb.insert(lenNum - 2, '*');
        } else if (lenNum > 5 && lenNum < 8) {
            //总长度如果大于5位，小于8位，去掉倒数第2位前的字符串，塞入（***）字符串
            sb.delete(lenNum - 5, lenNum - 2);
            sb.insert(lenNum - 5, "***");
        } else if (lenNum > 7 && lenNum < 11) {
            //总长度如果大于7位，小于11位，去掉倒数第2位前的字符串，塞入（****）字符串
            sb.delete(lenNum - 6, lenNum - 2);
            sb.insert(lenNum - 6, "****");
        } else if (lenNum > 10) {
            //去掉前面从第4位开始，到后两位前的字符，中间塞入lenNum-5个数字的*
            //例如lenNum是15，即*的个数是10；lenNum是11，即*的个数是6
            int endPos = lenNum - 2;
            StringBuffer strMiddle = new StringBuffer();
            for (int i = 0; i < lenNum - 5; i++) { //保留前3位和后2位，故*的个数为lenNum-5
                strMiddle.append('*');
            }
            sb.delete(3, endPos);
            sb.insert(3, strMiddle.toString());
        } else {
            HCLog.i(TAG, "lenNum: " + lenNum);
        }

        String newAccountUid = sb.toString();
        return newAccountUid;
    }

    /**
     * 长文本，取前2个字符+3个*，长度不小于38时再补第38到40位字符
     */
    public static String maskLongText(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        int len = input.length();
        // For example, "ab" is returned unchanged and "abcdef" gives "ab***".
        if (len < 3) { // 2个字符以下不处理
            return input;
        }
        StringBuilder ret = new StringBuilder(input.substring(0, 2));
        ret.append("***");
        if (len < 38) { //长度限制到小于38个字时，取前两个字符+3个*号即可
            return ret.toString();
        }
        // A 38-character input adds one character from index 37 and a 39-character input adds two.
        // Inputs of 40 or more add indexes 37 to 39 and then "***".
        if (len < 40) {
            ret.append(input.substring(37));
        } else {
            ret.append(input.substring(37, 40)); //截取第38到40位字符
            ret.append("***"); //结尾处再补加3个*号
        }

        return ret.toString();
    }

    /**
     * 按次数拼接生成的字符
     */
    public static String repeatNewLine(int count) {
        StringBuilder sb = new StringBuilder();
        if (count <= 0) {
            return "";
        }
        for (int i = 0; i < count; i++) {
            // (char) 10 is the line feed '\n', so a count of 3 gives "\n\n\n".
            sb.append((char) 10);
        }
        return sb.toString();
    }

    /**
     * 判断字符串是否为null或空白
     */
    public static boolean isBlank(String str) {
        // Unlike isNullOrEmptyText, the text "null" does not count as blank here.
        return str == null || str.length() == 0 || "".equals(str.trim());
    }

    /**
     * 判断字符串是否由数字组成
     */
    public static boolean isDigits(String str) {
        if ((null == str) || ("".equals(str.trim()))) {
            return false;
        }
        // Only ASCII 0 to 9 pass, so "-1" and "1 2" give false, and whitespace-only input gives
        // false through the trim check.
        return str.matches("[0-9]*");
    }

    /**
     * 返回string转int结果，如果转换失败，则返回默认值0
     */
    public static int parseIntDefaultZero(String value) {
        return parseIntOrDefault(value, 0);
    }

    /**
     * 遮蔽url中host之后的部分
     */
    public static String maskUrl(String url) {
        // A null url makes trim throw; the catch then calls maskByLength(null), which returns "".
        try {
            url = url.trim();
            if (TextUtils.isEmpty(url)) {
                return "";
            }

            // A malformed URL or unknown protocol throws here and falls back to masking by length.
            URL makeUrl = new URL(url);

            //host为空时，改为从'://'后开始遮蔽
            String host = makeUrl.getHost();
            if (TextUtils.isEmpty(host)) {
                host = "://";
            }

            return maskAfter(url, host);
        } catch (Exception e) {
            HCLog.e(TAG, " maskUrl error : " + e);
            //解析失败时按照字符串长度遮蔽
            return maskByLength(url);
        }
    }

    /**
     * 从匹配的字符串之后全替换成*，不包含匹配字符串
     */
    public static String maskAfter(String srcString, String dstString) {
        // Masking starts right after the first occurrence of dstString, and the output keeps the
        // input's length: ("abc@def", "@") gives "abc@***". If dstString is not found, the input
        // is returned unchanged.
        int left = srcString.indexOf(dstString);
        if (left == -1) {
            return srcString;
        }
        StringBuilder sb = new StringBuilder();
        int len = srcString.length();
        for (int i = 0; i < len; i++) {
            if (i < dstString.length() + left) {
                sb.append(srcString.charAt(i));
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符串非空且UTF-8编码后不超过specifiedByteLen字节
     */
    public static boolean isWithinByteLength(String str, int specifiedByteLen) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Counts UTF-8 bytes, not characters, so "é" needs a limit of at least 2. Null or empty
        // input gives false.
        return str.getBytes(StandardCharsets.UTF_8).length <= specifiedByteLen;
    }

}
