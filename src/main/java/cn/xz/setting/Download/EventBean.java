package cn.xz.setting.Download;

/**
 * Download progress of one task: percent, task id and app name.
 */
public class EventBean {
    private int pro;
    private String id;
    private String name;

    public EventBean(int pro, String id, String name) {
        this.pro = pro;
        this.id = id;
        this.name = name;
    }

    public int getPro() {
        return pro;
    }

    public String getName() {
        return name;
    }
}
