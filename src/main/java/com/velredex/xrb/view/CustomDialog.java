package com.velredex.xrb.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog with the theme given by the caller (e.g. the bottom sheet of ScanCodeDialog).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
