package unnamed;

/**
 * The shown code sets no order for these calls.
 */
public interface Lifecycle3 {
    void start();

    void stop();

    void destroy();
}
