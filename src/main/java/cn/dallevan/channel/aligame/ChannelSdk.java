/*
 * Adapts a channel SDK, reached through UCGameSdk.defaultSdk(), to the base adapter's event model.
 * Base-layer events arrive at the annotated methods of mFTEventReceiver. On base init success it
 * loads manifest config, creates a GameSDKReceiver and the ActivityLifeCycle wrapper, then checks
 * the network and starts channel init. On a created order it turns the order's ex JSON into
 * channel pay parameters. Channel callbacks come back to GameSDKReceiver, which updates mInitState
 * and republishes results through publish with numeric event codes. Login, pay, init and exit post
 * their channel calls through UIHandler, while logout and role submission call the SDK directly.
 */
package cn.dallevan.channel.aligame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.dallevan.base.ISdk;
import cn.dallevan.base.adapter.BaseChannelAdapter;
import cn.dallevan.base.adapter.IActivityLifeCycle;
import cn.dallevan.base.adapter.InitState;
import cn.dallevan.base.event.BaseReceiver;
import cn.dallevan.base.event.IEventPublisher;
import cn.dallevan.base.event.Subscribe;
import cn.dallevan.base.log.LogHelper;
import cn.dallevan.base.log.channel.ChannelBizStat;
import cn.dallevan.base.param.SDKParams;
import cn.dallevan.base.proguard.KeepMe;
import cn.dallevan.base.utils.GsonUtil;
import cn.dallevan.base.utils.StringUtil;
import cn.dallevan.base.utils.UIHandler;
import cn.dallevan.channel.aligame.login.CheckLoginEx;
import cn.dallevan.channel.aligame.pay.PayEx;
import cn.dallevan.channel.aligame.util.APNUtil;
import cn.tornevia.sdk.shell.even.SDKEventReceiver;
import cn.tornevia.sdk.shell.exception.AliLackActivityException;
import cn.tornevia.sdk.shell.exception.AliNotInitException;
import cn.tornevia.sdk.shell.open.OrderInfo;
import cn.tornevia.sdk.shell.open.ParamInfo;
import cn.tornevia.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@KeepMe
public class ChannelSdk extends BaseChannelAdapter {

    protected static final String TAG = "aligame";
    private ActivityLifeCycle mLifeCycle;

    /**
     * Set when the channel reports an order created (event 7) and cleared by the next pay-exit
     * callback (event 8), which then skips its failure report. These two handlers are the only
     * places it changes.
     */
    private boolean isOrder;
    /**
     * Replaced by a new GameSDKReceiver on each base init success. The lifecycle wrapper keeps the
     * receiver that existed when it was first built.
     */
    private GameSDKReceiver receiver;

