package unnamed;

/**
 * Posted when the stored contacts (external contacts or the corporate contact table) change, so
 * that open contact lists reload.
 */
public class ContactChangedEvent {
}
