/*
 * Wraps a com.baidu.speech EventManager created for "asr" with one registered listener. The static
 * instanceActive flag allows one live recognizer at a time. Building a second one before release()
 * calls logError and ActivityStack.finishAll(). release() unregisters the listener and clears the
 * flag.
 */
package com.lansalix.ad.replacelib.support;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;

public class VoiceRecognizer {
    public EventListener listener;
    public EventManager eventManager;
    public static boolean sStarted = false;
    public static volatile boolean instanceActive = false;

    public VoiceRecognizer(Context context, EventListener listener) {
        if (instanceActive) {
            SpeechUtils.logError("\u8fd8\u672a\u8c03\u7528release()\uff0c\u8bf7\u52ff\u65b0\u5efa\u4e00\u4e2a\u65b0\u7c7b");
            ActivityStack.finishAll();
        }
        // Set even in the duplicate case, so the flag stays true until release() runs.
        instanceActive = true;//在构造方法里标记已经实例化过了
        this.listener = listener;
        this.eventManager = EventManagerFactory.create(context, "asr");
        this.eventManager.registerListener(this.listener);
    }

    // 释放：之后可再新建识别器
    public void release() {
        eventManager.unregisterListener(listener);
        instanceActive = false;
    }
}
