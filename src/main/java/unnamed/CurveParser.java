/*
 * Provides an Easing whose curve is a two-piece rational function; the bend (shape) and split
 * point (threshold) are parsed from a text spec in the constructor. get and getDiff simply
 * delegate to curve and curveSlope, so both fields must be set before either is used.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;

public class CurveParser extends Easing {
    public double shape;
    public double threshold;

    // Parses the two numeric parameters following '(' in a "name(shape, threshold, ...)" string
    public CurveParser(String s) {
        int paren = s.indexOf('(');
        int comma = s.indexOf(',', paren);
        this.shape = Double.parseDouble(s.substring(paren + 1, comma).trim());
        comma++;
        // The threshold ends at the next comma, so the spec needs a third comma-separated item;
        // without it indexOf returns -1 and substring throws. Example: "f(2, 0.3, x)" gives shape
        // 2 and threshold 0.3.
        this.threshold = Double.parseDouble(s.substring(comma, s.indexOf(',', comma)).trim());
    }

    public final double curve(double d) {
        // With shape 1 this branch reduces to threshold*d/threshold = d, so below the threshold
        // the curve is the identity; d = 0 always maps to 0.
        if (d < this.threshold) {
            return this.threshold * d / (d + this.shape * (this.threshold - d));
        }
        return (1.0 - this.threshold) * (d - 1.0) / (1.0 - d - this.shape * (this.threshold - d));
    }

    // Derivative of curve(d)
    public final double curveSlope(double d) {
        if (d < this.threshold) {
            double denominator = d + this.shape * (this.threshold - d);
            return (this.shape * this.threshold * this.threshold) / (denominator * denominator);
        }
        double denominator = 1.0 - d - this.shape * (this.threshold - d);
        return (this.shape * (this.threshold - 1.0) * (this.threshold - 1.0)) / (denominator * denominator);
    }

    @Override
    public double get(double val) {
        return curve(val);
    }

    @Override
    public double getDiff(double val) {
        return curveSlope(val);
    }
}
