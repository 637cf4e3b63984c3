package unnamed;

/**
 * The log callback of the auxiliary (screen-share) data conference: the same lines as the main
 * data conference's callback, kept apart so that the app can tell the two loggers' output apart.
 */
public interface AuxDataConfLogCallback extends DataConfLogCallback {
}
