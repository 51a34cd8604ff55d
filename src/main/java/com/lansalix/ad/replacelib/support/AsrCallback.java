package com.lansalix.ad.replacelib.support;

/**
 * The speech recognizer's events, as AsrEventListener hands them on; each has an empty default.
 */
public interface AsrCallback {
    default void onLoaded() {}

    default void onUnloaded() {}

    default void onReady() {}

    default void onBegin() {}

    default void onEnd() {}

    default void onPartialResult(String[] results, AsrResult result) {}

    default void onFinalResult(String[] results, AsrResult result) {}

    default void onNluResult(String nlu) {}

    default void onFinish(AsrResult result) {}

    default void onError(int errorCode, int subErrorCode, String msg, AsrResult result) {}

    default void onLongSpeechFinish() {}

    default void onExit() {}

    default void onVolumeChanged(int percent, int volume) {}

    default void onAudioData(byte[] data, int offset, int length) {}
}
