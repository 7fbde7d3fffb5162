/*
 * Displays a two-level RecyclerView list in which each header item carries a DispanserisationAge
 * and owns a contiguous run of child rows: titles, events, results and spacers. setGroups must run
 * first. It flattens every group's children into one backing list and stores a Group per header id
 * with its child count, start offset and expanded flag. Tapping a header splices that slice into
 * or out of the visible items and animates the arrow. On expansion it reports the last child's
 * position through Listener, and tapping a result row passes its ServiceResult to Listener.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutListGroupBinding;
import io.torbenia.pandoratest.databinding.LiChildDispanserisationHeaderBinding;
import io.torbenia.pandoratest.databinding.LiChildDispanserisationSpaceBinding;
import io.torbenia.pandoratest.databinding.LiDispEventBinding;
import io.torbenia.pandoratest.databinding.LiDispResultBinding;
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationAge;
import io.torbenia.pandoratest.model.dispanserisation.ServiceResult;
import io.torbenia.pandoratest.ui.adapter.AdapterItem;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;
import io.torbenia.pandoratest.ui.view.EmptyAnimatorListener;
import io.torbenia.pandoratest.util.ResourcesUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChildDispanserisationGroupAdapter extends BaseAdapter<AdapterItem<?>, RecyclerView.ViewHolder> {

    /**
     * View type codes; each AdapterItem's getType() must return one of these for
     * onCreateViewHolder and onBindViewHolder to choose a holder and cast the item.
     */
    public static final int HEADER = 1;
    public static final int TITLE = 2;
    public static final int EVENT = 3;
    public static final int RESULT = 4;
    public static final int WHITE_SPACE = 5;

    /**
     * Keyed by the header's DispanserisationAge id, so two headers with the same id share one
     * entry and the later put replaces the earlier Group.
     */
    private final Map<Long, Group> groupsMap = new HashMap<>();
    /**
     * Headers in the order setGroups received them; getItemCount walks this list.
     */
    private final List<AdapterItem<DispanserisationAge>> headers = new LinkedList<>();
    /**
     * Children of every group concatenated in header order, including those of collapsed groups,
     * so expand can copy them back; Group.childDataIndex is an offset into this list.
     */
    private final List<AdapterItem<?>> children = new LinkedList<>();

    private final int notActiveColor;
    private final int activeColor;

    private Listener listener;

    /**
     * Colors are resolved once here and reused for every header bind.
     */
    public ChildDispanserisationGroupAdapter(@NonNull Context context) {
        activeColor = ContextCompat.getColor(context, R.color.colorAccent);
        notActiveColor = ContextCompat.getColor(context, R.color.black54);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * On-screen group order is the iteration order of the given map. Example: A (active, 3
     * children) then B (inactive, 2 children) gives children of size 5, Groups (3, 0) and (2, 3),
     * and visible items A, A's three children, B.
     */
    public void setGroups(@NonNull Map<AdapterItem<DispanserisationAge>, List<AdapterItem<?>>> groups) {
        final List<AdapterItem<?>> dataList = new LinkedList<>();

        // All three structures are rebuilt together so Group offsets always match the current
        // children list.
        headers.clear();
        children.clear();
        groupsMap.clear();
        for (Map.Entry<AdapterItem<DispanserisationAge>, List<AdapterItem<?>>> entry : groups.entrySet()) {
            final AdapterItem<DispanserisationAge> header = entry.getKey();
            headers.add(header);
            dataList.add(header);

            // This local shadows the field; this.children below is the flat backing list.
            final List<AdapterItem<?>> children = entry.getValue();
            final long groupId = getGroupId(header);
            final DispanserisationAge activeHeader = header.getObject();
            final boolean isExpanded = activeHeader.isActive();
            // The start index is read before addAll, so it is exactly where this group's children
            // begin in the flat list.
            groupsMap.put(groupId, new Group(children.size(), this.children.size()).setExpanded(isExpanded));
            this.children.addAll(children);
            if (isExpanded) {
                dataList.addAll(children);
            }
        }
        setItems(dataList);
    }

    private long getGroupId(AdapterItem<DispanserisationAge> group) {
        return group.getObject().getId();
    }

    @Override
    public int getItemViewType(int position) {
        return get(position).getType();
    }

    /**
     * Counts headers plus children of expanded groups from the Group flags rather than the item
     * list; 2 headers with one expanded 3-child group gives 5.
     */
    @Override
    public int getItemCount() {
        int count = headers.size();

        for (final AdapterItem<DispanserisationAge> header : headers) {
            final long groupId = getGroupId(header);
            if (isExpanded(groupId)) {
                count += getChildrenCount(groupId);
            }
        }

        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADER:
                holder = new HeaderHolder(LayoutListGroupBinding.inflate(getLayoutInflater(parent), parent, false));
                break;
            case TITLE:
                holder = new TitleHolder(LiChildDispanserisationHeaderBinding.inflate(getLayoutInflater(parent), parent, false));
                break;
            case EVENT:
                holder = new EventHolder(LiDispEventBinding.inflate(getLayoutInflater(parent), parent, false));
                break;
            case RESULT:
                holder = new ResultHolder(LiDispResultBinding.inflate(getLayoutInflater(parent), parent, false));
                break;
            case WHITE_SPACE:
                holder = new WhiteSpaceHolder(LiChildDispanserisationSpaceBinding.inflate(getLayoutInflater(parent), parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                ((HeaderHolder) holder).bind((AdapterItem<DispanserisationAge>) get(position));
                break;
            case TITLE:
                ((TitleHolder) holder).bind((AdapterItem<String>) get(position));
                break;
            case EVENT:
                ((EventHolder) holder).bind((AdapterItem<String>) get(position));
                break;
            case RESULT:
                ((ResultHolder) holder).bind((AdapterItem<ServiceResult>) get(position));
                break;
            case WHITE_SPACE:
                ((WhiteSpaceHolder) holder).bind((AdapterItem<Integer>) get(position));
                break;
        }
    }

    /**
     * Copies children[childDataIndex, childDataIndex + childrenCount) and inserts it right after
     * the header. The flag is set before add, so getItemCount already includes these children when
     * add checks the position.
     */
    private void expand(int adapterPosition, long groupId) {
        final Group group = getGroup(groupId);
        if (group != null) {
            group.setExpanded(true);
            final List<AdapterItem<?>> children = new LinkedList<>();
            for (int i = group.getChildDataIndex(); i < group.getChildDataIndex() + group.getChildrenCount(); i++) {
                children.add(this.children.get(i));
            }
            add(adapterPosition + 1, children);
        }
    }

    /**
     * Removes the childrenCount rows directly after the header, which relies on a group's children
     * sitting contiguously below it.
     */
    private void collapse(int adapterPosition, long groupId) {
        final Group group = getGroup(groupId);
        if (group != null) {
            group.setExpanded(false);
            remove(adapterPosition + 1, getChildrenCount(groupId));
        }
    }

    /**
     * Inserts into the BaseAdapter's item list and notifies the range so RecyclerView animates it;
     * a null collection or a position past getItemCount is ignored.
     */
    private void add(int position, Collection<AdapterItem<?>> object) {
        if (object != null && position <= getItemCount()) {
            mItems.addAll(position, object);
            notifyItemRangeInserted(position, object.size());
        }
    }

    /**
     * Removes at the same index each time because later items shift down. Removal stops once the
     * list is no longer longer than position, but the notification still reports the full count.
     */
    private void remove(int position, int count) {
        for (int i = 0; i < count; i++) {
            if (mItems.size() > position)
                mItems.remove(position);
        }
        notifyItemRangeRemoved(position, count);
    }

    private Group getGroup(long groupId) {
        return groupsMap.get(groupId);
    }

    private boolean isExpanded(long groupId) {
        final Group group = getGroup(groupId);
        return group != null && group.isExpanded();
    }

    private int getChildrenCount(long groupId) {
        final Group group = getGroup(groupId);
        return group == null ? 0 : group.getChildrenCount();
    }

    /**
     * Header row that toggles its group on click and keeps its own copy of the expanded state.
     */
    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LayoutListGroupBinding binding;
        /**
         * Set from the Group in bind and flipped only at the end of the rotation animation, so
         * during the animation it still holds the state from before the tap.
         */
        private boolean isExpanded;
        private AdapterItem<DispanserisationAge> item;

        HeaderHolder(LayoutListGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        void bind(AdapterItem<DispanserisationAge> item) {
            this.item = item;

            binding.viewTitle.setText(this.item.getObject().getTitle());
            binding.viewTitle.setTextColor(this.item.getObject().isActive() ? activeColor : notActiveColor);

            this.isExpanded = isExpanded(getGroupId(this.item));

            // An arrow at 180 degrees marks an expanded group and 0 a collapsed one.
            binding.viewCollapse.setRotation(isExpanded ? 180 : 0);
            itemView.setBackgroundResource(isExpanded ? R.drawable.bckg_group_header_expanded : R.drawable.bckg_group_header);
        }

        @Override
        public void onClick(View v) {
            final long groupId = getGroupId(item);
            // Decides from the holder's cached flag, not from the Group.
            if (isExpanded) {
                collapse(getAdapterPosition(), groupId);
            } else {
                // The expanded background is shown at once; the collapsed background is restored
                // only when the animation ends.
                itemView.setBackgroundResource(R.drawable.bckg_group_header_expanded);
                expand(getAdapterPosition(), groupId);
            }
            rotateButton();
        }

        private void rotateButton() {
            // Clicks are blocked for the 300 ms animation so a second tap cannot toggle again
            // before isExpanded flips.
            itemView.setClickable(false);
            // Collapsing turns the arrow from 180 by +180, and expanding turns it from 0 by -180,
            // because isExpanded still holds the old state here.
            binding.viewCollapse.animate()
                    .setDuration(300)
                    .rotationBy(isExpanded ? 180 : -180)
                    .setListener(new EmptyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Snaps to the canonical angle: a collapse ends at 360 and is set to
                            // 0, an expand ends at -180 and is set to 180.
                            binding.viewCollapse.setRotation(isExpanded ? 0 : 180);
                            itemView.setClickable(true);
                            isExpanded = !isExpanded;
                            if (!isExpanded) {
                                itemView.setBackgroundResource(R.drawable.bckg_group_header);
                            } else if (listener != null) {
                                // Header position plus child count is the last child's position; a
                                // header at 3 with 4 children reports 7.
                                int position = getAdapterPosition();
                                Group group = getGroup(getGroupId(item));
                                position += group.childrenCount;
                                listener.onGroupExpand(position);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Binds a plain text title row.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        private final LiChildDispanserisationHeaderBinding binding;

        TitleHolder(LiChildDispanserisationHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AdapterItem<String> item) {
            binding.textView.setText(item.getObject());
        }
    }

    /**
     * Result row whose whole item view is the click target; the binding is not kept because
     * nothing in it is filled.
     */
    class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AdapterItem<ServiceResult> result;

        ResultHolder(LiDispResultBinding binding) {
            super(binding.getRoot());
            itemView.setOnClickListener(this);
        }

        void bind(AdapterItem<ServiceResult> result) {
            this.result = result;
        }

        @Override
        public void onClick(View v) {
            // Passes the bound ServiceResult to the listener; without a listener the tap does
            // nothing.
            if (listener != null)
                listener.showDispanserisationResult(result.getObject());
        }
    }

    /**
     * Binds a plain text event row.
     */
    static class EventHolder extends RecyclerView.ViewHolder {

        private final LiDispEventBinding binding;

        EventHolder(LiDispEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(AdapterItem<String> item) {
            binding.title.setText(item.getObject());
        }
    }

    /**
     * Spacer row whose height comes from its item's Integer, taken as dp.
     */
    static class WhiteSpaceHolder extends RecyclerView.ViewHolder {

        WhiteSpaceHolder(LiChildDispanserisationSpaceBinding binding) {
            super(binding.getRoot());
        }

        void bind(AdapterItem<Integer> item) {
            // Replaces the layout params on each bind, so a recycled spacer takes the new item's
            // height with width matching the parent.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT
                    , (int) ResourcesUtils.dpToPx(itemView.getContext().getResources(), item.getObject().intValue()));
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Per-header bookkeeping: how many children the header owns, where they start in the flat
     * children list, and whether they are currently shown.
     */
    private static class Group {
        private final int childrenCount;
        private final int childDataIndex;
        private boolean isExpanded;

        Group(int childrenCount, int childDataIndex) {
            this.childrenCount = childrenCount;
            this.childDataIndex = childDataIndex;
        }

        /**
         * Returns this so setGroups can create and flag a Group in one expression.
         */
        private Group setExpanded(boolean group) {
            isExpanded = group;
            return this;
        }

        private boolean isExpanded() {
            return isExpanded;
        }

        private int getChildrenCount() {
            return childrenCount;
        }

        private int getChildDataIndex() {
            return childDataIndex;
        }
    }

    /**
     * Callbacks to the hosting screen for opening a result and for reacting once a group has
     * finished expanding.
     */
    public interface Listener {
        void showDispanserisationResult(ServiceResult serviceResult);

        void onGroupExpand(int position);
    }
}
