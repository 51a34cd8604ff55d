// Stand-in for JPush cn.jpush.android.api.CustomMessage: a custom push message (push can't run here).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId, extra, message, contentType, title;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', extra='" + extra + "', message='" + message
                + "', contentType='" + contentType + "', title='" + title + "'}";
    }
}
