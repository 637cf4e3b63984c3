/*
 * Converts text to pinyin one character at a time. toPinyin sends characters in the range that
 * isChinese accepts to spellChar and copies every other character unchanged, with an optional
 * separator between the pieces. spellChar tries CharIndexTable first, then falls back to the
 * character's GBK bytes, which pick an index from one of three row tables into PinyinStrings.
 * Results that have no separator and come from inputs under 100 characters go into a shared LRU
 * cache, which clearCache empties. The static upperCase flag decides whether the output is
 * upper-cased with English rules.
 */
package unnamed;

import android.util.Log;
import android.util.LruCache;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class ChineseSpelling {

    public static final String TAG = "HWMPinYin";

    public static boolean upperCase = true;
    /**
     * Holds up to 10000 entries, keyed by the input string alone.
     */
    public static LruCache<String, String> cache = new LruCache<String, String>(10000);

    /**
     * 将字符串中的中文转化为拼音，其他字符不变
     *
     * @param inputString 待转换的字符串
     * @param separator   拼音之间的分隔符，若不需要，该参数为""或null
     * @return 转换后的字符串
     */
    public static String toPinyin(String inputString, String separator) {
        // 缓存只保存无分隔符的结果
        String cacheValue = (separator == null || separator.length() == 0) ? cache.get(inputString) : null;
        if (cacheValue != null) {
            return cacheValue;
        }
        StringBuilder  builder = new StringBuilder();
        int length = inputString.length();
        for (int i= 0; i <length; i++) {
            char currentChar = inputString.charAt(i);
            if (isChinese(currentChar)) {
                builder.append(spellChar(String.valueOf(currentChar)));
            } else {
                builder.append(currentChar);
            }
            // The separator goes between characters, not after the last one, so "ab" with "-"
            // becomes "A-B" when upperCase is on.
            if (i != length - 1 && separator != null){
                builder.append(separator);
            }
        }
        String outString = "";
        if (upperCase) {
            outString = builder.toString().toUpperCase(Locale.ENGLISH);
        } else {
            outString = builder.toString();
        }
        // Inputs of 100 characters or more are never stored, which keeps long strings out of the
        // cache.
        if ((separator == null || separator.length() == 0)
             && inputString.length() < 100) {
            cache.put(inputString, outString);
        }
        return outString;
    }

    public static String spellChar(String chs) {
        char c = chs.charAt(0);
        // The direct table takes precedence, and only characters it lacks go through the GBK
        // encoding below.
        if (CharIndexTable.indexMap.containsKey((int) c)) {
            return PinyinTable.spellings[CharIndexTable.indexMap.get((int) c)];
        }

        String outString = chs;
        try {
            byte[] resourceBytes = chs.getBytes("gbk");
            if (resourceBytes == null || resourceBytes.length > 2 || resourceBytes.length <= 0) {
                Log.e(TAG, "illegal resource string " + chs);
                return outString;
            }
            // A single byte is not a double-byte character, so the input is returned as it is.
            if (resourceBytes.length == 1) {
                return outString;
            }
            if (resourceBytes.length == 2) {
                // Java bytes are signed. Masking with 0xFF turns a negative byte into its unsigned value,
                // e.g. -80 becomes 176.
                int byte1 = resourceBytes[0] & 0xFF;
                int byte2 = resourceBytes[1] & 0xFF;

                // For bytes 176 and 161, p1 is 47 and p2 is 97, and since p1 is at least 42 this
                // selects row 5, column 97 of GbkRowIndexMid.
                int p1 = byte1 - 129;
                int p2 = byte2 - 64;

                // A first byte outside 129..254 or a second byte outside 64..254 returns the input
                // unchanged.
                if (p1 < 0 || p1 >= 126 || p2 < 0 || p2 >= 191) {
                    return outString;
                }

                int  index = 0;
                // Each of the three tables covers 42 consecutive first-byte offsets: 0..41, 42..83
                // and 84..125.
                if (p1 < 42) {
                    index =  GbkRowIndexLow.indexes[p1][p2];
                } else if (p1 < 84) {
                    index =  GbkRowIndexMid.indexes[p1 - 42][p2];
                } else {
                    index =  GbkRowIndexHigh.indexes[p1 - 84][p2];
                }
                outString = PinyinStrings.spellings[index];
                return outString;
            }
        } catch (RuntimeException | UnsupportedEncodingException err) {
            Log.e(TAG, "ERROR:ChineseSpelling.class-getChsAscii(String chs)" + err);
        }
        return outString;
    }


    public static String toPinyinOrSelf(String str, String separator) {
        // Null and empty strings come back as they are, without reaching toPinyin.
        if (str == null || str.length() == 0) {
            return str;
        } else {
            return toPinyin(str, separator);
        }
    }

    /**
     * 清除拼音缓存
     */
    public static void clearCache() {
        cache.evictAll();
    }

    public static boolean isChinese(char ch) {
        return (ch >= 0x4E00 && ch <= 0x9FA5);
    }

    public static String getSpelling(char ch) {
        return charToPinyin(ch);
    }

    public static String charToPinyin(char ch) {
        // The empty separator keeps the single-character result eligible for the cache.
        return ChineseSpelling.toPinyinOrSelf(String.valueOf(ch), "");
    }
}
