/*
 * Shows a date as three wheels for day, month and year, kept between a lower and an upper bound.
 * The current date lives in currentDate. Each wheel listener copies it into tempDate, applies the
 * user's step and passes the result to setDate, which clamps it to minDate and maxDate.
 * updateSpinners then rebuilds every wheel's range, labels and value from currentDate. When the
 * date sits on a bound and a wheel would shrink to one entry, updateSpinners gives that wheel
 * offset values (day times ten, plus 500, 109–111, 209–211), and the listeners and getters
 * translate these back. The public setters change the stored calendars and then rerun init.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutCustomDatePickerBinding;

import java.lang.reflect.Array;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public class CustomDatePicker extends LinearLayout {
    private LayoutCustomDatePickerBinding binding;
    private Calendar minDate;
    private Calendar currentDate;
    private Calendar maxDate;
    /**
     * Scratch calendar shared by the three listeners, so a step is worked out from currentDate
     * without changing it before setDate runs.
     */
    private Calendar tempDate;
    /**
     * Month labels indexed 0–11, like Calendar.MONTH.
     */
    private String[] shortMonths;
    /**
     * Cleared around programmatic setValue calls on the day wheel, so that wheel's listener, the
     * only one that checks this flag, ignores them.
     */
    private boolean notify = true;


    public CustomDatePicker(final Context context) {
        super(context);
        initView(context);
    }

    public CustomDatePicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomDatePicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CustomDatePicker(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor comes through here, so the layout is inflated and bound before init
     * touches the wheels.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_custom_date_picker, this);
        binding = LayoutCustomDatePickerBinding.bind(this);
        init();
    }

    /**
     * Runs at construction and again from every public setter. The null checks keep bounds and a
     * date that are already set, tempDate is cloned again, and the listeners are installed again
     * before the wheels are refreshed.
     */
    private void init() {
        // Locale short month names are used while the day wheel is visible, and the app's string
        // array otherwise, so hideDayPicker also switches the month labels.
        if (binding.pickerDay.getVisibility() == VISIBLE) {
            shortMonths = DateFormatSymbols.getInstance().getShortMonths();
        } else {
            shortMonths = getResources().getStringArray(R.array.dialog_calendar_months);
        }

        if (minDate == null) {
            minDate = Calendar.getInstance();
            // Default lower bound used until setMinDate runs. Calendar months are zero-based, so 1
            // here is February, and the time of day is left at the moment of creation.
            minDate.set(1888, 1, 7);
        }

        if (currentDate == null) {
            currentDate = Calendar.getInstance();
        }

        if (maxDate == null) {
            maxDate = Calendar.getInstance();
            maxDate.set(2188, 1, 7);
        }

        tempDate = (Calendar) currentDate.clone();
        binding.pickerDay.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        binding.pickerDay.setDividerColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.pickerDay.setDescendantFocusability(CustomNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.pickerDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (notify) {
                    // Starts from the committed date, so the delta below is applied to currentDate
                    // rather than to a leftover temporary value.
                    tempDate.setTimeInMillis(currentDate.getTimeInMillis());
                    // Values above 500 come from the wheel built at the maximum date
                    // (lastMonth+499..lastMonth+501). Subtracting 500 gives a day of the previous
                    // month, and oldVal is treated as day 1. For example, with a 31-day previous
                    // month, picking 531 gives newVal 31 and oldVal 1, which the branch below
                    // turns into one day back.
                    if (newVal > 500) {
                        oldVal = 1;
                        newVal -= 500;
                    } else if (newVal == 281 || newVal == 291 || newVal == 301 || newVal == 311) {
                        // Reached for 281, 291, 301 or 311, the day*10+1 entries labelled 1 on the
                        // wheel built at the minimum date. For example, 310 to 311 gives oldVal 31
                        // and newVal 1, so the date moves one day forward.
                        oldVal = (int) (oldVal / 10f);
                        newVal = 1;
                    }
                    // A wrap from day 28 or later to 1 means one day forward, and a wrap from 1 to
                    // 28 or later means one day back. Any other move adds the difference, so 10 to
                    // 13 adds three days. The threshold of 28 covers every month length.
                    if (newVal == 1 && oldVal >= 28) {
                        tempDate.add(Calendar.DAY_OF_YEAR, 1);
                    } else if (oldVal == 1 && newVal >= 28) {
                        tempDate.add(Calendar.DAY_OF_YEAR, -1);
                    } else {
                        tempDate.add(Calendar.DAY_OF_YEAR, newVal - oldVal);
                    }

                    // A day step can change the month or the year, so all wheels are rebuilt after
                    // setDate clamps the result.
                    setDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DAY_OF_MONTH));
                    updateSpinners();
                }
            }
        });


        binding.pickerMonth.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        binding.pickerMonth.setDividerColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.pickerMonth.setDescendantFocusability(CustomNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.pickerMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                tempDate.setTimeInMillis(currentDate.getTimeInMillis());
                // Translates the collapsed month wheels. 110 is December shown before January at
                // the maximum, and 210 is January shown after December at the minimum. Both are
                // mapped to a December/January wrap so the branch below moves exactly one month.
                if (newVal == 110) {
                    newVal = 11;
                    oldVal = 0;
                } else if (newVal == 210) {
                    newVal = 0;
                    oldVal = 11;
                }
                // Calendar rolls the year on the wrap. Calendar.add also clamps the day, so
                // January 31 plus one month lands on the last day of February.
                if (oldVal == 11 && newVal == 0) {
                    tempDate.add(Calendar.MONTH, 1);
                } else if (oldVal == 0 && newVal == 11) {
                    tempDate.add(Calendar.MONTH, -1);
                } else {
                    tempDate.add(Calendar.MONTH, newVal - oldVal);
                }

                setDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DAY_OF_MONTH));
                updateSpinners();
            }
        });

        binding.pickerYear.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
        binding.pickerYear.setDividerColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.pickerYear.setDescendantFocusability(CustomNumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.pickerYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                tempDate.setTimeInMillis(currentDate.getTimeInMillis());
                // Only the year changes; month and day are kept, and setDate then pulls the result
                // into the bounds.
                tempDate.set(Calendar.YEAR, newVal);

                setDate(tempDate.get(Calendar.YEAR), tempDate.get(Calendar.MONTH), tempDate.get(Calendar.DAY_OF_MONTH));
                updateSpinners();
            }
        });

        updateSpinners();
    }

    /**
     * Day wheel has four cases: on minDate, on maxDate, day 1 or 2, and any other day. Month wheel
     * has three: the minimum month, the maximum month, and any other. The year wheel spans the
     * years of the two bounds.
     */
    private void updateSpinners() {
        // On the minimum day, the wheel runs without wrapping from minDate's day to the end of the
        // month, so earlier days can't be picked.
        if (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == minDate.get(Calendar.DAY_OF_YEAR)) {
            binding.pickerDay.setDisplayedValues(null);
            binding.pickerDay.setMinValue(minDate.get(Calendar.DAY_OF_MONTH));
            binding.pickerDay.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            binding.pickerDay.setWrapSelectorWheel(false);

            // When minDate is the last day of its month the range is a single value. It is
            // replaced by day*10..day*10+2, labelled day, 1, 2, so the user can still move
            // forward. For example, a minimum of 30 April gives 300–302, shown as 30, 1, 2.
            if (binding.pickerDay.getMaxValue() == binding.pickerDay.getMinValue()) {
                int value = binding.pickerDay.getMaxValue() * 10;

                binding.pickerDay.setMinValue(value);
                binding.pickerDay.setMaxValue(value + 2);
                notify = false;
                binding.pickerDay.setValue(value);
                notify = true;
                binding.pickerDay.setDisplayedValues(new String[]{String.valueOf(value / 10), "1", "2"});
            } else {
                notify = false;
                // Steps off the minimum and back onto it with notify cleared, so the day listener
                // reacts to neither move.
                binding.pickerDay.setValue(binding.pickerDay.getMinValue() + 1);
                binding.pickerDay.setValue(binding.pickerDay.getMinValue());
                notify = true;
            }
        } else if (currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) && currentDate.get(Calendar.DAY_OF_YEAR) == maxDate.get(Calendar.DAY_OF_YEAR)) {
            // On the maximum day, the wheel runs without wrapping from 1 up to maxDate's day.
            binding.pickerDay.setDisplayedValues(null);
            binding.pickerDay.setMaxValue(maxDate.get(Calendar.DAY_OF_MONTH));
            binding.pickerDay.setMinValue(currentDate.getActualMinimum(Calendar.DAY_OF_MONTH));
            binding.pickerDay.setWrapSelectorWheel(false);

            // When maxDate is day 1 the range collapses. The wheel then shows the previous month's
            // last two days and 1, using values above 500 that getDayOfMonth and the listener
            // recognise. For example, a maximum of 1 March after a 28-day February gives 527–529,
            // labelled 27, 28, 1, with 529 selected.
            if (binding.pickerDay.getMaxValue() == binding.pickerDay.getMinValue()) {
                // currentDate is moved back a month only to read that month's length. Because the
                // day here is 1 (or 1 or 2 in the case below), stepping forward again restores the
                // same date.
                currentDate.add(Calendar.MONTH, -1);
                int lastMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                currentDate.add(Calendar.MONTH, 1);
                binding.pickerDay.setMinValue(lastMonth + 500 - 1);
                binding.pickerDay.setMaxValue(lastMonth + 500 + 1);
                notify = false;
                binding.pickerDay.setValue(lastMonth + 500 + 1);
                notify = true;
                binding.pickerDay.setDisplayedValues(new String[]{
                        String.valueOf(lastMonth - 1),
                        String.valueOf(lastMonth),
                        "1"
                });
            } else {
                notify = false;
                binding.pickerDay.setValue(binding.pickerDay.getMaxValue() - 1);
                binding.pickerDay.setValue(binding.pickerDay.getMaxValue());
                notify = true;
            }
        } else if (currentDate.get(Calendar.DAY_OF_MONTH) == 1 || currentDate.get(Calendar.DAY_OF_MONTH) == 2) {
            // On day 1 or 2, the wheel's top value is the previous month's length, so wrapping
            // back from 1 shows that month's real last day, which the listener reads as one day
            // back. For example, 1 March after a 29-day February gives the range 1–29.
            currentDate.add(Calendar.MONTH, -1);
            int lastMonth = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            currentDate.add(Calendar.MONTH, 1);

            binding.pickerDay.setDisplayedValues(null);
            binding.pickerDay.setMinValue(1);
            binding.pickerDay.setMaxValue(lastMonth);
            notify = false;
            binding.pickerDay.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
            notify = true;
            binding.pickerDay.setWrapSelectorWheel(true);
        } else {
            // Plain case: 1 up to this month's length, with wrapping.
            binding.pickerDay.setDisplayedValues(null);
            binding.pickerDay.setMinValue(1);
            binding.pickerDay.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            notify = false;
            binding.pickerDay.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
            notify = true;
            binding.pickerDay.setWrapSelectorWheel(true);
        }

        // In minDate's month, the wheel starts at that month and can't go earlier. If only
        // December remains, the wheel becomes 209–211, labelled December, January, February.
        if (currentDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)) {
            binding.pickerMonth.setDisplayedValues(null);
            binding.pickerMonth.setMinValue(currentDate.get(Calendar.MONTH));
            binding.pickerMonth.setMaxValue(currentDate.getActualMaximum(Calendar.MONTH));
            binding.pickerMonth.setWrapSelectorWheel(false);

            if (binding.pickerMonth.getMaxValue() == binding.pickerMonth.getMinValue()) {
                binding.pickerMonth.setMinValue(209);
                binding.pickerMonth.setMaxValue(211);
            }
        } else if (currentDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR) && currentDate.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)) {
            // In maxDate's month, the wheel ends at that month. If only January remains, the wheel
            // becomes 109–111, labelled November, December, January.
            binding.pickerMonth.setDisplayedValues(null);
            binding.pickerMonth.setMinValue(currentDate.getActualMinimum(Calendar.MONTH));
            binding.pickerMonth.setMaxValue(currentDate.get(Calendar.MONTH));
            binding.pickerMonth.setWrapSelectorWheel(false);

            if (binding.pickerMonth.getMaxValue() == binding.pickerMonth.getMinValue()) {
                binding.pickerMonth.setMinValue(109);
                binding.pickerMonth.setMaxValue(111);
            }
        } else {
            binding.pickerMonth.setDisplayedValues(null);
            binding.pickerMonth.setMinValue(0);
            binding.pickerMonth.setMaxValue(11);
            binding.pickerMonth.setWrapSelectorWheel(true);
        }

        String[] displayedValues;

        // The offset wheels are parked on the entry for the real month (111 is January, 209 is
        // December), which is what getMonth decodes.
        if (binding.pickerMonth.getMinValue() == 109) {
            displayedValues = new String[]{
                    shortMonths[10],
                    shortMonths[11],
                    shortMonths[0],
            };

            binding.pickerMonth.setValue(111);
        } else if (binding.pickerMonth.getMinValue() == 209) {
            displayedValues = new String[]{
                    shortMonths[11],
                    shortMonths[0],
                    shortMonths[1],
            };


            binding.pickerMonth.setValue(209);
        } else {
            // Labels are the slice of shortMonths matching the range. For example, min 4 and max
            // 11 copy eight names, and the Calendar month falls inside that range in this branch.
            displayedValues = copyOfRange(shortMonths, binding.pickerMonth.getMinValue(), binding.pickerMonth.getMaxValue() + 1);
            binding.pickerMonth.setValue(currentDate.get(Calendar.MONTH));
        }


        binding.pickerMonth.setDisplayedValues(displayedValues);

        // The year wheel spans the years of the two bounds and never wraps.
        binding.pickerYear.setMinValue(minDate.get(Calendar.YEAR));
        binding.pickerYear.setMaxValue(maxDate.get(Calendar.YEAR));
        binding.pickerYear.setWrapSelectorWheel(false);
        binding.pickerYear.setValue(currentDate.get(Calendar.YEAR));

    }

    /**
     * Writes year, month and day into currentDate, keeping its time of day. It then clamps to a
     * bound by copying that bound's instant. The default lenient Calendar rolls an overflowing day
     * into the next month.
     */
    private void setDate(int year, int month, int day) {
        currentDate.set(year, month, day);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    public int getYear() {
        return binding.pickerYear.getValue();
    }

    /**
     * Decodes the offset values updateSpinners parks the month wheel on: 111 becomes January (0)
     * and 209 becomes December (11). Any other value is already a Calendar month.
     */
    public int getMonth() {
        int value = binding.pickerMonth.getValue();
        if (value == 111) {
            return 0;
        } else if (value == 209) {
            return 11;
        }
        return value;
    }

    public int getDayOfMonth() {
        // Values above 500 come from the wheel built at the maximum date and mean day 1. Values
        // above 200 use the day*10 encoding and are divided by ten, so 310 gives 31.
        int value = binding.pickerDay.getValue();
        if (value > 500) {
            return 1;
        } else if (value > 200) {
            return (int) (value / 10f);
        }
        return value;
    }

    public void setMinDate(Date date) {
        // The time fields are zeroed so the bound is midnight of the given day. currentDate is
        // raised if it now falls below the bound, and init rebuilds the wheels.
        minDate.setTime(date);
        minDate.set(Calendar.HOUR_OF_DAY, 0);
        minDate.set(Calendar.MINUTE, 0);
        minDate.set(Calendar.SECOND, 0);
        minDate.set(Calendar.MILLISECOND, 0);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        }
        init();
    }

    public void setMaxDate(Date date) {
        // Same steps as setMinDate for the upper bound; currentDate is lowered if it now falls
        // above the bound.
        maxDate.setTime(date);
        maxDate.set(Calendar.HOUR_OF_DAY, 0);
        maxDate.set(Calendar.MINUTE, 0);
        maxDate.set(Calendar.SECOND, 0);
        maxDate.set(Calendar.MILLISECOND, 0);
        if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
        init();
    }

    public void hideDayPicker(boolean hidden) {
        binding.pickerDay.setVisibility(hidden ? GONE : VISIBLE);
        init();
    }

    /**
     * Stores the date at midnight, clamped into the bounds, and refreshes the wheels through init
     * without running any listener.
     */
    public void updateDate(Date date) {
        currentDate.setTime(date);
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        if (currentDate.before(minDate)) {
            currentDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (currentDate.after(maxDate)) {
            currentDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
        init();
    }

    /**
     * Copies original[start, end) into a new array of the same component type; if end passes the
     * array's length, the tail stays null. Throws when start > end, or when start lies outside
     * 0..length.
     */
    private static <T> T[] copyOfRange(T[] original, int start, int end) {
        int originalLength = original.length;
        if (start > end) {
            throw new IllegalArgumentException();
        }
        if (start < 0 || start > originalLength) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int resultLength = end - start;
        int copyLength = Math.min(resultLength, originalLength - start);
        T[] result = (T[]) Array
                .newInstance(original.getClass().getComponentType(), resultLength);
        System.arraycopy(original, start, result, 0, copyLength);
        return result;
    }
}
