package unnamed;

/**
 * An image an integrator puts in place of a built-in one: its drawable resource (0 for none) and
 * its size in pixels (0 keeps the layout's size).
 */
public class CustomImageInfo {
    public int resId;
    public int width;
    public int height;

    public CustomImageInfo(int resId, int width, int height) {
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    public int getResId() {
        return resId;
    }

    public int getImageResId() {
        return resId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
