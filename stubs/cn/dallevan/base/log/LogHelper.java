// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.log;

import android.util.Log;

import cn.dallevan.base.log.channel.ChannelBizStat;

public class LogHelper {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void statSucc(ChannelBizStat stat) {
        Log.i("stat", stat + " succ");
    }

    public static void statFail(ChannelBizStat stat) {
        Log.i("stat", stat + " fail");
    }
}
