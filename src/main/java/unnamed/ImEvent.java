package unnamed;

/**
 * An IM notice for the meeting screens; its data is the notice's JSON.
 */
public class ImEvent {
    private final String data;

    public ImEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
