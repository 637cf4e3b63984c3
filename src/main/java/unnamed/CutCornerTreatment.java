/*
 * Builds a corner as one straight line, scaled by interpolation, from a point on one edge to a
 * point placed by the corner angle.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * A corner cut off by a straight line.
 */
public class CutCornerTreatment extends CornerTreatment {
    public float radius = -1.0f;

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float cornerSize) {
        shapePath.reset(0.0f, cornerSize * interpolation, 180.0f, 180.0f - angle);
        // For angle 90, cornerSize 10 and interpolation 1, this runs from (0, 10) to (10, 0), a
        // 45-degree chamfer; interpolation 0 shrinks it to a point.
        shapePath.lineTo((float) (Math.sin(Math.toRadians(angle)) * cornerSize * interpolation),
            (float) (Math.sin(Math.toRadians(90.0f - angle)) * cornerSize * interpolation));
    }
}
