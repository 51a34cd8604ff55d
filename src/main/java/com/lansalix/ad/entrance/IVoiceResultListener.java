package com.lansalix.ad.entrance;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

/**
 * Class: 语音结果监听器
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\f\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u00022\u0006\u0010\u000b\u001a\u00020\nH&\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000e\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u000e\u0010\bJ\u000f\u0010\u000f\u001a\u00020\u0004H&\u00a2\u0006\u0004\b\u000f\u0010\b\u00a8\u0006\u0010", d2 = {"Lcom/lansalix/ad/entrance/IVoiceResultListener;", "", "", "logId", "Lkotlin/w1;", "voiceSuccess", "(I)V", "voiceClose", "()V", "errorCode", "", "message", "voiceError", "(ILjava/lang/String;)V", "closeMediaVoice", "openMediaVoice", "bdLibrary_release"}, k = 1, mv = {1, 4, 0})
public interface IVoiceResultListener {
    void openMediaVoice();

    void closeMediaVoice();

    void voiceClose();

    void voiceError(int errorCode, @NotNull String message);

    void voiceSuccess(int logId);
}
