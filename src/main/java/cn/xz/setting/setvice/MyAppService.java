package cn.xz.setting.setvice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import cn.xz.basiclib.util.ApiUtils;
import cn.xz.setting.Download.EventBeanFinish;
import cn.xz.setting.Download.EventBeanTime;

import org.greenrobot.eventbus.EventBus;

/**
 * Times a trial: counts the seconds the user spends away in the trial app (ApiUtils.innn == 1)
 * in ApiUtils.anInt. Coming back early posts EventBeanTime; reaching platTime posts
 * EventBeanFinish(true), sends the EndReceiver broadcast and stops the service.
 */
public class MyAppService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int platTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (ApiUtils.innn == 1) {
                ApiUtils.anInt++;
                if (ApiUtils.anInt >= platTime) {
                    EventBus.getDefault().post(new EventBeanFinish(true));
                    ApiUtils.isfinishe = true;
                    sendBroadcast(new Intent("cn.xz.setting.activity.EndReceiver"));
                    stopSelf();
                } else {
                    handler.postDelayed(this, 1000);
                }
            } else if (ApiUtils.innn == 0) {
                // TaskdetailsActivity.onResume set it back: the user returned before the end.
                EventBus.getDefault().post(new EventBeanTime(ApiUtils.anInt));
            }
        }
    };

    public class MyAppBinder extends Binder {
        public MyAppService getService() {
            return MyAppService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyAppBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        platTime = intent.getIntExtra("platTime", 0);
        ApiUtils.anInt = intent.getIntExtra("time", 0);
        ApiUtils.innn = 1;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return START_NOT_STICKY;
    }

    public void showMyInfo() {
        Log.d("test", "试玩计时 " + ApiUtils.TARGET_PACKGAGE_NAME + " " + ApiUtils.anInt + "/" + platTime + "秒");
    }

    /**
     * Sets the second count.
     */
    public void initTime(int time) {
        ApiUtils.anInt = time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
    }
}
