/*
 * Integer edges plus a scale; for example left 10, right 50 gives width 40.
 */
package unnamed;

public class ViewRect {
    public float scale;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getHeight() {
        return bottom - top;
    }

    public int getWidth() {
        return right - left;
    }
}
