// Stand-in for RxEasyHttp 2.1 subsciber.ProgressCancelListener: told when the progress dialog is cancelled.
package com.zhouyou.http.subsciber;

public interface ProgressCancelListener {
    void onCancelProgress();
}
