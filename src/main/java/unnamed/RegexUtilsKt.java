package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.text.MatcherMatchResult;

public final class RegexUtilsKt {
    /**
     * ORs every flag value together; an empty iterable gives 0.
     */
    public static final int combineFlags(Iterable<? extends p32> iterable) {
        int i = 0;
        for (p32 regexFlag : iterable) {
            i |= regexFlag.getValue();
        }
        return i;
    }

	/**
	 * Elements must be p32 instances or the loop fails with ClassCastException.
	 */
	public static final int combineRaw(Iterable iterable) {
		return combineFlags(iterable);
	}

	/**
	 * find(int) resets the matcher before searching from startIndex; null means no match at or
	 * after it.
	 */
	public static final u64 find(Matcher matcher, int startIndex, CharSequence charSequence) {
		if (!matcher.find(startIndex)) return null;
		return new MatcherMatchResult(matcher, charSequence);
	}

	/**
	 * Succeeds only when the whole input matches, otherwise null.
	 */
	public static final u64 matchWhole(Matcher matcher, CharSequence charSequence) {
		if (!matcher.matches()) return null;
		return new MatcherMatchResult(matcher, charSequence);
	}

	public static final ip3 matchRange(MatchResult matchResult) {
		return jc5.g(matchResult.start(), matchResult.end());
	}

	/**
	 * For a group that took no part in the match, start and end are -1.
	 */
	public static final ip3 groupRange(MatchResult matchResult, int i) {
		return jc5.g(matchResult.start(i), matchResult.end(i));
	}

	public static final u64 findFrom(Matcher matcher, int startIndex, CharSequence charSequence) {
		return find(matcher, startIndex, charSequence);
	}

	public static final u64 matchEntire(Matcher matcher, CharSequence charSequence) {
		return matchWhole(matcher, charSequence);
	}

	public static final ip3 rangeOf(MatchResult matchResult) {
		return matchRange(matchResult);
	}

	public static final ip3 rangeOfGroup(MatchResult matchResult, int i) {
		return groupRange(matchResult, i);
	}
}
