// Stand-in for iFlytek's MSC SDK (not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
