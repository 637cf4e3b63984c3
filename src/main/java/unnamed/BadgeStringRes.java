/*
 * Holds one fixed int identifier, assigned once when the class initializes.
 */
package unnamed;

public final class BadgeStringRes {
    public static final int mtrl_badge_content_description;

    private BadgeStringRes() {
    }

    static {
        mtrl_badge_content_description = 2131689480;
    }
}
