/*
 * Looks up four required views by id within a source view, stores them in the activity's fields,
 * and nulls them again on unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the activity's content view is set. Unbind may be called once per binding,
 * and a second call throws IllegalStateException.
 */
package com.solvedor.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvedor.R;
import com.zhihu.matisse.internal.ui.widget.PreviewViewPager;

/**
 * ButterKnife binding for ManagerShowPictureActivity: fills its @BindView fields.
 */
public class ManagerShowPictureActivity_ViewBinding implements Unbinder {
  private ManagerShowPictureActivity target;

  public ManagerShowPictureActivity_ViewBinding(ManagerShowPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManagerShowPictureActivity_ViewBinding(ManagerShowPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.lBar = Utils.findRequiredViewAsType(source, R.id.l_bar, "field 'lBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", PreviewViewPager.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.fl_status, "field 'flStatus'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ManagerShowPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail with the exception above.
    this.target = null;

    target.lBar = null;
    target.toolbar = null;
    target.vp = null;
    target.flStatus = null;
  }
}
