/*
 * Evaluates a piecewise curve over ascending knots xs, where ys[k] holds every value column at
 * knot k. It gives the value or slope of one column, or of all columns at once. create picks the
 * subclass from a kind code, and callers then use only the abstract getters; interpolate and
 * derivative pass straight through to getValue and getSlope. Constant and Linear keep the arrays
 * they are given, not copies.
 */
package unnamed;

/**
 * A curve through knots xs with one or more value columns ys, read by position and by slope.
 * create picks the kind: 0 a smooth spline (HermiteSpline), 1 straight segments, 2 the first
 * knot's values everywhere.
 */
public abstract class CurveInterpolator {
    public static final int SPLINE = 0;
    public static final int LINEAR = 1;
    public static final int CONSTANT = 2;

    public static CurveInterpolator create(int type, double[] xs, double[][] ys) {
        // A single knot gives a constant curve whatever kind was asked for, since there is no
        // segment to interpolate along.
        if (xs.length == 1) {
            type = CONSTANT;
        }
        switch (type) {
            case SPLINE:
                return new HermiteSpline(xs, ys);
            case CONSTANT:
                return new Constant(xs[0], ys[0]);
            // Any code other than 0 or 2 builds a Linear curve, not only 1.
            default:
                return new Linear(xs, ys);
        }
    }

    public abstract double[] getXs();

    public abstract double getValue(double x, int idx);

    public abstract void getValues(double x, double[] out);

    public abstract void getValues(double x, float[] out);

    public abstract double getSlope(double x, int idx);

    public abstract void getSlopes(double x, double[] out);

    public double interpolate(double x, int idx) {
        return getValue(x, idx);
    }

    public double derivative(double x, int idx) {
        return getSlope(x, idx);
    }

    /**
     * The first knot's values at every x; every slope is 0.
     */
    private static class Constant extends CurveInterpolator {
        private final double x0;
        private final double[] values;

        Constant(double x0, double[] values) {
            this.x0 = x0;
            this.values = values;
        }

        @Override
        public double[] getXs() {
            // A fresh one-element array is made on each call, so changing it does not touch the
            // curve.
            return new double[] {x0};
        }

        @Override
        public double getValue(double x, int idx) {
            return values[idx];
        }

        @Override
        public void getValues(double x, double[] out) {
            // Copies values.length entries, so out must have at least as many slots as the first
            // knot has columns.
            System.arraycopy(values, 0, out, 0, values.length);
        }

        @Override
        public void getValues(double x, float[] out) {
            for (int i = 0; i < values.length; i++) {
                out[i] = (float) values[i];
            }
        }

        @Override
        public double getSlope(double x, int idx) {
            return 0;
        }

        @Override
        public void getSlopes(double x, double[] out) {
            for (int i = 0; i < values.length; i++) {
                out[i] = 0;
            }
        }
    }

    /**
     * Straight segments between the knots, held flat before the first and after the last.
     */
    private static class Linear extends CurveInterpolator {
        private final double[] xs;
        private final double[][] ys;

        Linear(double[] xs, double[][] ys) {
            this.xs = xs;
            this.ys = ys;
        }

        @Override
        public double[] getXs() {
            // Returns the caller's own array, so changes to it reach this curve.
            return xs;
        }

        /** Index of the segment that holds x, or -1 before the first knot and xs.length after the last. */
        private int segment(double x) {
            // The scan relies on xs being ascending. It returns the first i with x <= xs[i + 1],
            // and because every earlier test failed, x > xs[i] as well. With xs {0, 2, 4} and x 3,
            // i 0 fails and 1 is returned.
            if (x <= xs[0]) {
                return -1;
            }
            for (int i = 0; i < xs.length - 1; i++) {
                if (x <= xs[i + 1]) {
                    return i;
                }
            }
            return xs.length;
        }

        @Override
        public double getValue(double x, int idx) {
            int i = segment(x);
            if (i < 0) {
                return ys[0][idx];
            }
            if (i >= xs.length) {
                return ys[xs.length - 1][idx];
            }
            // The chosen segment always has xs[i] < x <= xs[i + 1], so for ascending knots the
            // divisor stays positive even where two knots repeat. Continuing with x 3 in {0, 2,
            // 4}, t is 0.5, which gives the midpoint of ys[1] and ys[2].
            double t = (x - xs[i]) / (xs[i + 1] - xs[i]);
            return ys[i][idx] + t * (ys[i + 1][idx] - ys[i][idx]);
        }

        @Override
        public void getValues(double x, double[] out) {
            // Fills out.length columns, unlike Constant, so out must not be longer than a ys row.
            for (int v = 0; v < out.length; v++) {
                out[v] = getValue(x, v);
            }
        }

        @Override
        public void getValues(double x, float[] out) {
            for (int v = 0; v < out.length; v++) {
                out[v] = (float) getValue(x, v);
            }
        }

        @Override
        public double getSlope(double x, int idx) {
            int i = segment(x);
            // Where segment finds no segment the curve is held flat, so the slope is 0.
            if (i < 0 || i >= xs.length) {
                return 0;
            }
            return (ys[i + 1][idx] - ys[i][idx]) / (xs[i + 1] - xs[i]);
        }

        @Override
        public void getSlopes(double x, double[] out) {
            for (int v = 0; v < out.length; v++) {
                out[v] = getSlope(x, v);
            }
        }
    }
}
