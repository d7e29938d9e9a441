/*
 * Reports whether the device has a connected active network, so callers can check connectivity
 * before going on.
 */
package cn.dallevan.channel.aligame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class APNUtil {

    /**
     * True when the device has a connected network. Needs ACCESS_NETWORK_STATE.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both give false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
