package unnamed;

/**
 * Posted (sticky) on the EventBus once a configuration pushed by the server has been applied.
 */
public class ConfigChangeEvent {
}
