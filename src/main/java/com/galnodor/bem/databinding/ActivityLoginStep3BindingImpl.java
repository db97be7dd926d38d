/*
 * Gives ActivityLoginStep3Binding typed access to the third login-step layout's views. Its
 * id-to-slot mapping is the same as in the second step's binding. Construction maps the root into
 * a five-slot array, casts the slots into the base class fields and requests a rebind. Because the
 * layout declares no variables, that rebind only zeroes mDirtyFlags.
 */
package com.galnodor.bem.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnodor.bem.R;

/**
 * Binds R.layout.activity_login_step3. The layout has no variables or expressions, so the binding only
 * maps the views by id: the root (tag "layout/activity_login_step3_0") at index 0, the views with ids at
 * 1..4 in layout order.
 */
public class ActivityLoginStep3BindingImpl extends ActivityLoginStep3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids and slots match those in the step-two binding: stepView 1, textView10 2, tvAlert
        // 3, flGesture 4.
        sViewsWithIds.put(R.id.stepView, 1);
        sViewsWithIds.put(R.id.textView10, 2);
        sViewsWithIds.put(R.id.tvAlert, 3);
        sViewsWithIds.put(R.id.flGesture, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginStep3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoginStep3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence 0. Slot 4 feeds the first argument and slot 1 the second,
        // because the arguments follow the base constructor's parameter list rather than slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.galnodor.bem.view.widget.LoginAuthStepView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking the binding dirty here makes hasPendingBindings true until the first
        // executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed. Reading under the lock sees writes
            // that invalidateAll made on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
