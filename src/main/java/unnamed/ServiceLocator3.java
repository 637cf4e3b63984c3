/*
 * Declares one generic lookup that returns an object of the requested class, given an extra
 * argument.
 */
package unnamed;

public interface ServiceLocator3 {

    <T> T getService(Class<T> cls, Object obj);
}
