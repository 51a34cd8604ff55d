/*
 * Callbacks for a voice flow: toggling media voice, closing, failing with a code and message, or
 * succeeding with a log id.
 */
package com.lansalix.ad.entrance;


import org.jetbrains.annotations.NotNull;

/**
 * Class: 语音结果监听器
 */
public interface IVoiceResultListener {
    void openMediaVoice();

    void closeMediaVoice();

    void voiceClose();

    void voiceError(int errorCode, @NotNull String message);

    void voiceSuccess(int logId);
}
