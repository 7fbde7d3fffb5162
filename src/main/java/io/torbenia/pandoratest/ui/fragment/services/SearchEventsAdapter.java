/*
 * Shows calendar-event search results in a RecyclerView, grouped by day with header rows inserted
 * between days, and drives paging and a sticky date header through two scroll listeners. Each
 * incoming page is merged into calendarEvents, then sorted and given headers on an io thread
 * before the base adapter receives it on the main thread. The endless listener asks the Listener
 * for the next page only while pageCount exceeds pageNumber and the trimmed query has at least two
 * characters, and onPageLoaded and onErrorLoading report back to it. The sticky listener rewrites
 * the header text from the first visible row's date. Its visibility is saved by
 * removeOnScrollListeners and restored when setLayoutManagerForListeners builds new listeners.
 */
package io.torbenia.pandoratest.ui.fragment.services;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiCalendarEventBinding;
import io.torbenia.pandoratest.databinding.LiSearchEventsHeaderBinding;
import io.torbenia.pandoratest.model.calendar.CalendarEvent;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener;
import io.torbenia.pandoratest.ui.view.StickyHeaderScrollListener;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchEventsAdapter extends BaseAdapter<CalendarEvent, RecyclerView.ViewHolder> {

    /**
     * View types come from getItemViewType, which returns TYPE_HEADER for rows whose isHeader() is
     * true and TYPE_ITEM for all others.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private EndlessRecyclerScrollListener endlessRecyclerScrollListener;
    private StickyHeaderScrollListener stickyHeaderScrollListener;
    private final SimpleDateFormat dateTimeFormat;
    private final String defaultDoseUnit;
    private final String todayString;
    /**
     * Accumulated events from every page without header rows; the list handed to the base adapter
     * also contains the inserted headers.
     */
    private final List<CalendarEvent> calendarEvents = new ArrayList<>();
    /**
     * Keeps the open or closed state of each swipe layout, keyed by the position string given in
     * EventHolder.bind.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private final Consumer<Throwable> errorConsumer = new ErrorConsumer();

    private Listener listener;
    private Disposable sortDisposable;
    /**
     * Cached sticky header state, reapplied when setLayoutManagerForListeners builds new
     * listeners.
     */
    private int stickyHeaderVisibility = View.GONE;
    private String stickyHeaderText = "";

    private String query = "";
    /**
     * Both start at 0, so no further page is requested until onPageLoaded reports a pageCount
     * larger than pageNumber.
     */
    private int pageCount;
    private int pageNumber;

    public SearchEventsAdapter(LinearLayoutManager layoutManager, ViewGroup stickyHeader, TextView stickyHeaderTextView) {
        dateTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        Context context = stickyHeader.getContext();
        todayString = context.getString(R.string.adapter_today);
        // todayString must be assigned before this call, because the sticky header listener is
        // built with it.
        setLayoutManagerForListeners(layoutManager, stickyHeader, stickyHeaderTextView);
        defaultDoseUnit = context.getString(R.string.default_dose_unit);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(stickyHeaderScrollListener);
        recyclerView.addOnScrollListener(endlessRecyclerScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(endlessRecyclerScrollListener);
        recyclerView.removeOnScrollListener(stickyHeaderScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Saves the sticky header visibility before the listeners are dropped, so the next
     * setLayoutManagerForListeners call can restore it.
     */
    public void removeOnScrollListeners(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(endlessRecyclerScrollListener);
        recyclerView.removeOnScrollListener(stickyHeaderScrollListener);
        if (stickyHeaderScrollListener != null) {
            stickyHeaderVisibility = stickyHeaderScrollListener.getHeaderVisibility();
        }
    }

    public void setLayoutManagerForListeners(LinearLayoutManager layoutManager, ViewGroup stickyHeaderView, TextView stickyHeaderTextView) {
        endlessRecyclerScrollListener = makeEndlessScrollListener(layoutManager);
        // Seeds the new listener with the current paging state, e.g. page 2 of 5 gives true.
        endlessRecyclerScrollListener.onLoaded(pageCount > pageNumber);
        // The fields are overwritten, so listeners registered on a RecyclerView can only be
        // removed through these fields before this call.
        stickyHeaderScrollListener = makeStickyHeaderScrollListener(layoutManager, stickyHeaderView, stickyHeaderTextView, todayString);

        //Consume clicks so they don't reach the views below the sticky header
        stickyHeaderView.setOnClickListener(view -> view.setAlpha(view.getAlpha()));
        // Restores what removeOnScrollListeners saved; before any save this is GONE.
        stickyHeaderView.setVisibility(stickyHeaderVisibility);
        stickyHeaderTextView.setText(stickyHeaderText);
    }

    @Override
    public void setItems(List<CalendarEvent> items) {
        calendarEvents.clear();
        if (items != null && !items.isEmpty()) {
            calendarEvents.addAll(items);
            // The caller's list is sorted and gets header rows inserted in place.
            sortItems(items);
        } else {
            if (sortDisposable != null) sortDisposable.dispose();
            stickyHeaderScrollListener.hideStickyHeader();
            super.setItems(items);
        }
    }

    @Override
    public void addItems(List<CalendarEvent> items) {
        if (items != null && !items.isEmpty()) {
            calendarEvents.addAll(items);
            items.clear();
            items.addAll(calendarEvents);
            sortItems(items);
        }
    }

    private void sortItems(List<CalendarEvent> items) {
        // Disposing the previous subscription lets only the latest sort reach super.setItems.
        if (sortDisposable != null) sortDisposable.dispose();
        sortDisposable = Observable
                .<List<CalendarEvent>>create(emitter -> {
                    CalendarEvent.sort(items);
                    addHeaders(items);
                    emitter.onNext(items);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sortedItems -> super.setItems(sortedItems), errorConsumer);
    }

    /**
     * Inserts a header before the first event and before each event whose day differs from the one
     * before it; e.g. [A Mon 9:00, B Mon 12:00, C Tue 8:00] becomes [H Mon, A, B, H Tue, C].
     */
    private static void addHeaders(List<CalendarEvent> models) {
        if (models.isEmpty()) return;
        Date date = models.get(0).getDate();
        models.add(0, new CalendarEvent(date));
        if (models.size() > 1) {
            for (int i = 1; i < models.size(); i++) {
                Date itemDate = models.get(i).getDate();
                if (DateUtils.isDifferentDays(date, itemDate)) {
                    models.add(i, new CalendarEvent(itemDate));
                    // Steps over the event that the insert pushed one slot right, so it is not
                    // compared again right after its own header.
                    i++;
                }
                // Tracks the previous event's date, so each comparison is between neighbouring
                // events.
                date = itemDate;
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Stores paging from the loaded page and reports whether more pages remain, e.g. page 1 of 3
     * gives true.
     */
    public void onPageLoaded(int pageNumber, int pageCount) {
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
        endlessRecyclerScrollListener.onLoaded(pageCount > pageNumber);
    }

    public void onErrorLoading() {
        // Reports the load as finished with unchanged page counts, so the next request still asks
        // for pageNumber + 1.
        endlessRecyclerScrollListener.onLoaded(pageCount > pageNumber);
    }

    private EndlessRecyclerScrollListener makeEndlessScrollListener(LinearLayoutManager layoutManager) {
        return new EndlessRecyclerScrollListener(layoutManager) {
            @Override
            public void loadMore() {
                boolean canLoadMore = pageCount > pageNumber;
                // A query such as " a " trims to "a", length 1, so no page is requested.
                boolean canSearch = StringUtils.trimNotNull(query).length() >= 2;
                if (canLoadMore && canSearch && listener != null) {
                    listener.loadMore(pageNumber + 1, query);
                }
            }
        };
    }

    private StickyHeaderScrollListener makeStickyHeaderScrollListener(LinearLayoutManager recyclerLayoutManager,
                                                                      ViewGroup headerViewGroup,
                                                                      TextView stickyHeaderView,
                                                                      String todayText) {
        return new StickyHeaderScrollListener(headerViewGroup) {
            @Override
            public void bindStickyHeader(RecyclerView recyclerView, View stickyHeader) {
                if (recyclerLayoutManager == null || stickyHeaderView == null) return;
                int firstVisibleItemPosition = recyclerLayoutManager.findFirstVisibleItemPosition();
                // Header rows carry a date too, so the first visible row can be either kind.
                CalendarEvent calendarEvent = get(firstVisibleItemPosition);
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                calendar.setTime(calendarEvent.getDate());
                // Dates in the current year show day and month, using todayText, and other years
                // show the full date; the text is cached in stickyHeaderText.
                stickyHeaderText = currentYear == calendar.get(Calendar.YEAR)
                        ? StringUtils.formatDayAndMonthWithToday(calendarEvent.getDate(), todayText)
                        : StringUtils.formatDate(calendar.getTime());
                stickyHeaderView.setText(stickyHeaderText);
            }
        };
    }

    public void setLoading(boolean isLoading) {
        endlessRecyclerScrollListener.setLoading(isLoading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                LiSearchEventsHeaderBinding binding = LiSearchEventsHeaderBinding.inflate(getLayoutInflater(parent), parent, false);
                return new HeaderHolder(binding);
            }
            case TYPE_ITEM: {
                LiCalendarEventBinding binding = LiCalendarEventBinding.inflate(getLayoutInflater(parent), parent, false);
                return new EventHolder(binding);
            }
            default: {
                throw new IllegalArgumentException("undefined type " + viewType );
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class always matches the one made in onCreateViewHolder, since both use the
        // same view type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                ((HeaderHolder) holder).bind(get(position).getDate());
                break;
            case TYPE_ITEM:
                ((EventHolder) holder).bind(get(position), position);
                break;
            default:
                throw new IllegalArgumentException("undefined type " + viewType + " for position " + position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return get(position).isHeader()
                ? TYPE_HEADER
                : TYPE_ITEM;
    }

    public interface Listener {
        /**
         * Receives the page number to load next and the current query.
         */
        void loadMore(int pageNumber, String query);

        void openItem(CalendarEvent calendarEvent);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private final LiSearchEventsHeaderBinding binding;

        public HeaderHolder(LiSearchEventsHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Date date) {
            binding.textHeader.setText(StringUtils.formatDateWithToday(date, todayString));
        }
    }

    class EventHolder extends RecyclerView.ViewHolder implements SwipeRevealLayout.SwipeListener {
        private final int highlightColor;

        private CalendarEvent calendarEvent;

        private final LiCalendarEventBinding binding;

        EventHolder(LiCalendarEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once here, the click reads the calendarEvent field that each bind replaces.
            binding.layoutSurface.setOnClickListener(view -> onClickItem());
            highlightColor = ContextCompat.getColor(itemView.getContext(), R.color.colorAccent);
        }

        public void bind(CalendarEvent calendarEvent, int position) {
            // Swipe state is keyed by position, so it follows the row position rather than the
            // event.
            viewBinderHelper.bind(binding.swipeRevealLayout, String.valueOf(position));
            // Dragging is locked, so the layout does not open by a user swipe.
            binding.swipeRevealLayout.setLockDrag(true);
            binding.swipeRevealLayout.setSwipeListener(this);
            this.calendarEvent = calendarEvent;

            Date eventDate = calendarEvent.getDate();
            // The time is enabled only for events not yet past, measured at bind time.
            binding.eventTime.setEnabled(calendarEvent.getDate().getTime() >= System.currentTimeMillis());
            binding.eventTime.setText(formatTime(eventDate));
            // The intake confirmation is hidden on every bind, whatever the event type.
            binding.intakeConfirmLayout.setVisibility(View.INVISIBLE);

            // The part of the name matching the query is highlighted in the accent colour.
            binding.eventName.setText(StringUtils.highlightAndBoldSubstring(calendarEvent.getName(), query, highlightColor));
            // Pillbox rows show a dose, using the default unit from resources, and mark the time
            // checked when intake is confirmed.
            if (calendarEvent.getEventType() == CalendarEvent.Type.PILLBOX) {
                binding.eventDose.setVisibility(View.VISIBLE);
                binding.eventDose.setText(calendarEvent.getDoseString(defaultDoseUnit));
                binding.eventTime.setChecked(calendarEvent.isIntakeConfirmed());
                binding.eventTime.setActivated(true);
            } else {
                binding.eventDose.setVisibility(View.GONE);
                binding.intakeConfirm.setVisibility(View.INVISIBLE);
                binding.eventTime.setActivated(false);
            }

            // The last row of a day group gets a bottom border: the final row, or one followed by
            // a header; in [H, A, B, H, C] that is B and C. The first check keeps position + 1
            // from reaching past the end.
            if (position == getItemCount() - 1 || SearchEventsAdapter.this.getItemViewType(position + 1) == TYPE_HEADER) {
                binding.layoutSurface.setBackgroundResource(R.drawable.bckg_calendar_event_item_bottom_border);
            } else {
                binding.layoutSurface.setBackgroundResource(R.drawable.bckg_calendar_event_item);
            }
        }

        private String formatTime(Date date) {
            // A null date gives an empty string.
            if (date == null) return "";
            return dateTimeFormat.format(date);
        }

        private void onClickItem() {
            // Taps are ignored while the swipe layout is not closed or when the event is a header.
            if (listener != null && binding.swipeRevealLayout.isClosed() && calendarEvent.getEventType() != CalendarEvent.Type.HEADER) {
                listener.openItem(calendarEvent);
            }
        }

        @Override
        public void onClosed(SwipeRevealLayout view) {
            binding.layoutSurface.setEnabled(true);
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
            binding.layoutSurface.setEnabled(true);
        }

        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
            // The surface is disabled and unpressed while sliding, so a drag is not taken as a
            // click; onOpened and onClosed enable it again.
            binding.layoutSurface.setEnabled(false);
            binding.layoutSurface.setPressed(false);
        }
    }
}
