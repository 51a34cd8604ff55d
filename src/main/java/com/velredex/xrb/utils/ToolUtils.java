package com.velredex.xrb.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class ToolUtils {

    /**
     * 复制到剪贴板
     */
    public static void copyData(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Device id used when no OAID is stored. IMEI can't be read on Android 10+, so this is
     * ANDROID_ID, or else a random id kept in the prefs.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPref pref = SharedPref.getInstance(context);
        id = pref.getString("DeviceUUID", "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            pref.putString("DeviceUUID", id);
        }
        return id;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText, boolean show) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * True for a too-fast repeated click on the same view; the caller then ignores it.
     */
    public static boolean isInvalidClick(View view) {
        return DoubleClickGuard.isFastDoubleClick(view);
    }

    private static final Pattern SPECIAL_CHARS = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]|[\\ud83c-\\ud83e][\\udc00-\\udfff]|[\\u2600-\\u27bf]");

    /**
     * Blocks special characters and emoji, keeping the filters already set.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                String cleaned = SPECIAL_CHARS.matcher(input).replaceAll("");
                return cleaned.equals(input) ? null : cleaned;
            }
        };
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }

    /**
     * showAsDropDown; on Android 7.0+ a full-height popup would cover the anchor, so its height is
     * cut to the space below the anchor.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && popupWindow.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            popupWindow.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        popupWindow.showAsDropDown(anchor);
    }
}
