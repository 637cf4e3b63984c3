/*
 * Declares one lookup from a class to its EventBus subscriber info.
 */
package unnamed;

public interface ClassBinder {
    org.greenrobot.eventbus.meta.SubscriberInfo bindClass(Class<?> paramClass);
}
