/*
 * Binds the image and the save and scan buttons into the activity. Debounced clicks on both
 * buttons go to the same onViewClicked, which tells them apart by id. unbind throws if called
 * twice, nulls the fields and removes both listeners before the base class unbinds.
 */
package com.velredex.xrb.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.velredex.xrb.R;
import com.velredex.xrb.base.BaseActivity_ViewBinding;

public class WaimaiHbActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WaimaiHbActivity target;

  /**
   * Kept apart from target.save so its listener can be removed after that field is nulled.
   */
  private View saveView;

  private View scanView;

  @UiThread
  public WaimaiHbActivity_ViewBinding(WaimaiHbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    WaimaiHbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.save = null;
    target.scan = null;

    saveView.setOnClickListener(null);
    saveView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    super.unbind();
  }

  @UiThread
  public WaimaiHbActivity_ViewBinding(final WaimaiHbActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under the root or the view has another type, so a
    // layout mismatch fails at construction rather than on click.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", SuperTextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", SuperTextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
