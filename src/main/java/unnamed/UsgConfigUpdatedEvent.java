package unnamed;

/**
 * Posted after the cached server configuration has been refreshed.
 */
public class UsgConfigUpdatedEvent {
}
