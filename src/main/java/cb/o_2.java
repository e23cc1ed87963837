package cb;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/** Scan state used while collecting a subscriber's methods. */
public class o_2 {
    public final ArrayList<n_2> a = new ArrayList<>();
    public final HashMap<Class<?>, Object> b = new HashMap<>();
    public final HashMap<String, Class<?>> c = new HashMap<>();
    public final StringBuilder d = new StringBuilder(128);
    public Class<?> e;
    public boolean f;

    /** A method is kept unless a subclass already declared the same name for this event type. */
    public boolean a(Class<?> eventType, Method method) {
        d.setLength(0);
        d.append(method.getName()).append('>').append(eventType.getName());
        String key = d.toString();
        Class<?> methodClass = method.getDeclaringClass();
        Class<?> previous = c.put(key, methodClass);
        if (previous == null || previous.isAssignableFrom(methodClass)) {
            return true;
        }
        c.put(key, previous);
        return false;
    }
}
