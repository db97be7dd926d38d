/*
 * Concrete binding for item_dugui_list: at construction mapBindings walks the view tree once and
 * puts each view with an id into its array slot, and the constructor hands those slots to the
 * parent's fields. Because the layout has no variables, the rebind cycle only resets a dirty flag.
 */
package com.galnodor.dugui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnodor.dugui.R;

/**
 * Binds R.layout.item_dugui_list. The layout has no variables or expressions, so the binding only
 * maps the views by id: the root (tag "layout/item_dugui_list_0") at index 0, the views with ids at
 * 1..9 in layout order.
 */
public class ItemDuguiListBindingImpl extends ItemDuguiListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; sIncludes is null because the
        // layout includes no other layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvFinalPickupName, 1);
        sViewsWithIds.put(R.id.tvFinalReturnName, 2);
        sViewsWithIds.put(R.id.tvBuliaoType, 3);
        sViewsWithIds.put(R.id.tvContaSize, 4);
        sViewsWithIds.put(R.id.tvContaStatus, 5);
        sViewsWithIds.put(R.id.tvOwnerCode, 6);
        sViewsWithIds.put(R.id.tvOpCompName, 7);
        sViewsWithIds.put(R.id.tvBusineAmount, 8);
        sViewsWithIds.put(R.id.tvValidTime, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDuguiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDuguiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: tvBuliaoType comes
        // from slot 3 and tvBusineAmount from slot 8. Zero local fields, since nothing here is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, so that tag is not left on
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is reported as unknown.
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
        // Takes and clears the flags under the lock; with no expressions in the layout there is
        // nothing to write to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, so the binding already counts as pending before the constructor
     * calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
