/*
 * Material corner treatment that draws a corner as a circular arc sized by cornerSize times
 * interpolation.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class RoundedCornerTreatment extends CornerTreatment {
  public float radius = -1.0f;

  @Deprecated
  public RoundedCornerTreatment(float radius) {
    this.radius = radius;
  }

  public RoundedCornerTreatment() {
  }

  @Override
  public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float cornerSize) {
    shapePath.reset(0.0f, interpolation * cornerSize, 180.0f, 180.0f - angle);
    // Example: with cornerSize 8 and interpolation 0.5 the path starts at (0, 4) and the arc fits
    // an 8 by 8 box, starting at 180 degrees.
    float diameter = cornerSize * 2.0f * interpolation;
    shapePath.addArc(0.0f, 0.0f, diameter, diameter, 180.0f, angle);
  }
}
