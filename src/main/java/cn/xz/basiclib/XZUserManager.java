/*
 * Keeps the logged-in user as one JSON string under a single key in a private SharedPreferences
 * file, and makes a new Gson for each conversion. apply updates the in-memory preferences at once,
 * so getUserInfo sees a save or reset immediately, before anything is written to disk.
 */
package cn.xz.basiclib;

import android.content.Context;
import android.content.SharedPreferences;

import cn.xz.basiclib.pojo.UserInfoBean;

import com.google.gson.Gson;

/**
 * 登录用户管理：用户信息以 JSON 保存在 SharedPreferences
 */
public class XZUserManager {
    private static final String KEY_USER = "user";

    private static SharedPreferences getPreferences() {
        // Relies on XZApplication.getContext(), so every method here fails if called before the
        // Application's onCreate.
        return XZApplication.getContext().getSharedPreferences("xz_user", Context.MODE_PRIVATE);
    }

    /**
     * Never null: with nobody logged in it returns an empty user whose token is "".
     */
    public static UserInfoBean.DataBean getUserInfo() {
        String json = getPreferences().getString(KEY_USER, null);
        UserInfoBean.DataBean user = json == null ? null : new Gson().fromJson(json, UserInfoBean.DataBean.class);
        // Gson also returns null for the literal JSON null, so that case falls back to a fresh
        // DataBean too.
        return user == null ? new UserInfoBean.DataBean() : user;
    }

    public static void saveUserInfo(UserInfoBean.DataBean user) {
        getPreferences().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void updateUserInfo(UserInfoBean.DataBean user) {
        saveUserInfo(user);
    }

    public static void resetUserInfo() {
        getPreferences().edit().remove(KEY_USER).apply();
    }
}
