// Stand-in written for this project: replaces BindableItemController of the surfstudio easyadapter
// library (ru.surfstudio.android.easyadapter), which is not served here.
package ru.surfstudio.android.easyadapter.controller;

import android.view.ViewGroup;

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder;
import ru.surfstudio.android.easyadapter.item.BindableItem;

/**
 * Makes the view holders for one kind of item and binds them. EasyAdapter gives each controller
 * its own view type, and compares items by getItemId (same item) and getItemHash (same content).
 */
public abstract class BindableItemController<T, H extends BindableViewHolder<T>> {

    public abstract H createViewHolder(ViewGroup parent);

    public abstract Object getItemId(T data);

    public abstract Object getItemHash(T data);

    public void bind(H holder, BindableItem<T, H> item) {
        holder.bind(item.getData());
    }

    /** Called when the holder is recycled; item is the one it showed. */
    public void unbind(H holder, BindableItem<T, H> item) {
    }
}
