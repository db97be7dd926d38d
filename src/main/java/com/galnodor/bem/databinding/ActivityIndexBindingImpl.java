/*
 * Maps the index layout to its binding. The constructor walks the inflated tree once through
 * mapBindings, hands the found views to the abstract parent and tags the root with this binding.
 * With no variables, the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings clears that flag without touching any view.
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
 * Binds R.layout.activity_index. The layout has no variables or expressions, so the binding only
 * maps the views by id: the root (tag "layout/activity_index_0") at index 0, the views with ids at
 * 1..14 in layout order.
 */
public class ActivityIndexBindingImpl extends ActivityIndexBinding  {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that the private constructor
        // receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.llTabBar, 2);
        sViewsWithIds.put(R.id.flTab0, 3);
        sViewsWithIds.put(R.id.ivTab0, 4);
        sViewsWithIds.put(R.id.tvTab0, 5);
        sViewsWithIds.put(R.id.tvBadge0, 6);
        sViewsWithIds.put(R.id.flTab1, 7);
        sViewsWithIds.put(R.id.ivTab1, 8);
        sViewsWithIds.put(R.id.tvTab1, 9);
        sViewsWithIds.put(R.id.tvBadge1, 10);
        sViewsWithIds.put(R.id.flTab2, 11);
        sViewsWithIds.put(R.id.ivTab2, 12);
        sViewsWithIds.put(R.id.tvTab2, 13);
        sViewsWithIds.put(R.id.tvBadge2, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 15 has to stay one above the highest slot in sViewsWithIds, or the
        // mapping has nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, so flTab0 from slot 3 comes second,
        // after flContainer from slot 1. A swapped index would hand over the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping has read it; setRootTag then records this
        // binding on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since the only state is whether a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock; with no expressions, nothing is applied to views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. It is only read and written under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
