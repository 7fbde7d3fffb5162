/*
 * Shows one Monday-to-Sunday week as weekday labels above day numbers. It colors past days, today
 * and the selected day, and puts a dot under days with intakes for the current pillbox. setWeek
 * fills mDays from a calendar, checkIntakes asks the pillbox manager for that week's intakes and
 * flags matching days, and onDraw paints header, tap ripple and days in that order. A short, still
 * tap on a column selects its day and reports it to the listener. mCheckStatus keeps at most one
 * request running and lets attach, detach and recheck restart it.
 */
package io.torbenia.pandoratest.ui.view;

import static android.util.TypedValue.COMPLEX_UNIT_DIP;
import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.util.TypedValue.applyDimension;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.model.CheckPillboxIntakes;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.util.DateUtils;
import io.reactivex.observers.DisposableObserver;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekView extends View {

    /**
     * Used both as the longest press still treated as a tap and as the ripple duration, in
     * milliseconds.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Indexed by Calendar day constants, 1 for Sunday to 7 for Saturday; slot 0 is unused.
     */
    private static final String[] WEEKDAYS = DateFormatSymbols.getInstance().getShortWeekdays();;
    /**
     * Calendar constants for Monday through Sunday, so the header starts on Monday, matching
     * setWeek.
     */
    private static final int[] WEEKDAYS_ORDER = new int[]{2, 3, 4, 5, 6, 7, 1};

    private float mSizeHeaderFont;
    private float mSizeDayFont;
    private float mSizeHeader;
    private float mDayHeight;
    private float mDayWidth;
    private float mCanvasWidth;
    private float mSizeDotR;

    /**
     * Defaults in dp, or sp for the fonts, converted to pixels in init.
     */
    private static float DEFAULT_HEADER_FONT_SIZE = 12;
    private static float DEFAULT_DAY_FONT_SIZE = 14;
    private static float DEFAULT_HEADER_SIZE = 30;
    private static float DEFAULT_DAY_SIZE = 42;
    private static float DEFAULT_DOT_R = 2; // radius
    private static int DEFAULT_BG_COLOR = Color.parseColor("#FFFFFF");
    private static int DEFAULT_HEADER_COLOR = Color.parseColor("#FA8E26");
    private static int DEFAULT_DAY_COLOR = Color.parseColor("#DF000000");
    private static int DEFAULT_TODAY_COLOR = Color.parseColor("#FFE86658");
    private static int DEFAULT_PAST_DAY_COLOR = Color.parseColor("#32000000");
    private static int DEFAULT_SELECTED_DAY_COLOR = Color.parseColor("#FFFFFF");
    private static int DEFAULT_SELECTED_DAY_BG_COLOR = Color.parseColor("#149AE2");
    private static int DEFAULT_DOT_COLOR = Color.parseColor("#FA8E26");
    private static int DEFAULT_ANIMATION_COLOR = Color.parseColor("#20000000");

    private int mColorBG;
    private int mColorHeader;
    private int mColorDay;
    private int mColorPastDay;
    private int mColorToday;
    private int mColorSelected;
    private int mColorSelectedBG;
    private int mColorDot;

    private TextPaint mPaintHeader;
    private TextPaint mPaintDay;
    private Paint mPaintDot;
    private Paint mPaintSelection;
    private Paint mPaintAnimation;

    private float mPressX;
    private float mPressY;
    private long mPressTime;
    /**
     * Largest finger movement on either axis for a press to still count as a tap; init converts it
     * from 5 dp to pixels.
     */
    private float mPressOffset = 5;

    private float mAnimationX;
    private float mAnimationY;
    private float mAnimationR;
    private ValueAnimator mClickAnimator;

    /**
     * Seven days starting Monday, filled by setWeek; each Day holds its date as a DateUtils int,
     * its day-of-month text and whether intakes were found.
     */
    private Day[] mDays = new Day[7];
    /**
     * Selection and today use the same int form as Day.date, so drawDay compares them directly.
     */
    private int mSelectedDay = -1;
    private int mToday = -1;
    /**
     * A negative id disables intake checks; the XML constructors leave it at -1 until setPillboxId
     * is called.
     */
    private long mPillboxId = -1;

    /**
     * NOT_CHECKED and ERROR allow a new request, CHECKING blocks one, and CHECKED keeps the result
     * until recheckIntakes.
     */
    private enum CheckStatus {NOT_CHECKED, CHECKING, ERROR, CHECKED}

    private CheckStatus mCheckStatus;
    private OnDaySelectListener mListener;
    private DisposableObserver mObserver;

    private static class Day {
        public int date;
        public String number;
        public boolean checked = false;

        public void setDate(Date date) {
            this.date = DateUtils.parseToInt(date);
        }
    }

    public interface OnDaySelectListener {
        void onDaySelect(Date date);
    }

    public WeekView(Context context) {
        super(context);
        init(Calendar.getInstance());
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(Calendar.getInstance());
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(Calendar.getInstance());
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(Calendar.getInstance());
    }

    /**
     * Sets the id and selection before init so the first checkIntakes already runs for this
     * pillbox.
     */
    public WeekView(Context context, Calendar calendar, long pillboxId, int selectedDay) {
        super(context);
        mPillboxId = pillboxId;
        mSelectedDay = selectedDay;
        init(calendar);
    }

    /**
     * Called from every constructor; setWeek must run before checkIntakes, which reads the first
     * and last day.
     */
    private void init(Calendar calendar) {
        mToday = DateUtils.parseToInt(Calendar.getInstance().getTime());
        setWeek(calendar);

        mCheckStatus = CheckStatus.NOT_CHECKED;
        checkIntakes();

        mAnimationR = 0;
        mColorBG = DEFAULT_BG_COLOR;
        mColorHeader = DEFAULT_HEADER_COLOR;
        mColorDay = DEFAULT_DAY_COLOR;
        mColorPastDay = DEFAULT_PAST_DAY_COLOR;
        mColorToday = DEFAULT_TODAY_COLOR;
        mColorSelected = DEFAULT_SELECTED_DAY_COLOR;
        mColorSelectedBG = DEFAULT_SELECTED_DAY_BG_COLOR;
        mColorDot = DEFAULT_DOT_COLOR;

        final DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Converts the dp and sp defaults to pixels; e.g. a 42 dp day row at density 2 becomes 84
        // px.
        mSizeHeader = applyDimension(COMPLEX_UNIT_DIP, DEFAULT_HEADER_SIZE, metrics);
        mDayHeight = applyDimension(COMPLEX_UNIT_DIP, DEFAULT_DAY_SIZE, metrics);
        mSizeDotR = applyDimension(COMPLEX_UNIT_DIP, DEFAULT_DOT_R, metrics);
        mSizeHeaderFont = applyDimension(COMPLEX_UNIT_SP, DEFAULT_HEADER_FONT_SIZE, metrics);
        mSizeDayFont = applyDimension(COMPLEX_UNIT_SP, DEFAULT_DAY_FONT_SIZE, metrics);
        mPressOffset = applyDimension(COMPLEX_UNIT_DIP, 5, metrics);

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

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The column width follows the canvas on each draw, and onTouchEvent reuses it to map a
        // press to a column.
        mCanvasWidth = canvas.getWidth();
        mDayWidth = mCanvasWidth / 7;

        // draw background
        canvas.drawColor(mColorBG);

        drawHeader(canvas);
        // The ripple is drawn after the header and before the days, so the numbers stay on top of
        // it.
        if (mAnimationR != 0) {
            canvas.drawCircle(mAnimationX, mAnimationY, mAnimationR, mPaintAnimation);
        }
        drawWeek(canvas);
    }

    private void drawHeader(Canvas canvas) {
        final float weekWidth = mCanvasWidth / 7;
        // Roughly centers the labels vertically: with a 30 px header and a 12 px font, the
        // baseline lands at 15 + 6 = 21.
        final float textPos = mSizeHeader / 2 + mSizeHeaderFont / 2; // height/2 +  font_height/2
        float offset;
        String day;
        // Each label is drawn at the origin and the canvas then moves one column right; restore
        // undoes the accumulated shifts.
        canvas.save();
        for (int i = 0; i < 7; i++) {
            day = WEEKDAYS[WEEKDAYS_ORDER[i]].toUpperCase();
            offset = weekWidth * 0.5f - mPaintHeader.measureText(day) * 0.5f;
            canvas.drawText(day, offset, textPos, mPaintHeader);
            canvas.translate(weekWidth, 0);
        }
        canvas.restore();
    }

    private void drawWeek(Canvas canvas) {
        canvas.save();
        // Days sit below the header, one column each.
        canvas.translate(0, mSizeHeader);
        for (int i = 0; i < 7; i++) {
            drawDay(canvas, mDays[i]);
            canvas.translate(mDayWidth, 0);
        }
        canvas.restore();
    }

    private void drawDay(Canvas canvas, Day day) {
        final float x = mDayWidth / 2;
        final float y = mDayHeight / 2;

        // Past days get a faded text color and a dot at alpha 50; today gets its own text color.
        if (day.date < mToday) {
            mPaintDot.setAlpha(50);
            mPaintDay.setColor(mColorPastDay);
        } else if (day.date > mToday) {
            mPaintDot.setAlpha(255);
            mPaintDay.setColor(mColorDay);
        } else {
            mPaintDot.setAlpha(255);
            mPaintDay.setColor(mColorToday);
        }

        final Float dayNumWidth = mPaintDay.measureText(day.number);
        // A baseline offset of 0.32 of the font size roughly centers the digits on y.
        canvas.drawText(day.number, x - dayNumWidth * 0.5f, y + mSizeDayFont * 0.32f, mPaintDay);

        if (day.checked) {
            // The dot sits near the cell bottom: cell height minus four radii.
            canvas.drawCircle(x, y * 2 - mSizeDotR * 4, mSizeDotR, mPaintDot);
        }

        // The selected day gets a filled circle, 0.8 of half the cell height, with the number and
        // any dot redrawn on top in the selected color.
        if (mSelectedDay == day.date) {
            canvas.drawCircle(x, y, y * 0.8f, mPaintSelection);

            mPaintDay.setColor(mColorSelected);
            canvas.drawText(day.number, x - dayNumWidth * 0.5f, y + mSizeDayFont * 0.32f, mPaintDay);
            mPaintDay.setColor(mColorDay);

            if (day.checked) {
                mPaintDot.setColor(mColorSelected);
                canvas.drawCircle(x, y * 2 - mSizeDotR * 4, mSizeDotR, mPaintDot);
                mPaintDot.setColor(mColorDot);
            }
        }
    }

    //
    // Overrides
    //

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a check that an earlier detach cancelled; the status guard makes this do
        // nothing when results are in or a request is running.
        checkIntakes();
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing drops the pending result; turning CHECKING back into NOT_CHECKED lets the next
        // attach request again, while CHECKED and ERROR are kept.
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
            if (mCheckStatus == CheckStatus.CHECKING) {
                mCheckStatus = CheckStatus.NOT_CHECKED;
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On press, the position and time are kept for the tap test at release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            mPressX = event.getX();
            mPressY = event.getY();
            mPressTime = System.currentTimeMillis();

            // Presses in the day row prepare a ripple centred on the pressed column, e.g. with 100
            // px columns a press at x 230 centres it at 250; it starts only on a qualifying
            // release.
            if (mPressY > mSizeHeader) {
                mAnimationX = (((int) (mPressX / mDayWidth)) + 0.5f) * mDayWidth;
                mAnimationY = mSizeHeader + mDayHeight * 0.5f;
                // Cancelling a ripple still running keeps two animators from writing mAnimationR
                // at once.
                if (mClickAnimator != null && mClickAnimator.isStarted()) {
                    mClickAnimator.cancel();
                }
                mClickAnimator = ValueAnimator.ofInt(5, (int) (mDayHeight / 1.9f));
                mClickAnimator.setDuration(MAX_CLICK_DURATION);
                mClickAnimator.setInterpolator(new DecelerateInterpolator());
                mClickAnimator.addUpdateListener(anim -> {
                    // Grows the radius from 5 px to about half the row height, redrawing each
                    // frame; onAnimationEnd sets it back to 0 so onDraw skips the circle.
                    mAnimationR = (int) anim.getAnimatedValue();
                    invalidate();
                });
                mClickAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mAnimationR = 0;
                        invalidate();
                    }
                });
            }

            // Returning true on press is what makes the matching ACTION_UP arrive here.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long pressDuration = System.currentTimeMillis() - mPressTime;
            // A tap must end within MAX_CLICK_DURATION, move less than mPressOffset on each axis
            // and start below the header; the press position, not the release, picks the column.
            if (pressDuration < MAX_CLICK_DURATION
                    && Math.abs(mPressX - event.getX()) < mPressOffset
                    && Math.abs(mPressY - event.getY()) < mPressOffset
                    && mPressY > mSizeHeader) {

                // The animator exists here because a press below the header created it.
                mClickAnimator.start();
                int dayIndex = (int) (mPressX / mDayWidth);
                mSelectedDay = mDays[dayIndex].date;
                invalidate();
                if (mListener != null) {
                    // The listener gets a Date rebuilt from the int form.
                    Date d = DateUtils.parseFromInt(mSelectedDay);
                    mListener.onDaySelect(d);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    //
    // Actions
    //

    /**
     * Set Pillbox Id.
     *
     * @param pillboxId id
     */
    public void setPillboxId(long pillboxId) {
        // A new id cancels any running check and starts another; the same id does nothing.
        if (pillboxId != mPillboxId) {
            mPillboxId = pillboxId;
            recheckIntakes();
        }
    }

    /**
     * Set Selected Day.
     *
     * @param date date as integer, as given by DateUtils.parseToInt
     */
    public void setSelectedDay(int date) {
        if (date != mSelectedDay) {
            mSelectedDay = date;
            invalidate();
        }
    }

    /**
     * Check pillbox intakes for the shown week.
     */
    public void checkIntakes() {
        // Runs only for a set pillbox while no request is running and no result is in; the range
        // is Monday to Sunday of the shown week.
        if (mPillboxId >= 0
                && (mCheckStatus == CheckStatus.NOT_CHECKED || mCheckStatus == CheckStatus.ERROR)) {
            mCheckStatus = CheckStatus.CHECKING;
            Date dateFrom = DateUtils.parseFromInt(mDays[0].date);
            Date dateTo = DateUtils.parseFromInt(mDays[6].date);
            mObserver = App.getInstance().getPillboxManager().checkIntakes(mPillboxId, dateFrom, dateTo)
                    .subscribeWith(new DisposableObserver<ListResponse<CheckPillboxIntakes>>() {
                        @Override
                        public void onNext(ListResponse<CheckPillboxIntakes> result) {
                            List<CheckPillboxIntakes> items = result.getContent();
                            final int count = items.size();
                            // Each response replaces all dots: every day is cleared first, then
                            // matching days are marked.
                            int dayIndex = 0;
                            int date;

                            // reset checked
                            for (int i = 0; i < 7; i++) {
                                mDays[i].checked = false;
                            }

                            if (count > 0) {
                                // check intakes
                                for (int intakeIndex = 0; intakeIndex < count; intakeIndex++) {
                                    // Items with fewer than one intake leave no dot.
                                    if (!(items.get(intakeIndex).getIntakesCount() < 1)) {
                                        date = DateUtils.parseToInt(items.get(intakeIndex).getDate());
                                        // The search resumes after the last matched day, so items
                                        // are expected in ascending date order; e.g. after a match
                                        // at index 2 the next item is looked for from index 3, and
                                        // one dated earlier finds no match.
                                        for (int j = dayIndex; j < 7; j++) {
                                            if (mDays[j].date == date) {
                                                mDays[j].checked = true;
                                                dayIndex = j + 1;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            invalidate();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ERROR lets a later checkIntakes call retry.
                            mCheckStatus = CheckStatus.ERROR;
                        }

                        @Override
                        public void onComplete() {
                            // CHECKED blocks further checks until recheckIntakes.
                            mCheckStatus = CheckStatus.CHECKED;
                        }
                    });
        }
    }

    /**
     * Cancel a running check.
     * Check again.
     */
    public void recheckIntakes() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        // Resetting the status lets checkIntakes run even after a completed check.
        mCheckStatus = CheckStatus.NOT_CHECKED;
        checkIntakes();
    }

    /**
     * Add day select listener.
     *
     * @param listener OnDaySelectListener
     */
    public void setOnDaySelectListener(OnDaySelectListener listener) {
        mListener = listener;
    }

    /**
     * Setup days.
     *
     * @param calendar calendar
     */
    public void setWeek(final Calendar calendar) {
        // The passed calendar is changed in place and ends one week after the shown Monday.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Moves back or forward to Monday within the current week, matching the header order.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            // Every day is a fresh Day, so earlier intake dots are cleared; setWeek does not
            // request new intakes itself.
            Day dayObject = new Day();
            dayObject.setDate(calendar.getTime());
            dayObject.number = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            mDays[i] = dayObject;
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

}
