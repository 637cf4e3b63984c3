/*
 * Declares a callback with two hooks, begin and finish, taking no arguments and returning nothing.
 */
package unnamed;

public interface NavigationBarCallback {
    void begin();

    void finish();
}
