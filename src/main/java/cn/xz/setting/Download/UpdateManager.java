package cn.xz.setting.Download;

import android.content.Context;

import cn.xz.basiclib.api.BaseApi;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads an APK on the caller's thread and reports its progress as DownloadBean on RxBus.
 */
public class UpdateManager {

    /**
     * Returns once the file is written, so it runs on a worker thread such as MyIntentService's.
     * Any failure posts EventBeanDownload on EventBus.
     */
    public static void downloadApk(Context context, String url, final String path, CompositeDisposable cd, final String apkSize, String id) {
        cd.add(BaseApi.getApiService().down(url)
                .subscribe(body -> writeFile(body, path, apkSize),
                        e -> EventBus.getDefault().post(new EventBeanDownload())));
    }

    private static void writeFile(ResponseBody body, String path, String apkSize) throws Exception {
        // Without a Content-Length the task's apkSize is used; failing that the bytes read so
        // far, so the total is never 0.
        long total = body.contentLength();
        if (total <= 0) {
            try {
                total = Long.parseLong(apkSize);
            } catch (NumberFormatException e) {
                total = 0;
            }
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long read = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                read += n;
                RxBus.getDefault().post(new DownloadBean(total > 0 ? total : read, read));
            }
        }
    }
}
