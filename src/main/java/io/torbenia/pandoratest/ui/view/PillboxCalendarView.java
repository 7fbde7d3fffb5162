/*
 * A ViewPager of week pages, each a WeekView tied to a pillbox id. Its adapter offsets a zero
 * Calendar, set 5200 weeks before the moment it was created, by one week per page, and the pager
 * starts on the middle page, the current week. Pages report taps back to this pager, which stores
 * a new day in the adapter, pushes it into each live page and tells the outer listener. Changing
 * the pillbox id, rechecking intakes and selecting today also re-send the current selection. The
 * pillbox id, selected day and page survive state saving through SavedState.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class PillboxCalendarView extends ViewPager implements WeekView.OnDaySelectListener {
    public static final int WEEKS_COUNT = 10400;//200 years

    private WeekAdapter mAdapter;

    private WeekView.OnDaySelectListener mListener;

    public PillboxCalendarView(Context context) {
        super(context);
        init();
    }

    public PillboxCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOffscreenPageLimit(1);
        // The adapter starts with pillbox id -1 until setPillboxId supplies one.
        mAdapter = new WeekAdapter(getContext(), -1);
        setAdapter(mAdapter);
        // The middle page, 5200, holds the current week.
        setCurrentItem(WEEKS_COUNT / 2);
        // The true flag draws pages in reverse order while ZoomOutPageTransformer animates them
        // during scrolling.
        setPageTransformer(true, new ZoomOutPageTransformer());
        setBackgroundResource(R.drawable.bckg_layout_block_bottom_border);
    }

    /**
     * Updates the adapter for pages created later and each live WeekView, then re-sends the
     * current selection to the listener.
     */
    public void setPillboxId(long id) {
        mAdapter.setPillboxId(id);

        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view instanceof WeekView) {
                ((WeekView) view).setPillboxId(id);
            }
        }
        if (mListener != null)
            mListener.onDaySelect(DateUtils.parseFromInt(mAdapter.getSelectedDay()));
    }

    /**
     * Each live page rechecks its intakes, then the listener receives the current selection again.
     */
    public void recheckEvents() {
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view instanceof WeekView) {
                ((WeekView) view).recheckIntakes();
            }
        }
        if (mListener != null)
            mListener.onDaySelect(DateUtils.parseFromInt(mAdapter.getSelectedDay()));
    }

    /**
     * Acts only on a new day; tapping the selected day again does nothing here.
     */
    @Override
    public void onDaySelect(Date date) {
        int selectedDate = DateUtils.parseToInt(date);
        if (mAdapter.getSelectedDay() != selectedDate) {
            mAdapter.setSelectedDay(selectedDate);

            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                if (view instanceof WeekView) {
                    ((WeekView) view).setSelectedDay(selectedDate);
                }
            }

            if (mListener != null)
                mListener.onDaySelect(date);
        }
    }

    /**
     * Re-anchors the adapter on now and jumps to the middle page; unlike onDaySelect, this always
     * notifies the listener.
     */
    public void selectToday() {
        mAdapter.selectToday();
        // Computed before the jump: within two pages of the centre, existing pages may stay alive
        // instead of being rebuilt, so today is pushed into them directly.
        boolean near = Math.abs(getCurrentItem() - WEEKS_COUNT / 2) <= 2;
        setCurrentItem(WEEKS_COUNT / 2);

        if (near) {
            int selectedDate = DateUtils.parseToInt(Calendar.getInstance().getTime());
            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                if (view instanceof WeekView) {
                    ((WeekView) view).setSelectedDay(selectedDate);
                }
            }
        }
        if (mListener != null)
            mListener.onDaySelect(DateUtils.parseFromInt(mAdapter.getSelectedDay()));
    }

    public void setOnDaySelectListener(WeekView.OnDaySelectListener listener) {
        mListener = listener;
    }

    public Date getSelectedDay() {
        return DateUtils.parseFromInt(mAdapter.getSelectedDay());
    }

    /**
     * Creates a WeekView per page from a zero Calendar, handing each the current pillbox id and
     * selected day.
     */
    private class WeekAdapter extends PagerAdapter {
        private Context mContext;
        private long mPillboxId;
        private Calendar mCalendarZero;
        private int mSelectedDay;

        /**
         * The selected day is read from now before the zero point moves back 5200 weeks; the time
         * of day is kept.
         */
        WeekAdapter(Context context, int pillboxId) {
            mContext = context;
            mPillboxId = pillboxId;
            mCalendarZero = Calendar.getInstance();
            mSelectedDay = DateUtils.parseToInt(mCalendarZero.getTime());
            mCalendarZero.add(Calendar.WEEK_OF_MONTH, -WEEKS_COUNT / 2);
        }

        void setPillboxId(long id) {
            mPillboxId = id;
        }

        long getPillboxId() {
            return mPillboxId;
        }

        void setSelectedDay(int day) {
            mSelectedDay = day;
        }

        /**
         * Rebuilds the zero point from the current moment, so the middle page shows this week
         * again.
         */
        void selectToday() {
            mCalendarZero = Calendar.getInstance();
            mSelectedDay = DateUtils.parseToInt(mCalendarZero.getTime());
            mCalendarZero.add(Calendar.WEEK_OF_MONTH, -WEEKS_COUNT / 2);
        }

        int getSelectedDay() {
            return mSelectedDay;
        }

        @Override
        public int getCount() {
            return WEEKS_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Page p shows the week p weeks after the zero point, so page 5200 contains the week the
         * zero point was built in.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar calendar = (Calendar) mCalendarZero.clone();
            calendar.add(Calendar.WEEK_OF_MONTH, position);
            WeekView weekView = new WeekView(mContext, calendar, mPillboxId, mSelectedDay);
            weekView.setOnDaySelectListener(PillboxCalendarView.this);
            container.addView(weekView);
            return weekView;
        }

        /**
         * Calls the page's detach hook directly before removing it; any exception is ignored.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            try {
                ((WeekView) obj).onDetachedFromWindow();
                container.removeView((View) obj);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Parcel layout is base state, superState, pillboxId as a long, selectedDay, then currentPage;
     * reading must follow the same order.
     */
    public static class SavedState extends BaseSavedState {
        Parcelable superState;
        long pillboxId;
        int selectedDay;
        int currentPage;

        SavedState(Parcelable superState) {
            // Passes an empty base state because the ViewPager's state travels in superState.
            super(EMPTY_STATE);
            this.superState = superState;
        }

        private SavedState(Parcel in) {
            super(in);
            this.superState = in.readParcelable(PillboxCalendarView.SavedState.class.getClassLoader());
            this.pillboxId = in.readLong();
            this.selectedDay = in.readInt();
            this.currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(superState, flags);
            out.writeLong(this.pillboxId);
            out.writeInt(this.selectedDay);
            out.writeInt(this.currentPage);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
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

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.pillboxId = mAdapter.getPillboxId();
        savedState.selectedDay = mAdapter.getSelectedDay();
        savedState.currentPage = getCurrentItem();
        return savedState;
    }

    /**
     * Restores the id and day into the existing adapter and shows the saved page without
     * animation; live children are not updated here.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.superState);

        mAdapter.setPillboxId(savedState.pillboxId);
        mAdapter.setSelectedDay(savedState.selectedDay);
        setCurrentItem(savedState.currentPage, false);
    }
}
