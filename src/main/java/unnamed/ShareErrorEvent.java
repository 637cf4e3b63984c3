package unnamed;

/**
 * Posted when the data conference is left while a share is being received; it carries no data.
 */
public class ShareErrorEvent {
}
