package cn.xz.setting.Download;

/**
 * Event posted when a download fails.
 */
public class EventBeanDownload {
}
