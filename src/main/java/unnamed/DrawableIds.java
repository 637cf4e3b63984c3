package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The drawables of the whiteboard tool list (colour, pencil, eraser, clear, quit).
 */
public final class DrawableIds {
    public static final int ic_color = R.drawable.ic_color;
    public static final int ic_pencil = R.drawable.ic_pencil;
    public static final int ic_public_eraser = R.drawable.ic_public_eraser;
    public static final int ic_public_clean = R.drawable.ic_public_clean;
    public static final int conf_ic_public_cancel = R.drawable.conf_ic_public_cancel;

    private DrawableIds() {
    }
}
