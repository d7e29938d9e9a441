// Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
package cn.tornevia.sdk.shell.even;

/** Gets the channel SDK's events on its @Subscribe methods while registered. */
public abstract class SDKEventReceiver {
}
