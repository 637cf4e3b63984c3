package unnamed;

/**
 * A native data-conference event: its type and its two numeric parameters. Any extended data
 * comes separately as a DataConfExtendMsg parsed by ConfInstance.
 */
public class ConfEvent {
    public final int msgId;

    public final long value1;

    public final long value2;

    public ConfEvent(int msgId, long value1, long value2) {
        this.msgId = msgId;
        this.value1 = value1;
        this.value2 = value2;
    }

    public int getMsgId() {
        return msgId;
    }

    public long getValue1() {
        return value1;
    }

    public long getValue2() {
        return value2;
    }

    @Override
    public String toString() {
        return "ConfEvent{msgId=" + msgId + ", value1=" + value1 + ", value2=" + value2 + "}";
    }
}
