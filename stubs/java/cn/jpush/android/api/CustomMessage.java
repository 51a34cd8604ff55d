// Stand-in for JPush cn.jpush.android.api.CustomMessage: a custom push message (push can't run here).
package cn.jpush.android.api;

public class CustomMessage {
}
