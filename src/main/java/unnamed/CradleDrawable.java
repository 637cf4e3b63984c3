/*
 * Edge treatment for a Material shape that draws a flat edge with a cradle cut out around a
 * floating button. getEdgePath reads the diameter, margin, offsets and corner size held in the
 * fields and writes lines and arcs into the supplied ShapePath. An interpolation from 0 to 1
 * scales the cutout in, and a zero diameter or a fully raised cutout yields a straight line. Round
 * buttons get one circular arc; other corner sizes get two corner arcs joined by a line.
 */
package unnamed;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class CradleDrawable extends EdgeTreatment implements Cloneable {
    public float fabDiameter;
    public float cradleVerticalOffset;
    /**
     * -1 means no explicit corner size, which getEdgePath treats as a round button.
     */
    public float fabCornerSize = -1.0f;
    public float roundedCornerRadius;
    public float fabCradleMargin;
    public float horizontalOffset;

    public CradleDrawable(float roundedCornerRadius, float fabCradleMargin, float cradleVerticalOffset) {
        this.roundedCornerRadius = roundedCornerRadius;
        this.fabCradleMargin = fabCradleMargin;
        setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0.0f;
    }

    public void setCradleVerticalOffset(float offset) {
        // Only negative values are rejected; zero is accepted.
        if (offset < 0.0f) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = offset;
    }

    public float getCradleVerticalOffset() {
        return this.cradleVerticalOffset;
    }

    public float getFabCornerSize() {
        return this.fabCornerSize;
    }

    public float getRoundedCornerRadius() {
        return this.roundedCornerRadius;
    }

    public float getFabCradleMargin() {
        return this.fabCradleMargin;
    }

    public float getFabDiameter() {
        return this.fabDiameter;
    }

    public float getHorizontalOffset() {
        return this.horizontalOffset;
    }

    public void setFabCornerSize(float size) {
        this.fabCornerSize = size;
    }

    public void setRoundedCornerRadius(float radius) {
        this.roundedCornerRadius = radius;
    }

    public void setFabCradleMargin(float margin) {
        this.fabCradleMargin = margin;
    }

    public void setFabDiameter(float diameter) {
        this.fabDiameter = diameter;
    }

    public void setHorizontalOffset(float offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, ShapePath path) {
        float diameter = this.fabDiameter;
        // With no button diameter there is nothing to cradle, so the edge is a single straight
        // line.
        if (diameter == 0.0f) {
            path.lineTo(length, 0.0f);
            return;
        }
        // The cradle radius is the button radius plus the rounded corner radius: a diameter of 56
        // and a corner radius of 4 give (8 + 56) / 2 = 32.
        float cradleRadius = ((this.roundedCornerRadius * 2.0f) + diameter) / 2.0f;
        float margin = interpolation * this.fabCradleMargin;
        float offsetCenter = center + this.horizontalOffset;
        // At interpolation 1 the offset is cradleVerticalOffset; at 0 it equals cradleRadius, so
        // the ratio check below draws a straight line and the cutout is hidden.
        float verticalOffset = (this.cradleVerticalOffset * interpolation) + ((1.0f - interpolation) * cradleRadius);
        if (verticalOffset / cradleRadius >= 1.0f) {
            path.lineTo(length, 0.0f);
            return;
        }
        float cornerSize = this.fabCornerSize;
        float scaledCornerSize = cornerSize * interpolation;
        // A round fab has no explicit corner size or a corner size of half the diameter
        boolean roundFab = cornerSize == -1.0f || Math.abs((cornerSize * 2.0f) - diameter) < 0.1f;
        float arcOffset;
        // Non-round buttons get a 1.75 degree arc adjustment and ignore the vertical offset.
        if (!roundFab) {
            arcOffset = 1.75f;
            verticalOffset = 0.0f;
        } else {
            arcOffset = 0.0f;
        }
        float outerRadius = cradleRadius + margin;
        float outerOffset = verticalOffset + margin;
        // Half-width at which the margin-expanded circle meets the edge. The root is always real
        // because verticalOffset is below cradleRadius here, which keeps outerOffset below
        // outerRadius. With radius 32, margin 8 and offset 0: sqrt(40*40 - 8*8), about 39.2.
        float distance = (float) Math.sqrt((outerRadius * outerRadius) - (outerOffset * outerOffset));
        float leftX = offsetCenter - distance;
        float rightX = offsetCenter + distance;
        // Angle of the tangent corner arc. Continuing the example, atan(39.2 / 8) is about 78.5
        // degrees, which makes cutoutArcOffset about 11.5. A zero outerOffset gives an infinite
        // ratio and exactly 90 degrees.
        float cornerAngle = (float) Math.toDegrees(Math.atan(distance / outerOffset));
        float cutoutArcOffset = (90.0f - cornerAngle) + arcOffset;
        path.lineTo(leftX, 0.0f);
        float marginDiameter = margin * 2.0f;
        // Small arc of radius margin that bends the flat edge down into the cutout at leftX.
        path.addArc(leftX - margin, 0.0f, leftX + margin, marginDiameter, 270.0f, cornerAngle);
        if (roundFab) {
            // Circle of cradleRadius centred on offsetCenter and shifted up by verticalOffset. It
            // starts at 180 - cutoutArcOffset and sweeps 2 * cutoutArcOffset - 180, about -157
            // degrees in the example.
            path.addArc(offsetCenter - cradleRadius, -cradleRadius - verticalOffset, offsetCenter + cradleRadius, cradleRadius - verticalOffset, 180.0f - cutoutArcOffset, (cutoutArcOffset * 2.0f) - 180.0f);
        } else {
            float radius = this.roundedCornerRadius;
            float cornerDiameter = scaledCornerSize * 2.0f;
            float cutoutLeft = offsetCenter - cradleRadius;
            path.addArc(cutoutLeft, -(scaledCornerSize + radius), cutoutLeft + (radius + cornerDiameter), radius + scaledCornerSize, 180.0f - cutoutArcOffset, ((cutoutArcOffset * 2.0f) - 180.0f) / 2.0f);
            float cutoutRight = offsetCenter + cradleRadius;
            // Straight segment along the bottom of the cutout, joining two corner arcs that each
            // sweep cutoutArcOffset - 90, half the round-case sweep.
            path.lineTo(cutoutRight - ((radius / 2.0f) + scaledCornerSize), radius + scaledCornerSize);
            path.addArc(cutoutRight - (cornerDiameter + radius), -(scaledCornerSize + radius), cutoutRight, radius + scaledCornerSize, 90.0f, cutoutArcOffset - 90.0f);
        }
        // Mirror of the left corner arc, returning to the flat edge at rightX before the final
        // line to length.
        path.addArc(rightX - margin, 0.0f, rightX + margin, marginDiameter, 270.0f - cornerAngle, cornerAngle);
        path.lineTo(length, 0.0f);
    }
}
