/*
 * Mutable row and column pair; isSameAs compares values, while equals keeps Object identity.
 */
package unnamed;

public class Coordinate {
    public int col;
    public int row;

    public Coordinate(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public void setCoordinates(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public boolean isSameAs(Coordinate coordinate) {
        return coordinate.row == this.row && coordinate.col == this.col;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Row fills the upper 16 bits and column the lower: row 2, col 3 gives 131075.
        return (this.row << 16) | this.col;
    }
}
