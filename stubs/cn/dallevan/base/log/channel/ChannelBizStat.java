// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.log.channel;

public enum ChannelBizStat {
    LOCAL_LOGIN, REMOTE_LOGIN, LOCAL_PAY, REMOTE_PAY
}
