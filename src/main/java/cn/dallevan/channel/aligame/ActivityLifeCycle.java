/*
 * Wraps a parent activity lifecycle and forwards every callback to it with the same arguments. The
 * one addition is in onDestroy, which also unregisters the channel SDK event receiver given at
 * construction.
 */
package cn.dallevan.channel.aligame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.dallevan.base.adapter.IActivityLifeCycle;
import cn.uc.gamesdk.UCGameSdk;

public class ActivityLifeCycle implements IActivityLifeCycle {

    private static final String TAG = "ActivityLifeCycle";
    /**
     * Receives every forwarded callback. The constructor does not check it, so a null parent makes
     * each callback throw.
     */
    private IActivityLifeCycle mParent;

    /**
     * Receiver that ChannelSdk registers with UCGameSdk.defaultSdk(). It is held only so onDestroy
     * can unregister it.
     */
    private ChannelSdk.GameSDKReceiver receiver;

    /**
     * Neither argument is checked; both references are stored as given.
     */
    public ActivityLifeCycle(IActivityLifeCycle parent, ChannelSdk.GameSDKReceiver receiver) {
        mParent = parent;
        this.receiver = receiver;
    }


    @Override
    public void onCreate(Activity activity) {
        mParent.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        mParent.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        mParent.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        mParent.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        mParent.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        mParent.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The parent finishes its destroy work first. Only then is the receiver unregistered and
        // the field cleared, so a second onDestroy passes null to unregisterSDKEventReceiver.
        mParent.onDestroy(activity);
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        receiver = null;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        mParent.onNewIntent(activity, intent);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        mParent.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        mParent.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mParent.onActivityResult(activity, requestCode, resultCode, data);
    }
}
