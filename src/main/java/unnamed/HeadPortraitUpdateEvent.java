package unnamed;

/**
 * Posted when a head portrait (avatar) has been updated; views showing it load it again.
 */
public class HeadPortraitUpdateEvent {
}
