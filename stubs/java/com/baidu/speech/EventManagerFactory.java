// Stand-in for Baidu's speech SDK (not served): no recognition engine here. "asr.start" begins a
// take (and writes the outfile it names); "asr.stop" ends it and delivers, as the SDK's result
// events, the text given as what the user said: the system property "speech.said", set by a test
// or the start command (-Dspeech.said=...). Without it the take ends with "no speech" (error 7).
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String type) {
        return new Asr();
    }

    static class Asr implements EventManager {
        final List<EventListener> listeners = new ArrayList<>();
        boolean listening;
        final Handler handler = new Handler(Looper.getMainLooper());

        public void registerListener(EventListener l) { listeners.add(l); }

        public void unregisterListener(EventListener l) { listeners.remove(l); }

        public void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                listening = true;
                try {
                    String out = new JSONObject(params).optString("outfile");
                    if (!out.isEmpty()) {
                        new File(out).getParentFile().mkdirs();
                        new FileOutputStream(out).close();
                    }
                } catch (Exception ignored) {
                }
                post("asr.ready", "{}");
                post("asr.begin", "{}");
            } else if ("asr.stop".equals(name) && listening) {
                listening = false;
                post("asr.end", "{}");
                String said = System.getProperty("speech.said", "");
                try {
                    if (said.isEmpty()) {
                        post("asr.finish", new JSONObject().put("error", 7).put("sub_error", 7001)
                                .put("desc", "No recognition result match").toString());
                    } else {
                        post("asr.partial", new JSONObject().put("result_type", "final_result")
                                .put("results_recognition", new JSONArray().put(said)).toString());
                        post("asr.finish", new JSONObject().put("error", 0).toString());
                    }
                } catch (Exception ignored) {
                }
                post("asr.exit", "{}");
            }
        }

        void post(String name, String params) {
            handler.post(() -> {
                for (EventListener l : new ArrayList<>(listeners)) {
                    l.onEvent(name, params, null, 0, 0);
                }
            });
        }
    }
}
