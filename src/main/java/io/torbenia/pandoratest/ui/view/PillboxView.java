/*
 * Draws a 24-hour dial split into four quarter rings (night, morning, day and evening) and greys
 * out the part of the displayed cycle that has already passed. Near the centre it shows a small
 * grid of medication icons and a missed-intake badge for each quarter. setDate fixes the displayed
 * cycle window and clears the icons. setPills sorts each Intake into a quarter by its clock hour,
 * tints past ones, counts unconfirmed past ones as missed, then invalidates. onDraw first
 * refreshes the window's position relative to now through checkType, then converts clock hours to
 * arc degrees at 15 degrees per hour. A press picks the quadrant under the finger at ACTION_DOWN;
 * a short tap on ACTION_UP plays a clipped ripple and reports that quarter's start and end hours
 * to the listener.
 */
package io.torbenia.pandoratest.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.DrugForm;
import io.torbenia.pandoratest.model.Intake;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The attrs passed to the constructors go only to the View superclass. Every constructor ends in
 * init, so all initial values come from the static defaults below, with sizes scaled to the screen
 * density.
 */
public class PillboxView extends View {

    /**
     * Milliseconds in one hour. The degree helpers multiply it by mCycleBegin, giving 21,600,000
     * ms with the default 6, and compare that with the time left until mCalendarEnd.
     */
    private static final long HOUR = 1000 * 60 * 60;
    /**
     * Longest press, in milliseconds, that onTouchEvent still treats as a tap; the finger must
     * also stay within 5 pixels on each axis.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Quarter boundaries in hours of the day (0 to 24). setPills relies on night < morning < day <
     * evening when it sorts intakes. The degree helpers turn each 6-hour span into a 90-degree
     * quarter.
     */
    private static float DEFAULT_NIGHT_BEGIN = 0f;
    private static float DEFAULT_MORNING_BEGIN = 6f;
    private static float DEFAULT_DAY_BEGIN = 12f;
    private static float DEFAULT_EVENING_BEGIN = 18f;
    /**
     * Hour at which the displayed 24-hour window starts. With 6 it runs from 06:00 to 05:59:59.999
     * the next day. Multiplied by 15 it is also the arc angle where the grey past arc begins.
     */
    private static float DEFAULT_CYCLE_BEGIN = 6f;

    /**
     * Sizes are in dp (the font in sp) and are converted to pixels once in init. Changing these
     * statics after init does not affect an existing view.
     */
    private static float DEFAULT_ICON_SIZE = 40f;
    private static float DEFAULT_PILL_ICON_SIZE = 24f;
    private static float DEFAULT_PILL_ICON_PADDING = 10f;
    private static float DEFAULT_RING_WIDTH = 16f;
    private static float DEFAULT_MARKER_WIDTH = 4f;
    private static float DEFAULT_MARKER_HEIGHT = 22f;
    private static float DEFAULT_FONT_SIZE = 10f;
    private static float DEFAULT_CENTER_DOT_R = 5f;
    private static float DEFAULT_CENTER_LINE_WIDTH = 2f;
    private static float DEFAULT_MISSED_ICON_SIZE = 24f;

    /**
     * Default colours. init copies them into the per-instance fields; DEFAULT_STROKE_COLOR goes
     * straight into the divider paint.
     */
    private static int DEFAULT_BG_COLOR = Color.parseColor("#FFFFFF");
    private static int DEFAULT_NIGHT_COLOR = Color.parseColor("#3D83A8");
    private static int DEFAULT_MORNING_COLOR = Color.parseColor("#FA8E26");
    private static int DEFAULT_DAY_COLOR = Color.parseColor("#68CBFF");
    private static int DEFAULT_EVENING_COLOR = Color.parseColor("#D97139");
    private static int DEFAULT_PAST_COLOR = Color.parseColor("#D8D8D8");
    private static int DEFAULT_MARKER_COLOR = Color.parseColor("#E86658");
    private static int DEFAULT_STROKE_COLOR = Color.parseColor("#C3D3DB");
    private static int DEFAULT_SELECTION_COLOR = Color.parseColor("#20000000");
    private static int DEFAULT_MISSED_COLOR = Color.parseColor("#E86658");

    private float mNightBegin, mMorningBegin;
    private float mDayBegin, mEveningBegin;
    private float mCycleBegin;

    private int mColorBG;
    private int mColorNight, mColorMorning;
    private int mColorDay, mColorEvening;
    private int mColorPast, mColorMarker;
    private int mColorSelection, mColorMissed;

    /**
     * Geometry recomputed on every onDraw from the canvas size. The icon, pill and badge methods
     * read these values, so they are only valid during or after a draw.
     */
    private float mCenterX, mCenterY, mCirR, mRingWidth;
    private float mMarkerHeight, mMarkerWidth, mCenterDotR, mCenterLineWidth;
    private float mTextSize;

    /**
     * Paints are reused across frames and shared by several draw steps, so each step sets the
     * colour, width, style or text size it needs before drawing.
     */
    private Paint mPaintRing, mPaintMarker, mPaintCenter, mPaintText;
    private Paint mPaintAnimation;
    private Paint mPaintMissed;

    /**
     * Bounding square of the ring. While the sectors are drawn it is centred on the stroke line;
     * afterwards it is widened by half the ring width to the outer edge, so the corner icons can
     * be placed.
     */
    private RectF mRectCircle;

    /**
     * Quadrant picked at ACTION_DOWN and read at ACTION_UP to choose the hour range sent to the
     * listener. It is reset to NONE when the ripple ends or is cancelled.
     */
    private AnimatedSector mAnimatedSector;
    /**
     * Ripple state: mRectAnimation clips the ripple to the touched quadrant, mAnimationX/Y is the
     * touch point, and mAnimationR is the current radius driven by mClickAnimator.
     */
    private RectF mRectAnimation;
    private float mAnimationX, mAnimationY, mAnimationR;
    private ValueAnimator mClickAnimator;
    private OnDayTimeClickListener mOnDayTimeClickListener;

    private Drawable mDrawableMorning, mDrawableDay;
    private Drawable mDrawableEvening, mDrawableNight;
    private String mTextMorning, mTextDay;
    private String mTextEvening, mTextNight;

    private float mIconSize;
    /**
     * Pill cell size and the gap between cells and around the centre. Every grid cell and badge
     * position is a sum of multiples of these two.
     */
    private float mPillIconSize, mPillIconPadding;
    private float mMissedIconSize;

    /**
     * Start and end of the displayed window, rebuilt by initCalendars. checkType compares the
     * clock with both, and the degree helpers measure the time left until the end.
     */
    private Calendar mCalendarStart, mCalendarEnd;
    /**
     * Position of the window relative to now, set by checkType at the start of each draw.
     */
    private Type mType;

    /**
     * Current clock time as fractional hours (14:45 is 14.75). It is passed to the degree helpers
     * as degX.
     */
    private float mCurrentTime;

    /**
     * Icons per quarter, in the order their intakes arrived. The draw methods read at most the
     * first four; index 3 holds the overflow icon once a fifth intake arrives.
     */
    private ArrayList<Drawable> mMorningPills;
    private ArrayList<Drawable> mDayPills;
    private ArrayList<Drawable> mEveningPills;
    private ArrayList<Drawable> mNightPills;
    /**
     * Past intakes that were not confirmed, shown as the number in each quarter's badge. A count
     * of zero hides the badge.
     */
    private int mMissedMorningCount;
    private int mMissedDayCount;
    private int mMissedEveningCount;
    private int mMissedNightCount;


    /**
     * Wall-clock time of ACTION_DOWN, used to measure the press length.
     */
    private long mPressTime;
    /**
     * Set by a tap and cleared when the ripple ends or is cancelled; onDraw paints the ripple only
     * while this is true.
     */
    private boolean mShowAnimation = false;

    private Paint mPaintStroke;

    /**
     * NEXT: the window starts after now, so nothing is greyed. TODAY: now falls inside it, and the
     * elapsed part is greyed with a marker. PREVIOUS: the window has ended, so the whole ring is
     * grey.
     */
    private enum Type {
        PREVIOUS, TODAY, NEXT
    }

