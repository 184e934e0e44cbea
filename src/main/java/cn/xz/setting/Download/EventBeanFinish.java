/*
 * Mutable event value with a single finished flag that is set at construction and can be changed
 * afterwards.
 */
package cn.xz.setting.Download;

public class EventBeanFinish {
    private boolean finish;

    public EventBeanFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean getFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }


}
