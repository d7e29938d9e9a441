/*
 * Tests ChannelSdk on Robolectric's Android by recording every event it publishes, with its
 * arguments, and every lifecycle call it forwards to the host. Each test then drives it through
 * init, login, logout, exit, pay, role data or lifecycle. Channel answers come from UCGameSdk,
 * either as its own reply to a call or from the test's deliver(event, ...). Framework events are
 * raised with BaseReceiver.send. Work the adapter posts to the main thread runs only inside
 * runPosted, so assertions come after that call.
 */
package cn.dallevan.channel.aligame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import cn.dallevan.base.adapter.IActivityLifeCycle;
import cn.dallevan.base.event.BaseReceiver;
import cn.dallevan.base.param.SDKParams;
import cn.tornevia.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {

    /**
     * The order JSON passed under "ex"; its cpOrderId A1 reappears in the pay failure message
     * asserted below.
     */
    private static final String ORDER = "{\"amount\":\"6.00\",\"serverId\":\"3\",\"accountId\":\"u1\","
            + "\"cpOrderId\":\"A1\",\"sign_type\":\"MD5\",\"sign\":\"0a1b\"}";

    /**
     * events and args are parallel lists: args.get(i) holds the arguments published with
     * events.get(i).
     */
    private final List<Integer> events = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    /**
     * Names of the IActivityLifeCycle methods that reached the host proxy, in call order.
     */
    private final List<String> forwarded = new ArrayList<>();
    private Activity activity;
    private Bundle meta;
    private ChannelSdk sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        meta = new Bundle();
        meta.putInt("CPID", 11);
        meta.putInt("GAMEID", 22);
        meta.putInt("SERVERID", 33);
        meta.putString("cn.dallevan.screenType", "1");
        // The tests change meta after setUp and expect the next init to read the new values.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = meta;
        // The handler returns the boolean from add, which Proxy ignores because every
        // IActivityLifeCycle method is void.
        IActivityLifeCycle parentLifeCycle = (IActivityLifeCycle) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityLifeCycle.class}, (proxy, method, a) -> forwarded.add(method.getName()));
        sdk = new ChannelSdk(() -> parentLifeCycle, (event, a) -> {
            events.add(event);
            args.add(a);
        });
    }

    @After
    public void detachFromFramework() {
        // Detaches this test's adapter from the framework events, so framework sends made in later
        // tests reach only their own adapter.
        BaseReceiver.send(20015);
    }

    private void init() {
        sdk.init(activity, new SDKParams());
        runPosted();
    }

    private static void runPosted() {
        // Idling the main looper runs everything posted to it, such as UIHandler.post work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first argument of the latest publish of event, and fails with the whole event
     * list when that event never came.
     */
    private Object argOf(int event) {
        int i = events.lastIndexOf(event);
        assertTrue("no " + event + " in " + events, i >= 0);
        return args.get(i)[0];
    }

    @Test
    public void initReadsTheMetaDataAndPublishesInitedWhenTheChannelAnswers() {
        SDKParams params = new SDKParams();
        sdk.init(activity, params);
        runPosted();
        // With valid meta-data, init publishes 20001 and nothing else.
        assertEquals(List.of(20001), events);
        // The adapter writes showSplash into the caller's params.
        assertEquals(true, params.get("showSplash", false));
        assertEquals(11, Constants.Config.CPID);
        assertEquals(33, Constants.Config.SERVERID);
    }

    @Test
    public void initMistakesPublishInitFailed() {
        // An empty screenType fails init with its own message.
        meta.putString("cn.dallevan.screenType", "");
        init();
        assertEquals("渠道参数screenType为空", argOf(20002));

        meta.putString("cn.dallevan.screenType", "1");
        // CPID is now stored as a String instead of an int, and init fails with a generic message
        // rather than crashing.
        meta.putString("CPID", "abc");
        init();
        assertEquals("错误信息", argOf(20002));
        // Neither bad setup reached 20001.
        assertFalse(events.contains(20001));
    }

    @Test
    public void withoutNetworkTheDialogOpensSettingsOrPublishesInitFailed() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, init shows a dialog instead of initialising.
        shadowOf(manager).setActiveNetworkInfo(null);
        init();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runPosted();
        // The positive button opens the system settings through startActivityForResult and
        // publishes nothing, as the later List.of(20002) shows.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runPosted();
        assertEquals(List.of(20002), events);
        assertEquals("网络未连接", argOf(20002));
    }

    @Test
    public void frameworkAndChannelInitFailuresPublishInitFailed() {
        // The adapter's framework receiver is attached from construction, so 10002 sent before
        // init already yields 20002.
        BaseReceiver.send(10002, new SDKParams());
        assertEquals("初始化失败", argOf(20002));
        init();
        // Channel event 2 carries its own message through to 20002.
        UCGameSdk.defaultSdk().deliver(2, "channel down");
        assertEquals("channel down", argOf(20002));
    }

    @Test
    public void loginPublishesTheSessionIdOrTheFailure() throws Exception {
        init();
        sdk.login(activity, new SDKParams());
        runPosted();
        SDKParams result = (SDKParams) argOf(20003);
        assertSame(activity, result.get("activityMain", null));
        // The session id holds a random UUID, so only the shape {"sid":"sid-..."} is checked.
        assertTrue(result.get("objCheckLoginEx", "").matches("\\{\"sid\":\"sid-[^\"]+\"\\}"));

        // Channel event 5 is a login failure; its message becomes the 20004 argument.
        UCGameSdk.defaultSdk().deliver(5, "denied");
        assertEquals("denied", argOf(20004));

        // A null activity ends in 20004 with the missing-Activity message, and no exception
        // escapes login.
        sdk.login(null, new SDKParams());
        runPosted();
        assertEquals("缺少Activity", argOf(20004));
    }

    @Test
    public void logoutPublishesTheActivityAndItsFailureNothing() {
        init();
        sdk.logout(activity, new SDKParams());
        assertSame(activity, ((SDKParams) argOf(20005)).get("activityMain", null));
        // Channel event 14 publishes nothing, so the list stays exactly [20001, 20005].
        UCGameSdk.defaultSdk().deliver(14);
        assertEquals(List.of(20001, 20005), events);
    }

    @Test
    public void exitPublishesExitOrExitCancelled() {
        init();
        sdk.exit(activity, new SDKParams());
        runPosted();
        assertEquals(List.of(20001, 20006), events);
        // Channel event 16 after exit adds 20007 behind 20006.
        UCGameSdk.defaultSdk().deliver(16, "stay");
        assertEquals(List.of(20001, 20006, 20007), events);
    }

    @Test
    public void unpaidOrderPublishesPayFailedAndNotifyUrlAddsTheClientOrderEx() {
        // NOTIFY_URL "1" makes pay add clientOrderEx to the caller's params. Because the channel
        // here answers every pay with event 8, the order ends in 20009.
        meta.putString("NOTIFY_URL", "1");
        init();
        SDKParams params = new SDKParams("ex", ORDER);
        sdk.pay(activity, params);
        runPosted();
        assertEquals("{\"notifyUrl\":\"1\"}", params.get("clientOrderEx", ""));
        assertEquals("订单:A1支付失败", ((SDKParams) argOf(20009)).get("payFailedMsg", ""));

        // With NOTIFY_URL "0", no clientOrderEx is added.
        meta.putString("NOTIFY_URL", "0");
        params = new SDKParams("ex", ORDER);
        sdk.pay(activity, params);
        runPosted();
        assertNull(params.get("clientOrderEx", null));
    }

    @Test
    public void paidOrderPublishesPaySuccessAndTheLeavingAfterItNothing() {
        init();
        OrderInfo order = new OrderInfo("A2", "6.00", 101, "alipay");
        UCGameSdk.defaultSdk().deliver(7, order);
        // Event 8 for an order already reported as paid by event 7 publishes nothing more.
        UCGameSdk.defaultSdk().deliver(8, order);
        assertEquals(List.of(20001, 20008), events);
        assertEquals("订单:A2支付成功", ((SDKParams) argOf(20008)).get("paySuccMsg", ""));
    }

    @Test
    public void orderFailuresPayNothing() {
        init();
        // Params without "ex" publish nothing at all, not even a failure.
        sdk.pay(activity, new SDKParams());
        runPosted();
        assertEquals(List.of(20001), events);

        SDKParams failed = new SDKParams("msg", "no order");
        // Framework event 10004 is republished as 20009 with the very same params object.
        BaseReceiver.send(10004, failed);
        assertSame(failed, argOf(20009));

        sdk.pay(null, new SDKParams("ex", ORDER));
        runPosted();
        assertEquals("订单:A1支付失败", ((SDKParams) argOf(20009)).get("payFailedMsg", ""));
    }

    @Test
    public void roleDataReachesTheChannelOnlyWithNumericLevelAndTime() {
        init();
        // roleLevel and roleCreateTime are numeric strings. The channel receives them as longs,
        // with the create time under the key roleCTime.
        SDKParams role = new SDKParams("roleId", "r1").put("roleName", "hero").put("roleLevel", "12")
                .put("roleCreateTime", "1700000000").put("zoneId", "z1").put("zoneName", "zone one");
        sdk.setRoleData(activity, role);
        cn.tornevia.sdk.shell.param.SDKParams submitted = UCGameSdk.defaultSdk().getRoleData();
        assertEquals(12L, submitted.get("roleLevel"));
        assertEquals(1700000000L, submitted.get("roleCTime"));
        assertEquals("zone one", submitted.get("zoneName"));

        // put changes role itself. A non-numeric level means nothing is submitted, so the last
        // submitted object stays the same.
        sdk.setRoleData(activity, role.put("roleLevel", "twelve"));
        assertSame(submitted, UCGameSdk.defaultSdk().getRoleData());
    }

    @Test
    public void lifeCycleForwardsToTheHostAndOnDestroyUnregistersTheReceiver() {
        // lifeCycle() gives null until init has run.
        assertNull(sdk.lifeCycle());
        init();
        sdk.lifeCycle().onStart(activity);
        sdk.lifeCycle().onDestroy(activity);
        assertEquals(List.of("onStart", "onDestroy"), forwarded);

        // After onDestroy, the channel's logout answer no longer reaches the adapter, so 20005 is
        // not published.
        sdk.logout(activity, new SDKParams());
        assertEquals(List.of(20001), events);
    }

    @Test
    public void prepareReinitDetachesFromFrameworkEvents() {
        // Detaching before init means init's framework event reaches no adapter, so neither 20001
        // nor 20002 is published.
        BaseReceiver.send(20015);
        init();
        assertEquals(List.of(), events);
    }
}
