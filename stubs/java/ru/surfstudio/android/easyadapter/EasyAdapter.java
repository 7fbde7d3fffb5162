// Stand-in written for this project: replaces EasyAdapter of the surfstudio easyadapter library
// (ru.surfstudio.android.easyadapter), which is not served here.
package ru.surfstudio.android.easyadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.surfstudio.android.easyadapter.controller.BindableItemController;
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder;
import ru.surfstudio.android.easyadapter.item.BindableItem;

/**
 * A RecyclerView adapter that shows an ItemList: each controller is one view type, makes its view
 * holders and binds them. A new list is diffed against the shown one by the controllers' item ids
 * and hashes, so only the changed rows are updated.
 */
public class EasyAdapter extends RecyclerView.Adapter<BindableViewHolder<?>> {

    /**
     * Each new ItemList is diffed against the shown list before that list is swapped in and the
     * updates dispatched. The holder-to-item map lets recycling call unbind on the item a holder
     * last showed.
     */
    private final List<BindableItemController<?, ?>> controllers = new ArrayList<>();
    private final Map<BindableViewHolder<?>, BindableItem<?, ?>> boundItems = new HashMap<>();
    private List<BindableItem<?, ?>> items = new ArrayList<>();

    public void setItems(ItemList itemList) {
        final List<BindableItem<?, ?>> oldItems = items;
        final List<BindableItem<?, ?>> newItems = new ArrayList<>(itemList);
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                BindableItem<?, ?> oldItem = oldItems.get(oldPosition);
                BindableItem<?, ?> newItem = newItems.get(newPosition);
                return oldItem.getController() == newItem.getController()
                        && Objects.equals(oldItem.getItemId(), newItem.getItemId());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return Objects.equals(oldItems.get(oldPosition).getItemHash(),
                        newItems.get(newPosition).getItemHash());
            }
        });
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        BindableItemController<?, ?> controller = items.get(position).getController();
        // View types are numbered by first appearance, so controllers A and then B get 0 and 1.
        // Controllers are only ever added to this list, never removed.
        int type = controllers.indexOf(controller);
        if (type < 0) {
            type = controllers.size();
            controllers.add(controller);
        }
        return type;
    }

    @NonNull
    @Override
    public BindableViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return controllers.get(viewType).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BindableViewHolder<?> holder, int position) {
        BindableItem<?, ?> item = items.get(position);
        boundItems.put(holder, item);
        item.bind(holder);
    }

    @Override
    public void onViewRecycled(@NonNull BindableViewHolder<?> holder) {
        BindableItem<?, ?> item = boundItems.remove(holder);
        if (item != null) {
            item.unbind(holder);
        }
    }
}
