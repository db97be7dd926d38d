/*
 * Stand-in for the FlowLayout library (com.zhy.view.flowlayout): a FlowLayout whose tags come from a
 * TagAdapter and are checked / unchecked by a click. A checked tag is selected (setSelected, and
 * setChecked when the view is Checkable), so its selector shows the checked look. At most
 * maxSelectCount tags can be checked (-1: no limit; 1: a click moves the single check).
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final TreeSet<Integer> mSelectedView = new TreeSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getLayoutParams() != null) {
                addView(tagView, tagView.getLayoutParams());
            } else {
                addView(tagView);
            }
            final int position = i;
            // Each tag is the adapter's own view, added as a direct child and marked through
            // setSelected/setChecked. The library instead wraps every tag in a TagView container
            // that holds the checked state, and also calls the adapter's onSelected and
            // unSelected.
            tagView.setOnClickListener(v -> doSelect(v, position));
            if (preChecked.contains(i) && canSelectMore()) {
                mSelectedView.add(i);
            }
            setChildChecked(tagView, mSelectedView.contains(i));
        }
    }

    private boolean canSelectMore() {
        return mSelectedMax < 0 || mSelectedView.size() < mSelectedMax;
    }

    private void setChildChecked(View view, boolean checked) {
        view.setSelected(checked);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    private void doSelect(View view, int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            setChildChecked(view, false);
            return;
        }
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int pre = mSelectedView.first();
            mSelectedView.clear();
            View preView = getChildAt(pre);
            if (preView != null) {
                setChildChecked(preView, false);
            }
        } else if (!canSelectMore()) {
            return;
        }
        mSelectedView.add(position);
        setChildChecked(view, true);
    }

    /**
     * Here the highest checked positions are unchecked one by one until count remain. The library
     * instead clears the whole selection when more than count tags are already checked.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
        if (count >= 0) {
            while (mSelectedView.size() > count) {
                int last = mSelectedView.pollLast();
                View view = getChildAt(last);
                if (view != null) {
                    setChildChecked(view, false);
                }
            }
        }
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }
}
