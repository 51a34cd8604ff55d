package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.droidlover.xdroidmvp.XDroidConf;

/**
 * Key-value store over one SharedPreferences file (XDroidConf.CACHE_SP_NAME), with accessors for
 * the signed-in user.
 */
public class SharedPref {

    private static final String KEY_UID = "uid";
    private static final String KEY_AUTHTOKEN = "authtoken";
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_HEAD_IMG = "headImg";
    private static final String KEY_IS_CHAT = "isChat";
    private static final String KEY_STATUS_DESC = "statusDesc";
    private static final String KEY_VIP = "vip";

    private final SharedPreferences sharedPreferences;

    private SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences(XDroidConf.CACHE_SP_NAME, Context.MODE_PRIVATE);
    }

    // A light wrapper: the platform caches the preferences file per application.
    public static SharedPref getInstance(Context context) {
        return new SharedPref(context.getApplicationContext());
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public String getUid() {
        return getString(KEY_UID, "");
    }

    public void setUid(String uid) {
        putString(KEY_UID, uid);
    }

    public String getAuthtoken() {
        return getString(KEY_AUTHTOKEN, "");
    }

    public void setAuthtoken(String authtoken) {
        putString(KEY_AUTHTOKEN, authtoken);
    }

    public boolean getIsLogin() {
        return getBoolean(KEY_IS_LOGIN, false);
    }

    public void saveIsLogin(boolean isLogin) {
        putBoolean(KEY_IS_LOGIN, isLogin);
    }

    public String getPwd() {
        return getString(KEY_PWD, "");
    }

    public void setPwd(String pwd) {
        putString(KEY_PWD, pwd);
    }

    public String getHeadImg() {
        return getString(KEY_HEAD_IMG, "");
    }

    public void setHeadImg(String headImg) {
        putString(KEY_HEAD_IMG, headImg);
    }

    public boolean getIsChat() {
        return getBoolean(KEY_IS_CHAT, false);
    }

    public void setIsChat(boolean isChat) {
        putBoolean(KEY_IS_CHAT, isChat);
    }

    public String getStatusDesc() {
        return getString(KEY_STATUS_DESC, "");
    }

    public void setStatusDesc(String statusDesc) {
        putString(KEY_STATUS_DESC, statusDesc);
    }

    public int getVIP() {
        return getInt(KEY_VIP, 0);
    }

    public void setVIP(int vip) {
        putInt(KEY_VIP, vip);
    }
}
