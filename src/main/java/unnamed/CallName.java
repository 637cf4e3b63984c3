package unnamed;

/**
 * The caller's own side of a 1:1 call.
 */
public class CallName extends CallParamBase {
    public CallName(String name) {
        super(name);
    }
}