    /**
     * Handlers for base-layer events, each selected by the event code in its Subscribe annotation.
     */
    private BaseReceiver mFTEventReceiver = new BaseReceiver() {

        @Subscribe(event = 10001)
        private void onFTInitSucc(Activity activity, SDKParams sdkParams) {
            try {
                // State is reset before starting. Only the channel init-success callback
                // (GameSDKReceiver.onInitSucc) moves it to INITED.
                mInitState = InitState.NO_INIT;
                // Must run before ucNetworkAndInitUCGameSDK, because ucSdkInit reads the
                // Constants.Config ids filled here. A missing id key makes Integer.valueOf throw,
                // and the outer catch publishes an init failure.
                initConfig(activity);
                receiver = new GameSDKReceiver(activity);
                // The wrapper is built only on the first init. Later inits leave it, and the
                // receiver it will unregister on destroy, unchanged.
                if (mLifeCycle == null) {
                    mLifeCycle = new ActivityLifeCycle(mFTAdapter.lifeCycle(), receiver);

                }

                LogHelper.i(TAG, "Call Channel init");
                LogHelper.i(TAG, "【init】" + sdkParams.toString());
                //横竖屏判断
                String screenType = "";
                // Only a missing package is caught here. An app with no meta-data at all has a
                // null metaData, so the lookup throws into the outer catch instead.
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                    screenType = applicationInfo.metaData.getString("cn.dallevan.screenType");
                    LogHelper.d(TAG, "screenType:" + screenType);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The value is only checked for emptiness. The orientation actually sent to the
                // channel comes from a different key, read in getScreen.
                if (StringUtil.isEmpty(screenType)) {
                    String msg = "渠道参数screenType为空";
                    LogHelper.i(TAG, "Channel init failed: " + msg);
                    ChannelSdk.this.publish(20002, new Object[]{msg});
                } else {
                    // With no network, init waits on a dialog. The receiver is still registered
                    // right away in both cases.
                    ucNetworkAndInitUCGameSDK(activity);
                    UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
                }
            } catch (Exception e) {
                // Any exception from config loading, receiver setup or starting init ends here and
                // is published as the same failure event that the empty-screenType path uses.
                e.printStackTrace();
                mInitState = InitState.NO_INIT;
                String msg = "错误信息";
                LogHelper.i(TAG, "Channel init failed: " + msg);
                ChannelSdk.this.publish(20002, new Object[]{msg});
            }
        }

        // A base-layer init failure is forwarded as the same failure event with a fixed message,
        // and the state is reset.
        @Subscribe(event = 10002)
        private void onFTInitFailed(SDKParams sdkParams) {
            ChannelSdk.this.publish(20002, new Object[]{"初始化失败"});
            mInitState = InitState.NO_INIT;
        }


        // Forwards the base params unchanged, unlike payFailed, which builds a new message from
        // the order id.
        @Subscribe(event = 10004)
        private void onFTPayFailed(SDKParams sdkParams) {
            LogHelper.i(TAG, "Channel receive sdk pay failed");
            ChannelSdk.this.publish(20009, new Object[]{sdkParams});
        }

        // Parses the order's ex JSON as PayEx, copies its fields into channel pay parameters, and
        // posts the pay call to UIHandler.
        @Subscribe(event = 10003)
        private void onFTCreateOrderSucc(final Activity activity, SDKParams sdkParams) {
            try {
                // An absent or empty ex ends the pay here with only a local-pay failure stat;
                // nothing is published to the caller.
                String ex = sdkParams.get("ex", "");
                if (StringUtil.isEmpty(ex)) {
                    LogHelper.i(TAG, "订单信息为空");
                    LogHelper.statFail(ChannelBizStat.LOCAL_PAY);
                    return;
                }
                // Malformed ex JSON throws from Gson. The outer catch likewise only records a
                // failure stat.
                PayEx payEx = GsonUtil.gson().fromJson(ex, PayEx.class);
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("serverId", payEx.serverId);
                paramMap.put("amount", payEx.amount);
                paramMap.put("cpOrderId", payEx.cpOrderId);
                paramMap.put("accountId", payEx.accountId);
                paramMap.put("signType", payEx.signType);
                // The notifyUrl key is sent only for orders whose notifyUrl is non-empty.
                if (!StringUtil.isEmpty(payEx.notifyUrl)) {
                    paramMap.put(Constants.Key.notifyUrlKey, payEx.notifyUrl);
                }
                // The channel SDK's own SDKParams, written out in full because the base SDKParams
                // with the same simple name is imported.
                final cn.tornevia.sdk.shell.param.SDKParams channelParams = new cn.tornevia.sdk.shell.param.SDKParams();
                Map<String, Object> map = new HashMap<String, Object>();
                map.putAll(paramMap);
                channelParams.putAll(map);
                channelParams.put("sign", payEx.sign);
                //支付
                UIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs later on the UIHandler thread, so the outer catch does not
                            // cover it. Only the two channel exceptions are reported, each as
                            // payFailed with the cpOrderId.
                            UCGameSdk.defaultSdk().pay(activity, channelParams);
                            // LOCAL_PAY success only means pay returned without throwing. The
                            // payment outcome comes back through GameSDKReceiver events 7 and 8.
                            LogHelper.statSucc(ChannelBizStat.LOCAL_PAY);
                        } catch (AliLackActivityException e) {
                            e.printStackTrace();
                            payFailed("缺少Activity", payEx.cpOrderId);
                        } catch (AliNotInitException e) {
                            e.printStackTrace();
                            payFailed("渠道未初始化", payEx.cpOrderId);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i(TAG, "Channel pay catch");
                LogHelper.statFail(ChannelBizStat.LOCAL_PAY);
            }
        }

        @Subscribe(event = 20015)
        private void onPrepareReinit() {
            detach();
        }
    };

    public ChannelSdk(ISdk parent, IEventPublisher publisher) {
        super(parent, publisher);
    }

    /**
     * Turns channel SDK callbacks, each selected by the channel Subscribe event code, into
     * base-layer events. It keeps the Activity from the init that created it and attaches it to
     * login and logout results.
     */
    public class GameSDKReceiver extends SDKEventReceiver {
        private Activity activity;

