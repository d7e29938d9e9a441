// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.adapter;

public enum InitState {
    NO_INIT, INITED
}
