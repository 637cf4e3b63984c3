package unnamed;

import java.util.Arrays;

public class ParsedSplineFunction extends Expression {
  public HermiteSpline spline;

  public ParsedSplineFunction(String spec) {
    expression = spec;
    // Each value needs at least one character and a separator, so length/2 bounds the count. For
    // "f(1,2,3)", 8/2 gives 4 slots and 3 are used.
    double[] values = new double[spec.length() / 2]; // enough to hold
    // Values are read after the first '(' and split on commas. Without a '(' the scan starts at
    // index 0.
    int start = spec.indexOf('(') + 1;
    int end = spec.indexOf(',', start);
    int count = 0;
    while (end != -1) {
      values[count++] = Double.parseDouble(spec.substring(start, end).trim());
      start = end + 1;
      end = spec.indexOf(',', start);
    }
    // The last value ends at ')'. Without one, end is -1 and substring throws.
    end = spec.indexOf(')', start);
    values[count++] = Double.parseDouble(spec.substring(start, end).trim());
    values = Arrays.copyOf(values, count);
    this.spline = buildSpline(values);
  }

  /**
   * Build spline for function values spread over 0 .. 1. Shifted copies of the
   * values are added over -1 .. 0 and 1 .. 2 so the spline wraps around at both
   * ends.
   * 
   * @param values values spread evenly over 0 .. 1
   * @return spline
   */
  public static HermiteSpline buildSpline(double[] values) {
    // For n values, the n originals sit in the middle, with n-1 shifted copies on each side, so
    // len = 3n-2. With {0, 0.5, 1}, seg=2, off=0.5 and x runs -1, -0.5, 0, 0.5, 1, 1.5, 2.
    int len = values.length * 3 - 2;
    int seg = values.length - 1;
    double off = 1.0 / (seg);
    double[][] y = new double[len][1];
    double[] x = new double[len];
    for (int i = 0; i < values.length; i++) {
      double val = values[i];
      y[seg + i][0] = val;
      x[seg + i] = i * off;
      if (i > 0) {
        y[seg * 2 + i][0] = val + 1.0;
        x[seg * 2 + i] = i * off + 1.0;
        y[i - 1][0] = val - 1.0 - off;
        x[i - 1] = i * off - 1 - off;
      }
    }
    HermiteSpline spline = new HermiteSpline(x, y);
    System.out.println(" 0 " + spline.interpolate(0, 0));
    System.out.println(" 1 " + spline.interpolate(1, 0));
    return spline;
  }

  @Override
  public double value(double x) {
    return spline.interpolate(x, 0);
  }

  @Override
  public double derivative(double x) {
    return spline.getSlope(x, 0);
  }
}
