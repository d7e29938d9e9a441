// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base;

import cn.dallevan.base.adapter.IActivityLifeCycle;

public interface ISdk {
    IActivityLifeCycle lifeCycle();
}
