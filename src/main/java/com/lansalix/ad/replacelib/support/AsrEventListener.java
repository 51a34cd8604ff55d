/*
 * Turns speech-recognition events, named by strings such as "asr.partial", into calls on the
 * AsrCallback delegate given at construction. onEvent checks the name against a fixed chain of
 * names. Lifecycle names map one-to-one to delegate methods. Partial and finish events parse
 * params with AsrResult.parse. Volume events read two integers from the params JSON. Audio events
 * pass the byte slice straight through. Names outside the chain are ignored. name and delegate
 * must be non-null when an event arrives.
 */
package com.lansalix.ad.replacelib.support;

import com.baidu.speech.EventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AsrEventListener implements EventListener {

    public AsrCallback delegate;

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name:" + name + "; params:" + params;
        if (name.equals("asr.loaded")) {
            delegate.onLoaded();
        } else if (name.equals("asr.unloaded")) {
            delegate.onUnloaded();
        } else if (name.equals("asr.ready")) {
            delegate.onReady();
        } else if (name.equals("asr.begin")) {
            delegate.onBegin();
        } else if (name.equals("asr.end")) {
            delegate.onEnd();
        } else if (name.equals("asr.partial")) {

            AsrResult result = AsrResult.parse(params);
            String[] contents = result.results;

            if ("final_result".equals(result.resultType)) {
                delegate.onFinalResult(contents, result);
            } else if ("partial_result".equals(result.resultType)) {
                delegate.onPartialResult(contents, result);
            }
            // An nlu_result type matches neither branch above. Its text comes from the data slice,
            // decoded with the platform default charset.
            if ("nlu_result".equals(result.resultType)) {
                String nlu = new String(data, offset, length);
                delegate.onNluResult(nlu);
            }
        } else if (name.equals("asr.finish")) {
            AsrResult result = AsrResult.parse(params);
            int errorCode = result.errorCode;
            // Any nonzero errorCode, negative ones included, goes to onError with the sub-code and
            // message. Only 0 reaches onFinish.
            boolean isError = errorCode != 0;
            if (isError) {
                int subErrorCode = result.subErrorCode;
                delegate.onError(errorCode, subErrorCode, result.errorMessage, result);
            } else {
                delegate.onFinish(result);
            }
        } else if (name.equals("asr.long-speech.finish")) {
            delegate.onLongSpeechFinish();
        } else if (name.equals("asr.exit")) {
            delegate.onExit();
        } else if (name.equals("asr.volume")) {
            // -1 marks a value that was not read. If parsing or either getInt throws, the
            // exception is printed and the callback still fires. Any value read before the failure
            // is kept.
            int volumePercent = -1;
            int volume = -1;
            try {
                JSONObject json = new JSONObject(params);
                volumePercent = json.getInt("volume-percent");
                volume = json.getInt("volume");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            delegate.onVolumeChanged(volumePercent, volume);
        } else if (name.equals("asr.audio")) {
            // The buffer goes through unchanged with its offset and length, so the callback must
            // respect the slice bounds.
            delegate.onAudioData(data, offset, length);
        }
    }

    public AsrEventListener(AsrCallback callback) {
        this.delegate = callback;
    }
}
