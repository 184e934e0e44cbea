/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package cn.xz.basiclib.util;

import android.widget.Toast;

import cn.xz.basiclib.XZApplication;

/**
 * Toast 工具
 */
public class ToastUtils {

    public static void showShort(String msg) {
        Toast.makeText(XZApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
