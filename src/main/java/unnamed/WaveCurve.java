/*
 * Holds keyframe points and a repeating wave shape for an animated value, then turns the points
 * into a CurveInterpolator. addPoint stores up to ten points, each a start time and three floats,
 * and keeps the largest wave code seen. generateCurve must run after the points are added: it
 * sorts the points by time, keeps one point per distinct time, scales times by 0.01 and hands them
 * to CurveInterpolator.create. computeWave maps a position in periods to one of seven shapes.
 */
package unnamed;

import java.text.DecimalFormat;

public abstract class WaveCurve {

    public static float TWO_PI = 6.2831855f;

    public String name;
    public int waveShape = 0;

    public int pointCount;
    public int[] times = new int[10];
    /**
     * Row i holds value1, value2 and uniformValue for times[i]; the sort keeps both arrays
     * aligned.
     */
    public float[][] values = new float[10][3];
    public float[] scratch = new float[3];

    public CurveInterpolator curve;

    public long time;
    public boolean done = false;

    public float lastValue = Float.NaN;

    public static class SortHelper {
        public static void swap(int[] arr, float[][] value, int a, int b) {

            int tmp = arr[a];
            arr[a] = arr[b];
            arr[b] = tmp;

            float[] tmp2 = value[a];
            value[a] = value[b];
            value[b] = tmp2;
        }

        /**
         * Uses the last element as pivot and moves every element at or below it to the left. For
         * times 3, 1, 2 the pivot 2 ends at index 1, giving 1, 2, 3.
         */
        public static int partition(int[] arr, float[][] value, int left, int right) {

            int pivot = arr[right];
            int l = left;
            for (int i = left; i < right; i++) {

                if (arr[i] <= pivot) {
                    swap(arr, value, l, i);
                    l++;
                }
            }

            swap(arr, value, l, right);
            return l;
        }

        /**
         * An explicit stack stands in for recursion; each range is pushed end first, so popping
         * yields start, then end.
         */
        public static void quickSort(int[] arr, float[][] value, int left, int right) {

            int len = arr.length + 10;
            int[] stack = new int[len];

            int pos = 0;
            stack[pos++] = right;
            stack[pos++] = left;

            while (pos > 0) {

                int start = stack[--pos];
                int end = stack[--pos];

                if (start < end) {

                    int pivot = partition(arr, value, start, end);

                    stack[pos++] = pivot - 1;
                    stack[pos++] = start;

                    // This pair is pushed last, so the part to the right of the pivot is sorted
                    // first.
                    stack[pos++] = end;
                    stack[pos++] = pivot + 1;
                }
            }
        }
    }

    /**
     * position is measured in periods. Square gives 1 at 0.25 and -1 at 0.75; triangle gives 0 at
     * 0 and 1 at 0.25; bounce gives 0 at 0, 1 at 0.25 and 0 at 0.5. Java's remainder keeps the
     * sign, so negative positions follow other formulas.
     */
    public float computeWave(float position) {
        float wx;
        switch (waveShape) {
            default:
                return (float) Math.sin(position * TWO_PI);
            case 1: // square
                return Math.signum(0.5f - position % 1);
            case 2: // triangle
                wx = Math.abs(((position * 4 + 1) % 4) - 2);
                return 1.0f - wx;
            case 3: // sawtooth
                wx = 2 * position + 1;
                return wx % 2 - 1;
            case 4: // reverse sawtooth
                wx = 2 * position + 1;
                wx = wx % 2;
                return 1 - wx;
            case 5: // cosine
                return (float) Math.cos(position * TWO_PI);
            case 6: { // bounce
                wx = position * 4;
                wx = wx % 4;
                wx = 1 - Math.abs(wx - 2);
                return 1.0f - wx * wx;
            }
        }
    }

    /**
     * No bounds check: an eleventh point throws ArrayIndexOutOfBoundsException. Because the shape
     * uses the maximum, one point with a higher code sets the shape for the whole curve.
     */
    public void addPoint(int startTime, float value1, float value2, int wave, float uniformValue) {

        times[pointCount] = startTime;
        values[pointCount][0] = value1;
        values[pointCount][1] = value2;
        values[pointCount][2] = uniformValue;

        waveShape = Math.max(waveShape, wave);
        pointCount++;
    }

    public void generateCurve(int mode) {

        if (pointCount == 0) {
            System.err.println("Error no points added to " + name);
            return;
        }

        // The sort is not stable, so when times repeat, which point survives below does not follow
        // insertion order.
        SortHelper.quickSort(times, values, 0, pointCount - 1);

        int len = 1;
        for (int i = 1; i < pointCount; i++) {

            if (times[i] != times[i - 1]) {
                len++;
            }
        }

        if (len == 0) {
            len = 1;
        }
        double[] w1 = new double[len];
        double[][] value13 = new double[len][3];

        int currentLen = 0;
        for (int i = 0; i < pointCount; i++) {

            boolean same = i > 0 && times[i] == times[i - 1];
            if (same) {
                continue;
            }

            // Times are scaled by 0.01, so a start time of 50 becomes 0.5.
            w1[currentLen] = (0.01 * times[i]);
            value13[currentLen][0] = values[i][0];
            value13[currentLen][1] = values[i][1];
            value13[currentLen][2] = values[i][2];
            currentLen++;
        }

        curve = CurveInterpolator.create(mode, w1, value13);
    }

    @Override
    public String toString() {
        // Prints the name followed by one bracket per point with values to at most two decimals; a
        // null name prints as null.
        String res = name;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {

            String formatted = "";
            for (int j = 0; j < values[i].length; j++) {
                formatted += (j > 0 ? ", " : "") + df.format(values[i][j]);
            }
            String tmp = "[" + times[i] + " , " + formatted + "] ";
            res += tmp;
        }
        return res;
    }

    public void setTime(long ms) {
        this.time = ms;
    }

    public void setName(String name) {
        this.name = name;
    }
}
