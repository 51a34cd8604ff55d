package com.lansalix.ad.entrance;

/**
 * Class: 语音广告状态检测监听器
 */
public interface IVoiceCheckStatusListener {
    void checkStatusSuccess();

    void checkStatusFail();
}
