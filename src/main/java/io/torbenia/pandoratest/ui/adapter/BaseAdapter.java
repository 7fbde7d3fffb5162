/*
 * Holds a RecyclerView's rows in a mutable list and pairs each list change with the matching
 * adapter notification, so the view stays in step with the list. Subclasses create and bind the
 * row views. getItems returns the live list, so changes made through it send no notification.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mItems = new ArrayList<>();

    /**
     * Copies the given rows into the held list, so later changes to the caller's list are not seen
     * here; null leaves the list empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<T> aItems) {
        mItems.clear();
        if (aItems != null)
            mItems.addAll(aItems);

        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public T get(int position) {
        return mItems.get(position);
    }

    /**
     * Out-of-range positions are ignored; unlike removeAt, this refreshes every row instead of
     * animating one removal.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void delete(int position) {
        if(position >= 0 && mItems.size() > position) {
            mItems.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * The count is read before appending, so insertion starts at the old end: 3 rows plus 2 new
     * ones notify positions 3 and 4.
     */
    public void addItems(List<T> aItems) {
        if (aItems != null) {
            int itemCount = getItemCount();
            mItems.addAll(aItems);
            notifyItemRangeInserted(itemCount, aItems.size());
        }
    }

    /**
     * The count is taken before clearing, because the removed range is the old size.
     */
    public void clear() {
        int itemCount = getItemCount();
        mItems.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    /**
     * Matching uses equals, and only the first matching row is affected.
     */
    public void remove(T item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            delete(index);
        }
    }

    public void update(T item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void addItem(int index, T item) {
        mItems.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * With notify false the row is added silently, and the caller must send the notification
     * itself.
     */
    public void addItem(T item, boolean notify) {
        mItems.add(item);
        if (notify) {
            notifyItemInserted(mItems.size() - 1);
        }
    }

    public void removeAt(int index) {
        if(index >= 0 && mItems.size() > index) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    protected LayoutInflater getLayoutInflater(View aView) {
        return LayoutInflater.from(aView.getContext());
    }

    protected int getColor(View aView, @ColorRes Integer id) {
        return ContextCompat.getColor(aView.getContext(), id);
    }
}
