package unnamed;

/**
 * An extended message of the data conference. ConfInstance picks the subclass by event type and
 * hands it the event's XML string and binary payload.
 */
public abstract class DataConfExtendMsg {
    public abstract void parse(String xml, byte[] data);
}
