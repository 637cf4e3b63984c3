/*
 * Bridges java.util.regex results to Kotlin regex types: it merges RegexOption flags into an int
 * mask, turns Java match positions into Kotlin IntRanges, and reruns a Matcher's pattern as a
 * Kotlin Regex to get a Kotlin MatchResult. The last four methods only delegate to the earlier
 * ones.
 */
package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class RegexUtilsKt {
    /**
     * ORs each option's value together; an empty iterable gives 0, and a repeated option changes
     * nothing.
     */
    public static final int combineFlags(Iterable<? extends RegexOption> iterable) {
        int i = 0;
        for (RegexOption regexFlag : iterable) {
            i |= regexFlag.getValue();
        }
        return i;
    }

	/**
	 * Elements must be RegexOption instances or the loop fails with ClassCastException.
	 */
	public static final int combineRaw(Iterable iterable) {
		return combineFlags(iterable);
	}

	/**
	 * The Matcher only decides whether a match exists from startIndex; the returned result comes
	 * from a fresh Regex over charSequence, so charSequence should be the matcher's input for the
	 * two to agree.
	 */
	public static final kotlin.text.MatchResult find(Matcher matcher, int startIndex, CharSequence charSequence) {
		if (!matcher.find(startIndex)) return null;
		return new Regex(matcher.pattern()).find(charSequence, startIndex);
	}

	public static final kotlin.text.MatchResult matchWhole(Matcher matcher, CharSequence charSequence) {
		if (!matcher.matches()) return null;
		return new Regex(matcher.pattern()).matchEntire(charSequence);
	}

	/**
	 * until excludes the end, so a match with start 2 and end 5 gives 2..4, and an empty match
	 * gives an empty range.
	 */
	public static final IntRange matchRange(MatchResult matchResult) {
		return RangesKt.until(matchResult.start(), matchResult.end());
	}

	/**
	 * A group that took no part in the match reports start and end -1, which gives the empty range
	 * -1 until -1.
	 */
	public static final IntRange groupRange(MatchResult matchResult, int i) {
		return RangesKt.until(matchResult.start(i), matchResult.end(i));
	}

	public static final kotlin.text.MatchResult findFrom(Matcher matcher, int startIndex, CharSequence charSequence) {
		return find(matcher, startIndex, charSequence);
	}

	public static final kotlin.text.MatchResult matchEntire(Matcher matcher, CharSequence charSequence) {
		return matchWhole(matcher, charSequence);
	}

	public static final IntRange rangeOf(MatchResult matchResult) {
		return matchRange(matchResult);
	}

	public static final IntRange rangeOfGroup(MatchResult matchResult, int i) {
		return groupRange(matchResult, i);
	}
}
