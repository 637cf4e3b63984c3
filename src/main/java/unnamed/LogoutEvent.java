package unnamed;

/**
 * Posted when the user leaves the meeting through "leave and log out"; the leave request has
 * already been sent.
 */
public class LogoutEvent {
}
