/*
 * Wires the activity's view fields and click handler with ButterKnife. The constructor looks up
 * each view by id under the source view and casts it into the activity's field. It gives
 * selectImage and nextStep debouncing click listeners, and both listeners call onViewClicked.
 * unbind clears the fields and the listeners, then hands over to the base binding. A required view
 * missing from the layout makes the lookup throw an IllegalStateException during construction.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class TaskSharePublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, and that null is how a second unbind is detected.
   */
  private TaskSharePublishActivity target42;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View selectImageClickView;

  private View nextStepClickView;

  @UiThread
  public TaskSharePublishActivity_ViewBinding(TaskSharePublishActivity target) {
    // Uses the window's decor view as the root, so every bound id must be inside the activity's
    // own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSharePublishActivity_ViewBinding(final TaskSharePublishActivity target, View source) {
    // Binds the base activity's views first, then this class's fields.
    super(target, source);

    this.target42 = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.transpondRbt = Utils.findRequiredViewAsType(source, R.id.transpondRbt, "field 'transpondRbt'", RadioButton.class);
    target.redAdRbt = Utils.findRequiredViewAsType(source, R.id.redAdRbt, "field 'redAdRbt'", RadioButton.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tvCover, "field 'tvCover'", TextView.class);
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.taskTitle, "field 'taskTitle'", EditText.class);
    target.taskDescribe = Utils.findRequiredViewAsType(source, R.id.taskDescribe, "field 'taskDescribe'", EditText.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    // Found as a plain View first so the same object can be cast into the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'onViewClicked'");
    target.selectImage = Utils.castView(view, R.id.selectImage, "field 'selectImage'", RelativeLayout.class);
    selectImageClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before handing the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addUrl = Utils.findRequiredViewAsType(source, R.id.add_url, "field 'addUrl'", EditText.class);
    target.taskReward = Utils.findRequiredViewAsType(source, R.id.taskReward, "field 'taskReward'", EditText.class);
    target.taskNum = Utils.findRequiredViewAsType(source, R.id.taskNum, "field 'taskNum'", EditText.class);
    target.moneyTotal = Utils.findRequiredViewAsType(source, R.id.moneyTotal, "field 'moneyTotal'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.taskNumName = Utils.findRequiredViewAsType(source, R.id.taskNumName, "field 'taskNumName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextStep, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.nextStep, "field 'nextStep'", Button.class);
    nextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addNumLayout = Utils.findRequiredViewAsType(source, R.id.addNum_layout, "field 'addNumLayout'", LinearLayout.class);
    target.taskNewNum = Utils.findRequiredViewAsType(source, R.id.taskNewNum, "field 'taskNewNum'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskSharePublishActivity target = this.target42;
    if (target == null) {
      // Guards against unbinding twice; the second call fails fast instead of clearing fields
      // again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target42 = null;

    target.radioGroup = null;
    target.transpondRbt = null;
    target.redAdRbt = null;
    target.tvDescribe = null;
    target.tvCover = null;
    target.taskTitle = null;
    target.taskDescribe = null;
    target.cover = null;
    target.selectImage = null;
    target.addUrl = null;
    target.taskReward = null;
    target.taskNum = null;
    target.moneyTotal = null;
    target.hint = null;
    target.taskNumName = null;
    target.nextStep = null;
    target.addNumLayout = null;
    target.taskNewNum = null;

    // Removes the listeners so the views no longer refer back to the released activity.
    selectImageClickView.setOnClickListener(null);
    selectImageClickView = null;
    nextStepClickView.setOnClickListener(null);
    nextStepClickView = null;

    // Called last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
