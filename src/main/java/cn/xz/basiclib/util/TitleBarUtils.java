/*
 * Colours the status bar from API 21 up; older versions are left unchanged.
 */
package cn.xz.basiclib.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class TitleBarUtils {

    /**
     * 设置状态栏颜色（API 21 起）
     *
     * @param activity 页面
     * @param color    颜色值
     */
    public static void compat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect once the window draws the system bar
            // backgrounds.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
