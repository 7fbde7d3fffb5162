/*
 * Shows a checkable screening icon whose tint, background level and count badge follow a
 * ResultSet, and blinks between colors when that set reports changes. bindData copies the set,
 * applies the checked state, the count and the color, and then may start the blink. bindState and
 * onClick switch between normal and active states and notify the Listener. The blink and bindState
 * share the fields color, isChecked and animationStarted. Color changes during and after a blink
 * go through applyColor, so the icon, background and badge share one tint.
 */
package io.torbenia.pandoratest.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutScreeningIconBinding;
import io.torbenia.pandoratest.model.screening.Message;
import io.torbenia.pandoratest.model.screening.ResultSet;
import io.torbenia.pandoratest.model.screening.result.BaseResult;
import io.torbenia.pandoratest.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreeningIconView extends FrameLayout implements View.OnClickListener {

    /**
     * With REVERSE mode the blink runs 11 passes of 300 ms, about 3.3 s in all, and the last pass
     * runs forward, so it ends on the target color.
     */
    private final int repeatCount = 10;
    /**
     * Field initializers run after FrameLayout's constructor, so getContext() is already usable
     * here.
     */
    private final int basicColor =  ContextCompat.getColor(getContext(), R.color.levelBasic);
    private final ResultSet<BaseResult> resultSet = new ResultSet<>();
    /**
     * The values given here are replaced on every startAnimation call.
     */
    private final ValueAnimator blinkAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), basicColor);

    private int color;
    private boolean isChecked;
    /**
     * Stays true after a cancel, so a rebind with no new changes restarts a blink that the rebind
     * itself canceled.
     */
    private boolean animationStarted;

    private Drawable countDrawable;
    private LevelListDrawable backgroundDrawable;

    private LayoutScreeningIconBinding binding;

    private Listener listener;

    private final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        // Set by cancel so that the end callback which follows it leaves animationStarted true.
        boolean animationCanceled;
        @Override
        public void onAnimationStart(Animator animation) {
            animationCanceled = false;
            animationStarted = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animationCanceled = true;
            // Returns the icon, background and badge to the bound color as soon as the blink
            // stops.
            applyColor(color);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!animationCanceled)
                animationStarted = false;
            applyColor(color);
        }
    };

    {
        blinkAnimation.removeAllListeners();
        blinkAnimation.removeAllUpdateListeners();
        blinkAnimation.setDuration(300);
        blinkAnimation.setRepeatCount(repeatCount);
        blinkAnimation.setRepeatMode(ValueAnimator.REVERSE);
        // Each animated frame tints all three drawables with the interpolated color.
        blinkAnimation.addUpdateListener(animator ->
                applyColor((int) animator.getAnimatedValue())
        );
        blinkAnimation.addListener(animatorListener);
    }

    public ScreeningIconView(Context context) {
        super(context);
        init(context, null);
    }

    public ScreeningIconView(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScreeningIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ScreeningIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /* should be called only through constructor */
    private void init(Context context, AttributeSet attrs) {
        // The layout is inflated into this view itself, so the binding is taken from this.
        inflate(context, R.layout.layout_screening_icon, this);
        binding = LayoutScreeningIconBinding.bind(this);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScreeningIconView, 0, 0);
            try {
                // Reads the first attribute of the ScreeningIconView styleable as the icon image.
                binding.viewIcon.setImageDrawable(a.getDrawable(0));
            } finally {
                a.recycle();
            }
        }

        // mutate() gives this view its own drawable state, so its level and color filter don't
        // change other users of the same resource.
        backgroundDrawable = (LevelListDrawable) ContextCompat.getDrawable(context, R.drawable.bckg_screening_icon).mutate();

        UIUtils.setBackground(binding.viewIcon, backgroundDrawable);
        binding.viewCount.setBackgroundResource(R.drawable.bckg_screening_count);

        // Only the layer with id colorRound is tinted, so the badge's other layers keep their own
        // colors.
        countDrawable = ((LayerDrawable) (binding.viewCount.getBackground())).findDrawableByLayerId(R.id.colorRound);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindData(ResultSet<? extends BaseResult> data) {
        int lastColor = ContextCompat.getColor(getContext(), data.getLastColorRes());
        // color is assigned before cancel, so the cancel callbacks reapply the new color rather
        // than the old one.
        color = ContextCompat.getColor(getContext(), data.getColorRes());

        blinkAnimation.cancel();

        int lastCount = data.getLastCount();
        int count = data.getCount();

        // The set is copied before bindState because bindState picks its state from resultSet.
        bindResultSet(data);
        bindState(isChecked);
        bindCount(count);
        bindColor(color);

        // Example: a change from red to yellow blinks from red to yellow; the same color with a
        // count going from 2 to 3 blinks from the basic color to the current color.
        if (data.isHasChanges()) {
            if (lastColor != color) {
                startAnimation(lastColor, color);
            } else if (lastCount != count) {
                startAnimation(basicColor, color);
            }
            data.onHandleChanges();
        } else if (animationStarted) {
            startAnimation(basicColor, color);
        }

        // A set with neither items nor messages disables the view and drops its click listener, so
        // onClick can't run for it.
        final boolean isEnabled = data.hasItems() || data.hasMessages();
        setOnClickListener(isEnabled ? this : null);
        setEnabled(isEnabled);
    }

    private void bindResultSet(ResultSet<? extends BaseResult> data) {
        resultSet.clear();
        if (data != null) {
            if (data.hasItems())
                resultSet.setItems(new ArrayList<>(data.getItems()));
            resultSet.setMessages(data.getMessages());
        }
    }

    private void bindCount(int count) {
        binding.viewCount.setText(String.valueOf(count));
        // The badge is hidden for counts of 0 and 1; a count of 2 shows "2".
        binding.viewCount.setVisibility(count > 1 ? VISIBLE : GONE);
    }

    private void bindColor(int color) {
        countDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        binding.viewIcon.setColorFilter(color);
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Items take precedence over messages: with items the state is ENABLED_*, with only messages
     * it is DISABLED_*, and with neither it stays ENABLED_NORMAL. Checked icons with content are
     * tinted white, and the returned state drives onClick.
     */
    public State bindState(boolean isChecked) {
        State state = State.ENABLED_NORMAL;

        // The cancel callbacks reset the icon to the bound color first, and the checked tint set
        // below then overrides it.
        blinkAnimation.cancel();

        this.isChecked = isChecked;
        int colorIcon = this.color;

        if (resultSet.hasItems()) {
            if (isChecked)
                colorIcon = Color.WHITE;
            state = isChecked
                    ? State.ENABLED_ACTIVE
                    : State.ENABLED_NORMAL;
        } else if (resultSet.hasMessages()) {
            if (isChecked)
                colorIcon = Color.WHITE;
            state = isChecked
                    ? State.DISABLED_ACTIVE
                    : State.DISABLED_NORMAL;
        }

        // The enum ordinal is the drawable level, so levels 0 to 3 follow the declaration order of
        // State.
        backgroundDrawable.setLevel(state.ordinal());
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        binding.viewIcon.setColorFilter(colorIcon);
        return state;
    }

    private void startAnimation(int from, int to) {
        blinkAnimation.setObjectValues(from, to);
        blinkAnimation.start();
    }

    public void setIconSize(int pixels) {
        // Needs layout params to be set already, as they are once the view is in a parent; the new
        // size applies on the next layout pass.
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = pixels;
        params.height = pixels;
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Toggles isChecked through bindState and tells the listener whether items or messages
        // were checked, or that the icon was unchecked.
        switch (bindState(!isChecked)) {
            case ENABLED_NORMAL:
            case DISABLED_NORMAL:
                if (listener != null)
                    listener.onUncheckIcon(this);
                break;
            case ENABLED_ACTIVE:
                if (listener != null)
                    listener.onCheckIconWithItem(this, resultSet.getItems());
                break;
            case DISABLED_ACTIVE:
                if (listener != null)
                    listener.onCheckIconWithMessage(this, resultSet.getMessages());
                break;
        }
    }

    /**
     * Declaration order matters, because bindState uses ordinal() as the background level.
     */
    enum State {
        ENABLED_NORMAL,
        ENABLED_ACTIVE,
        DISABLED_NORMAL,
        DISABLED_ACTIVE,
        UNDEFINED,
    }

    private void applyColor(int color) {
        binding.viewIcon.setColorFilter(color);
        backgroundDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        countDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public interface Listener {
        void onCheckIconWithItem(ScreeningIconView screeningIcon, List<? extends BaseResult> items);
        void onCheckIconWithMessage(ScreeningIconView screeningIcon, List<Message> messages);
        void onUncheckIcon (ScreeningIconView screeningIcon);
    }

}
