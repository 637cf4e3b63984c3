/*
 * Interpolates one or more values over ascending knot positions with piecewise cubic Hermite
 * segments. The constructor computes a tangent per knot and per component: it averages the
 * neighbouring secant slopes, zeroes both tangents of any flat segment, and rescales tangent pairs
 * that are too steep. Evaluation scans for the segment containing x and applies hermiteBasis to
 * it. Outside the knot range, the curve either continues as a straight line along the end slope or
 * clamps to the end value, depending on extrapolate. parseSpline and fromValues build a
 * one-component curve from a list of evenly spaced values. The getValues overloads reuse the
 * shared slopeBuffer.
 */
package unnamed;

import java.util.Arrays;

public class HermiteSpline extends CurveInterpolator
{
    /**
     * Knot positions, which must be strictly increasing for the segment search and the divisions
     * by xs[i + 1] - xs[i] to work.
     */
    public double[] xs;
    /**
     * ys[i][v] is component v at knot i; every row has the same length as slopeBuffer.
     */
    public double[][] ys;
    /**
     * Tangent dy/dx at each knot per component, fixed at construction; changing xs or ys later
     * does not recompute it.
     */
    public double[][] tangents;
    /**
     * When true, values beyond the end knots follow the end slope; when false they clamp to the
     * end values.
     */
    public boolean extrapolate = true;
    /**
     * Scratch array of one slot per component, filled by getSlopes during extrapolation in
     * getValues.
     */
    public double[] slopeBuffer;

    /**
     * Needs at least two knots, since the last tangent reads slopes[n - 2]. The caller's xs and
     * points arrays are kept by reference, not copied.
     */
    public HermiteSpline( double[] xs, double[][] points ) {
        final int n = xs.length;
        final int m = points[ 0 ].length;
        slopeBuffer = new double[ m ];

        final double[][] slopes = new double[ n - 1 ][ m ];
        final double[][] tangents = new double[ n ][ m ];
        // The first knot takes its segment's secant and the last knot takes the final secant; each
        // interior knot averages its two neighbouring secants. For points (0,0), (1,2), (2,2) the
        // secants are 2 and 0, giving tangents 2, 1, 0.
        for ( int v = 0; v < m; ++ v ) {
            for ( int i = 0; i < n - 1; ++ i ) {
                slopes[ i ][ v ] = ( points[ i + 1 ][ v ] - points[ i ][ v ] ) / ( xs[ i + 1 ] - xs[ i ] );
                if ( i == 0 ) tangents[ i ][ v ] = slopes[ i ][ v ];
                else {
                    tangents[ i ][ v ] = ( slopes[ i ][ v ] + slopes[ i - 1 ][ v ] ) * 0.5d;
                }
            }
            tangents[ n - 1 ][ v ] = slopes[ n - 2 ][ v ];
        }

        for ( int i = 0; i < n - 1; ++ i ) {
            for ( int v = 0; v < m; ++ v ) {
                // A flat segment forces both of its end tangents to 0, so it stays flat. In the
                // example above, the second segment has slope 0, which changes the tangents to 2,
                // 0, 0.
                if ( slopes[ i ][ v ] == 0d ) {
                    tangents[ i ][ v ] = 0d;
                    tangents[ i + 1 ][ v ] = 0d;
                } else {
                    // Tangents are measured relative to the segment's secant. When the length of
                    // that pair exceeds 9, both are scaled along the same direction so the pair's
                    // length becomes 3.
                    final double scaledT1 = tangents[ i ][ v ] / slopes[ i ][ v ];
                    final double scaledT2 = tangents[ i + 1 ][ v ] / slopes[ i ][ v ];
                    final double norm = Math.hypot( scaledT1, scaledT2 );
                    if ( norm > 9d ) {
                        final double scalar = 3d / norm;
                        tangents[ i ][ v ] = scaledT1 * scalar * slopes[ i ][ v ];
                        tangents[ i + 1 ][ v ] = scaledT2 * scalar * slopes[ i ][ v ];
                    }
                }
            }
        }

        this.xs = xs;
        this.ys = points;
        this.tangents = tangents;
    }

    /**
     * Reads numbers separated by commas, starting after the first '(' and ending at the following
     * ')'. For example, "(0, 0.5, 1)" yields 0, 0.5 and 1. The buffer of length/2 slots bounds the
     * count, since each number needs a digit and a separator. Arrays.copyOf trims the buffer to
     * the count actually parsed.
     */
    public static HermiteSpline parseSpline( String sx ) {
        final double[] ret = new double[ sx.length() / 2 ];
        int i = 0;
        int o = sx.indexOf( '(' ) + 1;
        int p = sx.indexOf( ',', o );
        while ( p != -1 ) {
            ret[ i ] = Double.parseDouble( sx.substring( o, p ).trim() );
            p = sx.indexOf( ',', o = p + 1 );
            i++;
        }
        // The last number has no comma after it, so it is read up to the closing parenthesis.
        p = sx.indexOf( ')', o );
        ret[ i ] = Double.parseDouble( sx.substring( o, p ).trim() );
        return fromValues( Arrays.copyOf( ret, i + 1 ) );
    }

