// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

    /** Runs the work later on the main thread. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
