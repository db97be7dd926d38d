/*
 * Binds an ExportRecordFragment to its inflated view. The constructor looks up the record list and
 * the empty-state text by id and stores them in the fragment's fields. unbind() nulls both fields
 * and the target, so a second unbind throws instead of passing silently.
 */
package com.galnodor.dugui.view.fragment.export;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnodor.dugui.R;

/**
 * ButterKnife binding for ExportRecordFragment: fills its @BindView fields.
 */
public class ExportRecordFragment_ViewBinding implements Unbinder {
  private ExportRecordFragment target;

  public ExportRecordFragment_ViewBinding(ExportRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.rcvExRecord = Utils.findRequiredViewAsType(source, R.id.rcvExRecord, "field 'rcvExRecord'", RecyclerView.class);
    target.tvExRecordEmpty = Utils.findRequiredViewAsType(source, R.id.tvExRecordEmpty, "field 'tvExRecordEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvExRecord = null;
    target.tvExRecordEmpty = null;
  }
}
