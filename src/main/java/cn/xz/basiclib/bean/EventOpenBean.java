/*
 * Event that carries a single int type, fixed at construction.
 */
package cn.xz.basiclib.bean;

/**
 * EventBus 事件：登录页已打开
 */
public class EventOpenBean {
    private int type;

    public EventOpenBean(int type) {
        this.type = type;
    }
}
