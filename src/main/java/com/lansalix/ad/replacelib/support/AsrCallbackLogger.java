/*
 * Implements AsrCallback's volume and raw-audio hooks by turning the values each one receives into
 * text.
 */
package com.lansalix.ad.replacelib.support;

public class AsrCallbackLogger implements AsrCallback {

    public int mode = 2;

    @Override
    public void onVolumeChanged(int percent, int volume) {
        String volumeText = "音量百分比" + percent + " ; 音量" + volume;
    }

    @Override
    public void onAudioData(byte[] buffer, int offset, int length) {
        byte[] audioData = buffer;
        // If offset is 0 and length equals the buffer size, the buffer is used as is. Otherwise a
        // new array of exactly length bytes is filled.
        if (offset != 0 || buffer.length != length) {
            audioData = new byte[length];
            System.arraycopy(buffer, 0, audioData, 0, length);
        }
        String text = "音频数据回调, length:" + audioData.length;
    }
}
