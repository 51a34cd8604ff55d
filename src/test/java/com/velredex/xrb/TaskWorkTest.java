package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velredex.xrb.activity.SearchActivity;
import com.velredex.xrb.activity.TaskViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 22 and 24-31: find a task, claim it, do its steps and submit, the worker's claims. */
@RunWith(RobolectricTestRunner.class)
public class TaskWorkTest extends AppTest {

    @Before
    public void noClaims() {
        server.store.claims.clear();
    }

    /** a view with this id inside the list's laid-out rows */
    static <T extends View> T find(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) return (T) v;
        }
        return null;
    }

    static void click(View v) {
        try {
            Thread.sleep(1000); // the app's double-click guard
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        v.performClick();
    }

    @Test
    public void searchClaimAndSubmit() {
        loginAs(100001);
        Store.Task task = server.store.tasks.get(1);
        int left = task.LeftNums;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchText)).setText("注册下载");
        search.findViewById(R.id.searchBtn).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerview);
        waitFor(() -> texts(results).contains("注册下载就送"));
        results.getChildAt(0).performClick();

        Intent open = shadowOf(search).getNextStartedActivity();
        TaskViewActivity view = Robolectric.buildActivity(TaskViewActivity.class, open).setup().get();
        RecyclerView steps = view.findViewById(R.id.taskRecycle);
        waitFor(() -> texts(steps).contains("注册下载就送"));
        assertTrue(texts(steps).contains("3.6"));
        TextView button = view.findViewById(R.id.tv_submit);
        click(view.findViewById(R.id.ll_submit));
        waitFor(() -> "提交".equals(button.getText().toString()));
        Store.Claim claim = server.store.claims.values().iterator().next();
        assertEquals(1, claim.Status);
        assertEquals(left - 1, task.LeftNums);

        steps.scrollToPosition(4);
        waitFor(() -> find(steps, R.id.collectInfo) != null);
        ((EditText) find(steps, R.id.collectInfo)).setText("13800000001");
        click(view.findViewById(R.id.ll_submit));
        assertEquals("第5步需要提交数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, claim.Status);
    }
}
