// Stand-in for RxEasyHttp 2.1 subsciber.IProgressDialog: supplies the dialog shown while a request runs.
package com.zhouyou.http.subsciber;

import android.app.Dialog;

public interface IProgressDialog {
    Dialog getDialog();
}
