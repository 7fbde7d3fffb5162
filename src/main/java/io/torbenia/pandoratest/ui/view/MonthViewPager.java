/*
 * A ViewPager of calendar pages that shows either months or weeks, depending on the type passed to
 * init. Its inner adapter maps each page index to a Calendar offset from a zero point. That zero
 * point sits half the page count before the current period, so the middle page is the current
 * month or week, and each page is a MonthView built with the shared selected day. Pages report
 * taps back to this pager, which stores the selection in the adapter, pushes it into each live
 * page and forwards it to the outer listener. The selected day, current page and calendar type
 * survive state saving through SavedState.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.torbenia.pandoratest.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class MonthViewPager extends ViewPager implements MonthView.OnDaySelectListener {
    public static final int MONTHS_COUNT = 2400;//200 лет
    /**
     * Page count in week mode; half of it, 5200, is how many weeks the zero point lies before the
     * current week.
     */
    public static final int WEEKS_COUNT = 10400;

    /**
     * Replaced on every init and state restore; it is the single holder of the selected day.
     */
    private MonthViewAdapter mAdapter;
    private MonthView.OnDaySelectListener mListener;
    private MonthView.CalendarType mCalendarType;

    public MonthViewPager(Context context) {
        super(context);
        init(MonthView.CalendarType.MONTH);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(MonthView.CalendarType.MONTH);
    }

    @SuppressWarnings("WeakerAccess")
    public void init(MonthView.CalendarType calendarType) {
        // Keeps one page on each side of the current one alive; those are the children the loops
        // in this class update.
        setOffscreenPageLimit(1);

        mCalendarType = calendarType;
        // On the first call there is no adapter yet, so today is selected. On later calls, such as
        // switching between month and week, the previous selection carries over.
        int selectedDay = mAdapter == null ? DateUtils.parseToInt(Calendar.getInstance().getTime()) : mAdapter.getSelectedDay();
        mAdapter = new MonthViewAdapter(getContext(), mCalendarType, selectedDay);
        setAdapter(mAdapter);
        // Starts on the middle page, which maps to the current month or week.
        setCurrentItem(mAdapter.getCount() / 2);
    }

    public void setOnDaySelectListener(MonthView.OnDaySelectListener listener) {
        mListener = listener;
    }

    /**
     * Forces an exact height: the header plus six day rows in month mode or one row in week mode,
     * converted from dp, plus vertical padding. For example, an 80px header and 96px rows give 80
     * + 576 = 656px in month mode and 176px in week mode before padding; the width spec passes
     * through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float headerSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                MonthView.DEFAULT_HEADER_SIZE, metrics);
        float dayHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                MonthView.DEFAULT_DAY_SIZE, metrics);
        int rowCount = mCalendarType == MonthView.CalendarType.MONTH ? 6 : 1;
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        int height = (int) (headerSizePx + rowCount * dayHeightPx + 0.5f) + getPaddingTop() + getPaddingBottom();

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Each page calls this on a tap. A tap on the already selected day sends null to the listener
     * instead of a date. A new day is stored in the adapter so pages created later show it, and it
     * is pushed into each existing page.
     */
    @Override
    public void onDaySelect(Date date, int pos) {
        int selectedDate = DateUtils.parseToInt(date);
        if (mAdapter.getSelectedDay() == selectedDate) {
            if (mListener != null)
                mListener.onDaySelect(null, pos);
        } else {
            mAdapter.setSelectedDay(selectedDate);
            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                if (view instanceof MonthView) {
                    ((MonthView) view).setSelectedDay(selectedDate);
                }
            }

            if (mListener != null)
                mListener.onDaySelect(date, pos);
        }
    }

    /**
     * Falls back to the current time while no adapter exists.
     */
    public Calendar getCalendarForPosition(int position) {
        return mAdapter != null ? mAdapter.getCalendarForPosition(position) : Calendar.getInstance();
    }

    /**
     * Re-anchors the adapter on today, then jumps to the middle page.
     */
    public void selectToday() {
        mAdapter.selectToday();
        // Computed before the jump: when within two pages of the centre, existing pages may stay
        // alive rather than be rebuilt, so today is pushed into them directly below.
        boolean near = Math.abs(getCurrentItem() - mAdapter.getCount() / 2) <= 2;
        setCurrentItem(mAdapter.getCount() / 2);

        if (near) {
            int selectedDate = DateUtils.parseToInt(Calendar.getInstance().getTime());
            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                if (view instanceof MonthView) {
                    ((MonthView) view).setSelectedDay(selectedDate);
                }
            }
        }

        // Week mode also sends a null date with position 0 to the listener and sets the centre
        // page to the current month; Calendar months are 0-based, hence the +1.
        if (mCalendarType == MonthView.CalendarType.WEEK) {
            if (mListener != null)
                mListener.onDaySelect(null, 0);

            // Pages are tagged with their Integer position, so this finds the centre page if it
            // already exists. Otherwise the month is queued and applied when the adapter creates
            // that page.
            View view = findViewWithTag(mAdapter.getCount() / 2);
            if (view != null && view instanceof MonthView) {
                ((MonthView) view).setMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
            } else {
                instantiateItemOnPositionWithMonth(mAdapter.getCount() / 2, Calendar.getInstance().get(Calendar.MONTH) + 1);
            }
        }
    }

    public void checkEvents() {
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view instanceof MonthView) {
                ((MonthView) view).checkEvents();
            }
        }
    }

    public void recheckEvents() {
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view instanceof MonthView) {
                ((MonthView) view).recheckEvents();
            }
        }
    }

    /**
     * Only true does anything: each live page cancels its event check. False leaves the pages
     * untouched.
     */
    public void cancelCheckEvents(boolean all) {
        if (all) {
            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                if (view instanceof MonthView) {
                    ((MonthView) view).cancelCheckEvents();
                }
            }
        }
    }

    public int getSelectedDay() {
        // Returns a fixed constant while no adapter has been set.
        return mAdapter != null ? mAdapter.getSelectedDay() : 20170101;
    }

    /**
     * Stores a one-shot request that the adapter applies only when it next instantiates the page
     * at pos, then drops.
     */
    public void instantiateItemOnPositionWithMonth(int pos, int month) {
        if (mAdapter != null)
            mAdapter.setMonthOnPos(new MonthOnPos(pos, month));
    }

    /**
     * Stores the selection, page and type alongside the ViewPager's own state; this relies on the
     * adapter that the constructors always set.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedDay = mAdapter.getSelectedDay();
        savedState.currentPage = getCurrentItem();
        savedState.calendarType = mCalendarType;
        return savedState;
    }

    /**
     * Other state types go straight to the base class. Otherwise the base state is restored first,
     * then the adapter is rebuilt with the saved type and day, and the saved page is shown without
     * animation.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.superState);

        mCalendarType = savedState.calendarType;
        mAdapter = new MonthViewAdapter(getContext(), mCalendarType, savedState.selectedDay);
        setAdapter(mAdapter);
        setCurrentItem(savedState.currentPage, false);
    }

    /**
     * Maps page positions to dates from a fixed zero Calendar and creates one MonthView for each
     * page the pager asks for.
     */
    private class MonthViewAdapter extends PagerAdapter {
        private Context mContext;
        private Calendar mCalendarZero;
        private int mSelectedDay;
        private MonthView.CalendarType mCalendarType;
        /**
         * Pending month for one position, cleared once it has been applied.
         */
        private MonthOnPos mMonthOnPos;

        MonthViewAdapter(Context context, MonthView.CalendarType type, int selectedDay) {
            mContext = context;
            mSelectedDay = selectedDay;
            mCalendarType = type;

            setCalendarZero();
        }

        /**
         * Month mode: zero is midnight on the first of the current month, minus 1200 months. Week
         * mode: zero is midnight on the locale's first day of the current week, minus 5200 weeks.
         */
        private void setCalendarZero() {
            switch (mCalendarType) {
                case MONTH:
                    mCalendarZero = Calendar.getInstance();
                    mCalendarZero.set(Calendar.HOUR_OF_DAY, 0);
                    mCalendarZero.set(Calendar.MINUTE, 0);
                    mCalendarZero.set(Calendar.SECOND, 0);
                    mCalendarZero.set(Calendar.MILLISECOND, 0);
                    mCalendarZero.set(Calendar.DATE, 1);
                    mCalendarZero.add(Calendar.MONTH, -MONTHS_COUNT / 2);
                    break;
                case WEEK:
                    mCalendarZero = Calendar.getInstance();
                    mCalendarZero.set(Calendar.HOUR_OF_DAY, 0);
                    mCalendarZero.set(Calendar.MINUTE, 0);
                    mCalendarZero.set(Calendar.SECOND, 0);
                    mCalendarZero.set(Calendar.MILLISECOND, 0);
                    mCalendarZero.set(Calendar.DAY_OF_WEEK, mCalendarZero.getFirstDayOfWeek());
                    mCalendarZero.add(Calendar.WEEK_OF_YEAR, -WEEKS_COUNT / 2);
                    break;
            }
        }

        void setSelectedDay(int day) {
            mSelectedDay = day;
        }

        /**
         * Also resets the zero point, so the middle page maps to today's period again even after
         * the date has moved on.
         */
        void selectToday() {
            mSelectedDay = DateUtils.parseToInt(Calendar.getInstance().getTime());
            setCalendarZero();
        }

        int getSelectedDay() {
            return mSelectedDay;
        }

        void setMonthOnPos(MonthOnPos monthOnPos) {
            mMonthOnPos = monthOnPos;
        }

        @Override
        public int getCount() {
            return mCalendarType == MonthView.CalendarType.MONTH ? MONTHS_COUNT : WEEKS_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Each new page gets the current selected day, sends taps to the pager and is tagged with
         * its position so findViewWithTag can locate it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar calendar = getCalendarForPosition(position);
            MonthView monthView = new MonthView(mContext, calendar, mSelectedDay, mCalendarType);
            monthView.setOnDaySelectListener(MonthViewPager.this);
            monthView.setTag(position);
            // A matching pending month is applied once and then cleared.
            if (mMonthOnPos != null && mMonthOnPos.pos == position) {
                monthView.setMonth(mMonthOnPos.month);
                mMonthOnPos = null;
            }
            container.addView(monthView);
            return monthView;
        }

        /**
         * Stops the page's event check before removing it; any exception from either step is
         * ignored.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            try {
                ((MonthView) obj).cancelCheckEvents();
                container.removeView((View) obj);
            } catch (Exception ex) {
            }
        }

        /**
         * Works on a clone, so the zero point itself never changes. Position p adds p months or p
         * weeks; for example, month mode at position 1201 gives the first of next month.
         */
        Calendar getCalendarForPosition(int position) {
            Calendar calendar = (Calendar) mCalendarZero.clone();
            switch (mCalendarType) {
                case MONTH:
                    calendar.add(Calendar.MONTH, position);
                    break;
                case WEEK:
                    calendar.add(Calendar.WEEK_OF_MONTH, position);
                    break;
            }
            return calendar;
        }
    }

    private class MonthOnPos {
        final int pos;
        final int month;

        MonthOnPos(int pos, int month) {
            this.pos = pos;
            this.month = month;
        }
    }

    /**
     * Parcel layout is base state, superState, selectedDay, currentPage, then the type as 0 for
     * MONTH and 1 otherwise; reading must follow the same order.
     */
    public static class SavedState extends BaseSavedState {
        Parcelable superState;
        int selectedDay;
        int currentPage;
        MonthView.CalendarType calendarType;

        SavedState(Parcelable superState) {
            // Passes an empty base state because the ViewPager's state travels in superState.
            super(EMPTY_STATE);
            this.superState = superState;
        }

        private SavedState(Parcel in) {
            super(in);
            this.superState = in.readParcelable(PillboxCalendarView.SavedState.class.getClassLoader());
            this.selectedDay = in.readInt();
            this.currentPage = in.readInt();
            this.calendarType = in.readInt() == 0 ? MonthView.CalendarType.MONTH : MonthView.CalendarType.WEEK;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(superState, flags);
            out.writeInt(this.selectedDay);
            out.writeInt(this.currentPage);
            out.writeInt(this.calendarType == MonthView.CalendarType.MONTH ? 0 : 1);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
