/*
 * MatchFilter whose matches returns false for every value, null included.
 */
package unnamed;

/**
 * 始终返回不匹配
 *
 */
public class NoMatchFilter implements MatchFilter {
    @Override
    public boolean matches(String value) {
        return false;
    }
}
