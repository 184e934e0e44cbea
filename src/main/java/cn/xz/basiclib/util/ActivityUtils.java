package cn.xz.basiclib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.xz.basiclib.XZApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 工具
 */
public class ActivityUtils {

    /**
     * Starts from the top activity, or from the application as a new task when none is open.
     */
    public static void startActivity(Class<?> clz) {
        List<Activity> activities = XZApplication.getActivities();
        Context context = activities.isEmpty() ? XZApplication.getContext() : activities.get(activities.size() - 1);
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(XZApplication.getActivities())) {
            activity.finish();
        }
    }
}
