/*
 * Lists medication courses in a RecyclerView; each course is drawn by a ScreenableDrugView that
 * can expand, check screening results and swipe open to remove. Paging uses an
 * EndlessRecyclerScrollListener that is added on attach only if setScrollListener(true) came
 * first: it asks the Listener for the next page, and onPageLoaded or finishLoadWithError tells it
 * that loading has ended. Checking a result highlights every row whose drug code belongs to that
 * result. The highlights are kept in a position-to-severity map so rebinding restores them, and
 * visible views are updated at once through the layout manager. Divider and icon display depend on
 * whether results are visible.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiScreenableDrugBinding;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.screening.concept.ScreenableDrug;
import io.torbenia.pandoratest.model.screening.level.LevelValue;
import io.torbenia.pandoratest.model.screening.result.BaseResult;
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener;
import io.torbenia.pandoratest.ui.view.ScreenableDrugView;
import io.torbenia.pandoratest.ui.view.decoration.DividerDecoration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DrugsAdapter extends RecyclerView.Adapter<DrugsAdapter.DrugHolder> {

    /**
     * No row has this position, so passing it to clearHighlight clears every highlight.
     */
    public static final int UNDEFINED_POSITION = -1;

    private final List<Course> courses = new ArrayList<>();
    /**
     * The last loaded page and the total as given to onPageLoaded; loadMore asks for pageNumber +
     * 1.
     */
    private int pageNumber, pageCount;
    private Listener listener;
    /**
     * Read only in onAttachedToRecyclerView, so it must be set before the adapter is attached to
     * have any effect.
     */
    private boolean setScrollListener;
    private boolean isEdit;

    /**
     * Set while attached and null otherwise; used to reach the views of visible rows by position.
     */
    private LinearLayoutManager layoutManager;

    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    private DividerDecoration dividerDecoration;
    private boolean hasResults;
    /**
     * Maps adapter position to severity for the rows matched by the last checked result; bind
     * reads it so that recycled rows show the right color.
     */
    private final SparseArray<LevelValue> highlighted = new SparseArray<>();
    /**
     * Positions whose rows may show checked icons, so that uncheckAll can reset them.
     */
    private final Set<Integer> checkedAt = new HashSet<>();

    // binder helper to restore the opened swipes
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public DrugsAdapter() {
        viewBinderHelper.setOpenOnlyOne(true);/*so that only one row can be opened at a time*/
    }

    public void setItems(List<Course> items) {
        courses.clear();
        if (items != null) {
            courses.addAll(items);

        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast means the RecyclerView must use a LinearLayoutManager; if paging is on and no
        // layout manager is set, requireNonNull below throws.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (setScrollListener) {
            endlessRecyclerScrollListener = new EndlessRecyclerScrollListener(Objects.requireNonNull(layoutManager)) {
                @Override
                public void loadMore() {
                    if (listener != null) {
                        listener.loadMore(pageNumber + 1);
                    }
                }
            };
            recyclerView.addOnScrollListener(endlessRecyclerScrollListener);
        }

        // add divider decoration to RecyclerView
        dividerDecoration = new DividerDecoration.Builder(recyclerView.getContext())
                .setColorResource(R.color.internalDivider)
                .setHeight(R.dimen.divider_height)
                .build();
        dividerDecoration.setHeight(hasResults ? 1 : 0);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removes what onAttachedToRecyclerView added, so a later attach does not add a second
        // scroll listener or divider.
        if (endlessRecyclerScrollListener != null) {
            recyclerView.removeOnScrollListener(endlessRecyclerScrollListener);
        }
        recyclerView.removeItemDecoration(dividerDecoration);
        dividerDecoration = null;
        layoutManager = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * clears the highlight of all highlighted rows except the one at the given position
     */
    public void clearHighlight(int skip) {
        // With no layout manager the method returns before the map is emptied, so the stored
        // highlights stay.
        if (layoutManager == null) {
            return;
        }
        if (highlighted.size() > 0) {
            // Only rows that are laid out have a view to clear; off-screen rows lose their
            // highlight on rebind, because the whole map is emptied below, including the skipped
            // position's entry.
            for (int i = 0; i < highlighted.size(); i++) {
                int index = highlighted.keyAt(i);
                if (index != skip) {
                    View view = layoutManager.findViewByPosition(index);
                    if (view instanceof ScreenableDrugView) {
                        ((ScreenableDrugView) view).clearHighlight();
                    }
                }
            }
        }
        highlighted.clear();
    }

    public void uncheckAll() {
        // Clears the icons of visible rows directly; the set is emptied even when no layout
        // manager is set.
        for (Integer integer : checkedAt) {
            if (layoutManager != null) {
                View view = layoutManager.findViewByPosition(integer);
                if (view instanceof ScreenableDrugView) {
                    ((ScreenableDrugView) view).uncheckIcons();
                }
            }
        }
        checkedAt.clear();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setResultsVisible(boolean visible) {
        hasResults = visible;
        // dividerDecoration exists only between attach and detach, so this must be called while
        // the adapter is attached.
        dividerDecoration.setHeight(visible ? 1 : 0);
        notifyDataSetChanged();
    }

    public void onPageLoaded(int pageNumber, int totalPages) {
        this.pageNumber = pageNumber;
        this.pageCount = totalPages;
        if (endlessRecyclerScrollListener != null) {
            // Passes whether the page just loaded lies past the total: page 3 of 3 gives false,
            // page 4 of 3 gives true.
            endlessRecyclerScrollListener.onLoaded(pageNumber > totalPages);
        }
    }

    public void setEdit(boolean edit) {
        // Skips the full rebind when the mode does not change.
        if (isEdit == edit) {
            return;
        }
        isEdit = edit;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DrugHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrugHolder(LiScreenableDrugBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugHolder holder, int position) {
        holder.bind(get(position));
    }

    private Course get(int position) {
        return courses.get(position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void finishLoadWithError() {
        if (endlessRecyclerScrollListener != null) {
            // Ends the load with the same true flag that is passed for a page past the last one.
            endlessRecyclerScrollListener.onLoaded(true);
        }
    }

    public void setScrollListener(boolean v) {
        setScrollListener = v;
    }

    public void clear() {
        final int size = courses.size();
        courses.clear();
        // Uses the size taken before clearing, so the removed range covers every old row; an empty
        // list gives a zero-length range.
        notifyItemRangeRemoved(0, size);
    }

    public boolean isEmpty() {
        return courses.isEmpty();
    }

    public List<Course> getItems() {
        // Returns the adapter's own list, so changes made through it skip the notify calls.
        return courses;
    }

    public void remove(Course course) {
        final int index = courses.indexOf(course);
        if (index >= 0) {
            courses.remove(index);
            notifyItemRemoved(index);
            // When the removed course was the last of several, the new last row is rebound so that
            // it hides its divider: with 5 courses, removing index 4 leaves 4 and rebinds index 3.
            if (index > 0 && index == courses.size()) {
                notifyItemChanged(index - 1);
            }
        }
    }

    public void update(Course course) {
        final long id = course.getDrug().getUniqueId();
        // Filters a copy of the list by drug unique id on an io thread, then on the main thread
        // replaces each match in the live list. A course removed in between gives index -1 and is
        // skipped, and every course sharing the drug id is replaced.
        Observable.fromIterable(new ArrayList<>(courses))
                .filter(c -> c.getDrug().getUniqueId() == id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oldCourse -> {
                    final int index = courses.indexOf(oldCourse);
                    if (index >= 0) {
                        courses.set(index, course);
                        notifyItemChanged(index);
                    }
                });
    }

    public void addItem(int position, Course course) {
        courses.add(position, course);
        // Rebinds every row instead of signalling one insertion, so every row's divider state is
        // worked out again.
        notifyDataSetChanged();
    }

    public interface Listener {

        void loadMore(int pageNumber);

        void showCourse(int position, Course course);

        void remove(int position, Course course);

        void scrollToResults(ScreenableDrugView drugView);

    }

    /**
     * Non-static so it can reach the adapter's listener, highlight map and checked set; it
     * receives its row view's callbacks.
     */
    class DrugHolder extends RecyclerView.ViewHolder implements ScreenableDrugView.Listener {

        private final LiScreenableDrugBinding binding;
        private Course course;

        public DrugHolder(LiScreenableDrugBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.viewScreenableDrug.setListener(this);
        }

        /**
         * helper to display a course
         */
        public void bind(Course course) {
            this.course = course;
            binding.viewScreenableDrug.setEdit(isEdit);
            final boolean deprecated = course.isDeprecated();
            binding.viewScreenableDrug.setDrug(course.getDrug(), course.hasTimes(), deprecated);

            /*show divider for every row but the last one, and only while results are hidden*/
            binding.viewScreenableDrug.showDivider(!hasResults && (getAdapterPosition() < getItemCount() - 1));
            binding.viewScreenableDrug.setIconsVisibility(hasResults);

            // The severity is looked up by adapter position, so a highlight follows the position
            // and not the course.
            if (highlighted.indexOfKey(getAdapterPosition()) >= 0) {
                final LevelValue value = highlighted.get(getAdapterPosition());

                binding.viewScreenableDrug.highlight(LevelValue.getColorRes(value));
            } else {
                binding.viewScreenableDrug.clearHighlight();
            }

            // Swipe state is keyed by course id; a row bound while its swipe is open gets the
            // click blocker.
            viewBinderHelper.bind(binding.viewScreenableDrug.getSwipeLayout(), String.valueOf(course.getId()));
            binding.viewScreenableDrug.setClickBlockerVisible(viewBinderHelper.isOpen(String.valueOf(course.getId())));
        }

        @Override
        public void showCourse() {
            if (listener != null) {
                listener.showCourse(getAdapterPosition(), course);
            }
        }

        @Override
        public void remove() {
            // Closes this course's swipe state before asking the listener to remove it.
            viewBinderHelper.closeLayout(String.valueOf(course.getId()));
            if (listener != null) {
                listener.remove(getAdapterPosition(), course);

            }
        }

        @Override
        public void onExpand(ScreenableDrugView view) {
            // Expanding a row resets all highlights and checked icons, then records this row so
            // that a later uncheckAll reaches it.
            clearHighlight(UNDEFINED_POSITION);
            uncheckAll();
            checkedAt.add(getAdapterPosition());

            if (listener != null) {
                listener.scrollToResults(view);
            }
        }

        @Override
        public void onCollapse(ScreenableDrugView view) {
            clearHighlight(UNDEFINED_POSITION);
            uncheckAll();
        }

        @Override
        public void onCheckItem(BaseResult result) {
            // Clears the old result's highlights before marking rows for the new result, then
            // records this row as holding a checked icon.
            clearHighlight(UNDEFINED_POSITION);
            highlight(result);
            checkedAt.add(getAdapterPosition());
        }

        @Override
        public void onUncheckItem(BaseResult result) {
            // Only the highlights go; checkedAt is left as it is.
            clearHighlight(UNDEFINED_POSITION);
        }

        /**
         * mark items whose drug is part of the result with the result's severity
         */
        private void highlight(BaseResult result) {
            // Compares every course's drug code with each drug in the result, and TextUtils.equals
            // counts two null codes as equal. Each match stores the result's severity for later
            // binds and colors the view at once if it is laid out. This needs the adapter to be
            // attached, since layoutManager is used directly.
            highlighted.clear();
            for (int i = 0; i < getItemCount(); i++) {
                final Drug drug = get(i).getDrug();
                for (ScreenableDrug screenableDrug : result.getDrugs()) {
                    if (TextUtils.equals(drug.getCode(), screenableDrug.getCode())) {
                        final LevelValue value = result.getSeverity();
                        highlighted.put(i, value);

                        final View child = layoutManager.findViewByPosition(i);
                        if (child instanceof ScreenableDrugView) {
                            ((ScreenableDrugView) child).highlight(LevelValue.getColorRes(value));
                        }
                    }
                }
            }
        }
    }
}
