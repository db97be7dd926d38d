/*
 * Base RecyclerView adapter that keeps its items in mList. Replace, append and clear each send the
 * matching change notification. Click listeners are stored on the adapter and read at click time,
 * so a listener set after binding still takes effect.
 */
package com.solvedor.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * RecyclerView 适配器基类：持有数据列表，提供条目点击 / 长按回调
 * <p>
 * 子类在 ViewHolder 的构造方法里调用 {@link #initClick(View, RecyclerView.ViewHolder)}，
 * 条目被点击时按 holder 当前的位置回调 {@link OnItemClickListener} / {@link OnItemLongClickListener}。
 *
 * @param <T>  条目数据类型
 * @param <VH> ViewHolder 类型
 */
public abstract class BaseRcvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ArrayList<T> mList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // An out-of-range position, including a negative one, gives null instead of throwing.
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    public ArrayList<T> getList() {
        // Returns the live list; changing it directly needs a manual notify call.
        return mList;
    }

    public void setItems(Collection<? extends T> items) {
        mList.clear();
        // Null items act like an empty collection: the list is cleared and fully refreshed.
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        // Null or empty input returns without any notification.
        if (items == null || items.isEmpty()) {
            return;
        }
        // Example: with 5 items, appending 3 notifies an insertion at 5 with count 3, so only the
        // new rows bind.
        int start = mList.size();
        mList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    protected void initClick(View itemView, final RecyclerView.ViewHolder holder) {
        itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so it follows moves and removals;
            // NO_POSITION during layout changes is ignored.
            int position = holder.getLayoutPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                return mOnItemLongClickListener.onItemLongClick(v, position);
            }
            // Returning false leaves the press unconsumed, so the ordinary click can still fire on
            // release.
            return false;
        });
    }
}
