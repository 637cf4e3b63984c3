package unnamed;

/**
 * Wraps another edge treatment and shrinks the radius it receives by a fixed offset.
 */
public final class OffsetEdgeTreatment extends EdgeTreatment {

    public final EdgeTreatment edge;
    public final float offset;

    public OffsetEdgeTreatment(EdgeTreatment edge, float offset) {
        this.edge = edge;
        this.offset = offset;
    }

    @Override
    public boolean c() {
        return edge.c();
    }

    @Override
    public void getEdgePath(float length, float radius, float interpolation, ShapePath shapePath) {
        // Example: radius 10 with offset 4 reaches the wrapped edge as 6.
        edge.getEdgePath(length, radius - offset, interpolation, shapePath);
    }
}