    /**
     * Each constructor only forwards to the matching View constructor and then runs init.
     */
    public PillboxView(Context context) {
        super(context);
        init();
    }

    public PillboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PillboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PillboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    // Init methods
    private void init() {
        // Init day time boundaries
        mNightBegin = DEFAULT_NIGHT_BEGIN;
        mMorningBegin = DEFAULT_MORNING_BEGIN;
        mDayBegin = DEFAULT_DAY_BEGIN;
        mEveningBegin = DEFAULT_EVENING_BEGIN;
        // mCycleBegin must be set before initCalendars below, which offsets the window start by
        // it.
        mCycleBegin = DEFAULT_CYCLE_BEGIN;

        // Init colors
        mColorBG = DEFAULT_BG_COLOR;
        mColorNight = DEFAULT_NIGHT_COLOR;
        mColorMorning = DEFAULT_MORNING_COLOR;
        mColorDay = DEFAULT_DAY_COLOR;
        mColorEvening = DEFAULT_EVENING_COLOR;
        mColorPast = DEFAULT_PAST_COLOR;
        mColorSelection = DEFAULT_SELECTION_COLOR;
        mColorMissed = DEFAULT_MISSED_COLOR;
        mColorMarker = DEFAULT_MARKER_COLOR;

        // Init rects
        mRectCircle = new RectF();
        mRectAnimation = new RectF();

        // Init Calendars
        Date currentDate = Calendar.getInstance().getTime();
        // The window initially holds today's date. If the view is created between midnight and
        // mCycleBegin, now falls before this window and the view shows NEXT until setDate moves
        // it.
        initCalendars(currentDate);

        // Counts and lists start empty, so onDraw can run before any setPills call.
        mMissedMorningCount = 0;
        mMissedDayCount = 0;
        mMissedEveningCount = 0;
        mMissedNightCount = 0;
        mMorningPills = new ArrayList<>();
        mDayPills = new ArrayList<>();
        mEveningPills = new ArrayList<>();
        mNightPills = new ArrayList<>();

        // Init dimensions
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // applyDimension converts dp to pixels for the current density; at density 2 the 16 dp
        // ring becomes 32 px.
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_RING_WIDTH, displayMetrics);

        mMarkerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_MARKER_HEIGHT, displayMetrics);

        mMarkerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_MARKER_WIDTH, displayMetrics);

        mCenterDotR = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CENTER_DOT_R, displayMetrics);

        mCenterLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_CENTER_LINE_WIDTH, displayMetrics);

        mIconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_ICON_SIZE, displayMetrics);

        // The label size uses sp, so it also follows the user's font scale.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_FONT_SIZE, displayMetrics);

        mPillIconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_PILL_ICON_SIZE, displayMetrics);

        mPillIconPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_PILL_ICON_PADDING, displayMetrics);

        mMissedIconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_MISSED_ICON_SIZE, displayMetrics);

        // Init paints
        mPaintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each sector is one stroked arc, so this stroke width is the ring's thickness, centred on
        // the circle radius.
        mPaintRing.setStrokeWidth(mRingWidth);
        mPaintRing.setStyle(Paint.Style.STROKE);

        mPaintMarker = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintMarker.setColor(mColorMarker);
        mPaintMarker.setStrokeWidth(mMarkerWidth);
        mPaintMarker.setStyle(Paint.Style.STROKE);

        mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The centre cross and dot use the past colour. onDraw switches this paint between stroke
        // for the cross and fill for the dot.
        mPaintCenter.setColor(mColorPast);
        mPaintCenter.setStrokeWidth(mCenterLineWidth);

        // No quadrant is selected until the first press.
        mAnimatedSector = AnimatedSector.NONE;
        mPaintAnimation = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintAnimation.setColor(mColorSelection);
        mPaintAnimation.setStyle(Paint.Style.FILL);

        // A single TextPaint serves both the corner labels and the badge text, and each user sets
        // colour and size before drawing.
        mPaintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setTextSize(mTextSize);
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTypeface(Typeface.DEFAULT_BOLD);

        // Fill paint whose colour alternates between the background and the missed colour to build
        // the layered badge shapes.
        mPaintMissed = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintMissed.setStyle(Paint.Style.FILL);

        // Created without the anti-alias flag, with a 1 px width, for the divider lines along the
        // top and bottom edges.
        mPaintStroke = new Paint();
        mPaintStroke.setColor(DEFAULT_STROKE_COLOR);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(1f);

        // Init drawables
        mDrawableMorning = ContextCompat.getDrawable(getContext(), R.drawable.ic_morning);
        // Corner drawables are loaded once here; their bounds are set again on every draw.
        mDrawableDay = ContextCompat.getDrawable(getContext(), R.drawable.ic_day);
        mDrawableEvening = ContextCompat.getDrawable(getContext(), R.drawable.ic_evening);
        mDrawableNight = ContextCompat.getDrawable(getContext(), R.drawable.ic_night);

        // Init texts
        mTextMorning = getResources().getString(R.string.pillbox_view_morning).toUpperCase();
        // Labels are upper-cased with the default locale.
        mTextDay = getResources().getString(R.string.pillbox_view_day).toUpperCase();
        mTextEvening = getResources().getString(R.string.pillbox_view_evening).toUpperCase();
        mTextNight = getResources().getString(R.string.pillbox_view_night).toUpperCase();
    }

    /**
     * Builds the 24-hour window: midnight of the given date plus mCycleBegin hours, ending 1 ms
     * short of 24 hours later. Any time on a given day therefore yields 06:00:00.000 to
     * 05:59:59.999 the next morning with the default. Calendar.getInstance uses the default time
     * zone.
     */
    private void initCalendars(Date date) {
        // Init Calendars
        mCalendarStart = Calendar.getInstance();
        mCalendarStart.setTime(date);
        mCalendarStart.set(Calendar.HOUR_OF_DAY, 0);
        mCalendarStart.set(Calendar.MINUTE, 0);
        mCalendarStart.set(Calendar.SECOND, 0);
        mCalendarStart.set(Calendar.MILLISECOND, 0);
        mCalendarStart.add(Calendar.HOUR_OF_DAY, (int) mCycleBegin);
        mCalendarStart.add(Calendar.MINUTE, (int) (mCycleBegin - (int) mCycleBegin) * 60);

        // Cloned, so moving the end leaves the start untouched.
        mCalendarEnd = (Calendar) mCalendarStart.clone();
        mCalendarEnd.add(Calendar.HOUR_OF_DAY, 23);
        mCalendarEnd.add(Calendar.MINUTE, 59);
        mCalendarEnd.add(Calendar.SECOND, 59);
        mCalendarEnd.add(Calendar.MILLISECOND, 999);
    }

    // Draw methods
    @Override
    public void onDraw(Canvas canvas) {
        // Drawing order matters. First come the background, dividers and cross, then the four
        // coloured quarters. The grey past arc and marker go over them, followed by the corner
        // icons and the pill grids. The missed badges go over the pills, then the ripple, and last
        // the centre dot over the crossing of the cross lines. checkType runs first so mType and
        // mCurrentTime match this frame.
        super.onDraw(canvas);

        // Refresh state
        checkType();

        // Canvas
        int H = canvas.getHeight();
        int W = canvas.getWidth();
        // Filling with mColorBG matters because the missed badges draw their outline rings,
        // triangles and digits in this same colour.
        canvas.drawColor(mColorBG);

        // Draw divider lines
        canvas.drawLine(0, 0, W, 0, mPaintStroke);
        // Using H - 1 keeps the bottom divider inside the canvas.
        canvas.drawLine(0, H - 1, W, H - 1, mPaintStroke);

        // Calculate drawing circle boundaries
        mCenterX = W / 2f;
        mCenterY = H / 2f;

        // The radius is half the smaller free span. Horizontally that is the width minus two
        // corner icons and the marker height; the ring width cancels out. Vertically it is the
        // height minus 1.3 ring widths and the part of the marker that sticks out of the ring. At
        // density 1 with W = 360 and H = 200 this gives 258 and 173.2, so mCirR = 86.6.
        mCirR = Math.min(W - mRingWidth - (mMarkerHeight - mRingWidth) - 2f * mIconSize, H - 1.3f * mRingWidth - (mMarkerHeight - mRingWidth)) / 2f;
        final float left = mCenterX - mCirR;
        final float top = mCenterY - mCirR;
        final float right = mCenterX + mCirR;
        final float bottom = mCenterY + mCirR;

        // Draw center cross
        mPaintCenter.setStyle(Paint.Style.STROKE);
        // Anti-aliasing is off for the cross so the axis lines stay sharp; it is turned back on
        // for the dot at the end.
        mPaintCenter.setAntiAlias(false);
        // Both cross lines stop at the inner edge of the ring, half the ring width inside the
        // radius.
        canvas.drawLine(mCenterX, mCenterY - mCirR + 0.5f * mRingWidth, mCenterX, mCenterY + mCirR - 0.5f * mRingWidth, mPaintCenter);
        canvas.drawLine(mCenterX - mCirR + 0.5f * mRingWidth, mCenterY, mCenterX + mCirR - 0.5f * mRingWidth, mCenterY, mPaintCenter);

        // Rotate canvas by 90 degrees for drawing the sectors
        mRectCircle.set(left, top, right, bottom);
        // After a 90-degree clockwise rotation, arc angle 0 points down instead of right. The
        // quarters 0-90, 90-180, 180-270 and 270-360 therefore land bottom-left (night), top-left
        // (morning), top-right (day) and bottom-right (evening). The square is centred on the
        // pivot, so mRectCircle needs no change.
        canvas.rotate(90f, mCenterX, mCenterY);

        // Draw day times sectors
        drawNight(canvas);
        drawMorning(canvas);
        drawDay(canvas);
        drawEvening(canvas);
        // drawPast runs after the coloured quarters so the grey arc and the marker cover them.
        drawPast(canvas);

        // Rotate back
        canvas.rotate(-90f, mCenterX, mCenterY);
        // Back in screen orientation, the square is widened to the ring's outer edge so the corner
        // icons sit just outside it.
        mRectCircle.set(left - mRingWidth / 2f, top - mRingWidth / 2f, right + mRingWidth / 2f, bottom + mRingWidth / 2f);

        // Draw icons and texts
        drawMorningIcon(canvas);
        drawNightIcon(canvas);
        drawDayIcon(canvas);
        drawEveningIcon(canvas);

        // Draw pills icons
        drawMorningPills(canvas);
        drawDayPills(canvas);
        drawEveningPills(canvas);
        drawNightPills(canvas);

        // Draw missed icons
        drawMissedMorningPills(canvas);
        drawMissedDayPills(canvas);
        drawMissedEveningPills(canvas);
        drawMissedNightPills(canvas);

        // Draw animation
        if (mShowAnimation) {
            // The ripple is clipped to the quadrant chosen by getMaxAnimationRadius, so the
            // growing circle stays inside the touched quarter.
            canvas.save();
            canvas.clipRect(mRectAnimation);
            canvas.drawCircle(mAnimationX, mAnimationY, mAnimationR, mPaintAnimation);
            canvas.restore();
        }

        // Redraw center dot
        mPaintCenter.setStyle(Paint.Style.FILL);
        mPaintCenter.setAntiAlias(true);
        canvas.drawCircle(mCenterX, mCenterY, mCenterDotR, mPaintCenter);
    }

    /**
     * Draws only the part of the night quarter still to come: the arc starts after the elapsed
     * degrees and sweeps the remainder. For example, 37.5 degrees elapsed at 02:30 leaves a
     * 52.5-degree coloured arc starting at angle 37.5. NEXT keeps all 90 degrees, and PREVIOUS
     * leaves a zero sweep.
     */
    private void drawNight(Canvas canvas) {
        mPaintRing.setColor(mColorNight);
        float pastNight = 0;
        if (mType == Type.TODAY) {
            // Only TODAY can give a partly elapsed quarter.
            pastNight = getPastNightDegrees(mCurrentTime);
        } else if (mType == Type.PREVIOUS) {
            pastNight = 90f;
        }

        canvas.drawArc(mRectCircle, pastNight, 90 - pastNight, false, mPaintRing);
        // While none of the quarter has passed, a 1 px radial tick in the sector colour crosses
        // the ring at its start. In the rotated frame the square's right edge is the bottom of the
        // screen, where evening meets night.
        if (pastNight == 0) {
            mPaintRing.setStrokeWidth(1f);
            canvas.drawLine(mRectCircle.right + mRingWidth * 0.5f, mRectCircle.centerY(),
                    mRectCircle.right - mRingWidth * 0.5f, mRectCircle.centerY(), mPaintRing);
            // The width is restored because the same paint draws the next sector's arc.
            mPaintRing.setStrokeWidth(mRingWidth);
        }
    }

    /**
     * Same scheme as drawNight for the top-left quarter, which starts at arc angle 90 (the left of
     * the screen). It can draw two ticks: one at its start while nothing has passed, and one at
     * its end, the top of the screen, until the whole quarter has passed.
     */
    private void drawMorning(Canvas canvas) {
        mPaintRing.setColor(mColorMorning);
        float pastMorning = 0;
        if (mType == Type.TODAY) {
            pastMorning = getPastMorningDegrees(mCurrentTime);
        } else if (mType == Type.PREVIOUS) {
            pastMorning = 90f;
        }

        canvas.drawArc(mRectCircle, 90 + pastMorning, 90 - pastMorning, false, mPaintRing);
        if (pastMorning == 0) {
            mPaintRing.setStrokeWidth(1f);
            canvas.drawLine(mRectCircle.centerX(), mRectCircle.bottom + mRingWidth * 0.5f,
                    mRectCircle.centerX(), mRectCircle.bottom - mRingWidth * 0.5f, mPaintRing);
            mPaintRing.setStrokeWidth(mRingWidth);
        }
        // The rotated frame's left edge is the top of the screen, the morning/day boundary.
        if (pastMorning < 90) {
            mPaintRing.setStrokeWidth(1f);
            canvas.drawLine(mRectCircle.left + mRingWidth * 0.5f, mRectCircle.centerY(),
                    mRectCircle.left - mRingWidth * 0.5f, mRectCircle.centerY(), mPaintRing);
            mPaintRing.setStrokeWidth(mRingWidth);
        }
    }

    /**
     * Top-right quarter, starting at arc angle 180 (the top of the screen). Its start tick falls
     * on the same spot as drawMorning's end tick, so the boundary is marked if either condition
     * holds.
     */
    private void drawDay(Canvas canvas) {
        mPaintRing.setColor(mColorDay);
        float pastDay = 0;
        if (mType == Type.TODAY) {
            pastDay = getPastDayDegrees(mCurrentTime);
        } else if (mType == Type.PREVIOUS) {
            pastDay = 90f;
        }

        canvas.drawArc(mRectCircle, 180 + pastDay, 90 - pastDay, false, mPaintRing);
        if (pastDay == 0) {
            mPaintRing.setStrokeWidth(1f);
            canvas.drawLine(mRectCircle.left + mRingWidth * 0.5f, mRectCircle.centerY(),
                    mRectCircle.left - mRingWidth * 0.5f, mRectCircle.centerY(), mPaintRing);
            mPaintRing.setStrokeWidth(mRingWidth);
        }
    }

    /**
     * Bottom-right quarter, starting at arc angle 270 (the right of the screen). Like drawMorning,
     * it marks its start while nothing has passed and its end until it is fully past.
     */
    private void drawEvening(Canvas canvas) {
        mPaintRing.setColor(mColorEvening);
        float pastEvening = 0;
        if (mType == Type.TODAY) {
            pastEvening = getPastEveningDegrees(mCurrentTime);
        } else if (mType == Type.PREVIOUS) {
            pastEvening = 90f;
        }

        canvas.drawArc(mRectCircle, 270 + pastEvening, 90 - pastEvening, false, mPaintRing);
        if (pastEvening == 0) {
            mPaintRing.setStrokeWidth(1f);
            canvas.drawLine(mRectCircle.centerX(), mRectCircle.top + mRingWidth * 0.5f,
                    mRectCircle.centerX(), mRectCircle.top - mRingWidth * 0.5f, mPaintRing);
            mPaintRing.setStrokeWidth(mRingWidth);
        }
        // The rotated frame's right edge is the bottom of the screen, the evening/night boundary.
        if (pastEvening < 90) {
            mPaintRing.setStrokeWidth(1f);
            canvas.drawLine(mRectCircle.right + mRingWidth * 0.5f, mRectCircle.centerY(),
                    mRectCircle.right - mRingWidth * 0.5f, mRectCircle.centerY(), mPaintRing);
            mPaintRing.setStrokeWidth(mRingWidth);
        }
    }

    /**
     * Greys the elapsed part of the window and places the marker at its end. For TODAY the four
     * elapsed sweeps are summed, e.g. 45 at 09:00, or 37.5 + 90 + 90 + 90 = 307.5 at 02:30 the
     * next day. NEXT draws neither arc nor marker.
     */
    private void drawPast(Canvas canvas) {
        mPaintRing.setColor(mColorPast);
        if (mType == Type.PREVIOUS) {
            canvas.drawArc(mRectCircle, 0, 360, false, mPaintRing);
        } else if (mType == Type.TODAY) {
            final float pastDegrees =
                    getPastNightDegrees(mCurrentTime) +
                            getPastMorningDegrees(mCurrentTime) +
                            getPastDayDegrees(mCurrentTime) +
                            getPastEveningDegrees(mCurrentTime);
            // Angles are in the rotated frame, so mCycleBegin * 15 = 90 is the left of the screen,
            // where morning starts. The sweep grows clockwise from there.
            canvas.drawArc(mRectCircle, mCycleBegin * 15f, pastDegrees, false, mPaintRing);
            canvas.save();
            // The marker is a radial line at the top of the circle, which is angle 270 in the
            // rotated frame. Rotating it back by 270 - (start + elapsed) leaves it at start +
            // elapsed. At 09:00 that is -(270 - 45 - 90) = -135, so the marker ends up at 135, the
            // tip of the grey arc.
            canvas.rotate(-(270 - pastDegrees - mCycleBegin * 15f), mCenterX, mCenterY);
            canvas.drawLine(mCenterX, mCenterY - mCirR - mMarkerHeight * 0.5f, mCenterX,
                    mCenterY - mCirR + mMarkerHeight * 0.5f, mPaintMarker);
            canvas.restore();
        }
    }

    /**
     * Places the icon just outside the bottom-left of the ring's outer square. The label is
     * centred on the icon's column, with its baseline on the icon's top edge, so the text sits
     * above the icon.
     */
    private void drawNightIcon(Canvas canvas) {
        mDrawableNight.setBounds(
                (int) (mRectCircle.left - mIconSize),
                (int) (mRectCircle.bottom - mIconSize),
                (int) mRectCircle.left,
                (int) mRectCircle.bottom
        );
        mDrawableNight.draw(canvas);

        mPaintText.setColor(mColorNight);
        // Text size is reset on every call because the missed badges leave mPaintText at their own
        // size.
        mPaintText.setTextSize(mTextSize);

        final float textWidth = mPaintText.measureText(mTextNight);
        canvas.drawText(mTextNight,
                mRectCircle.left - mIconSize / 2f - textWidth / 2f,
                mRectCircle.bottom - mIconSize,
                mPaintText
        );
    }

    /**
     * Places the icon just outside the top-left of the ring's outer square. The label baseline is
     * one text size below the icon, so the text hangs under it.
     */
    private void drawMorningIcon(Canvas canvas) {
        mDrawableMorning.setBounds(
                (int) (mRectCircle.left - mIconSize),
                (int) mRectCircle.top,
                (int) mRectCircle.left,
                (int) (mRectCircle.top + mIconSize)
        );
        mDrawableMorning.draw(canvas);

        mPaintText.setColor(mColorMorning);
        mPaintText.setTextSize(mTextSize);

        final float textWidth = mPaintText.measureText(mTextMorning);
        canvas.drawText(mTextMorning,
                mRectCircle.left - mIconSize / 2f - textWidth / 2f,
                mRectCircle.top + mIconSize + mTextSize,
                mPaintText
        );
    }

    /**
     * Mirror of the morning icon on the right: the icon sits beside the outer square's top edge,
     * with the label centred under it.
     */
    private void drawDayIcon(Canvas canvas) {
        mDrawableDay.setBounds(
                (int) mRectCircle.right,
                (int) (mRectCircle.top),
                (int) (mRectCircle.right + mIconSize),
                (int) (mRectCircle.top + mIconSize)
        );
        mDrawableDay.draw(canvas);

        mPaintText.setColor(mColorDay);
        mPaintText.setTextSize(mTextSize);

        final float textWidth = mPaintText.measureText(mTextDay);
        canvas.drawText(mTextDay,
                mRectCircle.right + mIconSize / 2f - textWidth / 2f,
                mRectCircle.top + mIconSize + mTextSize,
                mPaintText
        );
    }

    /**
     * Mirror of the night icon: bottom-right corner, with the label above the icon.
     */
    private void drawEveningIcon(Canvas canvas) {
        mDrawableEvening.setBounds(
                (int) (mRectCircle.right),
                (int) (mRectCircle.bottom - mIconSize),
                (int) (mRectCircle.right + mIconSize),
                (int) (mRectCircle.bottom)
        );
        mDrawableEvening.draw(canvas);

        mPaintText.setColor(mColorEvening);
        mPaintText.setTextSize(mTextSize);

        final float textWidth = mPaintText.measureText(mTextEvening);
        canvas.drawText(mTextEvening,
                mRectCircle.right + mIconSize / 2f - textWidth / 2f,
                mRectCircle.bottom - mIconSize,
                mPaintText
        );
    }

    /**
     * Fills a 2x2 grid in the top-left quarter around the centre, starting from the cell nearest
     * the centre. The last list entry goes there, the one before it to its left, then the cell
     * above the first, and finally the outer corner. Four icons therefore read in list order,
     * [0][1] over [2][3]. With three icons, the top row holds only [0], in its right cell.
     */
    private void drawMorningPills(Canvas canvas) {
        final int pillsCount = Math.min(4, mMorningPills.size());
        // At least one icon; each nested check adds one more cell.
        if (pillsCount - 1 >= 0) {
            Drawable d = mMorningPills.get(pillsCount - 1);
            // At density 1 with 24 dp icons and 10 dp gaps, this cell spans cx-34..cx-10
            // horizontally and cy-34..cy-10 vertically.
            d.setBounds(
                    (int) (mCenterX - mPillIconSize - mPillIconPadding),
                    (int) (mCenterY - mPillIconSize - mPillIconPadding),
                    (int) (mCenterX - mPillIconPadding),
                    (int) (mCenterY - mPillIconPadding)
            );
            d.draw(canvas);
            if (pillsCount - 2 >= 0) {
                d = mMorningPills.get(pillsCount - 2);
                d.setBounds(
                        (int) (mCenterX - mPillIconSize - mPillIconPadding * 2 - mPillIconSize),
                        (int) (mCenterY - mPillIconSize - mPillIconPadding),
                        (int) (mCenterX - mPillIconSize - mPillIconPadding * 2),
                        (int) (mCenterY - mPillIconPadding)
                );
                d.draw(canvas);
                if (pillsCount - 3 >= 0) {
                    d = mMorningPills.get(pillsCount - 3);
                    d.setBounds(
                            (int) (mCenterX - mPillIconSize - mPillIconPadding),
                            (int) (mCenterY - mPillIconSize - mPillIconPadding * 2 - mPillIconSize),
                            (int) (mCenterX - mPillIconPadding),
                            (int) (mCenterY - mPillIconSize - mPillIconPadding * 2)
                    );
                    d.draw(canvas);
                    if (pillsCount - 4 >= 0) {
                        d = mMorningPills.get(pillsCount - 4);
                        d.setBounds(
                                (int) (mCenterX - mPillIconSize - mPillIconPadding * 2 - mPillIconSize),
                                (int) (mCenterY - mPillIconSize - mPillIconPadding * 2 - mPillIconSize),
                                (int) (mCenterX - mPillIconSize - mPillIconPadding * 2),
                                (int) (mCenterY - mPillIconSize - mPillIconPadding * 2)
                        );
                        d.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Top-right 2x2 grid. The lower row, next to the centre, is filled first, and the upper row
     * takes the earliest entries, so icons still read in list order. One icon gives [0], two give
     * [0][1], three put [0] above the inner cell with [1][2] below, and four give [0][1] over
     * [2][3].
     */
    private void drawDayPills(Canvas canvas) {
        final int pillsCount = Math.min(4, mDayPills.size());
        if (pillsCount != 0) {
            int index = 0;
            // With three or four icons, the lower row holds the last two entries, which is why
            // pillsCount - 2 is used.
            if (pillsCount > 2) {
                index = pillsCount - 2;
            }
            Drawable d = mDayPills.get(index);
            d.setBounds(
                    (int) (mCenterX + mPillIconPadding),
                    (int) (mCenterY - mPillIconSize - mPillIconPadding),
                    (int) (mCenterX + mPillIconSize + mPillIconPadding),
                    (int) (mCenterY - mPillIconPadding)
            );
            d.draw(canvas);
            if (pillsCount != 1) {
                index = pillsCount - 1;
                d = mDayPills.get(index);
                d.setBounds(
                        (int) (mCenterX + mPillIconSize + mPillIconPadding * 2),
                        (int) (mCenterY - mPillIconSize - mPillIconPadding),
                        (int) (mCenterX + mPillIconSize * 2 + mPillIconPadding * 2),
                        (int) (mCenterY - mPillIconPadding)
                );
                d.draw(canvas);
                if (pillsCount != 2) {
                    index = 0;
                    d = mDayPills.get(index);
                    d.setBounds(
                            (int) (mCenterX + mPillIconPadding),
                            (int) (mCenterY - mPillIconSize * 2 - mPillIconPadding * 2),
                            (int) (mCenterX + mPillIconSize + mPillIconPadding),
                            (int) (mCenterY - mPillIconSize - mPillIconPadding * 2)
                    );
                    d.draw(canvas);
                    if (pillsCount != 3) {
                        index = 1;
                        d = mDayPills.get(index);
                        d.setBounds(
                                (int) (mCenterX + mPillIconSize + mPillIconPadding * 2),
                                (int) (mCenterY - mPillIconSize * 2 - mPillIconPadding * 2),
                                (int) (mCenterX + mPillIconSize * 2 + mPillIconPadding * 2),
                                (int) (mCenterY - mPillIconSize - mPillIconPadding * 2)
                        );
                        d.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Bottom-right grid filled in plain list order, with the row next to the centre first and the
     * inner cell before the outer one. Four icons give [0][1] over [2][3]; with three, the outer
     * lower cell stays empty.
     */
    private void drawEveningPills(Canvas canvas) {
        final int pillsCount = Math.min(4, mEveningPills.size());
        if (pillsCount != 0) {
            int index = 0;
            Drawable d = mEveningPills.get(index);
            d.setBounds(
                    (int) (mCenterX + mPillIconPadding),
                    (int) (mCenterY + mPillIconPadding),
                    (int) (mCenterX + mPillIconSize + mPillIconPadding),
                    (int) (mCenterY + mPillIconSize + mPillIconPadding)
            );
            d.draw(canvas);
            if (pillsCount != 1) {
                index = 1;
                d = mEveningPills.get(index);
                d.setBounds(
                        (int) (mCenterX + mPillIconSize + mPillIconPadding * 2),
                        (int) (mCenterY + mPillIconPadding),
                        (int) (mCenterX + mPillIconSize * 2 + mPillIconPadding * 2),
                        (int) (mCenterY + mPillIconSize + mPillIconPadding)
                );
                d.draw(canvas);
                if (pillsCount != 2) {
                    index = 2;
                    d = mEveningPills.get(index);
                    d.setBounds(
                            (int) (mCenterX + mPillIconPadding),
                            (int) (mCenterY + mPillIconSize + mPillIconPadding * 2),
                            (int) (mCenterX + mPillIconSize + mPillIconPadding),
                            (int) (mCenterY + mPillIconSize * 2 + mPillIconPadding * 2)
                    );
                    d.draw(canvas);
                    if (pillsCount != 3) {
                        index = 3;
                        d = mEveningPills.get(index);
                        d.setBounds(
                                (int) (mCenterX + mPillIconSize + mPillIconPadding * 2),
                                (int) (mCenterY + mPillIconSize + mPillIconPadding * 2),
                                (int) (mCenterX + mPillIconSize * 2 + mPillIconPadding * 2),
                                (int) (mCenterY + mPillIconSize * 2 + mPillIconPadding * 2)
                        );
                        d.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Bottom-left grid that grows away from the centre. The inner cell of each row is filled
     * first, but the indices are chosen so each row reads left to right. One icon sits next to the
     * centre, two give [0][1], three add [2] below the inner cell, and four give [0][1] over
     * [2][3].
     */
    private void drawNightPills(Canvas canvas) {
        final int pillsCount = Math.min(4, mNightPills.size());
        if (pillsCount != 0) {
            int index = 0;
            if (pillsCount > 1) {
                index = 1;
            }
            Drawable d = mNightPills.get(index);
            d.setBounds(
                    (int) (mCenterX - mPillIconSize - mPillIconPadding),
                    (int) (mCenterY + mPillIconPadding),
                    (int) (mCenterX - mPillIconPadding),
                    (int) (mCenterY + mPillIconSize + mPillIconPadding)
            );
            d.draw(canvas);
            if (pillsCount != 1) {
                index = 0;
                d = mNightPills.get(index);
                d.setBounds(
                        (int) (mCenterX - mPillIconSize * 2 - mPillIconPadding * 2),
                        (int) (mCenterY + mPillIconPadding),
                        (int) (mCenterX - mPillIconSize - mPillIconPadding * 2),
                        (int) (mCenterY + mPillIconSize + mPillIconPadding)
                );
                d.draw(canvas);
                if (pillsCount != 2) {
                    index = 2;
                    if (pillsCount > 3) {
                        index = 3;
                    }
                    d = mNightPills.get(index);
                    d.setBounds(
                            (int) (mCenterX - mPillIconSize - mPillIconPadding),
                            (int) (mCenterY + mPillIconSize + mPillIconPadding * 2),
                            (int) (mCenterX - mPillIconPadding),
                            (int) (mCenterY + mPillIconSize * 2 + mPillIconPadding * 2)
                    );
                    d.draw(canvas);
                    if (pillsCount != 3) {
                        index = 2;
                        d = mNightPills.get(index);
                        d.setBounds(
                                (int) (mCenterX - mPillIconSize * 2 - mPillIconPadding * 2),
                                (int) (mCenterY + mPillIconSize + mPillIconPadding * 2),
                                (int) (mCenterX - mPillIconSize - mPillIconPadding * 2),
                                (int) (mCenterY + mPillIconSize * 2 + mPillIconPadding * 2)
                        );
                        d.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Draws the morning badge only when the count is above zero. The badge is a circle ringed in
     * the background colour with the count inside, plus a warning triangle with an exclamation
     * mark to its left. The centre sits 1.5 gaps beyond the inner cell, midway between the two
     * grid rows; at density 1 with the defaults that is (cx - 27, cy - 39).
     */
    private void drawMissedMorningPills(Canvas canvas) {
        if (mMissedMorningCount > 0) {
            float r = mMissedIconSize / 2f;
            float centerX = mCenterX - mPillIconSize - mPillIconPadding * 1.5f + r;
            float centerY = mCenterY - mPillIconSize - mPillIconPadding * 1.5f;
            mPaintMissed.setColor(mColorBG);
            // A background circle of radius r under a red one of 0.8 r leaves a 0.2 r outline that
            // separates the badge from the icons beneath it.
            canvas.drawCircle(centerX, centerY, r, mPaintMissed);
            mPaintMissed.setColor(mColorMissed);
            canvas.drawCircle(centerX, centerY, r * 0.8f, mPaintMissed);
            // Digits are 1.12 r tall. Lowering the baseline by 0.32 of the size centres them
            // vertically, and subtracting half the measured width centres them horizontally.
            float textSize = r * 1.12f;
            mPaintText.setColor(mColorBG);
            mPaintText.setTextSize(textSize);
            String text = String.valueOf(mMissedMorningCount);
            canvas.drawText(text,
                    centerX - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.32f,
                    mPaintText);

            mPaintMissed.setColor(mColorBG);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            // The triangle's apex is at (centerX - mMissedIconSize, centerY - r), one badge
            // diameter left of the badge, and its base is at centerY + r. A height of 2r divided
            // by sin 60 degrees is the side of an equilateral triangle, and half of that is the
            // base half-width, about 13.86 for r = 12.
            path.setLastPoint(centerX - mMissedIconSize, centerY - r);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            // The red inner triangle is scaled to 0.75, leaving a background-coloured border like
            // the circle's outline.
            mPaintMissed.setColor(mColorMissed);
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r * 0.75f);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            // The exclamation mark reuses the badge text size and colour, with its baseline half a
            // text size below the badge centre.
            text = "!";
            canvas.drawText(text,
                    centerX - mMissedIconSize - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.5f,
                    mPaintText);
        }
    }

    /**
     * Same shapes as the morning badge, placed over the top-right grid. At density 1 the badge
     * centre is (cx + 51, cy - 39) and the triangle apex is at x = cx + 27.
     */
    private void drawMissedDayPills(Canvas canvas) {
        if (mMissedDayCount > 0) {
            float r = mMissedIconSize / 2f;
            float centerX = mCenterX + mPillIconSize + mPillIconPadding * 1.5f + r;
            float centerY = mCenterY - mPillIconSize - mPillIconPadding * 1.5f;
            mPaintMissed.setColor(mColorBG);
            canvas.drawCircle(centerX, centerY, r, mPaintMissed);
            mPaintMissed.setColor(mColorMissed);
            canvas.drawCircle(centerX, centerY, r * 0.8f, mPaintMissed);
            float textSize = r * 1.12f;
            mPaintText.setColor(mColorBG);
            mPaintText.setTextSize(textSize);
            String text = String.valueOf(mMissedDayCount);
            canvas.drawText(text,
                    centerX - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.32f,
                    mPaintText);

            mPaintMissed.setColor(mColorBG);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            mPaintMissed.setColor(mColorMissed);
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r * 0.75f);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            text = "!";
            canvas.drawText(text,
                    centerX - mMissedIconSize - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.5f,
                    mPaintText);
        }
    }

    /**
     * Same shapes, placed over the bottom-right grid. At density 1 the badge centre is (cx + 51,
     * cy + 39) and the triangle apex is at x = cx + 27.
     */
    private void drawMissedEveningPills(Canvas canvas) {
        if (mMissedEveningCount > 0) {
            float r = mMissedIconSize / 2f;
            float centerX = mCenterX + mPillIconSize + mPillIconPadding * 1.5f + r;
            float centerY = mCenterY + mPillIconSize + mPillIconPadding * 1.5f;
            mPaintMissed.setColor(mColorBG);
            canvas.drawCircle(centerX, centerY, r, mPaintMissed);
            mPaintMissed.setColor(mColorMissed);
            canvas.drawCircle(centerX, centerY, r * 0.8f, mPaintMissed);
            float textSize = r * 1.12f;
            mPaintText.setColor(mColorBG);
            mPaintText.setTextSize(textSize);
            String text = String.valueOf(mMissedEveningCount);
            canvas.drawText(text,
                    centerX - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.32f,
                    mPaintText);

            mPaintMissed.setColor(mColorBG);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            mPaintMissed.setColor(mColorMissed);
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r * 0.75f);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            text = "!";
            canvas.drawText(text,
                    centerX - mMissedIconSize - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.5f,
                    mPaintText);
        }
    }

    /**
     * Same shapes, placed over the bottom-left grid. At density 1 the badge centre is (cx - 27, cy
     * + 39) and the triangle apex is at x = cx - 51.
     */
    private void drawMissedNightPills(Canvas canvas) {
        if (mMissedNightCount > 0) {
            float r = mMissedIconSize / 2f;
            float centerX = mCenterX - mPillIconSize - mPillIconPadding * 1.5f + r;
            float centerY = mCenterY + mPillIconSize + mPillIconPadding * 1.5f;
            mPaintMissed.setColor(mColorBG);
            canvas.drawCircle(centerX, centerY, r, mPaintMissed);
            mPaintMissed.setColor(mColorMissed);
            canvas.drawCircle(centerX, centerY, r * 0.8f, mPaintMissed);
            float textSize = r * 1.12f;
            mPaintText.setColor(mColorBG);
            mPaintText.setTextSize(textSize);
            String text = String.valueOf(mMissedNightCount);
            canvas.drawText(text,
                    centerX - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.32f,
                    mPaintText);

            mPaintMissed.setColor(mColorBG);
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            mPaintMissed.setColor(mColorMissed);
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.setLastPoint(centerX - mMissedIconSize, centerY - r * 0.75f);
            path.lineTo(centerX - mMissedIconSize + (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.lineTo(centerX - mMissedIconSize - (float) (r * 0.75f * 2 / Math.sin(Math.toRadians(60))) / 2, centerY + r * 0.75f);
            path.close();
            canvas.drawPath(path, mPaintMissed);

            text = "!";
            canvas.drawText(text,
                    centerX - mMissedIconSize - mPaintText.measureText(text) / 2f,
                    centerY + textSize * 0.5f,
                    mPaintText);
        }
    }

    // Calculate degrees
    private float getPastMorningDegrees(float degX) {
        // Returns how many of the morning quarter's 90 degrees have elapsed for the clock hour
        // degX. If fewer than mCycleBegin hours remain until mCalendarEnd, the clock is past
        // midnight inside the window, morning is wholly past, and 90 is returned. Otherwise the
        // hour is clamped to [mMorningBegin, mDayBegin] and scaled by 90 / span; at 09:30 with the
        // defaults that is (9.5 - 6) * 15 = 52.5.
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final long duration = mCalendarEnd.getTimeInMillis() - currentTime;
        if (duration >= (long) (HOUR * mCycleBegin)) {
            float q;
            float chunk;

            if (mMorningBegin < mDayBegin) {
                if (degX < mMorningBegin) {
                    degX = 0;
                } else if (mMorningBegin <= degX && degX < mDayBegin) {
                    degX = degX - mMorningBegin;
                } else {
                    degX = mDayBegin - mMorningBegin;
                }
                chunk = mDayBegin - mMorningBegin;
                q = 90f / chunk;
                degX = degX * q;
            } else {
                // Taken when mMorningBegin is not below mDayBegin. The span then counts the hours
                // from mMorningBegin to 24 plus those up to mDayBegin; for example, 22 and 4 give
                // 6 hours, at 15 degrees per hour.
                if (degX >= mDayBegin) {
                    if (degX >= mMorningBegin) {
                        degX = degX - mMorningBegin;
                    } else {
                        degX = 0;
                    }
                }
                chunk = mDayBegin + (24 - mMorningBegin);
                q = 90f / chunk;
                degX = degX * q;
            }
        } else {
            degX = 90f;
        }
        return degX;
    }

    /**
     * Same computation for the day quarter, between mDayBegin and mEveningBegin. At 15:00 with the
     * defaults it gives (15 - 12) * 15 = 45; after midnight inside the window it gives 90.
     */
    private float getPastDayDegrees(float degX) {
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final long duration = mCalendarEnd.getTimeInMillis() - currentTime;
        if (duration >= (long) (HOUR * mCycleBegin)) {
            float q;
            float chunk;

            if (mDayBegin < mEveningBegin) {
                if (degX < mDayBegin) {
                    degX = 0;
                } else if (mDayBegin <= degX && degX < mEveningBegin) {
                    degX = degX - mDayBegin;
                } else {
                    degX = mEveningBegin - mDayBegin;
                }
                chunk = mEveningBegin - mDayBegin;
                q = 90f / chunk;
                degX = degX * q;
            } else {
                if (degX >= mEveningBegin) {
                    if (degX >= mDayBegin) {
                        degX = degX - mDayBegin;
                    } else {
                        degX = 0;
                    }
                }
                chunk = mEveningBegin + (24 - mDayBegin);
                q = 90f / chunk;
                degX = degX * q;
            }
        } else {
            degX = 90f;
        }
        return degX;
    }

    /**
     * Evening ends at mNightBegin, which with the default 0 is not above mEveningBegin, so the
     * else branch is the one taken. At 20:00 this gives 2 * 15 = 30, and after midnight inside the
     * window it gives 90.
     */
    private float getPastEveningDegrees(float degX) {
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final long duration = mCalendarEnd.getTimeInMillis() - currentTime;
        if (duration >= (long) (HOUR * mCycleBegin)) {
            float q;
            float chunk;

            if (mEveningBegin < mNightBegin) {
                if (degX < mEveningBegin) {
                    degX = 0;
                } else if (mEveningBegin <= degX && degX < mNightBegin) {
                    degX = degX - mEveningBegin;
                } else {
                    degX = mNightBegin - mEveningBegin;
                }
                chunk = mNightBegin - mEveningBegin;
                q = 90f / chunk;
                degX = degX * q;
            } else {
                // With mNightBegin at 0 every hour passes this test. Hours from mEveningBegin on
                // count; earlier hours give 0. The span is 0 + (24 - 18) = 6 hours.
                if (degX >= mNightBegin) {
                    if (degX >= mEveningBegin) {
                        degX = degX - mEveningBegin;
                    } else {
                        degX = 0;
                    }
                }
                chunk = mNightBegin + (24 - mEveningBegin);
                q = 90f / chunk;
                degX = degX * q;
            }
        } else {
            degX = 90f;
        }
        return degX;
    }

    /**
     * The test is inverted here: night only counts once fewer than mCycleBegin hours remain in the
     * window, i.e. after midnight. Before that it returns 0 because this window's night has not
     * begun. After midnight the hour is clamped to [mNightBegin, mMorningBegin] and scaled, so
     * 02:30 gives 2.5 * 15 = 37.5.
     */
    private float getPastNightDegrees(float degX) {
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        final long duration = mCalendarEnd.getTimeInMillis() - currentTime;
        if (duration < (long) (HOUR * mCycleBegin)) {
            float q;
            float chunk;

            if (mNightBegin < mMorningBegin) {
                if (degX < mNightBegin) {
                    degX = 0;
                } else if (mNightBegin <= degX && degX < mMorningBegin) {
                    degX = degX - mNightBegin;
                } else {
                    degX = mMorningBegin - mNightBegin;
                }
                chunk = mMorningBegin - mNightBegin;
                q = 90f / chunk;
                degX = degX * q;
            } else {
                if (degX >= mMorningBegin) {
                    if (degX >= mNightBegin) {
                        degX = degX - mNightBegin;
                    } else {
                        degX = 0;
                    }
                }
                chunk = mMorningBegin + (24 - mNightBegin);
                q = 90f / chunk;
                degX = degX * q;
            }
        } else {
            degX = 0f;
        }
        return degX;
    }

    /**
     * Picks the quadrant under the touch point and stores it in mAnimatedSector. It sets
     * mRectAnimation to that quadrant, trimmed at the top or bottom by half the marker's overhang
     * beyond the ring (3 dp at the default sizes). It returns a radius large enough for a circle
     * from the touch point to cover the whole quadrant.
     */
    private int getMaxAnimationRadius() {
        // Integer division: an odd width of 401 gives 200.
        final float halfWidth = getWidth() / 2;
        final float halfHeight = getHeight() / 2;
        float dX, dY;
        if (mAnimationX < halfWidth) {
            dX = halfWidth - mAnimationX;
            if (mAnimationY < halfHeight) {
                dY = halfHeight - mAnimationY;
                mAnimatedSector = AnimatedSector.MORNING;
                mRectAnimation.set(0, (mMarkerHeight - mRingWidth) / 2f, halfWidth, halfHeight);
            } else {
                dY = mAnimationY - halfHeight;
                mAnimatedSector = AnimatedSector.NIGHT;
                mRectAnimation.set(0, halfHeight, halfWidth, getHeight() - (mMarkerHeight - mRingWidth) / 2f);
            }
        } else {
            dX = mAnimationX - halfWidth;
            if (mAnimationY < halfHeight) {
                dY = halfHeight - mAnimationY;
                mAnimatedSector = AnimatedSector.DAY;
                mRectAnimation.set(halfWidth, (mMarkerHeight - mRingWidth) / 2f, getWidth(), halfHeight);
            } else {
                dY = mAnimationY - halfHeight;
                mAnimatedSector = AnimatedSector.EVENING;
                mRectAnimation.set(halfWidth, halfHeight, getWidth(), getHeight() - (mMarkerHeight - mRingWidth) / 2f);
            }
        }
        // Within the quadrant, dX becomes the larger of the distance to the centre line and the
        // distance to the outer edge, and likewise dY, so the hypotenuse reaches the farthest
        // corner. In a 400x200 view touched at (50, 30): dX = max(150, 50) = 150, dY = max(70, 30)
        // = 70, and sqrt(27400) truncates to 165.
        dX = Math.max(dX, halfWidth - dX);
        dY = Math.max(dY, halfHeight - dY);
        return (int) Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2));
    }

    // Check type
    private void checkType() {
        // The clock is sampled once so that mCurrentTime and mType agree. Minutes become fractions
        // and seconds are ignored. A clock before the window start means NEXT, one after its end
        // means PREVIOUS, and anything else means TODAY.
        Calendar calendar = Calendar.getInstance();
        mCurrentTime = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f; // current time here
        if (calendar.before(mCalendarStart)) {
            mType = Type.NEXT;
        } else if (calendar.after(mCalendarEnd)) {
            mType = Type.PREVIOUS;
        } else {
            mType = Type.TODAY;
        }
    }

    // Set data
    private void clearPills() {
        // Resets the counts and empties the lists in place; the lists are created once in init and
        // reused.
        mMissedMorningCount = 0;
        mMissedDayCount = 0;
        mMissedEveningCount = 0;
        mMissedNightCount = 0;
        mMorningPills.clear();
        mDayPills.clear();
        mEveningPills.clear();
        mNightPills.clear();
    }

    /**
     * Moves the window to the cycle that starts at mCycleBegin on the given date's day; the time
     * part of date is discarded. All icons are dropped, so the new date's intakes need a following
     * setPills call.
     */
    public void setDate(Date date) {
        initCalendars(date);
        clearPills();
        invalidate();
    }

    /**
     * Rebuilds all four icon lists from list. Each intake is placed by its clock hour alone: 13:30
     * is 13.5, at least mDayBegin but below mEveningBegin, so it goes to day, while anything
     * before mMorningBegin goes to night. Intakes dated before the current moment are greyed and,
     * if unconfirmed, counted as missed.
     */
    public void setPills(List<Intake> list) {
        final Calendar calendar = Calendar.getInstance();
        // A single "now", taken before the loop, is used for every intake, so the past test is
        // consistent across the whole list.
        Date currentDate = calendar.getTime();
        clearPills();
        checkType();
        for (Intake intake : list) {
            calendar.setTime(intake.getDate());
            final float hours = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f;
            // The chain tests from the latest boundary down, which relies on night < morning < day
            // < evening. With the defaults, 00:00 to 05:59 falls to night.
            if (hours >= mEveningBegin) {
                checkEveningIntake(currentDate, intake);
            }
            else if (hours >= mDayBegin) {
                checkDayIntake(currentDate, intake);
            }
            else if (hours >= mMorningBegin) {
                checkMorningIntake(currentDate, intake);
            }
            else {
                checkNightIntake(currentDate, intake);
            }
        }
        invalidate();
    }

    /**
     * Adds this intake's icon to the evening list. A past intake's icon is tinted mColorPast with
     * SRC_IN, which keeps the shape and replaces its colours; an unconfirmed past one also raises
     * the missed count. If the list already holds four icons, the overflow icon is inserted at
     * index 3 instead, pushing the fourth icon to index 4.
     */
    private void checkEveningIntake(Date currentDate, Intake intake) {
        if (currentDate.after(intake.getDate())) {
            if (!intake.isConfirmed()) {
                mMissedEveningCount++;
            }

            if (mEveningPills.size() == 4) {
                // mutate gives this drawable its own state, so the tint does not carry over to
                // other drawables loaded from the same resource.
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mEveningPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mEveningPills.add(drawable);
            }
        } else {
            if (mEveningPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                mEveningPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                mEveningPills.add(drawable);
            }
        }
    }

    /**
     * Same rules as checkEveningIntake, applied to the day list and its missed count.
     */
    private void checkDayIntake(Date currentDate, Intake intake) {
        if (currentDate.after(intake.getDate())) {
            if (!intake.isConfirmed()) {
                mMissedDayCount++;
            }

            // A sixth intake finds five entries rather than four, so it is appended. The overflow
            // icon stays at index 3, and later icons fall outside the four cells that are drawn.
            if (mDayPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mDayPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mDayPills.add(drawable);
            }
        } else {
            if (mDayPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                mDayPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                mDayPills.add(drawable);
            }
        }
    }

    /**
     * Same rules as checkEveningIntake, applied to the morning list and its missed count.
     */
    private void checkMorningIntake(Date currentDate, Intake intake) {
        if (currentDate.after(intake.getDate())) {
            if (!intake.isConfirmed()) {
                mMissedMorningCount++;
            }

            if (mMorningPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mMorningPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mMorningPills.add(drawable);
            }
        } else {
            if (mMorningPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                mMorningPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                mMorningPills.add(drawable);
            }
        }
    }

    /**
     * Same rules as checkEveningIntake, applied to the night list and its missed count.
     */
    private void checkNightIntake(Date currentDate, Intake intake) {
        if (currentDate.after(intake.getDate())) {
            if (!intake.isConfirmed()) {
                mMissedNightCount++;
            }

            if (mNightPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mNightPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                drawable.setColorFilter(mColorPast, PorterDuff.Mode.SRC_IN);
                mNightPills.add(drawable);
            }
        } else {
            if (mNightPills.size() == 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_t_more).mutate();
                mNightPills.add(3, drawable);
            } else {
                Drawable drawable = getIcon(intake.getIconType());
                mNightPills.add(drawable);
            }
        }
    }

    /**
     * Maps each listed drug form icon type to its drawable; any other value falls back to the pill
     * icon. Every call loads and mutates a separate drawable, so tinting one intake's icon leaves
     * the others unchanged.
     */
    private Drawable getIcon(DrugForm.Icon icon) {
        switch (icon) {
            case PILL:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_pillicon).mutate();
            case TABLET:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_tableticon).mutate();
            case POWDER:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_powdericon).mutate();
            case INJECTION:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_injectionicon).mutate();
            case PATCH:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_patchicon).mutate();
            case IMPLANT:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_implanticon).mutate();
            case CELL_CULTURE:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_cellcultureicon).mutate();
            case SYSTEM:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_systemicon).mutate();
            case SUPPOSITORY:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_suppositoryicon).mutate();
            case GUM:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_gumicon).mutate();
            case LEECH:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_leechicon).mutate();
            case PLATE:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_plateicon).mutate();
            case FOAM:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_foamicon).mutate();
            case MICROSPHERES:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_microspheresicon).mutate();
            case CUBES:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_cubesicon).mutate();
            case SHAMPOO:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_shampooicon).mutate();
            case HARVEST:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_harvesticon).mutate();
            case DROPS:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_dropsicon).mutate();
            case CANDY:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_candyicon).mutate();
            case SPONGE:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_spongeicon).mutate();
            case MEDICINE:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_medicineicon).mutate();
            case SPRAY:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_sprayicon).mutate();
            case OINTMENT:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_oinmenticon).mutate();
            case PEN:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_penicon).mutate();
            default:
                return ContextCompat.getDrawable(getContext(), R.drawable.ic_t_pillicon).mutate();
        }
    }

    /**
     * Only one listener is kept. Passing null stops the callbacks, since onTouchEvent checks for
     * null before calling.
     */
    public void setOnDayTimeClickListener(OnDayTimeClickListener onDayTimeClickListener) {
        mOnDayTimeClickListener = onDayTimeClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press is handled in two steps. ACTION_DOWN records the position and time, picks the
        // quadrant, and prepares the ripple animator without starting it. ACTION_UP counts as a
        // tap only within MAX_CLICK_DURATION ms and 5 px on each axis; it then starts the ripple
        // and reports the quarter's hours. Other actions, and slow or moved releases, go to the
        // View default.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mAnimationX = event.getX();
            mAnimationY = event.getY();
            mPressTime = System.currentTimeMillis();

            // A ripple still running from an earlier tap is cancelled and cleared before the new
            // quadrant is picked. Clearing it after getMaxAnimationRadius would wipe the newly
            // chosen sector.
            if (mClickAnimator != null && mClickAnimator.isRunning()) {
                mClickAnimator.cancel();
                mAnimatedSector = AnimatedSector.NONE;
                mShowAnimation = false;
                invalidate();
            }

            // The radius grows linearly from 25 px to the quadrant-covering radius over 300 ms;
            // each frame stores the value and redraws.
            mClickAnimator = ValueAnimator.ofInt(25, getMaxAnimationRadius());
            mClickAnimator.setDuration(300);
            mClickAnimator.setInterpolator(new LinearInterpolator());
            mClickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAnimationR = (int) animation.getAnimatedValue();
                    invalidate(); // update frames / redraw
                }
            });
            // When the ripple finishes or is cancelled, the sector and the ripple flag are cleared
            // and the view is redrawn without the ripple.
            mClickAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mAnimatedSector = AnimatedSector.NONE;
                    mShowAnimation = false;
                    invalidate();
                }
            });

            // Returning true for ACTION_DOWN is what makes the view receive the matching
            // ACTION_UP.
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            long clickDuration = System.currentTimeMillis() - mPressTime;
            if (clickDuration < MAX_CLICK_DURATION &&
                    Math.abs(mAnimationX - event.getX()) < 5 && Math.abs(mAnimationY - event.getY()) < 5) {

                mShowAnimation = true; // animate view
                // The animator was built at the preceding ACTION_DOWN. The listener is called
                // right after start, using the sector picked at that down event.
                mClickAnimator.start();

                if (mOnDayTimeClickListener != null) {
                    if (mAnimatedSector == AnimatedSector.MORNING) { // user clicked morning sector
                        mOnDayTimeClickListener.onDayTimeClick(mMorningBegin, mDayBegin);
                    } else if (mAnimatedSector == AnimatedSector.DAY) { // user clicked day sector
                        mOnDayTimeClickListener.onDayTimeClick(mDayBegin, mEveningBegin);
                    } else if (mAnimatedSector == AnimatedSector.EVENING) { // user clicked evening sector
                        // Evening ends at mNightBegin, so with the defaults the listener receives
                        // (18, 0), an end below the start.
                        mOnDayTimeClickListener.onDayTimeClick(mEveningBegin, mNightBegin);
                    } else { // user clicked night sector
                        // Anything other than morning, day or evening reports the night range, (0,
                        // 6) with the defaults.
                        mOnDayTimeClickListener.onDayTimeClick(mNightBegin, mMorningBegin);
                    }
                }

                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Quadrant of the view under the last press. It is NONE before the first press and after a
     * ripple ends or is cancelled.
     */
    private enum AnimatedSector {
        MORNING, DAY, EVENING, NIGHT, NONE
    }

    /**
     * Receives the start and end of the tapped quarter as fractional hours of the day, between 0
     * and 24.
     */
    public interface OnDayTimeClickListener {
        void onDayTimeClick(float start, float end);
    }

}
