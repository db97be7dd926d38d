/*
 * Stand-in for the RxBus2 library (gorden.rxbus2): an event bus. register() collects an object's
 * @Subscribe methods (its superclasses' too); send(code[, event]) calls the methods of that code
 * whose parameter accepts the event, on the thread their ThreadMode names.
 */
package gorden.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RxBus {

    public static final int NO_CODE = Integer.MIN_VALUE;

    private static volatile RxBus instance;

    private final Map<Object, List<SubscriberMethod>> subscribers = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Map<Class<?>, List<SubscriberMethod>> methodCache = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus get() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        synchronized (subscribers) {
            if (!subscribers.containsKey(subscriber)) {
                subscribers.put(subscriber, methods);
            }
        }
    }

    public void unRegister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        subscribers.remove(subscriber);
    }

    private boolean isRegistered(Object subscriber) {
        return subscriber != null && subscribers.containsKey(subscriber);
    }

    public void send(int code) {
        dispatch(code, null, false);
    }

    public void send(int code, Object event) {
        dispatch(code, event, true);
    }

    public void post(Object event) {
        dispatch(NO_CODE, event, true);
    }

    private void dispatch(int code, Object event, boolean withEvent) {
        List<Object[]> targets = new ArrayList<>();
        synchronized (subscribers) {
            for (Map.Entry<Object, List<SubscriberMethod>> entry : subscribers.entrySet()) {
                for (SubscriberMethod method : entry.getValue()) {
                    if (method.code == code && method.accepts(event, withEvent)) {
                        targets.add(new Object[]{entry.getKey(), method});
                    }
                }
            }
        }
        for (Object[] target : targets) {
            deliver(target[0], (SubscriberMethod) target[1], event);
        }
    }

    private void deliver(final Object subscriber, final SubscriberMethod method, final Object event) {
        if (method.threadMode == ThreadMode.MAIN) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isRegistered(subscriber)) {
                        method.invoke(subscriber, event);
                    }
                }
            });
        } else {
            method.invoke(subscriber, event);
        }
    }

    private List<SubscriberMethod> findSubscriberMethods(Class<?> clazz) {
        List<SubscriberMethod> cached = methodCache.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<SubscriberMethod> result = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Class<?> c = clazz; c != null && !isSystemClass(c); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                if (method.getParameterTypes().length > 1) {
                    throw new IllegalArgumentException("@Subscribe method " + c.getName() + "." + method.getName()
                            + " must have zero or one parameter");
                }
                String signature = method.getName() + java.util.Arrays.toString(method.getParameterTypes());
                if (seen.contains(signature)) {
                    continue;
                }
                seen.add(signature);
                method.setAccessible(true);
                result.add(new SubscriberMethod(method, subscribe.code(), subscribe.threadMode()));
            }
        }
        result = Collections.unmodifiableList(result);
        methodCache.put(clazz, result);
        return result;
    }

    private static boolean isSystemClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static final class SubscriberMethod {
        final Method method;
        final int code;
        final ThreadMode threadMode;
        final Class<?> paramType;

        SubscriberMethod(Method method, int code, ThreadMode threadMode) {
            this.method = method;
            this.code = code;
            this.threadMode = threadMode;
            Class<?>[] params = method.getParameterTypes();
            this.paramType = params.length == 0 ? null : box(params[0]);
        }

        boolean accepts(Object event, boolean withEvent) {
            if (!withEvent) {
                return paramType == null;
            }
            if (paramType == null) {
                return false;
            }
            return event == null ? !method.getParameterTypes()[0].isPrimitive() : paramType.isInstance(event);
        }

        void invoke(Object subscriber, Object event) {
            try {
                if (paramType == null) {
                    method.invoke(subscriber);
                } else {
                    method.invoke(subscriber, event);
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) return type;
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == boolean.class) return Boolean.class;
            if (type == double.class) return Double.class;
            if (type == float.class) return Float.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
