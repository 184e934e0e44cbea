/*
 * Application subclass that stores itself in a static field in onCreate, initialises ARouter and
 * keeps a list of Activities that have been created and not yet destroyed. getContext and
 * getActivities read that static field, so before onCreate runs one returns null and the other
 * throws.
 */
package cn.xz.basiclib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化路由，记录存活的 Activity（最后一个在最上面）
 */
public class XZApplication extends Application {
    private static XZApplication context;
    /**
     * Ordered by creation, because onActivityCreated appends; the last element is therefore the
     * most recently created live Activity.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    public static List<Activity> getActivities() {
        // Returns the live list itself, so callers see later additions and removals and can also
        // change it.
        return context.activities;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before ARouter.init and the callback registration, so code reached from them can
        // already call getContext.
        context = this;
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove(Object) drops the first matching entry; an Activity that never passed
                // through onActivityCreated here leaves the list unchanged.
                activities.remove(activity);
            }
        });
    }
}
