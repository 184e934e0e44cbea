package cn.xz.setting.Download;

/**
 * Seconds of trial counted when the user came back before the end.
 */
public class EventBeanTime {
    private int time;

    public EventBeanTime(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
