// Stand-in written for this project: replaces BindableViewHolder of the surfstudio easyadapter
// library (ru.surfstudio.android.easyadapter), which is not served here.
package ru.surfstudio.android.easyadapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder that shows one piece of data of type T. */
public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data);
}
