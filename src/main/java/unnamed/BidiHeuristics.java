/*
 * Decides whether a range of text is right-to-left, for callers of AndroidX
 * TextDirectionHeuristicCompat. Each heuristic pairs an optional scanning algorithm with a
 * fallback direction. isRtl validates the range, then either classifies the characters or, with no
 * algorithm, returns the fallback. Algorithms return 0 for right-to-left, 1 for left-to-right and
 * 2 when no strong char decided, and only 2 reaches the fallback.
 */
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextUtilsCompat;

import java.nio.CharBuffer;
import java.util.Locale;

public final class BidiHeuristics {
    public static final TextDirectionHeuristicCompat FIRST_STRONG_LTR = new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, false);
    public static final TextDirectionHeuristicCompat FIRST_STRONG_RTL = new FixedDirectionHeuristic(FirstStrongHeuristic.INSTANCE, true);
    /**
     * LTR names only the fallback for text with no strong char. The shared algorithm has rtl true,
     * so any right-to-left char anywhere makes the text RTL.
     */
    public static final TextDirectionHeuristicCompat ANY_STRONG_LTR = new FixedDirectionHeuristic(AnyStrongHeuristic.INSTANCE, false);
    /**
     * Has no algorithm, so only the default locale decides, whatever the text holds.
     */
    public static final TextDirectionHeuristicCompat LOCALE = DefaultLocaleHeuristic.INSTANCE;
    /**
     * A null algorithm makes isRtl ignore the text and return the fixed flag.
     */
    public static final TextDirectionHeuristicCompat LTR = new FixedDirectionHeuristic(null, false);
    public static final TextDirectionHeuristicCompat RTL = new FixedDirectionHeuristic(null, true);

    private BidiHeuristics() {}

    public static class DefaultLocaleHeuristic extends DirectionHeuristic {
        public static final DefaultLocaleHeuristic INSTANCE = new DefaultLocaleHeuristic();

        public DefaultLocaleHeuristic() {
            super(null);
        }

        @Override
        public boolean defaultRtl() {
            // Returns 1 for right-to-left locales, as View.LAYOUT_DIRECTION_RTL does; the default
            // locale is read again on every call.
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        }
    }

    public static class FixedDirectionHeuristic extends DirectionHeuristic {
        public final boolean rtl;

        public FixedDirectionHeuristic(DirectionAlgorithm algorithm, boolean rtl) {
            super(algorithm);
            this.rtl = rtl;
        }

        @Override
        public boolean defaultRtl() {
            return this.rtl;
        }
    }

    public static class AnyStrongHeuristic implements DirectionAlgorithm {
        public static final AnyStrongHeuristic INSTANCE = new AnyStrongHeuristic(true);
        public final boolean rtl;

        private AnyStrongHeuristic(boolean rtl) {
            this.rtl = rtl;
        }

        @Override
        public int classify(CharSequence text, int start, int count) {
            boolean foundStrong = false;
            int end = count + start;
            for (int cnt = start; cnt < end; cnt++) {
                int result = BidiHeuristics.classifyAny(Character.getDirectionality(text.charAt(cnt)));
                if (result != 0) {
                    if (result != 1) {
                        continue;
                    }
                    if (!this.rtl) {
                        return 1;
                    }
                } else if (this.rtl) {
                    return 0;
                }
                foundStrong = true;
            }
            if (foundStrong) {
                return this.rtl ? 1 : 0;
            }
            return 2;
        }
    }

    public static class FirstStrongHeuristic implements DirectionAlgorithm {
        public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        private FirstStrongHeuristic() {
        }

        @Override
        public int classify(CharSequence text, int start, int count) {
            int end = count + start;
            int result = 2;
            int cnt = start;
            // Stops at the first char whose class isn't 2, so that char alone decides: a space
            // then a Latin letter gives 1 after two steps, and an empty range gives 2.
            while (cnt < end && result == 2) {
                result = BidiHeuristics.classifyFirstStrong(Character.getDirectionality(text.charAt(cnt)));
                cnt++;
            }
            return result;
        }
    }

    /**
     * Maps a Character directionality code to 0 (RTL), 1 (LTR) or 2 (undecided). LEFT_TO_RIGHT (0)
     * and the LRE and LRO codes (14, 15) give 1. RIGHT_TO_LEFT, RIGHT_TO_LEFT_ARABIC (1, 2) and
     * RLE and RLO (16, 17) give 0. Everything else gives 2.
     */
    public static int classifyFirstStrong(int res) {
        if (res != 0) {
            if (res == 1 || res == 2) {
                return 0;
            }
            if (res != 14 && res != 15) {
                if (res != 16 && res != 17) {
                    return 2;
                }
                return 0;
            }
        }
        return 1;
    }

    /**
     * Unlike classifyFirstStrong, embedding and override codes fall into 2 here; only strong
     * letters count.
     */
    public static int classifyAny(int res) {
        if (res != 0) {
            return (res == 1 || res == 2) ? 0 : 2;
        }
        return 1;
    }

    public interface DirectionAlgorithm {
        int classify(CharSequence text, int start, int count);
    }

    public abstract static class DirectionHeuristic implements TextDirectionHeuristicCompat {
        public final DirectionAlgorithm algorithm;

        public DirectionHeuristic(DirectionAlgorithm algorithm) {
            this.algorithm = algorithm;
        }

        /**
         * 0 means RTL and 1 means LTR; anything else, such as 2 for text without strong chars,
         * falls back to defaultRtl.
         */
        public final boolean applyAlgorithm(CharSequence text, int start, int count) {
            int result = algorithm.classify(text, start, count);
            if (result == 0) {
                return true;
            }
            return result != 1 && defaultRtl();
        }

        public abstract boolean defaultRtl();

        @Override
        public boolean isRtl(char[] chars, int start, int count) {
            return isRtl(CharBuffer.wrap(chars), start, count);
        }

        @Override
        public boolean isRtl(CharSequence text, int start, int count) {
            // Rejects null text, negative arguments and ranges past the end. Writing it as length
            // - count < start tests start + count > length without int overflow.
            if (text == null || start < 0 || count < 0 || text.length() - count < start) {
                throw new IllegalArgumentException();
            } else if (algorithm == null) {
                return defaultRtl();
            } else {
                return applyAlgorithm(text, start, count);
            }
        }
    }
}
