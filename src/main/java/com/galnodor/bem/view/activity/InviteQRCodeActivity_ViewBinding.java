/*
 * Binds seven views of the invite QR code screen to fields of an InviteQRCodeActivity and releases
 * them again. The constructor looks each id up under a root view and stores the view in the
 * matching field of the target, and the one-argument form uses the window's decor view as that
 * root, so the activity's content must already be set. unbind() nulls the same fields and drops
 * the target reference, so each binding can be cleared once.
 */
package com.galnodor.bem.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;

public class InviteQRCodeActivity_ViewBinding implements Unbinder {
    private InviteQRCodeActivity target;

    public InviteQRCodeActivity_ViewBinding(InviteQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteQRCodeActivity_ViewBinding(InviteQRCodeActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws at bind time
        // rather than leaving a null field.
        target.flStatus = Utils.findRequiredViewAsType(source, R.id.flStatus, "field 'flStatus'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lBar = Utils.findRequiredViewAsType(source, R.id.lBar, "field 'lBar'", LinearLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", MyProgressLayout.class);
        target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'qrcodeView'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cardView'", CardView.class);
        target.shareRl = Utils.findRequiredViewAsType(source, R.id.shareRl, "field 'shareRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InviteQRCodeActivity target = this.target;
        // The stored target is cleared first, so a second unbind() fails here instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flStatus = null;
        target.toolbar = null;
        target.lBar = null;
        target.progressLayout = null;
        target.qrcodeView = null;
        target.cardView = null;
        target.shareRl = null;
    }
}
