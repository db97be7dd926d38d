/*
 * Maps the phone-login layout to its binding. One mapBindings walk fills a seven-slot array, and
 * the constructor casts the slots into the parent's fields, tags the root and schedules a first
 * rebind. The layout has no variables or observables, so setVariable and onFieldChange always
 * return false, and executeBindings only clears the dirty flag.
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
 * Binds R.layout.activity_login_phone. The layout has no variables or expressions, so the binding only
 * maps the views by id: the root (tag "layout/activity_login_phone_0") at index 0, the views with ids at
 * 1..6 in layout order.
 */
public class ActivityLoginPhoneBindingImpl extends ActivityLoginPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTermsUser and tvPrivacy hold slots 5 and 6, yet the parent receives tvPrivacy first.
        sViewsWithIds.put(R.id.etPhone, 1);
        sViewsWithIds.put(R.id.tvAlert, 2);
        sViewsWithIds.put(R.id.btnNext, 3);
        sViewsWithIds.put(R.id.cbAgree, 4);
        sViewsWithIds.put(R.id.tvTermsUser, 5);
        sViewsWithIds.put(R.id.tvPrivacy, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4, 1, 2, 6, 5 match the parent's order of btnNext, cbAgree, etPhone, tvAlert,
        // tvPrivacy, tvTermsUser.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * No observable fields are tracked, so no change is ever handled.
     */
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
    /**
     * All bits are set at the start, so the binding reports pending work before its first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
