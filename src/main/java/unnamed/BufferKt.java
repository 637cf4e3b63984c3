/*
 * Buffer helpers that match an okio Options trie against buffered bytes and read a line up to a
 * known newline index. Buffer segments form a circular list starting at head, and returning to
 * head marks the end of the data. The trie stores each node as a scan or select count, a prefix
 * option index, then the node's bytes and next steps.
 */
package unnamed;

import okio.Buffer;
import okio.Options;
import okio.Segment;

import java.io.EOFException;
import kotlin.jvm.internal.Intrinsics;

public final class BufferKt {
    /**
     * Lowercase hex digits as bytes, indexed by nibble value 0 to 15.
     */
    public static final byte[] HEX_DIGITS = StringCodecKt.toBytes("0123456789abcdef");

    public static int selectFromOptionsDefault(Buffer buffer, Options options, boolean selectTruncated, int mask, Object marker) {
        // When bit value 2 is set in mask, the passed selectTruncated is ignored and false is
        // used.
        if ((mask & 2) != 0) {
            selectTruncated = false;
        }
        return selectFromOptions(buffer, options, selectTruncated);
    }

    /**
     * Walks the options trie over the buffer's segments. Returns the index of the matched option,
     * -1 if none matches, or -2 if the buffer ends mid-match and selectTruncated is set.
     */
    public static final int selectFromOptions(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        // An empty buffer matches nothing. It reports truncation only if the caller asked for it.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.getTrie$okio();
        Segment segment = head;
        // Holds the last option whose full bytes were matched on the way. It is returned when a
        // longer match fails, for example when "ab" matches and the "abc" branch then breaks.
        int prefixIndex = -1;
        int triePos = 0;
        navigate:
        while (true) {
            int scanOrSelect = trie[triePos];
            int trieIndex = triePos + 2;
            int possiblePrefixIndex = trie[triePos + 1];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // A null segment means the bytes ran out at the start of a node, so the loop leaves
            // for the truncation check.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // scan: every byte of the run has to match
                int trieLimit = trieIndex + scanOrSelect * -1;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 255;
                    int nextTrieIndex = trieIndex + 1;
                    if (b != trie[trieIndex]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTrieIndex == trieLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Wrapping back to head means the buffer ended. Ending mid-scan counts as
                        // truncation, while ending exactly at the scan's end still takes its next
                        // step.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTrieIndex];
                        break;
                    }
                    pos = nextPos;
                    trieIndex = nextTrieIndex;
                }
            } else {
                // select: pick the branch matching the next byte
                nextPos = pos + 1;
                int b = data[pos] & 255;
                // A positive count n lists n candidate bytes, each followed n slots later by its
                // next step. If the byte at trie[p+3] matches with n=2, the next step is
                // trie[p+5].
                int selectLimit = trieIndex + scanOrSelect;
                while (true) {
                    if (trieIndex == selectLimit) {
                        return prefixIndex;
                    }
                    if (b == trie[trieIndex]) {
                        nextStep = trie[trieIndex + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    trieIndex++;
                }
            }
            // A non-negative step is the index of the matched option, and a negative step is the
            // negated position of the next trie node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // When the data ends before a decision is made, -2 reports truncation; otherwise the best
        // prefix match, or -1, is returned.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    public static final byte[] getHEX_DIGITS() {
        return HEX_DIGITS;
    }

    /**
     * Reads the text before the newline at the given index and skips the line break,
     * including a preceding '\r'.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // The newline > 0 guard keeps an index of 0 from reading byte -1. For "ab\r\n" with
        // newline 3, byte 2 is 13, so "ab" is read and two bytes are skipped.
        if (newline > 0) {
            long lineEnd = newline - 1;
            if (buffer.getByte(lineEnd) == 13) {
                String line = buffer.readUtf8(lineEnd);
                buffer.skip(2L);
                return line;
            }
        }
        // Without a preceding '\r', the text up to the newline is read and only the '\n' is
        // skipped.
        String line = buffer.readUtf8(newline);
        buffer.skip(1L);
        return line;
    }
}
