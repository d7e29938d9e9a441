// Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
package cn.uc.gamesdk;

import android.app.Activity;

import cn.tornevia.sdk.shell.even.SDKEventReceiver;
import cn.tornevia.sdk.shell.even.Subscribe;
import cn.tornevia.sdk.shell.exception.AliLackActivityException;
import cn.tornevia.sdk.shell.exception.AliNotInitException;
import cn.tornevia.sdk.shell.open.OrderInfo;
import cn.tornevia.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers each call by an event to the registered receivers: 1 init ok, 4 login ok (a new session
 * id), 13 logout ok, 15 exit, and 8 for every pay, as no order is ever paid here. Only a test's
 * own deliver(7, order) reports a paid order.
 */
public class UCGameSdk {

    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private boolean inited;
    private SDKParams roleData;

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        inited = true;
        deliver(1);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInited(activity);
        deliver(4, "sid-" + UUID.randomUUID());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInited(activity);
        deliver(13);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        check(activity);
        deliver(15, "exit");
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInited(activity);
        deliver(8, new OrderInfo((String) params.get("cpOrderId"), (String) params.get("amount"), 0, "none"));
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInited(activity);
        roleData = params;
    }

    /** The role data last submitted. */
    public SDKParams getRoleData() {
        return roleData;
    }

    /** Calls the @Subscribe(event) methods of every registered receiver with args. */
    public void deliver(int event, Object... args) {
        for (SDKEventReceiver receiver : receivers) {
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

    private void check(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void checkInited(Activity activity) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (!inited) {
            throw new AliNotInitException();
        }
    }
}
