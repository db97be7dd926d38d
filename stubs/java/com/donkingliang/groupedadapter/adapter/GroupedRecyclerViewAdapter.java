/*
 * Stand-in for the GroupedRecyclerViewAdapter library (com.donkingliang.groupedadapter): a
 * RecyclerView adapter over groups. Each group shows, in order, an optional header, its children
 * and an optional footer; subclasses give the counts, the layouts and the binding of each kind.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                          int groupPosition, int childPosition);
    }

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }


    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);


    public int countGroupItem(int groupPosition) {
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            count++;
        }
        if (hasFooter(groupPosition)) {
            count++;
        }
        return count;
    }

    public int getGroupPositionForPosition(int position) {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += countGroupItem(i);
        }
        int index = position - start;
        if (hasHeader(groupPosition)) {
            index--;
        }
        return index >= 0 && index < getChildrenCount(groupPosition) ? index : -1;
    }

    public int judgeType(int position) {
        int groupCount = getGroupCount();
        int start = 0;
        for (int i = 0; i < groupCount; i++) {
            int size = countGroupItem(i);
            if (position < start + size) {
                int index = position - start;
                if (hasHeader(i) && index == 0) {
                    return TYPE_HEADER;
                }
                if (hasFooter(i) && index == size - 1) {
                    return TYPE_FOOTER;
                }
                return TYPE_CHILD;
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position + " out of " + getItemCount());
    }


    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return judgeType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            setItemClick(holder, mOnHeaderClickListener == null ? null : v -> {
                int group = getGroupPositionForPosition(holder.getAdapterPosition());
                if (mOnHeaderClickListener != null && group >= 0) {
                    mOnHeaderClickListener.onHeaderClick(this, holder, group);
                }
            });
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            // Footers get no click handling in this stub, while the library also offers a footer
            // click listener.
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            int childPosition = getChildPositionForPosition(groupPosition, position);
            setItemClick(holder, mOnChildClickListener == null ? null : v -> {
                int adapterPosition = holder.getAdapterPosition();
                int group = getGroupPositionForPosition(adapterPosition);
                int child = getChildPositionForPosition(group, adapterPosition);
                if (mOnChildClickListener != null && child >= 0) {
                    mOnChildClickListener.onChildClick(this, holder, group, child);
                }
            });
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    private void setItemClick(BaseViewHolder holder, View.OnClickListener listener) {
        if (listener != null) {
            holder.itemView.setOnClickListener(listener);
        } else if (holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(null);
        }
    }


    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
        notifyDataSetChanged();
    }
}
