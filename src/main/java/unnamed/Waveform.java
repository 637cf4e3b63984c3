/*
 * Holds a piecewise-linear rate curve over [0, 1] as sorted positions and matching amplitudes,
 * with cumulative areas stored in integrals. Points come from addPoint, then normalize rescales
 * them and fills integrals, and it must run again after every added point. shapeAt and
 * derivativeAt take a phase equal to the curve's integral at the given time plus an offset, so
 * amplitudes set how fast the periodic shape advances. shapeType picks the shape, and type 7 uses
 * a spline parsed in setShapeType.
 */
package unnamed;

import java.util.Arrays;

public class Waveform {

    public int shapeType;
    public String shapeName;
    public HermiteSpline shapeFunction;
    public float[] amplitudes = new float[0];
    public double[] positions = new double[0];
    public double[] integrals;
    public double angularFrequency = 2 * Math.PI;
    public boolean normalized = false;

    public Waveform() {
    }

    /**
     * Inserts in sorted order. With positions [0, 1] and pos 0.5, binarySearch returns -2, so ii =
     * 1. Both arrays grow to length 3, the tail moves right by one, and slot 1 gets the new point.
     * An equal position is inserted before the existing match.
     */
    public void addPoint(double pos, float y) {
        int i = amplitudes.length;
        int ii = Arrays.binarySearch(positions, pos);
        if (ii < 0) {
            ii = -ii - 1;
        }
        this.positions = Arrays.copyOf(this.positions, i + 1);
        this.amplitudes = Arrays.copyOf(this.amplitudes, i + 1);
        // Reallocated as zeros for the new length, so integralAt reads zeros until normalize runs.
        integrals = new double[i + 1];
        System.arraycopy(this.positions, ii, this.positions, ii + 1, this.positions.length - ii - 1);
        System.arraycopy(this.amplitudes, ii, this.amplitudes, ii + 1, this.amplitudes.length - ii - 1);
        this.positions[ii] = pos;
        this.amplitudes[ii] = y;
        normalized = false;
    }

    public double valueAt(double x) {
        double y = 0;

        // avoid boundary conditions
        if (x <= 0.0) {
            x = 1e-5;
        } else if (x >= 1.0) {
            x = 0.999999;
        }

        int index = Arrays.binarySearch(this.positions, x);
        if (index > 0) {
            return this.amplitudes[index];
        }
        // Linear interpolation between the neighbouring points. With positions [0, 1] and
        // amplitudes [1, 3], x = 0.5 gives index 1, h = 2 and i = 1, so y = 1 + 0.5 * 2 = 2.
        if (index != 0) {
            index = -index - 1;
            float v1 = this.amplitudes[index];
            float v2 = this.amplitudes[index - 1];
            double p1 = this.positions[index];
            double p2 = this.positions[index - 1];
            double h = (v1 - v2) / (p1 - p2);
            double i = v2 - p2 * h;
            y = i + x * h;
        }
        return y;
    }

    public double integralAt(double x) {
        double y = 0;

        if (x < 0.0) {
            x = 0.0;
        } else if (x > 1.0) {
            x = 1.0;
        }
        int index = Arrays.binarySearch(this.positions, x);
        if (index > 0) {
            y = this.integrals[index];
        } else if (index != 0) {
            index = -index - 1;
            float v1 = this.amplitudes[index];
            float v2 = this.amplitudes[index - 1];
            double p1 = this.positions[index];
            double p2 = this.positions[index - 1];
            double h = (v1 - v2) / (p1 - p2);
            double i = v2 - p2 * h;
            // Adds the exact area of the line i + h*t from p2 to x to the area stored up to p2.
            // With amplitudes [2, 6] on [0, 1], x = 0.5 gives 0 + 2 * 0.5 + 4 * 0.25 / 2 = 1.5.
            y = this.integrals[index - 1] + i * (x - p2) + h * (x * x - p2 * p2) / 2.0;
        }
        return y;
    }

    /**
     * Slope of the shape at the current phase, scaled by the local rate plus the given amplitude.
     * For the sine default this is v * w * cos(w * i).
     */
    public double derivativeAt(double time, double period_offset, double amplitude) {
        double i = (period_offset + integralAt(time));
        double v = amplitude + valueAt(time);
        switch (shapeType) {
            case 1:
                return 0;
            case 2:
                return v * 4 * Math.signum((i * 4 + 3) % 4 - 2); // take 3/4 as the center
            case 3:
                return v * 2;
            case 4:
                return -v * 2;
            case 5:
                return -angularFrequency * v * Math.sin(angularFrequency * i);
            case 6:
                return v * 4 * ((i * 4 + 2) % 4 - 2);
            case 7:
                return shapeFunction.getSlope(i % 1.0, 0);
            default:
                return v * angularFrequency * Math.cos(angularFrequency * i);
        }

    }

    public double shapeAt(double time, double period_offset) {
        double i = integralAt(time) + period_offset;
        switch (shapeType) {
            case 1:
                // Type 1 is +1 for the first half of each cycle and -1 for the second. Types 2 to
                // 4 are triangle, rising and falling ramps, type 5 is cosine, and the default is
                // sine.
                return Math.signum(0.5 - (i % 1.0));
            case 2:
                return 1 - Math.abs(((i * 4 + 1) % 4) - 2);
            case 3:
                return (i * 2 + 1) % 2 - 1;
            case 4:
                return 1 - ((i * 2 + 1) % 2);
            case 5:
                return Math.cos(angularFrequency * i);
            case 6: {
                double tmp = 1 - Math.abs(((i * 4) % 4) - 2);
                return 1 - tmp * tmp;
            }
            case 7:
                return shapeFunction.getValue(i % 1.0, 0);
            default:
                return Math.sin(angularFrequency * i);
        }
    }

    /**
     * Scales amplitudes so the trapezoid area under the curve equals their sum, then stores the
     * running area at each point. Amplitudes [1, 3] on [0, 1] have sum 4 and area 2, so they
     * double to [2, 6] and integrals becomes [0, 4].
     */
    public void normalize() {
        double volume = 0;
        for (int i = 0; i < amplitudes.length; i++) {
            volume += amplitudes[i];
        }
        double normalFactor = 0;
        for (int i = 1; i < amplitudes.length; i++) {
            double h = (positions[i] - positions[i - 1]);
            normalFactor += h * ((amplitudes[i - 1] + amplitudes[i]) / 2);
        }
        for (int i = 0; i < amplitudes.length; i++) {
            amplitudes[i] = (float) (amplitudes[i] * (volume / normalFactor));
        }
        integrals[0] = 0;
        for (int i = 1; i < amplitudes.length; i++) {
            double h = (positions[i] - positions[i - 1]);
            integrals[i] = integrals[i - 1] + h * ((amplitudes[i - 1] + amplitudes[i]) / 2);
        }
        normalized = true;

    }

    public void setShapeType(int shapeType, String customWave) {
        this.shapeType = shapeType;
        shapeName = customWave;
        // With a null customWave, any previously parsed spline stays in place.
        if (customWave != null) {
            shapeFunction = HermiteSpline.parseSpline(customWave);
        }
    }

    @Override
    public String toString() {
        return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(amplitudes);
    }
}
