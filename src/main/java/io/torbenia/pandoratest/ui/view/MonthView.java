/*
 * Draws a calendar grid of weekday labels above rows of day cells, either six weeks (42 cells) or
 * one week (7 cells), and reports taps on cells to a listener. setDays fills the mDays cells from
 * a Calendar. onMeasure sizes the height from the row count, and onDraw paints the header, a
 * press-ripple circle and each row through drawWeek and drawDay. A touch-down prepares the ripple
 * around the pressed cell, and a quick, still release starts it, updates the selection and may
 * shift the month. checkEvents asks the app's calendar manager which dates in the shown range have
 * events and marks those cells with a dot, while setActiveDays emphasises only a given set of
 * dates and turns off selection.
 */
package io.torbenia.pandoratest.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.CheckCalendarEvents;
import io.torbenia.pandoratest.util.DateUtils;
import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.Days;
import org.joda.time.LocalDate;

@SuppressWarnings("NullableProblems")
public class MonthView extends View {
    /**
     * Milliseconds: a release within this time of the press counts as a tap, and the ripple
     * animation runs for the same length.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Localized short weekday names from the default locale, indexed by the Calendar day
     * constants.
     */
    private static final String[] WEEKDAYS = DateFormatSymbols.getInstance().getShortWeekdays();
    /**
     * getShortWeekdays is indexed by the Calendar constants (SUNDAY = 1 ... SATURDAY = 7). This
     * order starts on Monday and drawHeader rotates it to the calendar's first day of the week.
     */
    private static final int[] WEEKDAYS_ORDER = {2, 3, 4, 5, 6, 7, 1};
    private static float DEFAULT_HEADER_FONT_SIZE = 12;
    private static float DEFAULT_DAY_FONT_SIZE = 14;
    /**
     * These two sizes are in dp and are converted to pixels wherever they are used.
     */
    public static float DEFAULT_HEADER_SIZE = 30;
    public static float DEFAULT_DAY_SIZE = 42;
    private static float DEFAULT_DOT_R = 2;
    private static int DEFAULT_BG_COLOR = Color.parseColor("#FFFFFF");
    private static int DEFAULT_STROKE_COLOR = Color.parseColor("#C3D3DB");
    private static int DEFAULT_HEADER_COLOR = Color.parseColor("#FA8E26");
    private static int DEFAULT_DAY_COLOR = Color.parseColor("#DF000000");
    private static int DEFAULT_TODAY_COLOR = Color.parseColor("#FFE86658");
    private static int DEFAULT_PAST_DAY_COLOR = Color.parseColor("#32000000");
    private static int DEFAULT_PAST_TODAY_COLOR = Color.parseColor("#52E86658");
    private static int DEFAULT_SELECTED_DAY_COLOR = Color.parseColor("#FFFFFF");
    private static int DEFAULT_SELECTED_DAY_BG_COLOR = Color.parseColor("#149AE2");
    private static int DEFAULT_DOT_COLOR = Color.parseColor("#FA8E26");
    private static int DEFAULT_ANIMATION_COLOR = Color.parseColor("#20000000");

    /**
     * Progress of the event check: NOT_CHECKED or ERROR lets checkEvents start, CHECKING is set
     * while a request runs, and CHECKED or ERROR is set when it ends.
     */
    private enum CheckStatus {
        NOT_CHECKED,
        CHECKING,
        ERROR,
        CHECKED
    }

    public enum CalendarType {
        MONTH, WEEK
    }

    private final CalendarType mType;
    /**
     * Grid cells in row-major order, seven per week; the length is 42 for MONTH and 7 for WEEK and
     * is fixed at construction.
     */
    private final Day[] mDays;

    /** Scale height */
    private float mSizeHeader;
    private float mSizeHeaderFont;
    private float mSizeDayFont;
    /**
     * Starts as 5 and is converted from dp to pixels in init; a press and release farther apart
     * than this on either axis is not a tap.
     */
    private float mPressOffset = 5;
    private float mDayHeight;
    private float mDayWidth;
    private float mCanvasWidth;
    /** Dot circle radius */
    private float mSizeDotR;

