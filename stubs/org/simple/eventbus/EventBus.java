// Stand-in for AndroidEventBus (org.simple.eventbus, not served): delivers post(event, tag) to the registered objects' @Subscriber(tag) methods on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Every delivery runs on the main thread; AndroidEventBus instead follows each subscriber's
     * thread mode, which this stub's Subscriber does not carry.
     */
    public void post(Object event, String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            mainHandler.post(() -> deliver(event, tag));
        }
    }

    private void deliver(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || !annotation.tag().equals(tag)
                            || method.getParameterTypes().length != 1
                            || !accepts(method.getParameterTypes()[0], event)) {
                        continue;
                    }
                    try {
                        method.setAccessible(true);
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            Class<?> e = event.getClass();
            return (type == int.class && e == Integer.class) || (type == long.class && e == Long.class)
                    || (type == boolean.class && e == Boolean.class) || (type == float.class && e == Float.class)
                    || (type == double.class && e == Double.class) || (type == short.class && e == Short.class)
                    || (type == byte.class && e == Byte.class) || (type == char.class && e == Character.class);
        }
        return type.isInstance(event);
    }
}
