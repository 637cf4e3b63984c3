package host;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's part (robolectric.properties `shadows=`): Android's runtime lets EventBus call a public @Subscribe
 * method of a class that is not public (the app's anonymous subscribers), where the JVM's Method.invoke refuses
 * with IllegalAccessException. Here the method is made accessible first, as on a device; the rest is EventBus's
 * own invokeSubscriber (a subscriber's exception goes to its handleSubscriberException).
 */
@Implements(EventBus.class)
public class ShadowEventBus {
    @RealObject
    private EventBus bus;

    @Implementation
    protected void invokeSubscriber(@ClassName("org.greenrobot.eventbus.Subscription") Object subscription,
            Object event) throws ReflectiveOperationException {
        Method method = (Method) field(field(subscription, "subscriberMethod"), "method");
        method.setAccessible(true);
        try {
            method.invoke(field(subscription, "subscriber"), event);
        } catch (InvocationTargetException e) {
            Method handle = EventBus.class.getDeclaredMethod("handleSubscriberException",
                    subscription.getClass(), Object.class, Throwable.class);
            handle.setAccessible(true);
            handle.invoke(bus, subscription, event, e.getCause());
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