    /** Colors scheme. */
    private int mColorBG;
    private int mColorHeader;
    private int mColorDay;
    private int mColorPastDay;
    private int mColorToday;
    private int mColorPastToday;
    private int mColorSelected;
    private int mColorSelectedBG;
    private int mColorDot;

    /**
     * Holds a Day.date value in the same int encoding, or -1 for no selection.
     */
    private int mSelectedDay = -1;
    /**
     * Today's date in the Day.date encoding, set once in init, so a view that stays alive past
     * midnight keeps the old day.
     */
    private int mToday = -1;
    /**
     * One-based month (1 to 12) that the view treats as current; cells from other months are drawn
     * faded.
     */
    private int mMonth = -1;
    /**
     * First day of the current month with its time cleared; setMonth and week-mode taps move it by
     * whole months.
     */
    private Calendar mMonthCalendar;
    /**
     * Keyed by Day.getTag; while it holds any entry, drawDay colours cells by membership and
     * getWeeksNumber computes the row count.
     */
    private final Map<String, Day> mActiveDays = new HashMap<>();
    /**
     * Subscription of the running or last event check, kept so it can be disposed.
     */
    private DisposableObserver mObserver;
    /**
     * Cleared by setActiveDays; when false a tap still reports the day but does not move the
     * selection.
     */
    private boolean mSelectable = true;
    private CheckStatus mCheckStatus;

    // Time, coordinates and radius for touch animation.
    private long mPressTime;
    private float mPressX;
    private float mPressY;
    private float mAnimationX;
    private float mAnimationY;
    private float mAnimationR;
    /**
     * Built on each touch-down and started only on a qualifying release.
     */
    private ValueAnimator mClickAnimator;

    private TextPaint mPaintDay;
    private TextPaint mPaintHeader;
    private Paint mPaintSelection;
    private Paint mPaintDot;
    private Paint mPaintAnimation;

    // Day selection events.
    private OnDaySelectListener mListener;

    public MonthView(Context context) {
        super(context);
        mType = CalendarType.MONTH;
        mDays = new Day[7 * 6];
        init(context, null, Calendar.getInstance());
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mType = CalendarType.MONTH;
        mDays = new Day[7 * 6];
        init(context, attrs, Calendar.getInstance());
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mType = CalendarType.MONTH;
        mDays = new Day[7 * 6];
        init(context, attrs, Calendar.getInstance());
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mType = CalendarType.MONTH;
        mDays = new Day[7 * 6];
        init(context, attrs, Calendar.getInstance());
    }

    /**
     * Only this constructor can build a one-week view and set an initial selection; the other
     * constructors build a six-week month grid from the current date.
     */
    public MonthView(Context context,
                     Calendar calendar,
                     int selectedDay,
                     CalendarType type) {
        super(context);
        mSelectedDay = selectedDay;
        mType = type;
        if (mType == CalendarType.WEEK) {
            mDays = new Day[7];
        } else {
            mDays = new Day[7 * 6];
        }

        init(context, null, calendar);
    }

