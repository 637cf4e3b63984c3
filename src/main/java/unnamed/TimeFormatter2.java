/*
 * Writes a millisecond duration as a signed string of day, hour, minute, second and millisecond
 * units into a shared char buffer, then prints it. formatInto splits the value into units. With a
 * pad it uses unitWidth to add leading spaces and zero-pads inner units, and appendUnit writes
 * each unit. printFormatted holds lock while formatting and copying, because every call uses the
 * same buffer.
 */
package unnamed;

import java.io.PrintWriter;

/**
 * Formats millisecond durations as compact strings such as "+1d2h3m4s5ms".
 */
public final class TimeFormatter2 {
    /**
     * Guards buffer across printFormatted calls.
     */
    public static final Object lock = new Object();

    /**
     * Shared output buffer; formatInto replaces it with a larger array when pad exceeds its
     * length.
     */
    public static char[] buffer = new char[24];

    public static void printTime(long time, PrintWriter pw) {
        printFormatted(time, pw, 0);
    }
    /**
     * A time of 0 prints "--"; otherwise the signed difference time minus now is printed.
     */
    public static void printDuration(long time, long now, PrintWriter pw) {
        if (time == 0) {
            pw.print("--");
        } else {
            printFormatted(time-now, pw, 0);
        }
    }

    public static void printFormatted(long millis, PrintWriter pw, int pad) {
        synchronized (lock) {
            int len = formatInto(millis, pad);
            pw.print(new String(buffer, 0, len));
        }
    }

    /**
     * Returns the count of chars written into buffer. For 90061001 with pad 0, the units are 1
     * day, 1 hour, 1 minute, 1 second and 1 ms, giving "+1d1h1m1s1ms".
     */
    public static int formatInto(long millis, int pad) {
        if (TimeFormatter2.buffer.length < pad) {
            TimeFormatter2.buffer = new char[pad];
        }
        char[] buffer = TimeFormatter2.buffer;

        // Zero is written as a single '0', right-aligned within pad. Pad 0 gives "0", and pad 3
        // gives two spaces then "0".
        if (millis == 0) {
            int remaining = pad - 1;
            while (remaining > 0) {
                buffer[pad - 1 - remaining] = ' ';
                remaining--;
            }
            buffer[Math.max(pad - 1, 0)] = '0';
            return Math.max(pad, 1);
        }

        int sign;
        if (millis > 0) {
            sign = '+';
        } else {
            sign = '-';
            millis = -millis;
        }

        final int msParm = (int) (millis % 1000);
        int secondsParm = (int) Math.floor(millis / 1000);

        int dayParm = 0;
        if (secondsParm >= 60*60*24) {
            dayParm = secondsParm / (60*60*24);
            secondsParm -= dayParm * (60*60*24);
        }

        int hoursParm = 0;
        if (secondsParm >= 60*60) {
            hoursParm = secondsParm / (60*60);
            secondsParm -= hoursParm * (60*60);
        }

        int minutesParm = 0;
        if (secondsParm >= 60) {
            minutesParm = secondsParm / 60;
            secondsParm -= minutesParm * 60;
        }

        // Predicts the output width, adding 1 for the sign and 2 for "ms", and writes leading
        // spaces until that width reaches pad.
        int leftPad = 0;
        if (pad != 0) {
            int cur = 0;
            cur += unitWidth(dayParm, 1, false, 0);
            cur += unitWidth(hoursParm, 1, (cur > 0), 2);
            cur += unitWidth(minutesParm, 1, (cur > 0), 2);
            cur += unitWidth(secondsParm, 1, (cur > 0), 2);
            cur += 1 + unitWidth(msParm, 2, true, (cur > 0) ? 3 : 0);
            while (cur < pad) {
                buffer[leftPad] = ' ';
                leftPad++;
                cur++;
            }
        }

        int index = leftPad;

        buffer[index] = (char) sign;
        index++;
        final int startNdx = index;
        final boolean zeroPad = pad != 0;

        index = appendUnit(buffer, dayParm, 'd', index, false, 0);
        index = appendUnit(buffer, hoursParm, 'h', index, (index != startNdx), zeroPad 
              ? 2 : 0);
        index = appendUnit(buffer, minutesParm, 'm', index, (index != startNdx),
              zeroPad ? 2 : 0);
        index = appendUnit(buffer, secondsParm, 's', index, (index != startNdx),
              zeroPad ? 2 : 0);
        // Milliseconds are always written. The letter written here is 'm', and the 's' below
        // completes "ms".
        index = appendUnit(buffer, msParm, 'm', index, true, (zeroPad
                && (index != startNdx)) ? 3 : 0);

        buffer[index] = 's';
        index++;

        return index;
    }

    private TimeFormatter2() {
    }

    /**
     * Writes a unit only when always is true or value is positive. zeropad 2 or 3 forces that many
     * digits when always is set; values up to 999 are handled.
     */
    public static int appendUnit(char[] buffer, int value, char unit, int ndx, boolean always,
            int zeropad) {
        if (always || value > 0) {
            final int startPos = ndx;
            if ((always && zeropad >= 3) || value > 99) {
                int hundreds = value / 100;
                buffer[ndx++] = (char) (hundreds + '0');
                value -= hundreds * 100;
            }
            // Once a hundreds digit is written, the tens digit is forced too, so 105 becomes "105"
            // and not "15".
            if ((always && zeropad >= 2) || value > 9 || ndx != startPos) {
                int tens = value / 10;
                buffer[ndx++] = (char) (tens + '0');
                value -= tens * 10;
            }
            buffer[ndx++] = (char) (value + '0');
            buffer[ndx++] = unit;
        }
        return ndx;
    }


    /**
     * Returns width plus the digit count appendUnit would write, or 0 when the unit would be
     * skipped.
     */
    public static int unitWidth(int value, int width, boolean always, int zeropad) {
        if ((!always || zeropad < 3) && value <= 99) {
            if ((!always || zeropad < 2) && value <= 9) {
                if (!always && value <= 0) {
                    return 0;
                }
                width += 1;
            } else {
                width += 2;
            }
        } else {
            width += 3;
        }
        return width;
    }
}
