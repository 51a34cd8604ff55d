// Stand-in for iFlytek's MSC SDK (not served): no engine here. startListening answers at once
// with the text given as what the user said (system property "speech.said", set by a test or the
// start command) as one final result in iFlytek's JSON form, or with error 10118 (no speech).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0));
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener listener) {
        String said = System.getProperty("speech.said", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onBeginOfSpeech();
            listener.onEndOfSpeech();
            if (said.isEmpty()) {
                listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                return;
            }
            try {
                JSONObject w = new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", said)));
                String json = new JSONObject().put("sn", 1).put("ls", true).put("ws", new JSONArray().put(w)).toString();
                listener.onResult(new RecognizerResult(json), true);
            } catch (Exception ignored) {
            }
        });
        return 0;
    }
}
