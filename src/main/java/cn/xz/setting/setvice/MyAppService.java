/*
 * onStartCommand reads the goal and the starting count from the intent and starts a one-second
 * Handler loop on the main looper. Each tick reschedules itself only while still counting, so the
 * loop ends on finishing, on the user's return to the task page, or on destroy. ApiUtils holds the
 * state shared with the task page.
 */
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
 * Times a trial: counts the seconds the user spends away in the trial app
 * (ApiUtils.inTrialApp == 1) in ApiUtils.playedSeconds. Coming back early posts EventBeanTime;
 * reaching platTime posts EventBeanFinish(true), sends the EndReceiver broadcast and stops the
 * service.
 */
public class MyAppService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int platTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (ApiUtils.inTrialApp == 1) {
                ApiUtils.playedSeconds++;
                // With platTime 30 and a starting time of 25, the fifth tick brings playedSeconds
                // to 30 and finishes; a missing platTime reads as 0, so the first tick finishes.
                if (ApiUtils.playedSeconds >= platTime) {
                    EventBus.getDefault().post(new EventBeanFinish(true));
                    ApiUtils.isFinished = true;
                    sendBroadcast(new Intent("cn.xz.setting.activity.EndReceiver"));
                    stopSelf();
                } else {
                    handler.postDelayed(this, 1000);
                }
            } else if (ApiUtils.inTrialApp == 0) {
                // TaskdetailsActivity.onResume set it back: the user returned before the end.
                EventBus.getDefault().post(new EventBeanTime(ApiUtils.playedSeconds));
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
        // Binding returns a binder whose getService gives callers direct access to this instance.
        return new MyAppBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        platTime = intent.getIntExtra("platTime", 0);
        ApiUtils.playedSeconds = intent.getIntExtra("time", 0);
        ApiUtils.inTrialApp = 1;
        // Removing any pending tick first keeps a repeated start from running two loops at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return START_NOT_STICKY;
    }

    public void showMyInfo() {
        Log.d("test", "试玩计时 " + ApiUtils.TARGET_PACKGAGE_NAME + " " + ApiUtils.playedSeconds + "/" + platTime + "秒");
    }

    /**
     * Sets the second count.
     */
    public void initTime(int time) {
        ApiUtils.playedSeconds = time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
    }
}
