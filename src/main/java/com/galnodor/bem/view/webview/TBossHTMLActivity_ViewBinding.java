/*
 * Binds a TBossHTMLActivity's progressLayout and Ll fields to views found by id, searching its
 * window's decor view unless another root view is given. Both lookups are required, and unbind
 * clears both fields.
 */
package com.galnodor.bem.view.webview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;

public class TBossHTMLActivity_ViewBinding implements Unbinder {
    private TBossHTMLActivity target;

    public TBossHTMLActivity_ViewBinding(TBossHTMLActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TBossHTMLActivity_ViewBinding(TBossHTMLActivity target, View source) {
        this.target = target;

        target.progressLayout = Utils.findRequiredViewAsType(source,
                R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
        target.Ll = Utils.findRequiredViewAsType(source,
                R.id.Ll, "field 'Ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TBossHTMLActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressLayout = null;
        target.Ll = null;
    }
}
