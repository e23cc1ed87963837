package cb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/** Scan state used while collecting a subscriber's methods. */
public class FindState {
    public final ArrayList<SubscriberMethod> subscriberMethods = new ArrayList<>();
    public final HashMap<Class<?>, Object> anyMethodByEventType = new HashMap<>();
    public final HashMap<String, Class<?>> subscriberClassByMethodKey = new HashMap<>();
    public final StringBuilder methodKeyBuilder = new StringBuilder(128);
    public Class<?> clazz;
    public boolean skipSuperClasses;

    /** A method is kept unless a subclass already declared the same name for this event type. */
    public boolean checkAddWithMethodSignature(Class<?> eventType, Method method) {
        methodKeyBuilder.setLength(0);
        methodKeyBuilder.append(method.getName()).append('>').append(eventType.getName());
        String key = methodKeyBuilder.toString();
        Class<?> methodClass = method.getDeclaringClass();
        Class<?> previous = subscriberClassByMethodKey.put(key, methodClass);
        if (previous == null || previous.isAssignableFrom(methodClass)) {
            return true;
        }
        subscriberClassByMethodKey.put(key, previous);
        return false;
    }
}
