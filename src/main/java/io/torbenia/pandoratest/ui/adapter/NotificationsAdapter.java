/*
 * Shows a date-grouped list of notifications with a sticky date header and page-by-page loading as
 * the user scrolls. Every list handed to setItems or addItems is sorted by creation date on a
 * background thread, and a header row is inserted at each day boundary. The result replaces the
 * adapter's list on the main thread. Two scroll listeners share the adapter's state: the endless
 * one asks the Listener for the next page while mPageCount exceeds mPageNumber, and the sticky one
 * labels the floating header from the first visible row. Header visibility and text are kept in
 * fields, so they survive when the listeners are rebuilt for a new layout manager.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiHeaderBinding;
import io.torbenia.pandoratest.databinding.LiNotificationBinding;
import io.torbenia.pandoratest.model.notification.Notification;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener;
import io.torbenia.pandoratest.ui.view.StickyHeaderScrollListener;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationsAdapter extends BaseAdapter<Notification, RecyclerView.ViewHolder> {

    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Level colors for METEO, indexed by notification level: four entries cover levels 0 to 3, and
     * getNotificationDrawable clamps any higher level to the last entry.
     */
    private static final int[] METEO_COLORS = new int[] {
            R.color.meteoLevel0,
            R.color.meteoLevel1,
            R.color.meteoLevel2,
            R.color.meteoLevel3
    };

    /**
     * Level colors for ALLERGY: six entries for levels 0 to 5.
     */
    private static final int[] ALLERGY_COLORS = new int [] {
            R.color.allergyLevel0,
            R.color.allergyLevel1,
            R.color.allergyLevel2,
            R.color.allergyLevel3,
            R.color.allergyLevel4,
            R.color.allergyLevel5
    };

    /**
     * Level colors for every type other than METEO and ALLERGY: five entries for levels 0 to 4.
     */
    private static final int [] COMMON_COLORS = new int [] {
            R.color.notificLevel0,
            R.color.notificLevel1,
            R.color.notificLevel2,
            R.color.notificLevel3,
            R.color.notificLevel4
    };

    /**
     * Localized word for today, read once in the constructor and passed to the date formatters for
     * both the sticky header and the inline header rows.
     */
    private final String mTodayString;

    private EndlessRecyclerScrollListener mEndlessScrollListener;
    private StickyHeaderScrollListener mStickyHeaderScrollListener;
    private Listener mListener;
    private int mPageNumber;
    private int mPageCount;
    /**
     * Copies of the sticky header's state, so setLayoutManagerForListeners can restore them onto
     * freshly supplied header views.
     */
    private int mStickyHeaderVisibility = View.GONE;
    private String mStickyHeaderText = "";
    /**
     * Unsorted copy of every notification received since the last setItems, without header rows;
     * addItems rebuilds the whole displayed list from it.
     */
    private List<Notification> mContent = new ArrayList<>();
    private Consumer<Throwable> mErrorSortConsumer = new ErrorConsumer();
    /**
     * The background sort still in flight; it is disposed before a new one starts, and on an empty
     * setItems, so an older result never overwrites a newer list.
     */
    private Disposable mSortDisposable;


    /**
     * The today string is read before the listeners are built because
     * makeStickyHeaderScrollListener captures it.
     */
    public NotificationsAdapter(LinearLayoutManager layoutManager, ViewGroup stickyHeader, TextView stickyHeaderText) {
        mTodayString = stickyHeader.getContext().getString(R.string.adapter_today);
        setLayoutManagerForListeners(layoutManager, stickyHeader, stickyHeaderText);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Listeners built by setLayoutManagerForListeners are added to a RecyclerView only here,
        // so listeners rebuilt while already attached are not added.
        recyclerView.addOnScrollListener(mStickyHeaderScrollListener);
        recyclerView.addOnScrollListener(mEndlessScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mEndlessScrollListener);
        recyclerView.removeOnScrollListener(mStickyHeaderScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Detaches both listeners without detaching the adapter, and saves the header's current
     * visibility so the next setLayoutManagerForListeners shows it the same way.
     */
    public void removeOnScrollListeners(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mEndlessScrollListener);
        recyclerView.removeOnScrollListener(mStickyHeaderScrollListener);
        if (mStickyHeaderScrollListener != null){
            mStickyHeaderVisibility = mStickyHeaderScrollListener.getHeaderVisibility();
        }
    }

    public void setLayoutManagerForListeners(LinearLayoutManager layoutManager, ViewGroup stickyHeader, TextView stickyHeaderText) {
        mEndlessScrollListener = makeEndlessScrollListener(layoutManager);
        // Seeds the new listener with whether pages remain; with both counters still 0 after
        // construction this is false, so nothing loads until onPageLoaded records a page count.
        mEndlessScrollListener.onLoaded(mPageCount > mPageNumber);

        mStickyHeaderScrollListener = makeStickyHeaderScrollListener(layoutManager, stickyHeader, stickyHeaderText, mTodayString);

        stickyHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setAlpha(v.getAlpha());

            }
        });
        // Restores the visibility and text saved from the previous views, or GONE and an empty
        // label the first time.
        stickyHeader.setVisibility(mStickyHeaderVisibility);
        stickyHeaderText.setText(mStickyHeaderText);
    }

    @Override
    public void setItems(List<Notification> items) {
        //we store the original items list
        //because we sort them and add headers to pass them as insert list
        mContent.clear();
        if (items != null && !items.isEmpty()){
            // The copy is taken before sorting because sortItems reorders the caller's list and
            // inserts header rows into it.
            mContent.addAll(items);
            sortItems(items);
        }else {
            // Empty or null input cancels any pending sort, so its result cannot refill the list
            // later, and hides the sticky header before the list is passed straight through.
            if (mSortDisposable != null) {
                mSortDisposable.dispose();
            }
            mStickyHeaderScrollListener.hideStickyHeader();
            super.setItems(items);
        }

    }

    @Override
    public void addItems(List<Notification> items) {
        if (items != null && !items.isEmpty()) {
            // The caller's list is reused as a buffer and its contents are replaced: with 20
            // stored items and a page of 10, items holds all 30 before sorting and header
            // insertion.
            mContent.addAll(items);
            //rebuild the whole list from the stored content so the headers are recomputed
            items.clear();
            items.addAll(mContent);
            sortItems(items);
        }
    }

    /**
     * The sort and header insertion run on the io scheduler. The finished list is handed to
     * BaseAdapter.setItems on the main thread, and errors go to mErrorSortConsumer.
     */
    private void sortItems(List<Notification> items) {
        if (mSortDisposable != null) {
            mSortDisposable.dispose();
        }
        mSortDisposable = Observable
                .create((ObservableEmitter<List<Notification>> emitter) -> {
                    // Sorting must come first: addHeaders compares each row only with the row
                    // before it, so it relies on items from the same day being adjacent.
                    Notification.sortByCreationDate(items);
                    addHeaders(items);
                    emitter.onNext(items);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(super::setItems, mErrorSortConsumer);
    }

    /**
     * Inserts a header row before the first item and before every item whose day differs from the
     * previous item's. Example: days [1, 1, 2] become [H1, a, b, H2, c]. An empty list is left
     * unchanged.
     */
    private static void addHeaders(List<Notification> items) {
        if (!items.isEmpty()) {
            Date previousDate = items.get(0).getCreationDate();
            // The first header takes the first item's date. The loop then starts at index 1, which
            // after this insertion is that same first item, so the first comparison never adds a
            // header.
            items.add(0, Notification.newHeader(previousDate));
            if (items.size() > 1) {
                for (int i = 1; i < items.size(); i ++) {
                    Date date = items.get(i).getCreationDate();
                    if (DateUtils.isDifferentDays(previousDate, date)) {
                        // Inserting at i shifts the current item to i + 1. The i++ moves back onto
                        // it, so the loop's own increment steps past it instead of comparing the
                        // new header again.
                        items.add(i, Notification.newHeader(date));
                        i++;
                    }
                    previousDate = date;
                }

            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Records the loaded page and tells the endless listener whether more remain; for example,
     * page 3 of 3 gives false and stops further loadMore calls.
     */
    public void onPageLoaded(int pageNumber, int pageCount){
        mPageNumber = pageNumber;
        mPageCount = pageCount;
        mEndlessScrollListener.onLoaded(mPageCount > mPageNumber);
        try{
            // Runs the listener's scroll handling once without a real scroll event; it receives a
            // null RecyclerView, and any exception from it is swallowed.
            mEndlessScrollListener.onScrolled(null, 0, 0);
        } catch(Exception e) {
            //ignore
        }
    }

    public void onErrorLoading() {
        // The page counters are unchanged after a failure, so the next loadMore requests the same
        // page again.
        mEndlessScrollListener.onLoaded(mPageCount > mPageNumber);
    }

    private EndlessRecyclerScrollListener makeEndlessScrollListener(LinearLayoutManager layoutManager) {
        return new EndlessRecyclerScrollListener(layoutManager) {
            @Override
            public void loadMore() {
                // Example: after page 2 of 5, this requests page 3; with the counters equal,
                // nothing is requested.
                if (mPageCount > mPageNumber && mListener != null) {
                    mListener.loadMore(mPageNumber + 1);
                }
            }
        };
    }

    private StickyHeaderScrollListener makeStickyHeaderScrollListener(LinearLayoutManager layoutManager, ViewGroup stickyHeader, TextView stickyHeaderText, String todayString) {
        return new StickyHeaderScrollListener(stickyHeader) {

            @Override
            public void bindStickyHeader(RecyclerView recyclerView, View header) {
                // Reads the first visible row, which may be a header or a notification, and labels
                // the sticky header with that row's creation date.
                if (layoutManager != null && stickyHeaderText != null) {
                    int visiblePosition = layoutManager.findFirstVisibleItemPosition();
                    Notification notification = get(visiblePosition);
                    Calendar today = Calendar.getInstance();
                    Calendar visibleDate = Calendar.getInstance();
                    visibleDate.setTime(notification.getCreationDate());
                    // Dates in the current year use the day-and-month format, which takes the
                    // today word; other years use the full date. The text is kept in
                    // mStickyHeaderText so it can be restored later.
                    mStickyHeaderText = today.get(Calendar.YEAR) == visibleDate.get(Calendar.YEAR)
                            ? StringUtils.formatDayAndMonthWithToday(notification.getCreationDate(), todayString)
                            : StringUtils.formatDate(visibleDate.getTime());
                    stickyHeaderText.setText(mStickyHeaderText);
                }

            }

        };
    }

    public interface Listener {

        void loadMore(int page);

        void onClick(Notification notification);

    }

    public void setLoading(boolean status) {
        mEndlessScrollListener.setLoading(status);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER  :
                return new NotificationsAdapter.HeaderHolder(LiHeaderBinding.inflate(getLayoutInflater(parent), parent, false));
            case TYPE_ITEM :
                return new NotificationsAdapter.NotificationHolder(LiNotificationBinding.inflate(getLayoutInflater(parent), parent, false));
            default: throw new IllegalArgumentException("undefined type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder having built the holder class that matches the
        // same view type for this position.
        switch (getItemViewType(position)) {
            case TYPE_HEADER  :
                ((NotificationsAdapter.HeaderHolder) holder).bind(get(position).getCreationDate());
                break;
            case TYPE_ITEM :
                ((NotificationsAdapter.NotificationHolder) holder).bind(get(position));
                break;
            default: throw new IllegalArgumentException("undefined type " + getItemViewType(position) + " for position " + position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row's header flag alone decides its view type, so header rows come only from
        // addHeaders.
        return get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * DISPANSERISATION falls into the default branch here, but bind never calls this for that type
     * because it uses a fixed background instead.
     */
    private static int[] getColors(Notification.NotificationType type) {
        switch (type) {
            case METEO:
                return METEO_COLORS;
            case ALLERGY:
                return ALLERGY_COLORS;
            default:
                return COMMON_COLORS;
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        private final LiHeaderBinding binding;

        public HeaderHolder(LiHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Date headerDate) {
            binding.textView.setText(StringUtils.formatDateWithToday(headerDate, mTodayString));
        }
    }

    /**
     * Keeps the last notification bound to it so that a click reports the row currently shown.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Notification notification;
        private final LiNotificationBinding binding;

        NotificationHolder(LiNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            itemView.setOnClickListener(this);
        }

        public void bind(Notification notification) {
            this.notification = notification;

            // DISPANSERISATION rows get a fixed background and a blank level. Every other type
            // gets a level-colored background with the level number written in it.
            switch (notification.getType()) {
                case DISPANSERISATION:
                    binding.notificationLevel.setBackgroundResource(R.drawable.bckg_notific_dispanser);
                    binding.notificationLevel.setText("");
                    break;
                default:
                    UIUtils.setBackground(
                            binding.notificationLevel,
                            getNotificationDrawable(getColors(notification.getType()), notification.getLevel())
                    );
                    binding.notificationLevel.setText(String.format(Locale.getDefault(), "%1$d", notification.getLevel()));
                    break;
            }

            binding.notificationTitle.setText(getTitleRes(notification.getType()));
            binding.notificationMessage.setText(notification.getMessage());

        }

        private Drawable getNotificationDrawable(int[] colorList, int level) {
            // Only levels above the last index are clamped: for ALLERGY, level 7 uses index 5,
            // while level 2 uses index 2.
            int colorRes = level > colorList.length - 1 ? colorList[colorList.length-1] : colorList[level];
            return ResourcesUtils.getDrawable(itemView.getContext(), R.drawable.bckg_notification_type, colorRes);
        }

        private int getTitleRes(Notification.NotificationType type) {
            switch (type) {
                case METEO:
                    return R.string.notific_meteo;
                case ALLERGY:
                    return R.string.notific_allergy;
                case DISPANSERISATION:
                    return R.string.notific_dispanser;
                default:
                    return R.string.notific_common;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when no listener is set.
            if (mListener != null) {
                mListener.onClick(notification);
            }
        }
    }
}
