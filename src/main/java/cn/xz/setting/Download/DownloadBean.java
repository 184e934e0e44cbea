package cn.xz.setting.Download;

/**
 * Download progress in bytes: total size and bytes read so far.
 */
public class DownloadBean {
    private long total;
    private long bytesReaded;

    public DownloadBean(long total, long bytesReaded) {
        this.total = total;
        this.bytesReaded = bytesReaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesReaded() {
        return bytesReaded;
    }
}
