/*
 * Mutable pair of integer offsets held in public fields, with getters and a setter for the x
 * offset; the no-argument constructor leaves both at zero.
 */
package unnamed;

public class IntOffset {
    public int offsetX;
    public int offsetY;

    public IntOffset(int offsetX, int offsetY) {
        this.offsetX = offsetY;
        this.offsetY = offsetX;
    }

    public IntOffset() {

    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }
}
