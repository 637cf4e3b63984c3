package unnamed;

/**
 * The column grid a layout measures against: the total width split into columnCount columns with
 * padding at both edges and spacing between columns; widthSpan and heightSpan say how many columns
 * a view spans (-2: the whole content width), layoutMode which device layout applies.
 */
public abstract class GridLayoutBase {
    public int columnCount;
    public float cellWidth;
    public int totalWidth;
    public int padding;
    public int spacing;
    public int widthSpan;
    public int heightSpan;
    public int layoutMode;

    /**
     * Computes the cell width and the measured sizes from the fields above.
     */
    public abstract void measure();

    public abstract int getMeasuredWidth();
}
