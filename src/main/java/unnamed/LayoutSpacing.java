/*
 * Holds margin and padding values in public int fields that start at 0, with getters and setters
 * for some of them.
 */
package unnamed;

public class LayoutSpacing {
    public int getMarginStart() {
        return marginStart;
    }

    public void setMarginStart(int marginStart) {
        this.marginStart = marginStart;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginEnd() {
        return marginEnd;
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

    /**
     * marginBottom has a setter but no getter, so it is read through the field.
     */
    public void setMarginBottom(int bottom) {
        marginBottom = bottom;
    }

    public int marginStart;
    public int marginTop;
    public int marginEnd;
    public int marginBottom;
    public int paddingStart;
    public int paddingTop;

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * paddingStart likewise has only a setter; read the field directly.
     */
    public void setPaddingStart(int start) {
        this.paddingStart = start;
    }

    public void setPaddingTop(int top) {
        this.paddingTop = top;
    }

}
