// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.event;

public interface IEventPublisher {
    void publish(int event, Object[] args);
}
