package unnamed;

import java.util.Timer;

/**
 * A java.util.Timer whose thread carries the given name, so each repeating task of the meeting
 * screens can be told apart in thread dumps and logs.
 */
public class CircleTimer extends Timer {
    public CircleTimer(String name) {
        super(name);
    }
}
