/*
 * Connects a TaskManageViewActivity to its layout by looking up twenty-four views by id into the
 * activity's fields and attaching a debounced click listener to eighteen views, each forwarding
 * the clicked view to the activity's single onViewClicked method. Thirteen of the clickable views
 * are also stored as activity fields, while five are looked up only to receive a listener. Every
 * clickable view is also remembered in a private field here, so unbind can detach its listener
 * after the activity's fields are cleared. unbind may run only once and calls the base class
 * cleanup last.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskManageViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which tests it to reject a second call.
   */
  private TaskManageViewActivity target;

  private View taskEditView;

  private View taskInfoView;

  private View tvAddNumView;

  private View taskRewardView;

  private View tvAddRewardView;

  private View helpView;

  private View itext1View;

  private View itext2View;

  private View itext3View;

  private View itext4View;

  private View itext5View;

  private View taskLogView;

  private View taskNumView;

  private View taskTopView;

  private View taskPackageView;

  private View taskDepositView;

  private View taskShareView;

  private View taskOutputView;

  @UiThread
  public TaskManageViewActivity_ViewBinding(TaskManageViewActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManageViewActivity_ViewBinding(final TaskManageViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException whose message includes
    // the quoted description, e.g. "field 'taskDepositIcon'", so a broken layout is reported by
    // field name at bind time.
    target.taskDepositIcon = Utils.findRequiredViewAsType(source, R.id.taskDepositIcon, "field 'taskDepositIcon'", ImageView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", TextView.class);
    // Clickable views are found first as a plain View and then cast, so one lookup serves both the
    // typed field and the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.taskEdit, "field 'taskEdit' and method 'onViewClicked'");
    target.taskEdit = Utils.castView(view, R.id.taskEdit, "field 'taskEdit'", TextView.class);
    taskEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on as p0, which is how onViewClicked can tell this source
        // from the seventeen other views sharing it.
        target.onViewClicked(p0);
      }
    });
    target.taskID = Utils.findRequiredViewAsType(source, R.id.taskID, "field 'taskID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taskInfo, "field 'taskInfo' and method 'onViewClicked'");
    // Cast to the library's SuperTextView, so the element with this id must be that class or a
    // subclass, or castView throws.
    target.taskInfo = Utils.castView(view, R.id.taskInfo, "field 'taskInfo'", SuperTextView.class);
    taskInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskDevice = Utils.findRequiredViewAsType(source, R.id.taskDevice, "field 'taskDevice'", TextView.class);
    target.taskRepeat = Utils.findRequiredViewAsType(source, R.id.taskRepeat, "field 'taskRepeat'", TextView.class);
    target.taskText = Utils.findRequiredViewAsType(source, R.id.taskText, "field 'taskText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_num, "field 'tvAddNum' and method 'onViewClicked'");
    target.tvAddNum = Utils.castView(view, R.id.tv_add_num, "field 'tvAddNum'", SuperTextView.class);
    tvAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskReward, "field 'taskReward' and method 'onViewClicked'");
    target.taskReward = Utils.castView(view, R.id.taskReward, "field 'taskReward'", TextView.class);
    taskRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_reward, "field 'tvAddReward' and method 'onViewClicked'");
    target.tvAddReward = Utils.castView(view, R.id.tv_add_reward, "field 'tvAddReward'", SuperTextView.class);
    tvAddRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onViewClicked'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handling from this binding.
    target.prvMenu = Utils.findRequiredViewAsType(source, R.id.prv_menu, "field 'prvMenu'", RecyclerView.class);
    // The five itext views repeat the find, cast, remember, listen sequence; each needs its own
    // remembered view because unbind detaches them one by one.
    view = Utils.findRequiredView(source, R.id.itext1, "field 'itext1' and method 'onViewClicked'");
    target.itext1 = Utils.castView(view, R.id.itext1, "field 'itext1'", TextView.class);
    itext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itext2, "field 'itext2' and method 'onViewClicked'");
    target.itext2 = Utils.castView(view, R.id.itext2, "field 'itext2'", TextView.class);
    itext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itext3, "field 'itext3' and method 'onViewClicked'");
    target.itext3 = Utils.castView(view, R.id.itext3, "field 'itext3'", TextView.class);
    itext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itext4, "field 'itext4' and method 'onViewClicked'");
    target.itext4 = Utils.castView(view, R.id.itext4, "field 'itext4'", TextView.class);
    itext4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itext5, "field 'itext5' and method 'onViewClicked'");
    target.itext5 = Utils.castView(view, R.id.itext5, "field 'itext5'", TextView.class);
    itext5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two containers get no listener from this binding; they are exposed to the activity as
    // fields only.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.taskLog, "field 'taskLog' and method 'onViewClicked'");
    target.taskLog = Utils.castView(view, R.id.taskLog, "field 'taskLog'", Button.class);
    taskLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskBrowse = Utils.findRequiredViewAsType(source, R.id.taskBrowse, "field 'taskBrowse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taskNum, "field 'taskNum' and method 'onViewClicked'");
    target.taskNum = Utils.castView(view, R.id.taskNum, "field 'taskNum'", TextView.class);
    taskNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskDetail = Utils.findRequiredViewAsType(source, R.id.task_detail, "field 'taskDetail'", LinearLayout.class);
    // From here on, five views get a click listener without any activity field, so their
    // descriptions name only the method and the private fields here are what unbind uses to detach
    // them.
    view = Utils.findRequiredView(source, R.id.taskTop, "method 'onViewClicked'");
    taskTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskPackage, "method 'onViewClicked'");
    taskPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // taskDeposit is a separate id from taskDepositIcon bound at the top; only this one receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.taskDeposit, "method 'onViewClicked'");
    taskDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskShare, "method 'onViewClicked'");
    taskShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taskOutput, "method 'onViewClicked'");
    taskOutputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskManageViewActivity target = this.target;
    // Clearing target before anything else means a repeated unbind throws here rather than calling
    // setOnClickListener on views already set to null, which would fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-four fields the constructor assigned, so the activity no longer holds views
    // from the layout being torn down.
    target.taskDepositIcon = null;
    target.taskTitle = null;
    target.taskEdit = null;
    target.taskID = null;
    target.taskInfo = null;
    target.taskDevice = null;
    target.taskRepeat = null;
    target.taskText = null;
    target.tvAddNum = null;
    target.taskReward = null;
    target.tvAddReward = null;
    target.help = null;
    target.prvMenu = null;
    target.itext1 = null;
    target.itext2 = null;
    target.itext3 = null;
    target.itext4 = null;
    target.itext5 = null;
    target.scrollView = null;
    target.swiperefreshlayout = null;
    target.taskLog = null;
    target.taskBrowse = null;
    target.taskNum = null;
    target.taskDetail = null;

    // Detaching goes through this binding's remembered views, not the activity's fields, since
    // those are now null and five of the clickable views never had one.
    taskEditView.setOnClickListener(null);
    taskEditView = null;
    taskInfoView.setOnClickListener(null);
    taskInfoView = null;
    tvAddNumView.setOnClickListener(null);
    tvAddNumView = null;
    taskRewardView.setOnClickListener(null);
    taskRewardView = null;
    tvAddRewardView.setOnClickListener(null);
    tvAddRewardView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    itext1View.setOnClickListener(null);
    itext1View = null;
    itext2View.setOnClickListener(null);
    itext2View = null;
    itext3View.setOnClickListener(null);
    itext3View = null;
    itext4View.setOnClickListener(null);
    itext4View = null;
    itext5View.setOnClickListener(null);
    itext5View = null;
    taskLogView.setOnClickListener(null);
    taskLogView = null;
    taskNumView.setOnClickListener(null);
    taskNumView = null;
    // These five listeners are detached exactly like the others even though the activity never
    // held their views.
    taskTopView.setOnClickListener(null);
    taskTopView = null;
    taskPackageView.setOnClickListener(null);
    taskPackageView = null;
    taskDepositView.setOnClickListener(null);
    taskDepositView = null;
    taskShareView.setOnClickListener(null);
    taskShareView = null;
    taskOutputView.setOnClickListener(null);
    taskOutputView = null;

    // The base class's bindings are released only after all of this subclass's are gone.
    super.unbind();
  }
}