    // Pads the curve beyond [0, 1] on both sides.
    public static HermiteSpline fromValues( double[] input ) {
        // The result has n left pad points, then the input.length input points, then n right pad
        // points, for m = 3 * length - 2. For the input 0, 0.5, 1 (n = 2, delta 0.5) the xs become
        // -1, -0.5, 0, 0.5, 1, 1.5, 2 and the ys are the same. At least two values are needed, or
        // delta divides by zero.
        final int m = input.length * 3 - 2;
        final int n = input.length - 1;
        final double delta = 1d / n;
        final double[][] ys = new double[ m ][ 1 ];
        final double[] xs = new double[ m ];
        for ( int i = 0; i < input.length; ++ i ) {
            double value = input[ i ];
            ys[ n + i ][ 0 ] = value;
            xs[ n + i ] = i * delta;
            if ( i > 0 ) {
                // The right copy starts at i = 1, which keeps a second knot at x = 1 from
                // colliding with the last input point.
                ys[ 2 * n + i ][ 0 ] = value + 1d;
                xs[ 2 * n + i ] = i * delta + 1d;
                // Left pad point i - 1 sits at (i - 1) * delta - 1 and takes input[i] - 1 - delta
                // as its value.
                ys[ i - 1 ][ 0 ] = value - 1d - delta;
                xs[ i - 1 ] = i * delta + -1d - delta;
            }
        }
        return new HermiteSpline( xs, ys );
    }

    @Override
    public double[] getXs() {
        return xs;
    }

    @Override
    public double getValue( double x, int idx ) {
        final int n = xs.length;
        if ( extrapolate ) {
            if ( x <= xs[ 0 ] ) {
                return ys[ 0 ][ idx ] + ( x - xs[ 0 ] ) * getSlope( xs[ 0 ], idx );
            }
            final int last = n - 1;
            if ( x >= xs[ last ] ) {
                return ys[ last ][ idx ] + ( x - xs[ last ] ) * getSlope( xs[ last ], idx );
            }
        } else {
            if ( x <= xs[ 0 ] ) return ys[ 0 ][ idx ];
            final int last = n - 1;
            if ( x >= xs[ last ] ) return ys[ last ][ idx ];
        }
        for ( int i = 0; i < n - 1; ++ i ) {
            if ( x == xs[ i ] ) return ys[ i ][ idx ];
            if ( x < xs[ i + 1 ] ) {
                final double delta = xs[ i + 1 ] - xs[ i ];
                final double t = ( x - xs[ i ] ) / delta;
                return hermiteBasis( delta, t, ys[ i ][ idx ], ys[ i + 1 ][ idx ], tangents[ i ][ idx ], tangents[ i + 1 ][ idx ] );
            }
        }
        // Reached only when x is NaN, because every comparison above is then false.
        return 0d;
    }

