package unnamed;

/**
 * Posted when the user asks to rotate the meeting screen; float windows follow the new orientation.
 */
public class RotateScreenEvent {
}
