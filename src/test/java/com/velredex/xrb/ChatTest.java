package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.activity.DarkRoomActivity;
import com.velredex.xrb.activity.MsgInfoActivity;
import com.velredex.xrb.activity.MyMsgActivity;
import com.velredex.xrb.activity.TaskUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 72 (message list), 73 (chat) and 71 (dark room). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

    /** logs in and allows chat, as the My tab stores it for a user in Status 1 */
    private static void chatAs(int uid) {
        loginAs(uid);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setIsChat(true);
    }

    private static Store.Msg last() {
        return server.store.msgs.get(server.store.msgs.size() - 1);
    }

    private static MsgInfoActivity chatFrom(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MsgInfoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MsgInfoActivity.class, next).setup().get();
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.sendBox)).setText(text);
        a.findViewById(R.id.sendBtn).performClick();
    }

    @Test
    public void shopMessageBoxOpensTheChatAndBothSidesTalk() throws Exception {
        chatAs(100001);
        TaskUserInfoActivity shop = Robolectric.buildActivity(TaskUserInfoActivity.class,
                new Intent().putExtra("id", "100002")).setup().get();
        waitFor(() -> texts(shop.getWindow().getDecorView()).contains("UID：100002"));
        type(shop, "你好，这个任务怎么做？");
        MsgInfoActivity chat = chatFrom(shop);
        View screen = chat.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("你好，这个任务怎么做？"));
        assertEquals(100002, last().ToID);

        chatAs(100002);
        MyMsgActivity list = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> texts(rows).contains("留言用户:UID100001"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.isRead).getVisibility());
        rows.getChildAt(0).performClick();
        MsgInfoActivity reply = chatFrom(list);
        waitFor(() -> texts(reply.getWindow().getDecorView()).contains("你好，这个任务怎么做？"));
        assertEquals(1, last().IsRead);
        type(reply, "先注册再截图");
        waitFor(() -> texts(reply.getWindow().getDecorView()).contains("先注册再截图") && "先注册再截图".equals(last().Content));
        assertEquals(100001, last().ToID);

        // and a picture, uploaded to the storage first
        int files = server.store.files.size();
        reply.findViewById(R.id.sendImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DisputeTest.pick(reply, dialog.findViewById(R.id.selectImage));
        waitFor(() -> server.store.files.size() > files && !ShadowDialog.getLatestDialog().isShowing()); // upload spinner gone
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> last().MsgType == 2);
        assertTrue(last().Content.startsWith("chat/") && server.store.files.containsKey(last().Content));
        RecyclerView messages = reply.findViewById(R.id.recyclerview);
        waitFor(() -> {
            for (int p = 0; p < messages.getAdapter().getItemCount(); p++) {
                messages.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < messages.getChildCount(); i++) {
                    View picture = messages.getChildAt(i).findViewById(R.id.picMessage);
                    if (picture != null && picture.getVisibility() == View.VISIBLE) return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aLongChatLoadsEachMessageOnce() {
        chatAs(100001);
        for (int i = 0; i < 12; i++) {
            Store.Msg m = new Store.Msg();
            m.MID = server.store.msgs.stream().mapToInt(x -> x.MID).max().orElse(0) + 1;
            m.FromID = i % 2 == 0 ? 100001 : 100002;
            m.ToID = i % 2 == 0 ? 100002 : 100001;
            m.Content = "第" + i + "条";
            server.store.msgs.add(m);
        }
        long talk = server.store.msgs.stream().filter(m -> m.FromID == 100001 && m.ToID == 100002
                || m.FromID == 100002 && m.ToID == 100001).count();
        TaskUserInfoActivity shop = Robolectric.buildActivity(TaskUserInfoActivity.class,
                new Intent().putExtra("id", "100002")).setup().get();
        waitFor(() -> texts(shop.getWindow().getDecorView()).contains("UID：100002"));
        shop.findViewById(R.id.callMe).performClick();
        MsgInfoActivity chat = chatFrom(shop);
        waitFor(() -> chat.getData().size() >= talk);
        // scrolled to the end, the next page brings nothing already shown
        RecyclerView messages = chat.findViewById(R.id.recyclerview);
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        waitFor(() -> chat.getData().size() > talk || texts(messages).contains("没有更多数据了"));
        assertEquals(talk, chat.getData().size());
    }

    @Test
    public void systemNoticeIsListedAndReadOnOpening() {
        chatAs(100001);
        Store.Msg notice = new Store.Msg();
        notice.MID = server.store.msgs.stream().mapToInt(m -> m.MID).max().orElse(0) + 1;
        notice.ToID = 100001;
        notice.Content = "您有一条新的举报纠纷";
        server.store.msgs.add(notice);
        long unread = server.store.msgs.stream().filter(m -> m.ToID == 100001 && m.IsRead == 0).count();
        View home = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.msg_dot);
        waitFor(() -> texts(home).contains("" + unread));
        MyMsgActivity list = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> texts(rows).contains("系统消息") && texts(rows).contains("您有一条新的举报纠纷"));
        rows.getChildAt(0).performClick();
        MsgInfoActivity chat = chatFrom(list);
        waitFor(() -> notice.IsRead == 1 && texts(chat.getWindow().getDecorView()).contains("您有一条新的举报纠纷"));
    }

    @Test
    public void chatBansAndBlacklistStopMessages() {
        int before = server.store.msgs.size();
        loginAs(100001);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setIsChat(false);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setStatusDesc("你已被禁止聊天");
        MsgInfoActivity chat = Robolectric.buildActivity(MsgInfoActivity.class,
                new Intent().putExtra("id", "100002")).setup().get();
        type(chat, "在吗");
        assertEquals("你已被禁止聊天", ShadowToast.getTextOfLatestToast());

        // the shop page's preset message skips the app's check: the server refuses a chat-banned sender
        Store.User me = server.store.users.get(100001);
        me.Status = 3;
        me.StatusDesc = "发布违规信息，禁止聊天";
        try {
            Robolectric.buildActivity(MsgInfoActivity.class,
                    new Intent().putExtra("id", "100002").putExtra("msg", "在吗")).setup();
            waitFor(() -> "发布违规信息，禁止聊天".equals(ShadowToast.getTextOfLatestToast()));
            DarkRoomActivity room = Robolectric.buildActivity(DarkRoomActivity.class).setup().get();
            waitFor(() -> texts(room.getWindow().getDecorView()).containsAll(
                    java.util.Arrays.asList("UID:100001", "禁止聊天", "发布违规信息，禁止聊天")));
        } finally {
            me.Status = 1;
        }
        assertEquals(before, server.store.msgs.size());

        // 100002 blacklists 100001, whose messages are then refused
        chatAs(100002);
        MsgInfoActivity other = Robolectric.buildActivity(MsgInfoActivity.class,
                new Intent().putExtra("id", "100001")).setup().get();
        View bar = other.findViewById(R.id.base_right);
        waitFor(() -> texts(bar).contains("拉黑"));
        bar.performClick();
        waitFor(() -> texts(bar).contains("取消拉黑"));
        chatAs(100001);
        MsgInfoActivity blocked = Robolectric.buildActivity(MsgInfoActivity.class,
                new Intent().putExtra("id", "100002")).setup().get();
        type(blocked, "在吗");
        waitFor(() -> "对方已将你拉黑，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.store.msgs.size());
        assertTrue(server.store.blacks.remove("100002>100001"));
    }
}
