/*
 * Computes rise and set instants in epoch milliseconds and a day flag for a time and position. It
 * stores them in the public fields of a lazily created shared instance, which each calculate call
 * overwrites.
 */
package unnamed;

public class SunTimeCalculator {
    public long sunsetTime;
    public long sunriseTime;
    public int dayState;

    public static SunTimeCalculator instance;

    /**
     * getInstance
     *
     * @return SunTimeCalculator
     */
    public static SunTimeCalculator getInstance() {
        if (instance == null) {
            instance = new SunTimeCalculator();
        }
        return instance;
    }

    public void calculate(long systemTime, double lat, double lng) {
        long t2 = 946728000000L;
        // n is fractional days since t2; systemTime = t2 + 129600000 gives 1.5.
        float n = (systemTime - t2) / 86400000f;
        double m = 0.01720197f * n + 6.24006f;
        double e = m + 0.03341960161924362d * Math.sin(m) + 0.00034906598739326d * Math.sin(2 * m) +
                5.236000106378924e-06d * Math.sin(3 * (float) m) + 1.796593063d + Math.PI;

        double lngOffset = -lng / 360D;
        double jtransit = Math.round(n - 0.0009f - lngOffset) + 0.0009f + lngOffset + 0.0053d * Math.sin(m)
                - 0.0069d * Math.sin(2 * e);
        double declination = Math.asin(Math.sin(e) * Math.sin(0.4092797040939331));
        double angel = -0.10471975803375244;

        double w = (Math.sin(angel) - Math.sin(lat * 0.01745329238474369) * Math.sin(declination)) /
                (Math.cos(lat * 0.01745329238474369) * Math.cos(declination));

        // With w outside (-1, 1) acos has no solution, so both times are -1 and dayState is set
        // directly.
        if (w >= 1) {
            dayState = 1;
            sunsetTime = -1;
            sunriseTime = -1;
            return;
        }

        if (w <= -1) {
            dayState = 0;
            sunsetTime = -1;
            sunriseTime = -1;
            return;
        }
        // Converts w to a day fraction: w = 0 gives 0.25, putting set and rise a quarter day
        // either side of jtransit.
        w = (float) (Math.acos(w) / (2 * Math.PI));
        double jset = jtransit + w;
        double jrise = jtransit - w;

        sunsetTime = Math.round(jset * 86400000D) + t2;
        sunriseTime = Math.round(jrise * 86400000D) + t2;

        // dayState is 0 only strictly between rise and set.
        if (sunriseTime < systemTime && sunsetTime > systemTime) {
            dayState = 0;
        } else {
            dayState = 1;
        }

    }
}
