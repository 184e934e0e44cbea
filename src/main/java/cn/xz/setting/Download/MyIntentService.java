/*
 * Downloads an APK in the background and reports progress in a notification and as events.
 * startUpdateService packs the URL, path, id, name and size into an intent, and IntentService
 * passes each intent in turn to onHandleIntent on its worker thread. That method shows a
 * notification and calls handleUpdate, which subscribes to DownloadBean progress on RxBus before
 * starting the download. Each progress value updates the notification and is reposted on EventBus
 * with the id and name. The notification manager and builder are fields that onHandleIntent sets
 * and the observer reuses.
 */
package cn.xz.setting.Download;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.TextView;

import cn.xz.basiclib.R;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MyIntentService extends IntentService {
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";

    /**
     * Extra keys shared by startUpdateService and onHandleIntent; both sides must use the same
     * constants.
     */
    private static final String APK_PATH = "apkPath";
    private static final String DOWNLOAD_URL = "downloadUrl";

    private static final String DOWNLOAD_ID = "DOWNLOAD_ID";

    private static final String NAME = "apkName";

    private static final String APK_SIZE = "apkSize";

    private NotificationManager notificationManager;

    private NotificationCompat.Builder builder;

    /**
     * Holds the RxBus subscriptions, which are added in onSubscribe and disposed by handleUpdate
     * after the download call returns.
     */
    private CompositeDisposable cd = new CompositeDisposable();

    private TextView tv_tip;


    public MyIntentService() {
        super("MyIntentService");
    }

    /**
     * Static entry point; apkSize travels as a string and is passed through to UpdateManager
     * unchanged.
     */
    public static void startUpdateService(Context context,String url, String apkPath, String id, String name,String apkSize) {
        Intent intent = new Intent(context, MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL,url);
        intent.putExtra(APK_PATH, apkPath);
        intent.putExtra(DOWNLOAD_ID, id);
        intent.putExtra(NAME,name);
        intent.putExtra(APK_SIZE,apkSize);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            String url = intent.getStringExtra(DOWNLOAD_URL);
            String path = intent.getStringExtra(APK_PATH);
            String id   = intent.getStringExtra(DOWNLOAD_ID);
            String name = intent.getStringExtra(NAME);
            String apkSize = intent.getStringExtra(APK_SIZE);
            if (ACTION_DOWNLOAD.equals(action)) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.qidongye)
                        .setContentTitle("乐乐赞")
                        .setAutoCancel(true)
                        .setContentText(name+"下载中");

                        // Id 0 is shared with the progress updates and the cancel in the observer,
                        // so those calls replace and remove this same notification.
                        notificationManager.notify(0, builder.build());
            }
            // The download starts for any non-null intent, once the notification its progress
            // updates is built. Only the notification depends on ACTION_DOWNLOAD.
            handleUpdate(url,path,id,name,apkSize);
        }
    }

    private void handleUpdate(String url,String path,String id,String name,final String apkSize) {
        // The event subscription is set up before the download is started, and released once it
        // ends, so a later download's progress is not reported under this one's id and name.
        subscribeEvent(id,name);
        UpdateManager.downloadApk(this, url, path, cd,apkSize,id);
        cd.clear();
    }

    private void subscribeEvent(final String id,final String name) {

        Observer<DownloadBean> downloadBeanObservers = new Observer<DownloadBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                cd.add(d);
                Log.d("SericeTest","onSubscribe");
            }

            @Override
            public void onNext(DownloadBean downloadBean) {
                // Percent rounded to the nearest whole number: 512 of 2048 bytes gives 0.25 * 100
                // = 25. Multiplying by 1.0 forces floating-point division.
                int progress = (int) Math.round(downloadBean.getBytesReaded() * 1.0 / downloadBean.getTotal() * 100);
                //更新通知栏进度条
                builder.setContentInfo(String.valueOf(progress)+"%")
                        .setProgress(100, progress, false);
                notificationManager.notify(0, builder.build());
                EventBus.getDefault().post(new EventBean(progress,id,name));
                Log.d("progress", progress+"");
                // At 100 the notification is removed instead of being left with a full bar.
                if (progress == 100) {
                    notificationManager.cancel(0);

                }
            }

            @Override
            public void onError(Throwable e) {
                // On error or completion a fresh observer is subscribed with the same id and name,
                // so later progress events are still received.
                subscribeEvent(id,name);
                Log.d("SericeTest","onError");
            }

            @Override
            public void onComplete() {
                subscribeEvent(id,name);
                Log.d("SericeTest","onComplete");
            }
        };
        RxBus.getDefault().toObservable(DownloadBean.class)
                .subscribe(downloadBeanObservers);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestory____MyIntentService");
    }
}
