/*
 * Helpers for UTF-8 and hex text built on okio types. The main routine walks UTF-8 bytes one code
 * point at a time and counts UTF-16 chars, turning a code point position into a char position. It
 * gives -1 at the first control character, replacement character or malformed sequence met before
 * that position, and utf8Offset is a second entry point to it. The other methods copy a
 * ByteString's bytes into a Buffer, map one hex digit char to its value, and expose the lowercase
 * digit table.
 */
package unnamed;

import okio.Buffer;

import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;

public final class HexUtils {
    /**
     * Lowercase digits indexed by value, so HEX_DIGITS[11] is 'b'; getHexDigits returns this same
     * array instance.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Converts a code point index in UTF-8 bytes to a UTF-16 char index; -1 on control characters or malformed input before it.
    public static final int codePointOffset(byte[] bytes, int codePointIndex) {
        // charCount is the UTF-16 length of all code points before the current one. Each match
        // test runs before the current code point is added, so the value returned is where that
        // code point starts. Example: for bytes 61 C3 A9 and index 1, 'a' adds 1 and the two-byte
        // branch then returns 1.
        int length = bytes.length;
        int byteIndex = 0;
        int charCount = 0;
        int codePointCount = 0;
        // If the walk ends without reaching codePointIndex, as with a negative index, an index
        // past the end or an empty array, the result is the UTF-16 length of the whole input.
        while (byteIndex < length) {
            byte b = bytes[byteIndex];
            if (b >= 0) {
                int nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                // For a single byte this test rejects 0–31 except LF (10) and CR (13), plus 127.
                // The same test runs on every decoded code point, where it also rejects values up
                // to 159.
                if (b != 10 && b != 13 && (0 <= b && b < 32 || 127 <= b && b < 160) || b == 65533) {
                    return -1;
                }
                // An ASCII byte is always below 65536, so this adds exactly 1.
                charCount += b < 65536 ? 1 : 2;
                byteIndex++;
                // Consumes a run of further ASCII bytes without going back through the outer
                // branch tests. It stops at the end of the array or at the first negative
                // (multi-byte) byte, with codePointCount already moved past the last byte counted.
                while (true) {
                    codePointCount = nextCount;
                    if (byteIndex >= length) {
                        break;
                    }
                    byte next = bytes[byteIndex];
                    if (next < 0) {
                        break;
                    }
                    byteIndex++;
                    nextCount = codePointCount + 1;
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    if (next != 10 && next != 13 && (0 <= next && next < 32 || 127 <= next && next < 160) || next == 65533) {
                        return -1;
                    }
                    charCount += next < 65536 ? 1 : 2;
                }
                continue;
            }
            int nextCount;
            // An arithmetic shift of the signed byte by 5 gives -2 only for a lead byte of the
            // form 110xxxxx, a two-byte sequence. The later branches test 1110xxxx with a shift of
            // 4 and 11110xxx with a shift of 3.
            if (b >> 5 == -2) {
                int secondIndex = byteIndex + 1;
                // A truncated or malformed sequence ends the walk: it returns charCount if the
                // requested code point is this one, otherwise -1. Every later branch handles
                // errors the same way.
                if (length <= secondIndex) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b1 = bytes[secondIndex];
                // Each continuation byte must match 10xxxxxx.
                if ((b1 & 0xc0) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                // Shift binds tighter than XOR, so this is b1 ^ 0xf80 ^ (b << 6), where the
                // constant cancels the sign-extended high bits and the marker bits. Example: C3 A9
                // gives 0xFFFFFFA9 ^ 0xF80 ^ 0xFFFFF0C0 = 0xE9.
                int codePoint = b1 ^ 0xf80 ^ b << 6;
                // A value under 128 would be an overlong form of an ASCII char, so it counts as
                // malformed. The three-byte branch likewise rejects values under 2048, and the
                // four-byte branch values under 65536.
                if (codePoint < 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                if (codePoint != 10 && codePoint != 13 && (0 <= codePoint && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                    return -1;
                }
                charCount += codePoint < 65536 ? 1 : 2;
                UnitObject unitObject = UnitObject.INSTANCE;
                byteIndex += 2;
            } else if (b >> 4 == -2) {
                int thirdIndex = byteIndex + 2;
                if (length <= thirdIndex) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b1 = bytes[byteIndex + 1];
                if ((b1 & 0xc0) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[thirdIndex];
                if ((b2 & 0xc0) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                // Same XOR decoding over three bytes; for example, E2 82 AC gives 0x20AC.
                int codePoint = b2 ^ 0xfffe1f80 ^ b1 << 6 ^ b << 12;
                if (codePoint < 2048) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                // Surrogate values 55296–57343 (0xD800–0xDFFF) cannot appear as encoded code
                // points, so they count as malformed.
                if (55296 <= codePoint && codePoint < 57344) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                if (codePoint != 10 && codePoint != 13 && (0 <= codePoint && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                    return -1;
                }
                charCount += codePoint < 65536 ? 1 : 2;
                UnitObject unitObject2 = UnitObject.INSTANCE;
                byteIndex += 3;
            } else {
                // Any byte that is not 11110xxx here is a stray continuation byte or an invalid
                // lead byte, and both are malformed.
                if (b >> 3 != -2) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                int fourthIndex = byteIndex + 3;
                if (length <= fourthIndex) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b1 = bytes[byteIndex + 1];
                if ((b1 & 0xc0) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[byteIndex + 2];
                if ((b2 & 0xc0) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b3 = bytes[fourthIndex];
                if ((b3 & 0xc0) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                int codePoint = b3 ^ 0x381f80 ^ b2 << 6 ^ b1 << 12 ^ b << 18;
                // Values above 1114111 (0x10FFFF) lie past the Unicode range.
                if (codePoint > 1114111) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                if (55296 <= codePoint && codePoint < 57344) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                if (codePoint < 65536) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                if (codePoint != 10 && codePoint != 13 && (0 <= codePoint && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                    return -1;
                }
                // A four-byte code point is at least 65536 here, so it always adds 2 chars, a
                // surrogate pair. Example: F0 9F 98 80 followed by 'a' puts the 'a' at char index
                // 2.
                charCount += codePoint < 65536 ? 1 : 2;
                UnitObject unitObject3 = UnitObject.INSTANCE;
                byteIndex += 4;
            }
            codePointCount = nextCount;
        }
        return charCount;
    }

    public static final void writeUtf8Range(ByteString byteString, Buffer buffer, int offset, int byteCount) {
        // Both checks throw on null before anything is written. After them, byteCount bytes of the
        // ByteString's data, starting at offset, are appended to buffer.
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.write(byteString.getData$okio(), offset, byteCount);
    }

    /**
     * Gives the same result as codePointOffset for the same arguments.
     */
    public static final int utf8Offset(byte[] bytes, int codePointIndex) {
        return codePointOffset(bytes, codePointIndex);
    }

    public static final int hexCharValue(char ch) {
        return decodeHexChar(ch);
    }

    public static final int decodeHexChar(char ch) {
        // ':' follows '9', 'g' follows 'f' and 'G' follows 'F', so the ranges are 0–9, a–f and A–F
        // inclusive. Example: 'B' gives 1 + 10 = 11.
        if ('0' <= ch && ch < ':') {
            return ch - '0';
        }
        if ('a' <= ch && ch < 'g') {
            return (ch - 'a') + 10;
        }
        if ('A' <= ch && ch < 'G') {
            return (ch - 'A') + 10;
        }
        // Any other char, such as whitespace or a sign, throws.
        throw new IllegalArgumentException("Unexpected hex digit: " + ch);
    }

    public static final char[] getHexDigits() {
        return HEX_DIGITS;
    }
}
