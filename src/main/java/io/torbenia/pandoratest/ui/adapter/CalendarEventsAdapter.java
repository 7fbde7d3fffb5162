/*
 * Shows one day's calendar events in a RecyclerView whose first row is a shared month calendar,
 * followed by a header, the day's events and a one-pixel footer. A failed first load or an empty
 * day collapses the list to the calendar plus an error or empty-header row. Picking a day,
 * retrying or tapping add is forwarded to a Listener, which loads pages and hands the results back
 * through setItems, addItems, onPageLoaded and onErrorLoading. An endless-scroll listener asks for
 * the next page while pages remain, and a sticky-header listener shows an external add header once
 * the calendar and in-list header are no longer the first fully visible rows. Event rows can be
 * swiped to reveal edit and delete, with swipe state kept per adapter position.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutCalendarEventHeaderBinding;
import io.torbenia.pandoratest.databinding.LayoutCalendarEventHeaderEmptyBinding;
import io.torbenia.pandoratest.databinding.LayoutErrorBinding;
import io.torbenia.pandoratest.databinding.LiCalendarEventBinding;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.calendar.CalendarEvent;
import io.torbenia.pandoratest.ui.view.CalendarStickyHeaderScrollListener;
import io.torbenia.pandoratest.ui.view.CalendarView;
import io.torbenia.pandoratest.ui.view.EndlessRecyclerScrollListener;
import io.torbenia.pandoratest.ui.view.MonthView;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.ResourcesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarEventsAdapter extends BaseAdapter<CalendarEvent, RecyclerView.ViewHolder>
        implements CalendarView.OnDaySelectedListener {

    /**
     * View type ids returned by getItemViewType; the calendar is always position 0, and the
     * header, error or empty header is always position 1.
     */
    private static final int ITEM_CALENDAR = 0;
    private static final int ITEM_HEADER = 1;
    private static final int ITEM_EVENT = 2;
    private static final int ITEM_FOOTER = 3;
    private static final int ITEM_ERROR = 4;
    private static final int ITEM_EMPTY_HEADER = 5;

    /**
     * Callbacks to the owner of the data; page 1 means a fresh load for a date, and item positions
     * passed here are adapter positions, two above the event's index in the item list.
     */
    public interface Listener {
        void loadMore(int page, Date date);
        void addItem(Date date);
        void editItem(int position, CalendarEvent item);
        void openItem(int position, CalendarEvent item);
        void deleteItem(int position, CalendarEvent item);
        void confirmIntake(int position, CalendarEvent item);
    }

    /**
     * Formats event times as 24-hour hours and minutes in the device locale.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private Listener mListener;

    /**
     * Day whose events are shown; it stays null until the first day is selected, and every load or
     * add request passes it back.
     */
    private Date mEventsDate;
    /**
     * Total pages and last loaded page as reported by onPageLoaded; another page is requested only
     * while the count exceeds the number.
     */
    private int mPageCount;
    private int mPageNumber;
    /**
     * Sticky header visibility saved by removeOnScrollListeners and reapplied when the listeners
     * are rebuilt.
     */
    private int mStickyHeaderVisibility = View.GONE;
    /**
     * Either flag switches the list to its two-row form; mNoEvents starts true, so before the
     * first setItems the list shows only the calendar and the empty header.
     */
    private boolean mErrorLoading = false;
    private boolean mNoEvents = true;
    /**
     * RecyclerView this adapter was last attached to; the error and empty rows read its bottom
     * edge, and onPageLoaded uses it to replay a scroll.
     */
    private RecyclerView mRV;
    private final CalendarView mCalendarView;
    private EndlessRecyclerScrollListener mEndlessScrollListener;
    private CalendarStickyHeaderScrollListener mStickyHeaderScrollListener;
    /**
     * Keeps each row's swipe open or closed state, keyed by the row's adapter position as a
     * string.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private final String mDefaultDoseUnit;

    /**
     * The calendar view is built once here and reused as the row-0 view; its top and bottom
     * margins come from the list vertical margin dimension, and the adapter registers itself for
     * day selections.
     */
    public CalendarEventsAdapter(LinearLayoutManager linearLayoutManager, Activity activity,
                                 ViewGroup headerWrapper, MonthView.CalendarType type) {

        mCalendarView = new CalendarView(activity, type);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int vMargin = activity.getResources()
                .getDimensionPixelSize(R.dimen.list_vertical_margin);
        params.setMargins(0, vMargin, 0, vMargin);
        mCalendarView.setLayoutParams(params);
        mCalendarView.setOnDaySelectedListener(this);

        setLayoutManagerForListeners(linearLayoutManager, headerWrapper);
        // Asks the helper to keep at most one swipe row open at a time.
        viewBinderHelper.setOpenOnlyOne(true);
        mDefaultDoseUnit = activity.getString(R.string.default_dose_unit);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both scroll listeners are added only on attach, so they follow whichever RecyclerView
        // currently shows this adapter.
        recyclerView.addOnScrollListener(mEndlessScrollListener);
        recyclerView.addOnScrollListener(mStickyHeaderScrollListener);
        mRV = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mEndlessScrollListener);
        recyclerView.removeOnScrollListener(mStickyHeaderScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Requests the page after mPageNumber for the current day, but only while pages remain and a
     * listener is set: with 3 pages and page 2 loaded it asks for page 3, and with page 3 loaded
     * it does nothing.
     */
    private EndlessRecyclerScrollListener makeEndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        return new EndlessRecyclerScrollListener(linearLayoutManager) {
            @Override
            public void loadMore() {
                if (mPageCount > mPageNumber && mListener != null) {
                    mListener.loadMore(mPageNumber + 1, mEventsDate);
                }
            }
        };
    }
    /**
     * Shows the sticky add header only when the first completely visible row is position 2 or
     * later, meaning an event or the footer; while the calendar or the in-list header is fully
     * visible, the sticky copy stays hidden.
     */
    private CalendarStickyHeaderScrollListener makeStickyHeaderScrollListener(
            LinearLayoutManager linearLayoutManager, ViewGroup headerWrapper) {

        return new CalendarStickyHeaderScrollListener(headerWrapper) {
            @Override
            protected void bindStickyHeader(RecyclerView recyclerView, View stickyHeader) {
                if (linearLayoutManager != null) {
                    int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    stickyHeader.setVisibility(firstPosition >= 2 ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Rebuilds both scroll listeners for a layout manager and wires the sticky header. The new
     * endless listener is told at once whether pages remain, and the header takes the visibility
     * saved by removeOnScrollListeners, so call that first when swapping layout managers.
     */
    public void setLayoutManagerForListeners(LinearLayoutManager linearLayoutManager, ViewGroup headerWrapper) {
        mEndlessScrollListener = makeEndlessScrollListener(linearLayoutManager);
        mEndlessScrollListener.onLoaded(mPageCount > mPageNumber);
        mStickyHeaderScrollListener = makeStickyHeaderScrollListener(
                linearLayoutManager, headerWrapper);

        // Setting a click listener makes the wrapper clickable, so it consumes taps on its own
        // area; the handler itself changes nothing.
        headerWrapper.setOnClickListener(v -> v.setAlpha(v.getAlpha()));
        headerWrapper.findViewById(R.id.addEventSticky).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.addItem(mEventsDate);
            }
        });
        headerWrapper.setVisibility(mStickyHeaderVisibility);
    }

    /**
     * Detaches the current listeners and saves the sticky header's visibility, so a later
     * setLayoutManagerForListeners can restore it.
     */
    public void removeOnScrollListeners(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mEndlessScrollListener);
        recyclerView.removeOnScrollListener(mStickyHeaderScrollListener);
        if(mStickyHeaderScrollListener != null) {
            mStickyHeaderVisibility = mStickyHeaderScrollListener.getHeaderVisibility();
        }
    }

    /**
     * Called after a page arrives; records the paging counters and tells the endless listener
     * whether more pages remain.
     */
    public void onPageLoaded(int pageNumber, int pageCount) {
        mPageNumber = pageNumber;
        mPageCount = pageCount;
        mEndlessScrollListener.onLoaded(mPageCount > mPageNumber);
        // Replays a zero-distance scroll so the listener checks the current position right away,
        // without waiting for the user to scroll.
        if(mRV != null) mEndlessScrollListener.onScrolled(mRV, 0 ,0);
    }

    /**
     * A failed first page swaps the whole list to the calendar plus the error row. A failed later
     * page keeps the shown events and hands the unchanged paging state back to the scroll listener
     * so it can ask again.
     */
    public void onErrorLoading(int page) {
        if(page == 1) {
            mErrorLoading = true;
            notifyDataSetChanged();
        } else {
            mEndlessScrollListener.onLoaded(mPageCount > mPageNumber);
        }
    }

    public void setLoading(boolean loading) {
        mEndlessScrollListener.setLoading(loading);
    }

    public void setCalendarType(MonthView.CalendarType calendarType) {
        mCalendarView.setCalendarType(calendarType);
    }

    /**
     * Appends a page of events before the footer. With 5 events the count is 8 before adding: row
     * 6, the old last event, is rebound so it loses the last-row background, and the new rows are
     * inserted from position 7, where the footer stood.
     */
    @Override
    public void addItems(@NonNull List<CalendarEvent> aItems) {
        if (aItems != null) {
            int itemCount = getItemCount();
            mItems.addAll(aItems);
            notifyItemChanged(itemCount - 2);
            notifyItemRangeInserted(itemCount - 1, aItems.size());
        }
    }

    /**
     * Replaces the day's events and leaves the error state; an empty list selects the empty-header
     * form. aItems must not be null, because its size is read first. Swipe states are reset
     * because they are keyed by positions that no longer match the new rows.
     */
    @Override
    public void setItems(@NonNull List<CalendarEvent> aItems) {
        mErrorLoading = false;
        mNoEvents = aItems.size() == 0;
        viewBinderHelper.reset();
        mCalendarView.cancelCheckEventsOnDetach(false);
        super.setItems(aItems);
    }

    /**
     * The error or empty form has two rows; otherwise the calendar, header and footer wrap the
     * events, so 4 events give 7 rows with the events at positions 2 to 5.
     */
    @Override
    public int getItemCount() {
        if(mErrorLoading || mNoEvents) {
            return 2;
        } else {
            return super.getItemCount() + 3;
        }
    }

    /**
     * At position 1 the error row wins over the empty header. In the two-row form there is no
     * footer, because position 1 is matched before the last-position check.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return ITEM_CALENDAR;
        } else if(position == 1 && mErrorLoading) {
            return ITEM_ERROR;
        } else if(position == 1 && mNoEvents) {
            return ITEM_EMPTY_HEADER;
        } else if(position == 1) {
            return ITEM_HEADER;
        } else if(position == getItemCount() - 1) {
            return ITEM_FOOTER;
        }
        return ITEM_EVENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_CALENDAR:
                // One calendar view is shared by every calendar holder, and an Android view can
                // have only one parent, so it is detached from its previous parent before a new
                // holder takes it.
                if(mCalendarView.getParent() != null) {
                    ((ViewGroup) mCalendarView.getParent()).removeView(mCalendarView);
                }
                return new CalendarHolder(mCalendarView);
            case ITEM_HEADER:
                return new HeaderHolder(
                        LayoutCalendarEventHeaderBinding.inflate(getLayoutInflater(parent), parent, false));
            case ITEM_ERROR:
                return new ErrorHolder(
                        LayoutErrorBinding.inflate(getLayoutInflater(parent), parent, false));
            case ITEM_FOOTER:
                return new FooterHolder(getFooterView(parent.getContext()));
            case ITEM_EMPTY_HEADER:
                return new EmptyHeaderHolder(
                        LayoutCalendarEventHeaderEmptyBinding.inflate(getLayoutInflater(parent), parent, false)
                );
            default:
                return new EventHolder(
                        LiCalendarEventBinding.inflate(getLayoutInflater(parent), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // The calendar and footer carry no per-position data, so they need no binding.
            case ITEM_CALENDAR:
            case ITEM_FOOTER:
                break;
            case ITEM_HEADER:
                ((HeaderHolder) holder).bind();
                break;
            case ITEM_ERROR:
                ((ErrorHolder) holder).bind();
                break;
            case ITEM_EMPTY_HEADER:
                ((EmptyHeaderHolder) holder).bind();
                break;
            case ITEM_EVENT:
                ((EventHolder) holder).bind(get(position-2), mListener, position);
                break;
            default:
                break;
        }
    }

    /**
     * Removes one event with a single-row animation instead of a full refresh. In the list form
     * the offset is count minus events minus 1, which is 2: with 4 events the count is 7, so
     * position 5 removes index 3.
     */
    @Override
    public void delete(int position) {
        // convert the adapter position into an index in mItems
        int pos = position - (getItemCount() - mItems.size() - 1);
        if(mItems.size() > pos) {
            mItems.remove(pos);
            notifyItemRemoved(position);
        }
    }

    /**
     * Loads page 1 for a newly selected day, and reselecting the current day does nothing. Without
     * a listener the date is not stored, so the next selection is treated as new.
     */
    @Override
    public void onDaySelect(Date selectedDate) {
        if (mListener != null && (mEventsDate == null || !mEventsDate.equals(selectedDate))) {
            mEventsDate = selectedDate;
            mListener.loadMore(1, mEventsDate);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(LayoutCalendarEventHeaderBinding binding) {
            super(binding.getRoot());
            binding.addEvent.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.addItem(mEventsDate);
                }
            });
        }

        /**
         * A count of 3 means no event rows sit between the header and the footer, for example
         * after every event was deleted, so the header uses the plain top border instead of the
         * one with a divider.
         */
        public void bind() {
            itemView.setBackgroundResource(getItemCount() == 3
                    ? R.drawable.bckg_layout_block_top_border
                    : R.drawable.bckg_layout_block_top_border_with_divider);
        }
    }

    /**
     * One swipeable event row; it keeps the bound event, the listener and the position from bind
     * time so its click and swipe callbacks can act on them.
     */
    class EventHolder extends RecyclerView.ViewHolder implements SwipeRevealLayout.SwipeListener {

        private final LiCalendarEventBinding binding;
        private CalendarEvent mItem;
        private Listener mListener;
        private int mAdapterPos;

        EventHolder(LiCalendarEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.btnEdit.setOnClickListener(v -> onClickEdit());
            binding.btnDelete.setOnClickListener(v -> onClickDelete());
            binding.layoutSurface.setOnClickListener(v -> onClickItem());
            binding.intakeConfirmLayout.setOnClickListener(v -> onClickConfirmation());
        }

        public void bind(CalendarEvent item, Listener listener, int adapterPos) {
            // Swipe state is looked up by this position, so a recycled holder shows the open or
            // closed state saved for its new row.
            viewBinderHelper.bind(binding.swipeRevealLayout, String.valueOf(adapterPos));

            CalendarEvent.Type type = item.getEventType();
            // Appointments are always locked against swiping, and pillbox rows are unlocked only
            // when their intake has a course and is not in the past; every other type is left
            // unlocked here.
            boolean lockDrag = type == CalendarEvent.Type.EMIAS_APPOINTMENT;
            if (type == CalendarEvent.Type.PILLBOX) {
                Intake intake = item.getIntake();
                lockDrag = !(Intake.hasCourse(intake)
                        && ! isPastEvent(intake.getDate().getTime()));
            }
            binding.swipeRevealLayout.setLockDrag(lockDrag);
            binding.swipeRevealLayout.setSwipeListener(this);
            mAdapterPos = adapterPos;
            mItem = item;
            mListener = listener;

            Date date = item.getDate();
            // The time is enabled only for events still in the future, and isActive later reads
            // this enabled state.
            binding.eventTime.setEnabled(isFeatureEvent(date.getTime()));
            binding.eventTime.setText(formatTime(date));
            binding.eventName.setText(item.getName());
            if (type == CalendarEvent.Type.PILLBOX) {
                bindPillbox(item);
            } else if (type == CalendarEvent.Type.EMIAS_APPOINTMENT) {
                bindAppointment(item);
            } else {
                // Rows are recycled, so the dose, confirm area and time state left by an earlier
                // pillbox bind must be cleared for other types.
                binding.eventDose.setVisibility(View.GONE);
                binding.intakeConfirmLayout.setVisibility(View.INVISIBLE);
                binding.eventTime.setChecked(false);
                binding.eventTime.setActivated(false);
            }
            // The last event row, at count minus 2 just above the footer, gets the plain clickable
            // background; the other event rows use the event item background.
            binding.layoutSurface.setBackgroundResource(
                    mAdapterPos == getItemCount() - 2
                            ? R.drawable.bckg_white_clickable
                            : R.drawable.bckg_calendar_event_item);
            // User events and appointments stay tappable; other types stay tappable only while
            // their time lies ahead.
            binding.layoutSurface.setEnabled(isActive());
        }

        /**
         * A dose whose amount reads as zero, a string starting with "0 " or "0.0 ", is replaced by
         * the drug's form name when a drug is present, and an empty dose hides the dose text. The
         * confirm control appears only for intakes dated today, and both the checkbox and the time
         * show whether the intake is confirmed.
         */
        private void bindPillbox(CalendarEvent item) {
            if (item == null) {
                return;
            }
            String dose = item.getDoseString(mDefaultDoseUnit);
            if (!TextUtils.isEmpty(dose)) {
                if (dose.startsWith("0 ") || dose.startsWith("0.0 ")) {
                    Drug drug = item.getIntake().getDrug();
                    if(drug != null) {
                        dose = drug.getFormName();
                    }
                }
            }
            binding.eventDose.setVisibility(!TextUtils.isEmpty(dose) ? View.VISIBLE : View.GONE);
            binding.eventDose.setText(dose);
            binding.intakeConfirmLayout.setVisibility(!DateUtils.isPillboxToday(item.getIntake().getDate()) ?
                    View.INVISIBLE :
                    View.VISIBLE);
            boolean isChecked = item.isIntakeConfirmed();
            binding.intakeConfirm.setChecked(isChecked);
            binding.eventTime.setChecked(isChecked);
            binding.eventTime.setActivated(true);
        }

        private void bindAppointment(CalendarEvent item) {
            binding.eventDose.setText(R.string.calendar_type_appointment);
            binding.eventDose.setVisibility(View.VISIBLE);
            binding.intakeConfirmLayout.setVisibility(View.INVISIBLE);
        }

        /**
         * A null date gives an empty string instead of a formatting error.
         */
        private String formatTime(Date dateTime) {
            return dateTime == null ? "" : dateTimeFormat.format(dateTime);
        }

        /**
         * The swipe row is closed in either case. The listener hears of the edit only for
         * clickable rows, and it gets the holder's current adapter position rather than the one
         * saved at bind time.
         */
        private void onClickEdit() {
            if (mListener != null && isClickable()){
                viewBinderHelper.closeLayout(String.valueOf(mAdapterPos));
                mListener.editItem(getAdapterPosition(), mItem);
            } else {
                viewBinderHelper.closeLayout(String.valueOf(mAdapterPos));
            }
        }

        /**
         * Follows the same rule as editing: the row always closes, and the listener is told only
         * for clickable rows.
         */
        private void onClickDelete() {
            if (mListener != null && isClickable()){
                viewBinderHelper.closeLayout(String.valueOf(mAdapterPos));
                mListener.deleteItem(getAdapterPosition(), mItem);
            } else {
                viewBinderHelper.closeLayout(String.valueOf(mAdapterPos));
            }
        }

        /**
         * A tap opens the event only when the row is closed and clickable. On an open row it just
         * closes the swipe, and on a closed inactive row it disables the surface so further taps
         * are ignored.
         */
        private void onClickItem() {
            if(mListener != null && binding.swipeRevealLayout.isClosed() && isClickable()){
                mListener.openItem(getAdapterPosition(), mItem);
            } else {
                if(!binding.swipeRevealLayout.isClosed()) {
                    binding.swipeRevealLayout.close(true);
                } else {
                    binding.layoutSurface.setEnabled(false);
                }
            }
        }

        /**
         * For a pillbox dated today, the checkbox is set back to the event's stored confirmation,
         * so it changes only once the listener's result is written back, for example through
         * updateItem. For any other event the confirm control is hidden.
         */
        private void onClickConfirmation() {
            if (mItem.getEventType() == CalendarEvent.Type.PILLBOX
                    && DateUtils.isPillboxToday(mItem.getDate())) {

                binding.intakeConfirm.setChecked(mItem.isIntakeConfirmed());
                if (mListener != null) {
                    mListener.confirmIntake(getAdapterPosition(), mItem);
                }
            } else {
                binding.intakeConfirmLayout.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClosed(SwipeRevealLayout view) {
            // Once closed, the surface takes on the row's current clickability.
            binding.layoutSurface.setEnabled(isClickable());
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
            // An open row keeps its surface enabled so a tap on it can reach onClickItem and close
            // the swipe.
            binding.layoutSurface.setEnabled(true);
        }

        /**
         * During a slide the surface is disabled and unpressed so the drag is not taken as a tap;
         * a row that is no longer clickable is locked and snapped shut instead.
         */
        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
            if (isClickable()){
                binding.layoutSurface.setEnabled(false);
                binding.layoutSurface.setPressed(false);
            } else {
                binding.swipeRevealLayout.setLockDrag(true);
                binding.swipeRevealLayout.close(false);
            }
        }

        /**
         * Refreshes the time's enabled state from the current clock before checking, so an event
         * that has passed since binding counts as inactive from then on.
         */
        private boolean isClickable() {
            binding.eventTime.setEnabled(isFeatureEvent(mItem.getDate().getTime()));
            return isActive();
        }

        /**
         * User events and appointments are always active; other types depend on the time's enabled
         * state, meaning whether the event was still ahead at the last refresh.
         */
        private boolean isActive() {
            final CalendarEvent.Type type = mItem.getEventType();
            return type == CalendarEvent.Type.USER
                    || type == CalendarEvent.Type.EMIAS_APPOINTMENT
                    || binding.eventTime.isEnabled();
        }

        /**
         * Both checks are strict, so an event at exactly the current millisecond is neither future
         * nor past.
         */
        private boolean isFeatureEvent(long timestamp) {
            return timestamp > System.currentTimeMillis();
        }

        private boolean isPastEvent(long timestamp) {
            return timestamp < System.currentTimeMillis();
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    static class CalendarHolder extends RecyclerView.ViewHolder {
        public CalendarHolder(View itemView) {
            super(itemView);
        }
    }

    class ErrorHolder extends RecyclerView.ViewHolder {

        public ErrorHolder(LayoutErrorBinding binding) {
            super(binding.getRoot());
            binding.retryButton.setOnClickListener(v -> onClickRetry());
        }

        /**
         * Stretches the row to fill the space below the calendar. The height is the list's bottom,
         * minus 13dp converted to whole pixels and tripled, minus the calendar's height. With a
         * bottom of 1600, 26 px for 13dp and a 900 px calendar, the minimum is 1600 - 78 - 900 =
         * 622. Nothing is set before the adapter is attached or when the calendar already fills
         * that space.
         */
        public void bind() {
            if (mRV == null) {
                return;
            }
            Resources res = itemView.getContext().getResources();
            int calendarViewHeight = mCalendarView.getBottom() - mCalendarView.getTop();
            int headerHeight = (int) ResourcesUtils.dpToPx(res, 13.0F) * 3;
            int viewHeight = mRV.getBottom() - headerHeight;
            if (viewHeight > calendarViewHeight) {
                itemView.setMinimumHeight(viewHeight - calendarViewHeight);
            }
        }

        /**
         * Retry reloads page 1 for the current day and asks the calendar to recheck its events.
         */
        private void onClickRetry() {
            updateEventsList();
            recheckEvents();
        }
    }

    class EmptyHeaderHolder extends RecyclerView.ViewHolder {
        public EmptyHeaderHolder(LayoutCalendarEventHeaderEmptyBinding binding) {
            super(binding.getRoot());
            binding.addEvent.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.addItem(mEventsDate);
                }
            });
        }

        /**
         * Uses the same fill-the-remaining-height rule as the error row.
         */
        public void bind() {
            if (mRV == null) {
                return;
            }
            Resources res = itemView.getContext().getResources();
            int calendarViewHeight = mCalendarView.getBottom() - mCalendarView.getTop();
            int headerHeight = (int) ResourcesUtils.dpToPx(res, 13.0F) * 3;
            int viewHeight = mRV.getBottom() - headerHeight;
            if (viewHeight > calendarViewHeight) {
                itemView.setMinimumHeight(viewHeight - calendarViewHeight);
            }
        }
    }

    /**
     * Builds a full-width view one pixel tall that draws the bottom border closing the events
     * block.
     */
    private View getFooterView(Context context) {
        View view = new View(context);
        view.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1));
        view.setBackgroundResource(R.drawable.bckg_layout_block_bottom_border);
        return view;
    }

    /**
     * Copies the confirmation flag and the intake id from a returned intake onto the event at
     * adapterPosition minus 2, then rebinds that row; the position must address an event row that
     * holds an intake.
     */
    public void updateItem(int adapterPosition, Intake intake) {
        int itemPosition = adapterPosition - 2;
        List<CalendarEvent> items = getItems();
        items.get(itemPosition).getIntake().setConfirmed(intake.isConfirmed());
        items.get(itemPosition).getIntake().setId(intake.getIntakeId());
        notifyItemChanged(adapterPosition);
    }

    /**
     * Reloads the current day from its first page through the listener; without a listener nothing
     * happens.
     */
    public void updateEventsList() {
        if (mListener != null) {
            mListener.loadMore(1, mEventsDate);
        }
    }

    public void recheckEvents() {
        mCalendarView.recheckEvents();
    }

    public void onPickMonth(Date pickedDate) {
        mCalendarView.onPickMonth(pickedDate);
    }
}