        public GameSDKReceiver(Activity activity) {
            this.activity = activity;
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 1)
        private void onInitSucc() {
            mInitState = InitState.INITED;
            LogHelper.i(TAG, "Channel init success");
            ChannelSdk.this.publish(20001, new Object[]{});
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 2)
        private void onInitFailed(String msg) {
            // The channel's own message becomes the failure text.
            mInitState = InitState.NO_INIT;
            ChannelSdk.this.publish(20002, new Object[]{msg});
        }


        @cn.tornevia.sdk.shell.even.Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // Uses the Activity captured at init, not one supplied with the callback.
            loginSuc(activity, sid);
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 5)
        private void onLoginFail(String desc) {
            loginFailed(desc);
        }


        @cn.tornevia.sdk.shell.even.Subscribe(event = 13)
        private void onLogoutSucc() {
            // Carries the init Activity under activityMain, the same key loginSuc uses.
            ChannelSdk.this.publish(20005, new Object[]{new SDKParams("activityMain", activity)});
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 14)
        private void onLogoutFailed() {
            LogHelper.d(TAG, "logout failed!");
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 15)
        private void onExit(String desc) {
            // desc is not forwarded; the published event has no arguments.
            ChannelSdk.this.publish(20006, new Object[]{});
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 16)
        private void onExitCanceled(String desc) {
            ChannelSdk.this.publish(20007, new Object[]{});
        }


