/*
 * Shows a paged list of surveys grouped under header rows, which are rebuilt whenever the items
 * change. setItems, addItems and addItem all go through initHeaders. It strips the old header
 * rows, inserts new ones for the current sort type on an IO thread, and replaces the list on the
 * main thread. Paging state is fed in by onPageLoaded and setQuery, and the scroll and layout
 * listeners read it to ask the Listener for the next page. setLayoutManager must run before
 * attachment, because onAttachedToRecyclerView registers the listeners it builds.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiHeaderBinding;
import io.torbenia.pandoratest.databinding.LiSurveyBinding;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.SortType;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyAdapter extends BaseAdapter<Survey, RecyclerView.ViewHolder> {

    /**
     * Shared error handler for every header-building subscription started by initHeaders.
     */
    private final ErrorConsumer errorConsumer = new ErrorConsumer();

    private Listener listener;

    /**
     * Set only while the adapter is attached; makeSortConsumer checks it for null before reading
     * the layout manager.
     */
    private RecyclerView recyclerView;
    private EndlessRecyclerScrollListener endlessScrollListener;
    private RecyclerView.OnScrollListener headerListener;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * pageCount is the total number of pages and pageNumber the last loaded page; more pages
     * remain while pageCount > pageNumber.
     */
    private int pageCount;
    private int pageNumber;

    /**
     * Search text highlighted in each survey title; setQuery also resets paging.
     */
    private String query;
    private SortType sortType;

    public SurveyAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the paging listener, the header scroll listener and the layout listener for this
     * layout manager, and tells the paging listener whether pages remain. onAttachedToRecyclerView
     * registers these objects, so this must be called before the adapter is attached.
     */
    public SurveyAdapter setLayoutManager(@NonNull LinearLayoutManager layoutManager) {
        endlessScrollListener = makeEndlessScrollListener(layoutManager);
        headerListener = makeBindHeaderListener(layoutManager);
        endlessScrollListener.onLoaded(pageCount > pageNumber);
        // Requests the next page when the last item is already visible after layout
        onGlobalLayoutListener = () -> {
            int itemCount = getItemCount();
            if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                if (pageCount > pageNumber && !endlessScrollListener.isLoading()) {
                    // Marks loading before the request so that the next layout pass, which runs
                    // this listener again, does not ask for the same page twice.
                    endlessScrollListener.setLoading(true);
                    endlessScrollListener.loadMore();
                }
            }
        };
        return this;
    }

    /**
     * Unregisters the scroll and layout listeners that onAttachedToRecyclerView added; does
     * nothing while the adapter is not attached.
     */
    public void removeListeners() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(endlessScrollListener);
            recyclerView.removeOnScrollListener(headerListener);
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    private EndlessRecyclerScrollListener makeEndlessScrollListener(@NonNull LinearLayoutManager layoutManager) {
        return new EndlessRecyclerScrollListener(layoutManager) {
            @Override
            public void loadMore() {
                // Example: right after setQuery, pageNumber is 0 and pageCount is
                // Integer.MAX_VALUE, so page 1 is requested.
                if (pageCount > pageNumber && listener != null) {
                    listener.loadMore(pageNumber + 1);
                }
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that the sort consumer can find the first visible row after the items are
        // replaced.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(endlessScrollListener);
        recyclerView.addOnScrollListener(headerListener);
        ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The layout listener ends up in the window's observer, which the list reaches only while it
        // is in the window, and removeListeners runs after it has left: so it goes as the list leaves.
        recyclerView.addOnAttachStateChangeListener(attachStateListener);
    }

    /**
     * Removes the layout listener at the moment the list leaves the window; the attach callback is
     * left empty.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    };

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Removed first so that the attach-state listener does not stay registered on the list
        // after this adapter leaves it.
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        removeListeners();
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Must be set before any non-empty items arrive, because initHeaders switches on it and
     * switching on a null enum throws NullPointerException. Changing it does not regroup the
     * current rows; they are regrouped only when the items next change.
     */
    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    /**
     * Called after each page arrives; the paging listener learns the new state only when the next
     * header pass finishes in makeSortConsumer.
     */
    public void onPageLoaded(int pageNumber, int pageCount) {
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
    }

    public int getPage() {
        return pageNumber;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: header rows use TYPE_HEADER and survey rows use
        // TYPE_ITEM.
        switch (viewType) {
            case TYPE_ITEM:
                return new SurveyHolder(LiSurveyBinding.inflate(getLayoutInflater(parent), parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(LiHeaderBinding.inflate(getLayoutInflater(parent), parent, false));
            default:
                throw new IllegalArgumentException("undefined type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ((SurveyHolder) holder).bind(get(position));
                break;
            case TYPE_HEADER:
                ((HeaderHolder) holder).bind(get(position), sortType);
                break;
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Header rows are surveys flagged by isHeader, created by Survey.newHeader in
        // applyHeaders.
        return get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Starts a new search by setting paging back to page 0 with pageCount at Integer.MAX_VALUE.
     * More pages then count as available until onPageLoaded reports the real total. The rebind
     * re-highlights titles with the new query.
     */
    public void setQuery(String query) {
        this.query = query;
        pageNumber = 0;
        pageCount = Integer.MAX_VALUE;
        notifyDataSetChanged();
    }

    @Override
    public void setItems(List<Survey> items) {
        // An empty list skips header building, because applyHeaders reads the first element to
        // seed its comparison.
        if (items.isEmpty()) {
            super.setItems(items);
        } else {
            initHeaders(new ArrayList<>(items));
        }
    }

    @Override
    public void addItems(List<Survey> items) {
        // The copy still holds the current header rows; applyHeaders filters them out before
        // regrouping, so they are not duplicated.
        List<Survey> itemsNew = new ArrayList<>(mItems);
        itemsNew.addAll(items);
        initHeaders(itemsNew);
    }

    @Override
    public void addItem(int index, @NonNull Survey item) {
        List<Survey> itemsNew = new ArrayList<>(mItems);
        itemsNew.add(index, item);
        initHeaders(itemsNew);
    }

    /**
     * The list is replaced later on the main thread by makeSortConsumer, not before this method
     * returns. For TITLE, isDifferent is always false, so no header rows are inserted.
     */
    private void initHeaders(List<Survey> items) {
        switch (sortType) {
            case KIND:
                applyHeaders(items, new HeaderBuilder<Kind>() {
                    @Override
                    public Kind getValue(Survey item) {
                        return item.getKind();
                    }

                    @Override
                    public boolean isDifferent(Kind prev, Kind value) {
                        // Kinds are compared by id, so two Kind objects with the same id fall into
                        // one group.
                        return prev.getId() != value.getId();
                    }
                }).subscribe(makeSortConsumer(), errorConsumer);
                break;
            case TITLE:
                applyHeaders(items, new HeaderBuilder<String>() {
                    @Override
                    public String getValue(Survey item) {
                        return item.getTitle();
                    }

                    @Override
                    public boolean isDifferent(String prev, String value) {
                        return false;
                    }
                }).subscribe(makeSortConsumer(), errorConsumer);
                break;
            case EXECUTION_DATE:
                applyHeaders(items, new HeaderBuilder<Date>() {
                    @Override
                    public Date getValue(Survey item) {
                        return item.getExecutionDate();
                    }

                    @Override
                    public boolean isDifferent(Date prev, Date value) {
                        // Surveys are grouped by calendar day as decided by
                        // DateUtils.isDifferentDays, not by exact time.
                        return DateUtils.isDifferentDays(prev, value);
                    }
                }).subscribe(makeSortConsumer(), errorConsumer);
                break;
            case UPLOAD_DATE:
                applyHeaders(items, new HeaderBuilder<Date>() {
                    @Override
                    public Date getValue(Survey item) {
                        return item.getUploadDate();
                    }

                    @Override
                    public boolean isDifferent(Date prev, Date value) {
                        return DateUtils.isDifferentDays(prev, value);
                    }
                }).subscribe(makeSortConsumer(), errorConsumer);
                break;
        }
    }

    /**
     * Runs on the main thread, since applyHeaders observes there. It replaces the items and
     * reports whether more pages remain. It then sends the title of the first visible row to the
     * Listener so that the floating header matches the new content.
     */
    private Consumer<List<Survey>> makeSortConsumer() {
        return items -> {
            super.setItems(items);
            endlessScrollListener.onLoaded(pageCount > pageNumber);
            if (recyclerView == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstCompleteItem = layoutManager.findFirstVisibleItemPosition();
            // Sends no title when nothing is visible (position -1) or when the old first visible
            // position lies past the end of the new list.
            if (firstCompleteItem < 0 || items.size() <= firstCompleteItem) {
                return;
            }
            Survey item = items.get(firstCompleteItem);
            if (listener != null) {
                listener.bindHeader(HeaderHolder.getTitle(recyclerView.getResources(), item, sortType));
            }
        };
    }

    private static Predicate<Survey> makeFilterHeaders() {
        return item -> !item.isHeader();
    }

    /**
     * On each scroll, reports the title of the first visible row to the Listener. It uses the
     * layout manager passed to setLayoutManager, not the list's current one.
     */
    private RecyclerView.OnScrollListener makeBindHeaderListener(@NonNull LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {

            // Starts at -1 and is compared with the first visible position; when the two are
            // equal, nothing is reported.
            int position = -1;

            final LinearLayoutManager llm = layoutManager;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstCompleteItem = llm.findFirstVisibleItemPosition();
                if (firstCompleteItem == position) {
                    return;
                }
                Survey item = get(firstCompleteItem);
                if (listener != null) {
                    listener.bindHeader(HeaderHolder.getTitle(recyclerView.getResources(), item, sortType));
                }
            }
        };
    }

    // Drops existing headers and inserts a header before each item whose value differs from the previous group
    private static <T> Single<List<Survey>> applyHeaders(List<Survey> items, final HeaderBuilder<T> heredar) {
        // Header rows are filtered out first, so the input may already contain headers from an
        // earlier pass. Grouping runs on an IO thread and the result arrives on the main thread.
        return Observable.fromIterable(items)
                .filter(makeFilterHeaders())
                .toList()
                .map(new Function<List<Survey>, List<Survey>>() {
                    @Override
                    public List<Survey> apply(List<Survey> list) throws Exception {
                        // No header is placed before the first group, and prevValue changes only
                        // when a header is inserted. Example with kinds 1, 1, 2: at i=2 the kind
                        // differs, so a header built from the third survey goes in at index 2,
                        // giving [s1, s2, H, s3].
                        T prevValue = heredar.getValue(list.get(0));
                        for (int i = 0; list.size() > i; i++) {
                            T value = heredar.getValue(list.get(i));
                            if (prevValue != null && heredar.isDifferent(prevValue, value)) {
                                list.add(i, Survey.newHeader(list.get(i)));
                                // Skips the survey that the insert shifted one place right, so
                                // that survey is not compared again.
                                i++;
                                prevValue = value;
                            }
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * Binds one survey row; a click reports the holder's current adapter position and the bound
     * survey to the Listener.
     */
    class SurveyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LiSurveyBinding binding;
        private Survey survey;

        public SurveyHolder(LiSurveyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
        }

        public void bind(Survey value) {
            survey = value;

            int accent = ContextCompat.getColor(itemView.getContext(), R.color.colorAccent);
            // Title with occurrences of the current query shown in bold accent colour.
            binding.textViewTitle.setText(StringUtils.highlightAndBoldSubstring(value.getTitle(), query, accent));
            binding.textViewKind.setText(StringUtils.formatFirstUppercase(value.getKind().getTitle()));

            String comment = value.getComment();
            binding.textViewComment.setText(comment);
            // The comment, execution date and upload date lines are each set to GONE when their
            // text is empty, so an absent value takes no space in the row.
            binding.textViewComment.setVisibility(TextUtils.isEmpty(comment) ? View.GONE : View.VISIBLE);
            Resources resources = itemView.getResources();
            String executionDate = StringUtils.formatDate(value.getExecutionDate());
            binding.textVIewExecuted.setVisibility(TextUtils.isEmpty(executionDate) ? View.GONE : View.VISIBLE);
            binding.textVIewExecuted.setText(resources.getString(R.string.pattern_executed_at, executionDate));
            String uploadDate = StringUtils.formatDate(value.getUploadDate());
            binding.textViewUploaded.setVisibility(TextUtils.isEmpty(uploadDate) ? View.GONE : View.VISIBLE);
            binding.textViewUploaded.setText(resources.getString(R.string.pattern_uploaded_at, uploadDate));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(getAdapterPosition(), survey);
            }
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private final LiHeaderBinding binding;

        public HeaderHolder(LiHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Survey item, SortType sortType) {
            binding.textView.setText(getTitle(itemView.getResources(), item, sortType));
        }

        /**
         * Shared by header rows and the floating header. Returns null when the sort type or survey
         * is null. Otherwise it returns the formatted date for the date sorts, the kind title with
         * its first letter capitalised for KIND, and one fixed resource string for TITLE.
         */
        public static String getTitle(Resources resources, Survey item, SortType sortType) {
            if (sortType == null || item == null) {
                return null;
            }
            switch (sortType) {
                case EXECUTION_DATE:
                    return StringUtils.formatDate(item.getExecutionDate());
                case UPLOAD_DATE:
                    return StringUtils.formatDate(item.getUploadDate());
                case KIND:
                    return StringUtils.formatFirstUppercase(item.getKind().getTitle());
                case TITLE:
                    return resources.getString(R.string.header_list);
                default:
                    return null;
            }
        }
    }

    /**
     * Grouping rule for applyHeaders: getValue extracts the key a survey is grouped by, and
     * isDifferent says whether a key starts a new group after the previous one.
     */
    interface HeaderBuilder<T> {

        T getValue(Survey item);

        boolean isDifferent(T prev, T value);
    }

    /**
     * Callbacks to the screen that owns the list. bindHeader gets the title of the top visible
     * row, loadMore the number of the page to fetch, and onClick the tapped survey with its
     * position.
     */
    public interface Listener {

        void bindHeader(String title);

        void loadMore(int page);

        void onClick(int position, Survey value);
    }
}
