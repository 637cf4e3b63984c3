/*
 * Counts the bytes that the UTF-8 encoding of the chars from beginIndex up to endIndex would take,
 * without encoding them; the $default variant fills in whole-string bounds. A char below 128 takes
 * one byte, below 2048 two, a valid high/low surrogate pair four, and any other char three.
 * Example: "aé€" plus one supplementary character gives 1+2+3+4 = 10.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class Utf8Kt {
    public static final long utf8Length(String $this$utf8Length, int beginIndex, int endIndex) {
        Intrinsics.checkNotNullParameter($this$utf8Length, "<this>");
        if (beginIndex < 0) {
            throw new IllegalArgumentException(("beginIndex < 0: " + beginIndex).toString());
        }
        if (endIndex < beginIndex) {
            throw new IllegalArgumentException(("endIndex < beginIndex: " + endIndex + " < " + beginIndex).toString());
        }
        if (endIndex > $this$utf8Length.length()) {
            throw new IllegalArgumentException(("endIndex > string.length: " + endIndex + " > " + $this$utf8Length.length()).toString());
        }
        int index = beginIndex;
        long result = 0;
        while (index < endIndex) {
            char c = $this$utf8Length.charAt(index);
            if (c < 128) {
                result++;
            } else {
                if (c < 2048) {
                    result += 2;
                } else if (c >= 55296 && c <= 57343) {
                    int low = index + 1;
                    // A high surrogate at endIndex-1 reads 0 as its partner and so counts as
                    // unpaired; the scan never reads past endIndex.
                    char low2 = low < endIndex ? $this$utf8Length.charAt(low) : 0;
                    if (c > 56319 || 56320 > low2 || low2 >= 57344) {
                        // unpaired surrogate counts as one byte
                        result++;
                        index = low;
                    } else {
                        result += 4;
                        index += 2;
                    }
                    continue;
                } else {
                    result += 3;
                }
            }
            index++;
        }
        return result;
    }

    public static long utf8Length$default(String str, int beginIndex, int endIndex, int mask, Object obj) {
        // Bit 1 of mask sets beginIndex to 0 and bit 2 sets endIndex to the length, so a mask of 3
        // measures the whole string.
        if ((mask & 1) != 0) {
            beginIndex = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = str.length();
        }
        return utf8Length(str, beginIndex, endIndex);
    }
}
