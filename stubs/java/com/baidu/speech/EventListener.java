// Stand-in for Baidu's speech SDK (not served): the event listener interface.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
