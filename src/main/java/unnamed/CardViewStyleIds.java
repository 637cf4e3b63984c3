/*
 * Holds integer style resource ids as constants fixed when the class loads. The private
 * constructor prevents instances.
 */
package unnamed;

public final class CardViewStyleIds {
    public static final int Base_CardView = 2131886102;
    public static final int CardView;
    public static final int CardView_Dark = 2131886361;
    public static final int CardView_Light = 2131886362;

    static {
        CardView = 2131886360;
    }

    private CardViewStyleIds() {
    }
}
