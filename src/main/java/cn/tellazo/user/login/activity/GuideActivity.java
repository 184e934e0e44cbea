/*
 * Entry screen that registers on the default EventBus, styles the status bar, then asks at runtime
 * for the two storage permissions. A single action serves both the granted and the denied outcome:
 * a blank stored token starts LoginActivity, any other starts the home activity, and both classes
 * are looked up by name. The screen stays until an EventOpenBean arrives on the main thread, and
 * it unregisters from the bus in onDestroy.
 */
package cn.tellazo.user.login.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import cn.xz.basiclib.R;
import cn.xz.basiclib.XZUserManager;
import cn.xz.basiclib.bean.EventOpenBean;
import cn.xz.basiclib.util.ActivityUtils;
import cn.xz.basiclib.util.StringUtils;
import cn.xz.basiclib.util.TitleBarUtils;
import cn.xz.basiclib.widget.statubar.QMUIStatusBarHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Entry screen. It decides between login and home once the storage permissions are answered.
 */
public class GuideActivity extends Activity {

    CountDownTimer downTimer2 = new CountDownTimer(1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (XZUserManager.getUserInfo().getToken().isEmpty()) {
                ARouter.getInstance().build("/login/login").navigation();
                finish();
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before the permission request, because the routed LoginActivity
        // posts EventOpenBean during its setup, and only a subscribed screen receives it and
        // finishes.
        EventBus.getDefault().register(this);

        initStatusBar();
        // Routing happens once the permissions are answered, granted or refused, so refusing them
        // still opens login or home.
        Action<List<String>> open = new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The token is read at the moment the answer arrives, not when the screen
                        // was created.
                        if (StringUtils.isBlank(XZUserManager.getUserInfo().getToken())) {
                            try {
                                // Loading by class name needs no compile-time reference to the
                                // class. If the class is missing, only a stack trace is printed,
                                // nothing opens, and this screen stays.
                                ActivityUtils.startActivity(Class.forName("cn.tellazo.user.login.activity.LoginActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // The home screen sits in another package; the same by-name lookup
                                // and failure handling apply.
                                ActivityUtils.startActivity(Class.forName("cn.xz.setting.activity.HomeActivity"));
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
                )

                .onGranted(open)
                .onDenied(open)
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops holding and delivering to the
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadFinish(EventOpenBean mEventOpenBean) {
        Log.d("test", "EventBus 任务已完成");
        finish();
    }

    protected void initStatusBar() {
        // Colors the bar area with color00 from basiclib's resources, then asks QMUI for a
        // translucent status bar in light mode, which means dark icons.
        TitleBarUtils.compat(GuideActivity.this, getResources().getColor(R.color.color00));
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);


    }


}
