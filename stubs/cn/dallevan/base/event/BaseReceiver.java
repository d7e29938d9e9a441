// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Receives framework events on its @Subscribe methods from creation until detach(). */
public abstract class BaseReceiver {

    private static final List<BaseReceiver> RECEIVERS = new CopyOnWriteArrayList<>();

    public BaseReceiver() {
        RECEIVERS.add(this);
    }

    public void detach() {
        RECEIVERS.remove(this);
    }

    /** Raises a framework event on every attached receiver. */
    public static void send(int event, Object... args) {
        for (BaseReceiver receiver : RECEIVERS) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("event " + event, e);
                    }
                }
            }
        }
    }
}
