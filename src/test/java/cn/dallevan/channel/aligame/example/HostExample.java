/*
 * Plays the host framework for one ChannelSdk and runs it through init, login, pay, role data,
 * logout, exit and destroy against UCGameSdk. It prints each published event and each lifecycle
 * call that reaches the host. runPosted follows the calls whose work is posted to the main thread,
 * so their events print in order.
 */
package cn.dallevan.channel.aligame.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import cn.dallevan.base.adapter.IActivityLifeCycle;
import cn.dallevan.base.event.BaseReceiver;
import cn.dallevan.base.param.SDKParams;
import cn.dallevan.channel.aligame.ChannelSdk;
import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host framework that loads ChannelSdk, on Robolectric's Android, and prints
 * what the adapter publishes. Run it with
 * mvn -B test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The game's manifest meta-data. Robolectric's device has a connected network.
        Bundle meta = new Bundle();
        meta.putInt("CPID", 1001);
        meta.putInt("GAMEID", 2002);
        meta.putInt("SERVERID", 3003);
        meta.putString("cn.dallevan.screenType", "1");
        meta.putString("ali_screen_orientation", "landscape");
        meta.putString("NOTIFY_URL", "1");
        // The meta-data has to be in place before init, which reads it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;

        IActivityLifeCycle hostLifeCycle = (IActivityLifeCycle) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityLifeCycle.class}, (proxy, method, args) -> {
                    System.out.println("host lifeCycle: " + method.getName());
                    // Returning null suits every IActivityLifeCycle method, since all of them are
                    // void.
                    return null;
                });
        ChannelSdk sdk = new ChannelSdk(() -> hostLifeCycle,
                (event, args) -> System.out.println("publish " + event + " " + Arrays.toString(args)));

        sdk.init(activity, new SDKParams());
        runPosted();
        sdk.login(activity, new SDKParams());
        runPosted();
        // UCGameSdk here answers every pay with event 8, so this order is published as failed.
        sdk.pay(activity, new SDKParams("ex", "{\"amount\":\"6.00\",\"serverId\":\"3003\",\"accountId\":\"u1\","
                + "\"cpOrderId\":\"A1\",\"notifyUrl\":\"1\",\"sign_type\":\"MD5\",\"sign\":\"0a1b\"}"));
        runPosted();
        sdk.setRoleData(activity, new SDKParams("roleId", "r1").put("roleName", "hero").put("roleLevel", "12")
                .put("roleCreateTime", "1700000000").put("zoneId", "z1").put("zoneName", "zone one"));
        // Prints the role data last submitted to the channel, with the level and create time
        // converted to longs.
        System.out.println("channel role data " + UCGameSdk.defaultSdk().getRoleData());
        sdk.logout(activity, new SDKParams());
        sdk.exit(activity, new SDKParams());
        runPosted();
        // onDestroy forwards to the host and unregisters the adapter from channel events.
        sdk.lifeCycle().onDestroy(activity);
        // Detaches the adapter from framework events, so later tests in the same run don't reach
        // it.
        BaseReceiver.send(20015);
    }

    private static void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
