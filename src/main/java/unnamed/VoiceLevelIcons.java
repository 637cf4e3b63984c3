/*
 * Maps a volume value to one of six icon levels and picks the matching drawable from either the
 * user-list or the wise icon array.
 */
package unnamed;

public class VoiceLevelIcons {
    public static final int[] userListVoiceIcons = new int[]{
            MediaUiDrawableRes.user_list_voice_fill,
            MediaUiDrawableRes.user_list_voice_1,
            MediaUiDrawableRes.user_list_voice_2,
            MediaUiDrawableRes.user_list_voice_3,
            MediaUiDrawableRes.user_list_voice_4,
            MediaUiDrawableRes.user_list_voice_5
    };
    public static final int[] wiseVolumeIcons = new int[]{
            MediaUiDrawableRes.wise_ic_mic_on,
            MediaUiDrawableRes.wise_conf_volume1,
            MediaUiDrawableRes.wise_conf_volume2,
            MediaUiDrawableRes.wise_conf_volume3,
            MediaUiDrawableRes.wise_conf_volume4,
            MediaUiDrawableRes.wise_conf_volume5
    };

    /**
     * Bands are 20 wide: up to 20 gives 0, 21 to 40 gives 1, up to 100 gives 4 and above 100 gives
     * 5, so 55 maps to 2 and any negative value to 0; the result always indexes the six-entry
     * arrays.
     */
    public static int getLevel(int volume){
        if (volume <=20) {
            return 0;
        }
        if (volume <=40) {
            return 1;
        }
        if (volume <=60) {
            return 2;
        }
        if (volume <=80) {
            return 3;
        }
        if (volume <=100) {
            return 4;
        }
        return 5;
    }
    public static int getUserListIcon(int volume) {
        int level = getLevel(volume);
        return userListVoiceIcons[level];
    }
    public static int getWiseIcon(int volume) {
        int level = getLevel(volume);
        return wiseVolumeIcons[level];
    }
}
