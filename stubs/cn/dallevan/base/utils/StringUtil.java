// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
