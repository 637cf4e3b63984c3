/*
 * Mutable holder for conference option state, with public fields and plain accessors; nothing
 * validates values or links one field to another.
 */
package unnamed;

public class ConfSettings {
    public OptionData session;
    public long startTime;
    /**
     * state, index, flag and endTime have setters but no getters, and ready has neither, so
     * readers go through the public fields.
     */
    public int state = 0;

    public boolean ready = false;
    /**
     * Starts at -1 until setIndex assigns a value.
     */
    public int index = -1;
    public boolean muted;
    public boolean flag = false;
    public int count;
    public boolean enabled;
    public long endTime;

    /**
     * Still read and written through the deprecated getMode and setMode.
     */
    @Deprecated
    public int mode;

    @Deprecated
    public int getMode() {
        return mode;
    }

    public int getCount() {
        return count;
    }

    public boolean isMuted() {
        return muted;
    }

    public OptionData getSession() {
        return session;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Deprecated
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSession(OptionData session) {
        this.session = session;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
