/*
 * Masks listed words in text with asterisks. setSensitiveWords builds wordTree, a nested HashMap
 * keyed by lower-case characters, where each node's "isEnd" entry is "1" if a word ends there.
 * filter calls matchAt at each index, masks the longest word starting there, and keeps the text
 * length unchanged. Callers of getInstance share one word list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词过滤器
 */
public class SensitiveWordFilter {
    public static final String TAG = "SensitiveWordFilter";

    /**
     * Holds the last list applied; it is compared against new input to skip rebuilding the tree.
     */
    public String sensitiveWords;

    public Map wordTree;

    /**
     * 根据入参返回对应长度的*字符串
     *
     * @param length 长度
     * @return String
     */
    public static String maskWithStars(int length) {
        StringBuilder mask = new StringBuilder();
        for (int i = 0; i < length; i++) {
            mask.append("*");
        }
        return mask.toString();
    }

    public static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();

    /**
     * getInstance
     *
     * @return SensitiveWordFilter
     */
    public static SensitiveWordFilter getInstance() {
        return INSTANCE;
    }

    /**
     * 获取入参语句中敏感词条，若为敏感词，则匹配长度大于0，否则长度为0。
     *
     * @param sentence 需要过滤的语句
     * @param start    敏感词条起位置
     * @return int  匹配长度大于0 或者等于0
     */
    public final int matchAt(String sentence, int start) {
        if (wordTree == null) {
            return 0;
        }
        // Lower-casing both the sentence and the stored words makes matching ignore English letter
        // case.
        sentence = sentence.toLowerCase(Locale.ENGLISH);
        Object nowCurrentMap = wordTree;
        boolean flag = false;
        int length = 0;
        int endLength = 0;
        int i = start;
        while (i < sentence.length()) {
            // Characters are boxed as Character keys, the same as in setSensitiveWords, so they
            // never clash with the String key "isEnd".
            Object subMap = ((Map) nowCurrentMap).get(sentence.charAt(i));
            if (subMap == null) {
                break;
            } else {
                length++;
                if ("1".equals(((Map) subMap).get("isEnd"))) {
                    flag = true;
                    endLength = length;
                }
                nowCurrentMap = subMap;
            }
            i++;
        }
        // Returns the length of the longest word on the path walked down the tree from start. It
        // is nonzero only if some node on that path ended a word.
        return flag ? endLength : 0;
    }

    /**
     * 从入参文本 sentence 中过滤的敏感词条以 * 替代
     *
     * @param sentence 待过滤的字符串
     * @return 过滤后的字符串
     */
    public String filter(String sentence) {
        if (TextUtils.isEmpty(sentence)) {
            return "";
        }
        StringBuilder result = new StringBuilder(sentence);
        // Matching reads the unchanged input, and each mask has the same length as the text it
        // replaces, so indexes stay aligned. With the word "ab", "xaby" becomes "x**y".
        for (int index = 0; index < sentence.length(); ++index) {
            int matchLength = matchAt(sentence, index);
            if (matchLength > 0) {
                result.replace(index, index + matchLength, maskWithStars(matchLength));
            }
        }
        return result.toString();
    }

    /**
     * 设置敏感词库，采用逗号分隔字符串。
     *
     * @param words 敏感词库——逗号分隔字符串
     */
    @SuppressLint("CheckResult")
    public void setSensitiveWords(String words) {
        if (TextUtils.isEmpty(words)) {
            HCLog.i(TAG, "sensitiveWords is empty");
            // An empty list clears the tree, so matchAt returns 0 and filter returns non-empty
            // input unchanged.
            sensitiveWords = words;
            wordTree = null;
            return;
        }

        if (words.equals(sensitiveWords)) {
            HCLog.i(TAG, "The old and new sensitiveWords are the same");
            return;
        }

        sensitiveWords = words;
        String[] words1 = words.split(",");
        // Logs only word lengths, not the words: "foo,ab" logs "3,2,".
        StringBuilder wordLength = new StringBuilder();
        for (int i = 0; i < words1.length; i++) {
            wordLength.append(words1[i].length()).append(",");
        }
        HCLog.i(TAG, "sensitiveWords : " + wordLength);
        // 词库去重
        Set<String> keyWord = new HashSet<String>(Arrays.asList(words1));
        wordTree = new HashMap(keyWord.size());
        for (String key : keyWord) {
            // Skips empty entries, such as the one between the commas in "a,,b".
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            key = key.toLowerCase(Locale.ENGLISH);
            Object nowMap = wordTree;
            for (int i = 0; i < key.length(); i++) {
                char keyChar = key.charAt(i);
                Object wordMap = ((Map) nowMap).get(keyChar);
                if (wordMap != null) {
                    nowMap = wordMap;
                } else {
                    Map newMap = new HashMap();
                    // New nodes start with "0", and the last character of each word sets "1".
                    // Later words never reset an existing end marker, so both "ab" and "abc" stay
                    // matchable whatever their order.
                    newMap.put("isEnd", "0");
                    ((Map) nowMap).put(keyChar, newMap);
                    nowMap = newMap;
                }

                if (i == key.length() - 1) {
                    ((Map) nowMap).put("isEnd", "1");
                }
            }
        }
    }
}