    @Override
    public void getValues( double x, double[] out ) {
        final int n = xs.length;
        final int m = ys[ 0 ].length;
        if ( extrapolate ) {
            if ( x <= xs[ 0 ] ) {
                getSlopes( xs[ 0 ], slopeBuffer );
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = ys[ 0 ][ j ] + ( x - xs[ 0 ] ) * slopeBuffer[ j ];
                }
                return;
            }
            final int last = n - 1;
            if ( x >= xs[ last ] ) {
                getSlopes( xs[ last ], slopeBuffer );
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = ys[ last ][ j ] + ( x - xs[ last ] ) * slopeBuffer[ j ];
                }
                return;
            }
        } else {
            if ( x <= xs[ 0 ] ) {
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = ys[ 0 ][ j ];
                }
                return;
            }
            final int last = n - 1;
            if ( x >= xs[ last ] ) {
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = ys[ last ][ j ];
                }
                return;
            }
        }

        for ( int i = 0; i < n - 1; ++ i ) {
            // This copy does not return: the next branch runs with t = 0 and writes hermiteBasis,
            // which equals ys[i][j] there.
            if ( x == xs[ i ] ) {
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = ys[ i ][ j ];
                }
            }

            if ( x < xs[ i + 1 ] ) {
                final double delta = xs[ i + 1 ] - xs[ i ];
                final double t = ( x - xs[ i ] ) / delta;
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = hermiteBasis( delta, t, ys[ i ][ j ], ys[ i + 1 ][ j ], tangents[ i ][ j ], tangents[ i + 1 ][ j ] );
                }
                return;
            }
        }
    }

    @Override
    public void getValues( double x, float[] out ) {
        final int n = xs.length;
        final int m = ys[ 0 ].length;
        if ( extrapolate ) {
            if ( x <= xs[ 0 ] ) {
                getSlopes( xs[ 0 ], slopeBuffer );
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = (float) ( ys[ 0 ][ j ] + ( x - xs[ 0 ] ) * slopeBuffer[ j ] );
                }
                return;
            }
            final int last = n - 1;
            if ( x >= xs[ last ] ) {
                getSlopes( xs[ last ], slopeBuffer );
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = (float) ( ys[ last ][ j ] + ( x - xs[ last ] ) * slopeBuffer[ j ] );
                }
                return;
            }
        } else {
            if ( x <= xs[ 0 ] ) {
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = (float) ys[ 0 ][ j ];
                }
                return;
            }
            final int last = n - 1;
            if ( x >= xs[ last ] ) {
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = (float) ys[ last ][ j ];
                }
                return;
            }
        }

        for ( int i = 0; i < n - 1; ++ i ) {
            if ( x == xs[ i ] ) {
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = (float) ys[ i ][ j ];
                }
            }

            if ( x < xs[ i + 1 ] ) {
                final double delta = xs[ i + 1 ] - xs[ i ];
                final double t = ( x - xs[ i ] ) / delta;
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = (float) hermiteBasis( delta, t, ys[ i ][ j ], ys[ i + 1 ][ j ], tangents[ i ][ j ], tangents[ i + 1 ][ j ] );
                }
                return;
            }
        }
    }

    @Override
    public double getSlope( double v, int idx ) {
        final int n = xs.length;
        if ( v < xs[ 0 ] ) {
            v = xs[ 0 ];
        } else if ( v >= xs[ n - 1 ] ) {
            v = xs[ n - 1 ];
        }

        for ( int i = 0; i < n - 1; ++ i ) {
            if ( v <= xs[ i + 1 ] ) {
                final double delta = xs[ i + 1 ] - xs[ i ];
                final double t = ( v - xs[ i ] ) / delta;
                final double derivative = hermiteDerivative( delta, t, ys[ i ][ idx ], ys[ i + 1 ][ idx ], tangents[ i ][ idx ], tangents[ i + 1 ][ idx ] ) / delta;
                return derivative;
            }
        }
        return 0d;
    }

    @Override
    public void getSlopes( double v, double[] out ) {
        final int n = xs.length;
        final int m = ys[ 0 ].length;
        if ( v <= xs[ 0 ] ) {
            v = xs[ 0 ];
        } else if ( v >= xs[ n - 1 ] ) {
            v = xs[ n - 1 ];
        }

        for ( int i = 0; i < n - 1; ++ i ) {
            if ( v <= xs[ i + 1 ] ) {
                final double delta = xs[ i + 1 ] - xs[ i ];
                final double t = ( v - xs[ i ] ) / delta;
                for ( int j = 0; j < m; ++ j ) {
                    out[ j ] = hermiteDerivative( delta, t, ys[ i ][ j ], ys[ i + 1 ][ j ], tangents[ i ][ j ], tangents[ i + 1 ][ j ] ) / delta;
                }
                return;
            }
        }
    }

    /**
     * Expanded form of h00*a + h10*delta*av + h01*b + h11*delta*bv. It gives a at t = 0 and b at t
     * = 1; av and bv are dy/dx, which is why delta multiplies them.
     */
    public static double hermiteBasis( double delta, double t, double a, double b, double av, double bv ) {
        final double t2 = t * t;
        final double t3 = t2 * t;
        final double result = -2d * t3 * b + 3d * t2 * b + 2d * t3 * a - 3d * t2 * a + a + delta * bv * t3 + delta * av * t3 - delta * bv * t2 - 2d * delta * av * t2 + delta * av * t;
        return result;
    }

    /**
     * Derivative of hermiteBasis with respect to t, not x; at t = 0 it equals delta * av, so
     * callers divide by delta.
     */
    public static double hermiteDerivative( double delta, double t, double a, double b, double av, double bv ) {
        final double t2 = t * t;
        final double value = -6d * t2 * b + 6d * t * b + 6d * t2 * a - 6d * t * a + 3d * delta * bv * t2 + 3d * delta * av * t2 - 2d * delta * bv * t - 4d * delta * av * t + delta * av;
        return value;
    }
}
