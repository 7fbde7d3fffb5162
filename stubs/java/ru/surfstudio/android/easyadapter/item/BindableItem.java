// Stand-in written for this project: replaces BindableItem of the surfstudio easyadapter library
// (ru.surfstudio.android.easyadapter), which is not served here.
package ru.surfstudio.android.easyadapter.item;

import ru.surfstudio.android.easyadapter.controller.BindableItemController;
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder;

/** One entry of an ItemList: the data and the controller that shows it. */
public class BindableItem<T, H extends BindableViewHolder<T>> {

    private final T data;
    private final BindableItemController<T, H> controller;

    public BindableItem(T data, BindableItemController<T, H> controller) {
        this.data = data;
        this.controller = controller;
    }

    public T getData() {
        return data;
    }

    public BindableItemController<T, H> getController() {
        return controller;
    }

    public Object getItemId() {
        return controller.getItemId(data);
    }

    public Object getItemHash() {
        return controller.getItemHash(data);
    }

    @SuppressWarnings("unchecked")
    public void bind(BindableViewHolder<?> holder) {
        controller.bind((H) holder, this);
    }

    @SuppressWarnings("unchecked")
    public void unbind(BindableViewHolder<?> holder) {
        controller.unbind((H) holder, this);
    }
}
