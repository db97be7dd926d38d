/*
 * Fills MessageCenter2Fragment's view fields from a root view the caller passes in. Clicks on cb
 * and tvDelect are wrapped in debouncing listeners that call the fragment's click. unbind nulls
 * all twelve fields and detaches both listeners, so the fragment must not use these views after
 * that.
 */
package com.galnodor.bem.view.index;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvedor.widget.MyProgressLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galnodor.bem.R;

/**
 * Wires the message fragment's fields to fragment_message_center and routes the select-all box and
 * the delete button to click(). Every id listed must exist in the layout.
 */
public class MessageCenter2Fragment_ViewBinding implements Unbinder {
  private MessageCenter2Fragment target;

  private View cbClickView;
  private View tvDelectClickView;

  /**
   * Needs the fragment's inflated root; there is no single-argument form that falls back to a
   * window decor view.
   */
  public MessageCenter2Fragment_ViewBinding(final MessageCenter2Fragment target, View source) {
    this.target = target;

    View view;
    // lBar is found with no type check, so it can be any View.
    target.lBar = Utils.findRequiredView(source, R.id.lBar, "field 'lBar'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
    target.tvtip = Utils.findRequiredViewAsType(source, R.id.tvtip, "field 'tvtip'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The check box is handled through a click listener, not a checked-change listener; Android
    // toggles a check box before calling its click listener, so click already sees the new checked
    // state.
    view = Utils.findRequiredView(source, R.id.cb, "field 'cb' and method 'click'");
    target.cb = Utils.castView(view, R.id.cb, "field 'cb'", AppCompatCheckBox.class);
    cbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDelect, "field 'tvDelect' and method 'click'");
    target.tvDelect = Utils.castView(view, R.id.tvDelect, "field 'tvDelect'", TextView.class);
    tvDelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenter2Fragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lBar = null;
    target.toolbarTitle = null;
    target.refresh = null;
    target.rcv = null;
    target.flStatus = null;
    target.progressLayout = null;
    target.tvtip = null;
    target.tvNum = null;
    target.toolbar = null;
    target.cb = null;
    target.tvDelect = null;
    target.ll = null;

    // Detaching the listeners stops these views from calling click on a fragment whose fields are
    // already null.
    cbClickView.setOnClickListener(null);
    cbClickView = null;
    tvDelectClickView.setOnClickListener(null);
    tvDelectClickView = null;
  }
}
