// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.adapter;

import android.app.Activity;

import cn.dallevan.base.ISdk;
import cn.dallevan.base.event.BaseReceiver;
import cn.dallevan.base.event.IEventPublisher;
import cn.dallevan.base.log.LogHelper;
import cn.dallevan.base.param.SDKParams;

public abstract class BaseChannelAdapter implements ISdk {

    protected InitState mInitState = InitState.NO_INIT;
    protected ISdk mFTAdapter;
    private IEventPublisher mPublisher;

    public BaseChannelAdapter(ISdk parent, IEventPublisher publisher) {
        mFTAdapter = parent;
        mPublisher = publisher;
    }

    public void publish(int event, Object[] args) {
        mPublisher.publish(event, args);
    }

    /** The host's init call. */
    public void init(Activity activity, SDKParams params) {
        checkProtocol();
        doInit(activity, params);
    }

    /** The framework's own init, which here always succeeds. */
    protected void doInit(Activity activity, SDKParams params) {
        BaseReceiver.send(10001, activity, params);
    }

    /** The framework creates the order, which here always succeeds. */
    public void pay(Activity activity, SDKParams params) {
        BaseReceiver.send(10003, activity, params);
    }

    public void setRoleData(Activity activity, SDKParams params) {
        LogHelper.i("framework", "report role data " + params);
    }

    public abstract void login(Activity activity, SDKParams params);

    public abstract void logout(Activity activity, SDKParams params);

    public abstract void exit(Activity activity, SDKParams params);

    public abstract void call(String method, Activity activity, SDKParams params);

    public abstract void checkProtocol() throws IllegalArgumentException;
}
