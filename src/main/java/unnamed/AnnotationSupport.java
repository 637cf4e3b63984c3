package unnamed;

import android.util.SparseIntArray;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation toolbar's pen colours, and what the current share lets this user do with
 * annotations. Colours are the codes 0 to 3 (black, red, green, blue) that ColorPickAdapter shows;
 * the value sent for a colour is RGBA, red (0xF34B4BFF) being the default.
 */
public class AnnotationSupport {
    private static final int COLOR_BLACK = 0;
    private static final int COLOR_RED = 1;
    private static final int COLOR_GREEN = 2;
    private static final int COLOR_BLUE = 3;

    public final List<Integer> colorList = new ArrayList<>();

    public final SparseIntArray colorMap = new SparseIntArray();

    /**
     * Fills the colour codes and their RGBA values; calling it again starts over.
     */
    public void initColors() {
        colorList.clear();
        colorMap.clear();
        addColor(COLOR_BLACK, 0x000000FF);
        addColor(COLOR_RED, 0xF34B4BFF);
        addColor(COLOR_GREEN, 0x2EB85CFF);
        addColor(COLOR_BLUE, 0x2E7CF6FF);
    }

    private void addColor(int code, int rgba) {
        colorList.add(code);
        colorMap.put(code, rgba);
    }

    public List<Integer> getColorList() {
        return colorList;
    }

    /**
     * Colour code to RGBA value; an unknown code gives 0.
     */
    public SparseIntArray getColorMap() {
        return colorMap;
    }

    /**
     * The swatch the colour button shows for a colour code; red for an unknown code.
     */
    public int getColorIconRes(int code) {
        switch (code) {
            case COLOR_BLACK:
                return R.drawable.hwmconf_float_color_black;
            case COLOR_GREEN:
                return R.drawable.hwmconf_float_color_green;
            case COLOR_BLUE:
                return R.drawable.hwmconf_float_color_blue;
            default:
                return R.drawable.hwmconf_float_color_red;
        }
    }

    /**
     * The pen icon in a colour code's colour; red for an unknown code.
     */
    public int getPenIconRes(int code) {
        switch (code) {
            case COLOR_BLACK:
                return R.drawable.hwmconf_float_anno_pen_black;
            case COLOR_GREEN:
                return R.drawable.hwmconf_float_anno_pen_green;
            case COLOR_BLUE:
                return R.drawable.hwmconf_float_anno_pen_blue;
            default:
                return R.drawable.hwmconf_float_anno_pen_red;
        }
    }

    /**
     * The annotation settings (annotator names, who may annotate) belong to the sharer, so the
     * setting button shows only while this user shares the screen.
     */
    public boolean isSettingEnabled() {
        return ScreenShareManager.getInstance().isScreenSharing();
    }

    /**
     * The sharer may clear everyone's annotations; other users clear only their own.
     */
    public static boolean isClearAllSupported() {
        return ScreenShareManager.getInstance().isScreenSharing();
    }

    /**
     * Whether the meeting lets attendees ask to annotate a share, so that the sharer can choose
     * who may annotate.
     */
    public static boolean isAnnotationPermissionSupported() {
        return ConfShareUtils.isAnnotationRequestEnabled();
    }

    /**
     * True while watching someone else's share in a meeting that does not let attendees annotate.
     */
    public static boolean isAnnotationForbidden() {
        return !ScreenShareManager.getInstance().isScreenSharing() && !ConfShareUtils.isAnnotationRequestEnabled();
    }
}
