/*
 * Supplies the soft keyboard height. The value is cached in a static field and persisted in
 * preferences, and it is never lower than three eighths of the screen height.
 */
package unnamed;

public class SoftBoardHeight {
    public static int cachedSoftBoardHeight;
    /**
     * Computed once at class load. For a 2400 px screen: 2400 * 3 = 7200, shifted right by 3 gives
     * 900, and half of that is 450.
     */
    public static int defaultSoftBoardHeight = DeviceInfoUtil.getScreenHeight() * 3 >> 3;
    public static int halfSoftBoardHeight = defaultSoftBoardHeight >> 1;

    public static int getSoftBoardHeight(){
        if (cachedSoftBoardHeight != 0){
            return cachedSoftBoardHeight;
        }
        int inCached = PreferenceUtil.getInt("mjet_preferences", "softBoardHeight", 0, AppContextHolder.getContext());
        cachedSoftBoardHeight = inCached;
        // A stored value below the default, including the 0 returned when nothing is stored, is
        // replaced by the default and written back, so later calls read the corrected value.
        if (defaultSoftBoardHeight > inCached){
            cachedSoftBoardHeight = defaultSoftBoardHeight;
            PreferenceUtil.putInt("mjet_preferences", "softBoardHeight", defaultSoftBoardHeight, AppContextHolder.getContext());
        }
        return cachedSoftBoardHeight;
    }

}
