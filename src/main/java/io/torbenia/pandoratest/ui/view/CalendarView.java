/*
 * Hosts a paged calendar with a month title, a today button and a month-picker trigger, and passes
 * day picks on to one OnDaySelectedListener. Depending on calendarType, the pager shows whole
 * months or single weeks, and init routes the pager's page-change and day-select callbacks back
 * into this view. onPageSelected keeps the title in step with the visible page, while onPickMonth,
 * today clicks and setCalendarType move the pager by computing a page index. The selectedPage
 * field ties these calls together: it holds the previously shown page, or -1, and in week mode
 * decides which weekday names the title.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutCalendarViewBinding;
import io.torbenia.pandoratest.ui.fragment.dialog.MonthPickerFragment;
import io.torbenia.pandoratest.ui.view.MonthView.CalendarType;
import io.torbenia.pandoratest.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarView extends LinearLayout implements ViewPager.OnPageChangeListener, MonthView.OnDaySelectListener {

    private LayoutCalendarViewBinding binding;

    private OnDaySelectedListener onDaySelectedListener;

    /**
     * Month names are indexed by the zero-based Calendar.MONTH value, so the resource array needs
     * twelve entries starting with January.
     */
    private String[] months;

    /**
     * This flag is handed to the pager on detach and then reset to true, so a false value set
     * through cancelCheckEventsOnDetach lasts for one detach only.
     */
    private boolean cancelCheckEvents = true;

    /**
     * Holds the page shown before the current one, or -1 when none is known; onPickMonth also sets
     * it to the first or last page index to steer the weekday choice in onPageSelected.
     */
    private int selectedPage = -1;

    private CalendarType calendarType = CalendarType.WEEK;

    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CalendarView(Context context, CalendarType calendarType) {
        super(context);
        this.calendarType = calendarType;
        init(context);
    }

    /**
     * The constructor taking a CalendarType sets the type before this runs; the other constructors
     * keep the WEEK default.
     */
    private void init(Context context) {
        final View view = inflate(context, R.layout.layout_calendar_view, this);
        binding = LayoutCalendarViewBinding.bind(view);

        months = context.getResources().getStringArray(R.array.months);

        setGravity(Gravity.CENTER_HORIZONTAL);

        final Calendar calendar = Calendar.getInstance();

        binding.textViewToday.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        binding.layoutToday.setOnClickListener(v -> onClickCurrentDate());

        binding.textViewMonth.setText(months[calendar.get(Calendar.MONTH)]);
        binding.textViewMonth.setOnClickListener(v -> showSelectDateDialog());

        binding.monthViewPager.init(calendarType);

        // Pages are found by a tag equal to their position. When the current page already exists,
        // its month is set directly; otherwise the pager builds it with that month. The +1 is
        // there because Calendar.MONTH is zero-based.
        final View selectedView = binding.monthViewPager.findViewWithTag(binding.monthViewPager.getCurrentItem());
        if (selectedView instanceof MonthView) {
            ((MonthView) selectedView).setMonth(calendar.get(Calendar.MONTH) + 1);
        } else {
            binding.monthViewPager.instantiateItemOnPositionWithMonth(binding.monthViewPager.getCurrentItem(), calendar.get(Calendar.MONTH) + 1);
        }
        binding.monthViewPager.addOnPageChangeListener(this);
        binding.monthViewPager.setOnDaySelectListener(this);

        binding.monthViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * Resets selectedPage so the page change caused by jumping to today takes the plain title path
     * in onPageSelected, without the weekday shift. It then reports the current moment to the
     * listener.
     */
    private void onClickCurrentDate() {
        selectedPage = -1;
        binding.monthViewPager.selectToday();
        if (onDaySelectedListener != null) {
            onDaySelectedListener.onDaySelect(Calendar.getInstance().getTime());
        }
    }

    private void showSelectDateDialog() {
        // index of the last page of the pager
        final int endPos = this.calendarType == CalendarType.MONTH ? 2399 : 10399;
        final int currentPos = binding.monthViewPager.getCurrentItem();
        Date selected = binding.monthViewPager.getCalendarForPosition(currentPos).getTime();
        // In week mode the dialog starts from the visible MonthView's own calendar when that page
        // exists. The picker's range is the dates of the first and last pages, and the view's
        // context must be an AppCompatActivity.
        if (calendarType == CalendarType.WEEK) {
            final View selectedView = binding.monthViewPager.findViewWithTag(currentPos);
            if (selectedView instanceof MonthView) {
                selected = ((MonthView) selectedView).getMonthCalendar().getTime();
            }
        }
        Date startDate = binding.monthViewPager.getCalendarForPosition(0).getTime();
        Date endDate = binding.monthViewPager.getCalendarForPosition(endPos).getTime();

        MonthPickerFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "MonthPickerFragment", selected, startDate, endDate);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // In week mode with a known previous page, moving backward titles the page by its Sunday
        // and moving forward by its Monday. When the position equals the previous page, neither is
        // set and the pager's date for the position is used unchanged.
        if (calendarType != CalendarType.MONTH && selectedPage != -1) {
            final Calendar calendar = binding.monthViewPager.getCalendarForPosition(position);
            if (position < selectedPage) {
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            } else if (position > selectedPage) {
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            }
            final int year = calendar.get(Calendar.YEAR);
            String yearStr = "";
            // In the current year the title is the bare month name; in any other year the name is
            // followed by a space and the year.
            if (year != Calendar.getInstance().get(Calendar.YEAR)) {
                yearStr = String.format(Locale.getDefault(), " %1$d", year);
            }
            final String monthTitle = months[calendar.get(Calendar.MONTH)] + yearStr;
            binding.textViewMonth.setText(monthTitle);

            binding.monthViewPager.checkEvents();

            final View view = binding.monthViewPager.findViewWithTag(position);
            if (view instanceof MonthView) {
                ((MonthView) view).setMonth(calendar.get(Calendar.MONTH) + 1);
            } else {
                binding.monthViewPager.instantiateItemOnPositionWithMonth(position, calendar.get(Calendar.MONTH) + 1);
            }
            selectedPage = position;
            return;
        }

        // In month mode, or when no previous page is known, the title comes from the pager's date
        // for this position with no weekday shift.
        final Calendar calendar = binding.monthViewPager.getCalendarForPosition(position);
        final int year = calendar.get(Calendar.YEAR);
        String yearStr = "";
        if (year != Calendar.getInstance().get(Calendar.YEAR)) {
            yearStr = String.format(Locale.getDefault(), " %1$d", year);
        }
        final String monthTitle = months[calendar.get(Calendar.MONTH)] + yearStr;
        binding.textViewMonth.setText(monthTitle);

        binding.monthViewPager.checkEvents();
        selectedPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Turns a picked date into a pager position by stepping a copy of page 0's calendar forward
     * until it reaches the date, then moves the pager there. A null date leaves the target equal
     * to the start, which gives page 0.
     */
    public void onPickMonth(Date date) {
        final Calendar startCalendar = binding.monthViewPager.getCalendarForPosition(0);
        final Calendar currentCalendar = (Calendar) startCalendar.clone();
        if (date != null) {
            currentCalendar.setTime(date);
        }

        // Aligning page 0's weekday to the target's lets the weekly steps land on the target's
        // weekday.
        if (calendarType == CalendarType.WEEK) {
            startCalendar.set(Calendar.DAY_OF_WEEK, currentCalendar.get(Calendar.DAY_OF_WEEK));
        }
        final int type = calendarType == CalendarType.MONTH ? Calendar.MONTH : Calendar.WEEK_OF_MONTH;
        int position = 0;
        // Linear walk: position becomes the first step count at which the start is no longer
        // before the target, less one in month mode when that step passes the target's month.
        // The cost grows with the distance from page 0.
        while (startCalendar.before(currentCalendar)) {
            position++;
            startCalendar.add(type, 1);
        }
        // For example, start on day 10 of a month with a target of day 15 of the next month. Step
        // 1 reaches day 10 of the next month, which is still before the target, and step 2 reaches
        // the month after. Position 2 then drops to 1 because that month is past the target's.
        if (calendarType == CalendarType.MONTH && position > 0
                && startCalendar.get(Calendar.YEAR) * 12 + startCalendar.get(Calendar.MONTH)
                > currentCalendar.get(Calendar.YEAR) * 12 + currentCalendar.get(Calendar.MONTH)) {
            position--;
        }
        // Before the 15th, selectedPage becomes the last page, so the new position is lower and
        // onPageSelected uses the Sunday. From the 15th on it becomes 0 and the Monday is used,
        // unless the position is 0 itself.
        selectedPage = currentCalendar.get(Calendar.DAY_OF_MONTH) < 15 ? calendarType == CalendarType.MONTH ? 2399 : 10399 : 0;
        // The pager reports no change when it is already on the position, so onPageSelected is
        // called directly to refresh the title.
        if (binding.monthViewPager.getCurrentItem() != position) {
            binding.monthViewPager.setCurrentItem(position);
        } else {
            onPageSelected(position);
        }

    }

    /**
     * In month mode a positive dateMonth flips one page forward and a negative one flips one page
     * back, staying within the first and last pages. In week mode the title follows the tapped
     * date, or the pager's selected day when date is null. Only non-null dates reach the listener.
     */
    @Override
    public void onDaySelect(Date date, int dateMonth) {
        int position = binding.monthViewPager.getCurrentItem();

        if (calendarType == CalendarType.MONTH) {
            if (dateMonth > 0 && position != 2399) {
                binding.monthViewPager.setCurrentItem(position + 1, true);
            } else if (dateMonth < 0 && position != 0) {
                binding.monthViewPager.setCurrentItem(position - 1, true);
            }
        } else {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date != null ? date : DateUtils.parseFromInt(binding.monthViewPager.getSelectedDay()));
            final int year = calendar.get(Calendar.YEAR);
            String yearStr = "";
            if (year != Calendar.getInstance().get(Calendar.YEAR)) {
                yearStr = String.format(Locale.getDefault(), " %1$d", year);
            }
            final String monthTitle = months[calendar.get(Calendar.MONTH)] + yearStr;
            binding.textViewMonth.setText(monthTitle);
        }

        if (onDaySelectedListener != null && date != null) {
            onDaySelectedListener.onDaySelect(date);
        }
    }

    public void setOnDaySelectedListener(OnDaySelectedListener onDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener;
    }

    public void recheckEvents() {
        binding.monthViewPager.recheckEvents();
    }

    public void cancelCheckEventsOnDetach(boolean cancelCheckEvents) {
        this.cancelCheckEvents = cancelCheckEvents;
    }

    /**
     * Rebuilds the pager for the new mode, then reuses onPickMonth to return to the page holding
     * the pager's selected day.
     */
    public void setCalendarType(CalendarType calendarType) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.parseFromInt(binding.monthViewPager.getSelectedDay()));
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        if (calendarType == CalendarType.WEEK) {
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        this.calendarType = calendarType;
        binding.monthViewPager.init(this.calendarType);
        onPickMonth(calendar.getTime());
    }

    @Override
    protected void onDetachedFromWindow() {
        binding.monthViewPager.cancelCheckEvents(cancelCheckEvents);
        cancelCheckEvents = true;
        super.onDetachedFromWindow();
    }

    public interface OnDaySelectedListener {
        void onDaySelect(Date date);
    }
}