        @cn.tornevia.sdk.shell.even.Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            // Logs before the null check, because dumpOrderInfo skips null on its own.
            dumpOrderInfo(orderInfo);
            if (orderInfo != null) {
                // Records that a success was reported, so the next pay-exit callback (event 8)
                // does not also report a failure.
                isOrder = true;
                // For example, amount 6.00, order id A1 and pay way 3 give "6.00,A1,3". paySuccess
                // only logs this text and publishes the order id.
                String txt = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                paySuccess(txt, orderInfo.getOrderId());
            }
        }

        @cn.tornevia.sdk.shell.even.Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            dumpOrderInfo(orderInfo);
            // If a success was reported since the last exit, the flag is cleared and nothing is
            // published. Otherwise the exit is published as a pay failure for that order. A null
            // orderInfo with no prior success publishes nothing.
            if (isOrder) {
                isOrder = false;
            } else {
                if (orderInfo != null) {
                    String txt = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
                    payFailed(txt, orderInfo.getOrderId());
                }
            }
        }
    }

    /**
     * Left empty, so this adapter never throws IllegalArgumentException from the protocol check.
     */
    @Override
    public void checkProtocol() throws IllegalArgumentException {
    }

    @Override
    protected void doInit(Activity activity, SDKParams params) {
        LogHelper.i(TAG, "do init add loading");
        // Both flags are put into the caller's params before they are handed to the base doInit.
        params.put("showSplash", true)
                .put("delayInitLoading", true);
        super.doInit(activity, params);
    }

    private void initConfig(Activity activity) {
        // getMetaString returns null for a missing key, and Integer.valueOf then throws
        // NumberFormatException, as it does for a non-numeric value. The fields keep their
        // previous values up to the failing one.
        Constants.Config.CPID = Integer.valueOf(getMetaString(activity, Constants.Key.CPID));
        Constants.Config.GAMEID = Integer.valueOf(getMetaString(activity, Constants.Key.GAMEID));
        Constants.Config.SERVERID = Integer.valueOf(getMetaString(activity, Constants.Key.SERVERID));
    }

    @Override
    public void setRoleData(Activity activity, SDKParams sdkParams) {
        try {
            // Base handling runs first. Any exception from either step, including a bad number in
            // submit, is printed and swallowed, so callers see no error.
            super.setRoleData(activity, sdkParams);
            if (sdkParams != null) {
                submit(sdkParams, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit(SDKParams sdkParams, Activity activity) {
        try {
            // Missing keys default to an empty string. For roleLevel and roleCreateTime,
            // Long.valueOf("") then throws NumberFormatException, which escapes this method and is
            // caught in setRoleData; "12" would become 12L.
            String roleId = sdkParams.get("roleId", "");
            String roleName = sdkParams.get("roleName", "");
            String roleLevel = sdkParams.get("roleLevel", "");
            String roleCreateTime = sdkParams.get("roleCreateTime", "");

            String zoneId = sdkParams.get("zoneId", "");
            String zoneName = sdkParams.get("zoneName", "");

            final cn.tornevia.sdk.shell.param.SDKParams channelParams = new cn.tornevia.sdk.shell.param.SDKParams();
            channelParams.put("roleId", roleId);
            channelParams.put("roleName", roleName);
            channelParams.put("roleLevel", Long.valueOf(roleLevel));
            // The creation time is sent under the channel key roleCTime.
            channelParams.put("roleCTime", Long.valueOf(roleCreateTime));
            channelParams.put("zoneId", zoneId);
            channelParams.put("zoneName", zoneName);
            // Called on the current thread, unlike login and pay, which post through UIHandler.
            UCGameSdk.defaultSdk().submitRoleData(activity, channelParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a network, init starts at once. Without one, a dialog offers the settings screen or
     * giving up, and only giving up publishes an init failure.
     */
    public void ucNetworkAndInitUCGameSDK(final Activity activity) {
        if (!APNUtil.isNetworkAvailable(activity)) {

            AlertDialog.Builder ab = new AlertDialog.Builder(activity);
            ab.setMessage("网络未连接,请设置网络");
            ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    // Nothing here retries init after settings closes. The result comes back
                    // through the activity's onActivityResult with request code 0.
                    activity.startActivityForResult(intent, 0);
                }
            });
            ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //可通知回调初始化失败
                    mInitState = InitState.NO_INIT;
                    String msg = "网络未连接";
                    LogHelper.i(TAG, "Channel init failed: " + msg);
                    publish(20002, new Object[]{msg});
                }
            });
            ab.show();

        } else {
            ucSdkInit(activity);
        }
    }

    private void ucSdkInit(final Activity activity) {
        // Built from Constants.Config, so initConfig must have run first; otherwise the ids are
        // still 0.
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setCpId(Constants.Config.CPID);
        gameParamInfo.setGameId(Constants.Config.GAMEID);
        gameParamInfo.setServerId(Constants.Config.SERVERID);
        gameParamInfo.setOrientation(getScreen(activity));
        gameParamInfo.setEnablePayHistory(true);
        gameParamInfo.setEnableUserChange(true);

        final cn.tornevia.sdk.shell.param.SDKParams sdkParams = new cn.tornevia.sdk.shell.param.SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("debugMode", Constants.Config.RELEASE);
        String pullupInfo = null;
        try {
            // Reads a public static field by reflection, so the object passed to get is ignored.
            // If the class or field is absent, the exception is printed and pullup_info is left
            // out.
            Class cl = Class.forName("cn.dallevan.FTStart");
            pullupInfo = (String) cl.getField("pullupInfo").get(cl);
            LogHelper.d(TAG, "pullupInfo:" + pullupInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtil.isEmpty(pullupInfo)) {
            sdkParams.put("pullup_info", pullupInfo);
        }
        // initSdk runs later on the UIHandler thread, and its result arrives through
        // GameSDKReceiver events 1 and 2. An AliLackActivityException is only printed, which
        // leaves the state at NO_INIT.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private UCOrientation getScreen(Activity activity) {
        // Any value other than exactly "landscape" gives PORTRAIT, including a missing key (null).
        // getMetaString has already trimmed the value.
        return "landscape".equals(getMetaString(activity, Constants.Key.SCREEN)) ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT;
    }

    /********************************************** channel call login and result ********************************************/
    private void loginFailed(String msg) {
        // Also used by login for local call errors, so REMOTE_LOGIN fail covers those cases too.
        LogHelper.i(TAG, msg);
        publish(20004, new Object[]{msg});
        LogHelper.statFail(ChannelBizStat.REMOTE_LOGIN);
    }

    private void loginSuc(Activity activity, String sid) {
        // The channel session id travels inside CheckLoginEx as JSON under objCheckLoginEx,
        // together with the Activity under activityMain.
        CheckLoginEx ex = new CheckLoginEx();
        ex.mChannelToken = sid;
        String exJson = GsonUtil.gson().toJson(ex, CheckLoginEx.class);
        SDKParams params = new SDKParams("activityMain", activity).put("objCheckLoginEx", exJson);
        publish(20003, new Object[]{params});
        LogHelper.d(TAG, "channel login success");
        LogHelper.statSucc(ChannelBizStat.REMOTE_LOGIN);
    }

    @Override
    public void login(final Activity activity, SDKParams sdkParams) {
        try {
            LogHelper.i(TAG, "call channel login");
            //调用登录
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // LOCAL_LOGIN success only means login returned without throwing. The
                        // outcome arrives as GameSDKReceiver events 4 and 5.
                        UCGameSdk.defaultSdk().login(activity, null);
                        LogHelper.statSucc(ChannelBizStat.LOCAL_LOGIN);
                    } catch (AliLackActivityException e) {
                        e.printStackTrace();
                        loginFailed("缺少Activity");
                    } catch (AliNotInitException e) {
                        e.printStackTrace();
                        loginFailed("渠道未初始化");
                    }

                }
            });
        } catch (Exception e) {
            // Only failures in posting reach this catch; exceptions inside run are handled there.
            LogHelper.statFail(ChannelBizStat.LOCAL_LOGIN);
            e.printStackTrace();
        }
    }

    /************************************************* channel call logout **************************************************/
    @Override
    public void logout(Activity activity, SDKParams sdkParams) {
        try {
            // Unlike login and exit, logout runs directly on the current thread and any failure is
            // only printed. The result arrives as event 13 or 14.
            LogHelper.i(TAG, "Channel call logout");
            //调用注销
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**********************************************channel call exit*********************************************************/
    @Override
    public void exit(final Activity activity, SDKParams sdkParams) {
        //调用退出
        LogHelper.i(TAG, "Channel call exit");
        // Results come back as GameSDKReceiver events 15 and 16. Exceptions here are only printed,
        // so no event is published for them.
        UIHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(activity, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /*******************************************交易请求(谨慎修改)*********************************************************************************************************/
    //交易成功回调给CP
    private void paySuccess(String msg, String mOrderId) {
        // msg goes only to the log. The published params hold a fixed message containing the order
        // id under paySuccMsg.
        LogHelper.d(TAG, "dallevan call cp pay success: orderId >  msg > " + msg);
        SDKParams params = new SDKParams();
        publish(20008, new Object[]{params.put("paySuccMsg", "订单:" + mOrderId + "支付成功")});
        LogHelper.statSucc(ChannelBizStat.REMOTE_PAY);
    }

    //交易失败回调给CP
    private void payFailed(String msg, String mOrderId) {
        // Same shape as paySuccess, but under payFailedMsg with a failure stat. Local pay errors
        // reach it with the cpOrderId as the order id.
        LogHelper.d(TAG, "dallevan call cp dallevan pay failed:orderId >  msg > " + msg);
        SDKParams params = new SDKParams();
        publish(20009, new Object[]{params.put("payFailedMsg", "订单:" + mOrderId + "支付失败")});
        LogHelper.statFail(ChannelBizStat.REMOTE_PAY);
    }

    private void dumpOrderInfo(OrderInfo orderInfo) {
        // A null orderInfo is skipped, so callers can pass it without checking.
        if (orderInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("'orderId':'%s'", orderInfo.getOrderId()));
            sb.append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()));
            sb.append(String.format("'payWay':'%s'", orderInfo.getPayWay()));
            sb.append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()));
            Log.d(TAG, "callback orderInfo = " + sb);
        }
    }

    /*******************************************通用函数***********************************************************************************************************/

    @Override
    public IActivityLifeCycle lifeCycle() {
        // null until the first base init success builds the wrapper.
        return mLifeCycle;
    }

    @Override
    public void call(String method, final Activity activity, final SDKParams sdkParams) {
        // Accepts any method name but only logs; no channel call is made.
        LogHelper.d(TAG, "Channel call call method");
    }

    //从AndroidManifest中获取配置参数
    private String getMetaString(Activity activity, String key) {
        // Returns the trimmed string form of the meta-data value, so a numeric entry such as 1234
        // comes back as "1234". Any failure, including a missing key or absent meta-data, yields
        // null.
        String value;
        try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.get(key).toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    @Override
    public void pay(Activity activity, SDKParams sdkParams) {
        //添加用户自定义通知地址
        try {
            JSONObject object = new JSONObject();
            // clientOrderEx is added only when the NOTIFY_URL meta-data equals "1". It holds a
            // JSON object with that value under notifyUrl.
            String notify = getMetaString(activity, Constants.Key.NOTIFY_URL);
            if (!StringUtil.isEmpty(notify) && notify.equals("1")) {
                object.put(Constants.Key.notifyUrlKey, notify);
                LogHelper.d(TAG, object.toString());
                sdkParams.put("clientOrderEx", object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // finally runs the base pay even when the JSON step fails or is skipped.
            super.pay(activity, sdkParams);
        }
    }

}