    /**
     * Order matters here: setDays must fill mDays before checkEvents reads the first and last
     * cells.
     */
    private void init(Context context, AttributeSet attrs, Calendar calendar) {
        boolean checkEvents;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthView);
            try {
                // Reads the first attribute of the MonthView styleable; when no attributes are
                // given, events are checked as well.
                checkEvents = a.getBoolean(0, true);
            } finally {
                a.recycle();
            }
        } else {
            checkEvents = true;
        }

        mToday = DateUtils.parseToInt(Calendar.getInstance().getTime());
        setDays(calendar);
        mCheckStatus = checkEvents ?
                CheckStatus.NOT_CHECKED :
                CheckStatus.CHECKED;

        if (mCheckStatus == CheckStatus.NOT_CHECKED) {
            checkEvents();
        }
        mAnimationR = 0;
        mColorBG = DEFAULT_BG_COLOR;
        mColorHeader = DEFAULT_HEADER_COLOR;
        mColorDay = DEFAULT_DAY_COLOR;
        mColorPastDay = DEFAULT_PAST_DAY_COLOR;
        mColorToday = DEFAULT_TODAY_COLOR;
        mColorPastToday = DEFAULT_PAST_TODAY_COLOR;
        mColorSelected = DEFAULT_SELECTED_DAY_COLOR;
        mColorSelectedBG = DEFAULT_SELECTED_DAY_BG_COLOR;
        mColorDot = DEFAULT_DOT_COLOR;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mSizeHeader = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_HEADER_SIZE,
                metrics
        );
        mDayHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_DAY_SIZE,
                metrics
        );
        mSizeDotR = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_DOT_R,
                metrics
        );
        mSizeHeaderFont = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_HEADER_FONT_SIZE,
                metrics
        );
        mSizeDayFont = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_DAY_FONT_SIZE,
                metrics
        );

        // mPressOffset is converted in place, so init must run only once per view or the offset
        // would be scaled again.
        mPressOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                mPressOffset,
                metrics
        );

        mPaintHeader = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintHeader.setColor(mColorHeader);
        mPaintHeader.setTextSize(mSizeHeaderFont);
        mPaintHeader.setTypeface(Typeface.DEFAULT_BOLD);
        mPaintHeader.setTextAlign(Paint.Align.LEFT);

        mPaintDay = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintDay.setColor(mColorDay);
        mPaintDay.setTextSize(mSizeDayFont);
        mPaintDay.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        mPaintDay.setTextAlign(Paint.Align.LEFT);

        mPaintSelection = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintSelection.setColor(mColorSelectedBG);
        mPaintSelection.setStyle(Paint.Style.FILL);

        mPaintDot = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintDot.setColor(mColorDot);
        mPaintDot.setStyle(Paint.Style.FILL);

        mPaintAnimation = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintAnimation.setColor(DEFAULT_ANIMATION_COLOR);
        mPaintAnimation.setStyle(Paint.Style.FILL);
    }

    /**
     * Day calendar class.
     */
    private static class Day {
        /**
         * Set by checkEvents when the date has at least one event; drawDay then draws a dot.
         */
        public boolean checked = false;
        /**
         * Int form of the date produced by DateUtils.parseToInt, compared with mToday and
         * mSelectedDay.
         */
        public int date;
        public int month;
        public String number;

        Day() {}

        /**
         * Map key built from the encoded date and the one-based month, such as date + "-" + 3 for
         * a March day.
         */
        public String getTag() {
            return date + "-" + month;
        }

        public void setDate(Date date) {
            this.date = DateUtils.parseToInt(date);
        }

        public void setMonth(int month) {
            this.month = month;
        }
    }

    /* DRAW ALL FUNCTIONS */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float headerHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_HEADER_SIZE,
                metrics
        );
        float dayHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_DAY_SIZE,
                metrics
        );
        // Height is the header plus one row per week, rounded by adding 0.5 before truncating; at
        // a density of 2 with six weeks this gives 60 + 6 * 84 = 564 px before padding.
        int heightSize = (int) (headerHeight + getWeeksNumber() * dayHeight + 0.5f);
        heightSize += getPaddingTop() + getPaddingBottom();

        // The height is forced to EXACTLY, so the parent's height spec is ignored and only the
        // width is negotiated.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        );
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // CALCULATE NUMBERS.
        mCanvasWidth = canvas.getWidth();
        // Cell width is recomputed on every draw, and onTouchEvent uses the value from the last
        // draw to map touches to cells.
        mDayWidth = mCanvasWidth / 7f;

        // DRAW ALL.
        canvas.drawColor(mColorBG);
        drawHeader(canvas);
        // A radius of 0 means no ripple; the click animator sets it while running and resets it to
        // 0 on end.
        if (mAnimationR != 0) {
            canvas.drawCircle(mAnimationX, mAnimationY, mAnimationR, mPaintAnimation);
        }
        for (int i = 0; i < getWeeksNumber(); i++) {
            drawWeek(canvas, i);
        }
    }

    /**
     * Without active days the row count is fixed by the type. With active days in a MONTH view it
     * counts rows from the start of the week containing today (in the current month) or the first
     * of the month, to the month's last day. For example, a 31-day month starting on the first
     * weekday gives daysBetween 30, 30 / 7 = 4, plus one for 5 rows.
     */
    private int getWeeksNumber() {
        if (mActiveDays.size() > 0 && mType == CalendarType.MONTH) {
            Calendar today = Calendar.getInstance();
            today.setTime(DateUtils.parseFromInt(mToday));

            Calendar firstDay = Calendar.getInstance();
            if (today.get(Calendar.MONTH) == mMonthCalendar.get(Calendar.MONTH) &&
                today.get(Calendar.YEAR) == mMonthCalendar.get(Calendar.YEAR)) {
                firstDay.setTime(today.getTime());
            } else {
                firstDay.setTime(mMonthCalendar.getTime());
            }
            // Moves the date back to the calendar's first day of the week within the same week.
            firstDay.set(Calendar.DAY_OF_WEEK, firstDay.getFirstDayOfWeek());

            Calendar lastDay =  Calendar.getInstance();
            lastDay.setTime(mMonthCalendar.getTime());
            lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));

            return (Days.daysBetween(
                                LocalDate.fromCalendarFields(firstDay),
                                LocalDate.fromCalendarFields(lastDay)
                            ).getDays() / 7) + 1;
        } else {
            // Otherwise the row count is fixed by the view type.
            if (mType == CalendarType.WEEK) {
                return 1;
            } else {
                return 6;
            }
        }
    }

    /**
     * Each label is centred in its column by subtracting half its measured width, and the canvas
     * shifts one column per label.
     */
    private void drawHeader(Canvas canvas) {
        float dayWidth = mCanvasWidth / 7f;
        float headerY = mSizeHeader / 2f + mSizeHeaderFont / 2f;
        canvas.save();
        // Rotates the Monday-based order to the locale's first day: SUNDAY (1) gives (1 + 5) % 7 =
        // 6, so index 6 of WEEKDAYS_ORDER (Sunday) comes first, while MONDAY (2) gives 0.
        int offset = (mMonthCalendar.getFirstDayOfWeek() + 5) % 7;
        for (int i = 0; i < 7; i++) {
            String weekday = WEEKDAYS[WEEKDAYS_ORDER[(i + offset) % 7]].toUpperCase();
            canvas.drawText(
                    weekday,
                    dayWidth * 0.5f - mPaintHeader.measureText(weekday) * 0.5f,
                    headerY,
                    mPaintHeader
            );
            canvas.translate(dayWidth, 0);
        }
        canvas.restore();
    }

    /**
     * Draws cells week * 7 to week * 7 + 6, so the week index must stay below mDays.length / 7.
     */
    private void drawWeek(Canvas canvas, int week) {
        canvas.save();
        float top = mSizeHeader + week * mDayHeight;
        canvas.translate(0, top);

        int dayFrom = week * 7;
        int dayTo = dayFrom + 7;
        for (int i = dayFrom; i < dayTo; i++) {
            drawDay(canvas, mDays[i]);
            canvas.translate(mDayWidth, 0);
        }
        canvas.restore();
    }

    /**
     * Coordinates are local to the cell, since drawWeek has already translated the canvas to its
     * top-left corner.
     */
    private void drawDay(Canvas canvas, Day day) {
        float x = mDayWidth / 2f;
        float y = mDayHeight / 2f;

        // With active days, today keeps the today colour, other active days the normal colour, and
        // the rest the past colour; each cell is opaque if active and alpha 50 otherwise.
        if (mActiveDays.size() > 0) {
            boolean active = mActiveDays.containsKey(day.getTag());
            mPaintDay.setColor(
                    (day.date == mToday) ? mColorToday : (
                     active ? mColorDay : mColorPastDay
                    )
            );
            mPaintDay.setAlpha(active ? 255 : 50);
        } else {
            // Without active days, the number and dot are faded only for cells outside mMonth;
            // today uses the today colours.
            if (day.date != mToday) {
                mPaintDot.setAlpha(day.month == mMonth ? 255 : 50);
                mPaintDay.setColor(day.month == mMonth ? mColorDay : mColorPastDay);
            } else {
                mPaintDot.setAlpha(day.month == mMonth ? 255 : 50);
                mPaintDay.setColor(day.month == mMonth ? mColorToday : mColorPastToday);
            }
        }
        // The width is measured once and reused so the selected redraw lands exactly over the
        // first draw.
        Float numberWidth = mPaintDay.measureText(day.number);
        canvas.drawText(
                day.number,
                x - numberWidth * 0.5f,
                y + mSizeDayFont * 0.32f, // vertical centering for font
                mPaintDay
        );

        if (day.checked) {
            // The dot sits four radii above the bottom of the cell, below the number.
            canvas.drawCircle(x, y * 2 - mSizeDotR * 4, mSizeDotR, mPaintDot);
        }

        // Selection paints a filled circle of radius 0.8 times half the cell height, redraws the
        // number in the selected colour on top, then restores the day colour for the next cell.
        if (mSelectedDay == day.date) {
            mPaintSelection.setAlpha(day.month != mMonth ? 50 : 255);
            canvas.drawCircle(x, y, 0.8f * y, mPaintSelection);
            mPaintDay.setColor(mColorSelected);
            canvas.drawText(
                    day.number,
                    x - numberWidth * 0.5f,
                    y + mSizeDayFont * 0.32f,  // vertical centering for font
                    mPaintDay
            );
            mPaintDay.setColor(mColorDay);
            if (day.checked) {
                // The dot is redrawn in the selected colour so it shows on the filled circle, then
                // the paint goes back to the dot colour.
                mPaintDot.setColor(mColorSelected);
                canvas.drawCircle(x, y * 2 - mSizeDotR * 4, mSizeDotR, mPaintDot);
                mPaintDot.setColor(mColorDot);
            }
        }
    }

    /**
     * Marks the check as ERROR only if a subscription was still live, which lets a later
     * checkEvents call run again.
     */
    public void cancelCheckEvents() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
            mCheckStatus = CheckStatus.ERROR;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Animate day selection.
            mPressX = event.getX();
            mPressY = event.getY();
            mPressTime = System.currentTimeMillis();
            // Presses on the header fall through to the default handling. Example: header 60 px
            // and row 84 px with y = 200 gives row (200 - 60) / 84 = 1 and centre y 60 + 1.5 * 84
            // = 186.
            if (mPressY > mSizeHeader) {
                int weekNum = (int) ((mPressY - mSizeHeader) / mDayHeight);
                float centerY = mSizeHeader + (weekNum + 0.5f) * mDayHeight;
                int dayNum = (int) (mPressX / mDayWidth);
                float centerX = (dayNum + 0.5f) * mDayWidth;
                mAnimationX = centerX;
                mAnimationY = centerY;
                if (mClickAnimator != null && mClickAnimator.isStarted()) {
                    mClickAnimator.cancel();
                }
                // The ripple grows from 5 px to a radius just over half the cell height; it is
                // prepared here and started only by a qualifying release.
                mClickAnimator = ValueAnimator.ofInt(5, (int) (mDayHeight / 1.9f));
                mClickAnimator.setDuration(MAX_CLICK_DURATION);
                mClickAnimator.setInterpolator(new DecelerateInterpolator());
                mClickAnimator.addUpdateListener(
                        (updatedAnimation) -> {
                            mAnimationR = (Integer) updatedAnimation.getAnimatedValue();
                            invalidate();
                        });
                mClickAnimator.addListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mAnimationR = 0;
                                invalidate();
                            }
                        }
                );
                // Consuming the down event is required for this view to receive the matching
                // ACTION_UP.
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap needs a release within MAX_CLICK_DURATION and within mPressOffset of the press
            // on both axes; the cell is taken from the press position.
            if (System.currentTimeMillis() - mPressTime < MAX_CLICK_DURATION) {
                if (Math.abs(mPressX - event.getX()) < mPressOffset &&
                    Math.abs(mPressY - event.getY()) < mPressOffset) {
                    if (mPressY > mSizeHeader) {
                        mClickAnimator.start();

                        int weekNum = (int) ((mPressY - mSizeHeader) / mDayHeight);
                        int dayNum = (int) (mPressX / mDayWidth);
                        // Cell index is row * 7 + column, computed from the stored press
                        // coordinates.
                        Day activeDay = mDays[weekNum * 7 + dayNum];
                        if (mSelectable) {
                            mSelectedDay = activeDay.date;
                        }
                        int switchDirection = 0;
                        if (activeDay.month != mMonth) {
                            // A cell from another month with a number below 15 belongs to the
                            // following month (+1); otherwise it belongs to the preceding one
                            // (-1).
                            switchDirection = Integer.parseInt(activeDay.number) < 15 ? 1 : -1;
                            // Only a WEEK view shifts its own month here, wrapping 0 to 12 and 13
                            // to 1; a MONTH view just reports the direction to the listener.
                            if (mType == CalendarType.WEEK) {
                                mMonthCalendar.add(Calendar.MONTH, switchDirection);

                                mMonth += switchDirection;
                                if (mMonth == 0) {
                                    mMonth = 12;
                                } else if (mMonth == 13) {
                                    mMonth = 1;
                                }
                            }
                        }
                        invalidate();
                        if (mListener != null) {
                            mListener.onDaySelect(
                                    DateUtils.parseFromInt(activeDay.date),
                                    switchDirection
                            );
                        }
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes a date in the Day.date encoding and redraws only when it changes.
     */
    public void setSelectedDay(int selectedDay) {
        if (selectedDay != mSelectedDay) {
            mSelectedDay = selectedDay;
            invalidate();
        }
    }

    /**
     * Returns at once unless the status is NOT_CHECKED or ERROR, so at most one check starts until
     * the previous one ends or is cancelled. The range covers the first to the last grid cell,
     * including days from adjacent months.
     */
    public void checkEvents() {
        if (mCheckStatus != CheckStatus.NOT_CHECKED &&
            mCheckStatus != CheckStatus.ERROR) {
            return;
        }
        mCheckStatus = CheckStatus.CHECKING;
        Date start = DateUtils.parseFromInt(mDays[0].date);
        Date end = DateUtils.parseFromInt(mDays[mDays.length - 1].date);
        mObserver = App.getInstance().getCalendarManager().checkEvents(start, end)
                .flatMap(response -> {
                    List<CheckCalendarEvents> checkCalendarEvents = response.getContent();
                    // All cells are cleared first, so dates missing from the response lose their
                    // dots.
                    int count = checkCalendarEvents.size();

                    // First of all, clear check fields for all days.
                    for (Day day : mDays) {
                        day.checked = false;
                    }

                    if (count > 0) {
                        // The search for each entry with events resumes after the previous match,
                        // so entries are expected in ascending date order.
                        for (int i = 0, j = 0; i < count; i++) {
                            if (checkCalendarEvents.get(i).getEventsCount() >= 1) {
                                int intDate = checkCalendarEvents.get(i).getIntDate();
                                for (int k = j; k < mDays.length; k++) {
                                    if (mDays[k].date == intDate) {
                                        mDays[k].checked = true;
                                        j = k + 1; // One check per one day, so we can shift.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    return Observable.just(true);
                })
                .subscribeWith(
                        new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean o) {
                                // Redraw to show the updated dots.
                                try {
                                    invalidate();
                                } catch (Exception e) {
                                    // Just in case.
                                }
                            }

                            // ERROR allows checkEvents to retry.
                            @Override
                            public void onError(Throwable e) {
                                mCheckStatus = CheckStatus.ERROR;
                            }

                            @Override
                            public void onComplete() {
                                mCheckStatus = CheckStatus.CHECKED;
                            }
                        }
                );
    }

    /**
     * Disposes any running check and forces a fresh one whatever the current status.
     */
    public void recheckEvents() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mCheckStatus = CheckStatus.NOT_CHECKED;
        checkEvents();
    }

    /**
     * Day selection events listener.
     */
    public interface OnDaySelectListener {
        /**
         * switchDirection is 0 for a day in the current month, +1 for the next month and -1 for
         * the previous one.
         */
        void onDaySelect(Date date, int switchDirection);
    }

    public void setOnDaySelectListener(OnDaySelectListener listener) {
        mListener = listener;
    }

    /**
     * Mutates the passed calendar: it clears the time, moves it to the first day of the week that
     * contains its date, then advances it one day per cell. mMonthCalendar is taken from a clone
     * before those moves.
     */
    public void setDays(Calendar monthCalendar) {
        mMonth = monthCalendar.get(Calendar.MONTH) + 1;
        clearTime(monthCalendar);

        mMonthCalendar = (Calendar) monthCalendar.clone();
        mMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);

        monthCalendar.set(
                Calendar.DAY_OF_WEEK,
                monthCalendar.getFirstDayOfWeek()
        );
        // Each cell stores its encoded date, one-based month and day-of-month text; DAY_OF_YEAR
        // addition rolls across month and year ends.
        for (int i = 0; i < mDays.length; i++) {
            Day day = new Day();
            day.setDate(monthCalendar.getTime());
            day.setMonth(monthCalendar.get(Calendar.MONTH) + 1);
            day.number = String.valueOf(monthCalendar.get(Calendar.DAY_OF_MONTH));
            mDays[i] = day;
            monthCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Replaces the whole active set and disables selection; dates that share a day collapse to one
     * entry under the same tag.
     */
    public void setActiveDays(List<Date> days) {
        mSelectable = false;
        mActiveDays.clear();

        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < days.size(); i++) {
            calendar.setTime(days.get(i));
            clearTime(calendar);
            Day day = new Day();
            day.setDate(calendar.getTime());
            day.setMonth(calendar.get(Calendar.MONTH) + 1);
            day.number = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            mActiveDays.put(day.getTag(), day);
        }

        invalidate();
    }

    /**
     * Keeps the date and zeroes the time of day so dates compare by day.
     */
    private static void clearTime(Calendar calendar) {
        if (calendar == null) {
            return;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Keeps mMonthCalendar in step with the new one-based month: December to January adds one
     * month, January to December subtracts one, and otherwise the difference is added, such as 3
     * to 5 adding 2. The grid cells are not rebuilt here.
     */
    public void setMonth(int month) {
        if (month == 1 && mMonth == 12) {
            mMonthCalendar.add(Calendar.MONTH, 1);
        } else if (mMonth == 1 && month == 12) {
            mMonthCalendar.add(Calendar.MONTH, -1);
        } else {
            mMonthCalendar.add(Calendar.MONTH, month - mMonth);
        }
        mMonth = month;
        invalidate();
    }

    /**
     * Returns the view's own instance, so changes by a caller affect later row counts and month
     * shifts.
     */
    public Calendar getMonthCalendar() {
        return mMonthCalendar;
    }
}
