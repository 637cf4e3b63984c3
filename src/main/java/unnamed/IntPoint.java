/*
 * Mutable integer point. equals keeps Object identity, so equalsPosition is how coordinates are
 * compared. hashCode puts x in the high bits and y in the low, so (1, 2) gives 65538.
 */
package unnamed;

public class IntPoint {
    public int posX;
    public int posY;

    public IntPoint(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public boolean equalsPosition(IntPoint point) {
        return point.posX == this.posX && point.posY == this.posY;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return (posX << 16) | posY;
    }
}
