// Stand-in for JPush cn.jpush.android.api.NotificationMessage: a push notification (push can't run here).
package cn.jpush.android.api;

public class NotificationMessage {
}
