/*
 * Holds int attribute resource IDs as public static constants in a class that cannot be
 * instantiated. Most are compile-time constants, which the compiler copies into any code that
 * reads them. alpha, lStar and nestedScrollViewStyle get their values in the static initializer
 * instead, so other classes read those three from this class at run time.
 */
package unnamed;

public final class AttrIds2 {
    public static final int alpha;
    public static final int font = 2130969039;
    public static final int fontProviderAuthority = 2130969041;
    public static final int fontProviderCerts = 2130969042;
    public static final int fontProviderFetchStrategy = 2130969043;
    public static final int fontProviderFetchTimeout = 2130969044;
    public static final int fontProviderPackage = 2130969045;
    public static final int fontProviderQuery = 2130969046;
    public static final int fontProviderSystemFontFamily = 2130969047;
    public static final int fontStyle = 2130969048;
    public static final int fontVariationSettings = 2130969049;
    public static final int fontWeight = 2130969050;
    public static final int lStar;
    public static final int nestedScrollViewStyle;
    public static final int queryPatterns = 2130969689;
    public static final int shortcutMatchRequired = 2130969746;
    public static final int ttcIndex = 2130969995;

    static {
        alpha = 2130968623;
        lStar = 2130969375;
        nestedScrollViewStyle = 2130969596;
    }

    private AttrIds2() {}
}
