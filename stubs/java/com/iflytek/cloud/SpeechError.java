// Stand-in for iFlytek's MSC SDK (not served).
package com.iflytek.cloud;

public class SpeechError {
    private final int code;
    private final String desc;

    public SpeechError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return desc;
    }
}
