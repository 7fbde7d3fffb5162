// Stand-in written for this project: replaces ItemList of the surfstudio easyadapter library
// (ru.surfstudio.android.easyadapter), which is not served here.
package ru.surfstudio.android.easyadapter;

import java.util.ArrayList;

import ru.surfstudio.android.easyadapter.controller.BindableItemController;
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder;
import ru.surfstudio.android.easyadapter.item.BindableItem;

/** The rows an EasyAdapter shows, in order, each with its controller. */
public class ItemList extends ArrayList<BindableItem<?, ?>> {

    public static ItemList create() {
        return new ItemList();
    }

    public <T> ItemList add(T data, BindableItemController<T, ? extends BindableViewHolder<T>> controller) {
        add(new BindableItem<>(data, controller));
        return this;
    }
}
