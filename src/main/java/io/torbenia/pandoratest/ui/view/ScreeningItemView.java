/*
 * Shows one screening result as a row: trimmed alert text, a colored level strip, a severity badge
 * and, for Interaction results, documentation, management and onset rows that hide when they have
 * no text. setItem binds a result, setChecked marks the row with a scale animation and the badge's
 * checked state, and setEdit disables the row and More button during editing. The row intercepts
 * every touch outside the More button, so only that button gets its own clicks, and it reports the
 * bound result through Listener.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutScreeningItemBinding;
import io.torbenia.pandoratest.model.screening.CodedValue;
import io.torbenia.pandoratest.model.screening.level.LevelValue;
import io.torbenia.pandoratest.model.screening.result.BaseResult;
import io.torbenia.pandoratest.model.screening.result.Interaction;
import io.torbenia.pandoratest.util.DrawableUtils;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.StringUtilsKt;
import io.torbenia.pandoratest.util.UIUtils;

public class ScreeningItemView extends FrameLayout {

    private LayoutScreeningItemBinding binding;

    private boolean isChecked;

    /**
     * Reused on every touch event instead of allocating a new Rect.
     */
    private final Rect moreRect = new Rect();

    private Listener listener;
    /**
     * Holds the result from the last setItem; it is null until then and is passed as-is to the
     * listener.
     */
    private BaseResult baseResult;

    public interface Listener {
        void onClickMore(BaseResult baseResult);
    }

    public ScreeningItemView(Context context) {
        super(context);
        init(context);
    }

    public ScreeningItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreeningItemView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_screening_item, this);
        binding = LayoutScreeningItemBinding.bind(this);

        binding.btnMore.setOnClickListener(v -> onClickMore());

        // Starts out of edit mode, so the row and the More button begin enabled.
        setEdit(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setItem(BaseResult baseResult) {
        this.baseResult = baseResult;
        binding.textAlert.setText(StringUtilsKt.trim(baseResult.getUserAlert()));
        binding.viewLevel.setBackgroundColor(ContextCompat.getColor(getContext(), baseResult.getSeverityColorRes()));

        bindSeverity(baseResult.getSeverity());

        if (baseResult instanceof Interaction) {
            Interaction interaction = (Interaction) baseResult;
            bindInteraction(interaction);
        } else {
            // A non-Interaction result hides all three extra rows, so rows from an earlier
            // Interaction bind don't stay visible.
            binding.layoutManagement.setVisibility(GONE);
            binding.layoutOnset.setVisibility(GONE);
            binding.layoutDocumentation.setVisibility(GONE);
        }
    }

    private void bindSeverity(LevelValue severity) {
        // A null severity hides the badge; otherwise its text and background take the severity
        // color and switch with the checked state.
        binding.layoutSeverity.setVisibility(severity == null ? GONE : VISIBLE);
        if (severity != null) {
            binding.textSeverity.setText(severity.getName());
            final int color = ContextCompat.getColor(getContext(), severity.getColorRes());
            // The text color is a checkable list built from white and the severity color,
            // following the checked state that setChecked sets on textSeverity.
            binding.textSeverity.setTextColor(DrawableUtils.makeColorStateListCheckable(ContextCompat.getColor(getContext(), android.R.color.white), color));
            UIUtils.setBackground(binding.textSeverity, makeRiskBackground(getResources(), color));
        }
    }

    private void bindInteraction(Interaction interaction) {
        bindDocumentation(interaction.getDocumentation());
        bindManagement(interaction.getManagement());
        bindOnset(interaction.getOnset());
    }

    private void bindManagement(LevelValue management) {
        if (management != null)
            binding.textManagement.setText(management.getName());
        // The row hides for a null management or an empty name; in the null case the old text
        // stays but is not shown.
        binding.layoutManagement.setVisibility(management == null || TextUtils.isEmpty(management.getName()) ? GONE : VISIBLE);
    }

    private void bindOnset(CodedValue onset) {
        if (onset != null)
            binding.textOnset.setText(onset.getName());
        // Same rule as management: a null onset or an empty name hides the row.
        binding.layoutOnset.setVisibility(onset == null || TextUtils.isEmpty(onset.getName()) ? GONE : VISIBLE);
    }

    private void bindDocumentation(LevelValue documentation) {
        // Clearing first means a null documentation leaves empty text, which hides the row below
        // even if an earlier bind had set text.
        binding.textDocumentation.setText("");
        if (documentation != null) {
            final String documentationText = documentation.getName();
            // After the next layout, the text is cut to fit one line of the visible width. The
            // listener removes itself, so it runs once per bind. Example: 20 characters fit and
            // the text has 30, giving the first 17 plus "...".
            binding.textDocumentation.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    binding.textDocumentation.removeOnLayoutChangeListener(this);
                    final int availableLength = getAvailableLength(binding.textDocumentation, documentationText);
                    if (availableLength > 0 && documentationText.length() > availableLength) {
                        binding.textDocumentation.setText(documentationText.substring(0, Math.max(0, availableLength - 3)) + "...");
                    }
                }
            });
            binding.textDocumentation.setText(documentationText);
        }
        // Visibility is judged on the full text just set, before the truncation pass runs.
        binding.layoutDocumentation.setVisibility(documentation == null || TextUtils.isEmpty(binding.textDocumentation.getText()) ? GONE : VISIBLE);
    }

    /**
     * Counts the characters of the text, measured from its end, that fit in the visible width; an
     * off-screen view has zero visible width and gives 0, which the caller treats as leaving the
     * text whole.
     */
    private static int getAvailableLength(TextView textView, String text) {
        Rect availableSize = new Rect();
        textView.getLocalVisibleRect(availableSize);
        return textView.getPaint().breakText(text,false, availableSize.width(), null);
    }

    private void onClickMore() {
        if (listener != null)
            listener.onClickMore(baseResult);
    }

    public void setChecked(boolean checked) {
        // scaleXBy is relative, so checking takes a scale of 1 to 3 and unchecking brings it back
        // to 1; the guard keeps repeated calls from drifting the scale. ViewPropertyAnimator
        // starts on its own without start().
        if (checked != isChecked)
            binding.viewLevel
                    .animate()
                    .scaleXBy(checked ? 2 : -2)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(100);
        isChecked = checked;
        binding.textSeverity.setChecked(isChecked);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The badge background switches between a solid and an outlined rounded rectangle in the
     * severity color, by checked state.
     */
    private static StateListDrawable makeRiskBackground(Resources resources, @ColorInt int color) {
        return DrawableUtils.makeCheckStateListDrawable(
                makeBckgRiskSolid(resources, color),
                makeBckgRiskStroke(resources, color)
        );
    }

    private static Drawable makeBckgRiskStroke(Resources resources, @ColorInt int color) {
        // Both shapes use a 4 dp corner radius and a 1 dp inset, and the outline is 1 dp wide.
        final int radius = (int) ResourcesUtils.dpToPx(resources, 4);
        final int inset = (int) ResourcesUtils.dpToPx(resources, 1);
        return DrawableUtils.makeStrokeRectShapeDrawable(color, ResourcesUtils.dpToPx(resources, 1), radius, inset);
    }

    private static Drawable makeBckgRiskSolid(Resources resources, @ColorInt int color) {
        return DrawableUtils.makeSolidRectShapeDrawable(color, (int) ResourcesUtils.dpToPx(resources, 4), (int) ResourcesUtils.dpToPx(resources, 1));
    }

    public BaseResult getItem() {
        return baseResult;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The hit rect is in this view's coordinates, the same space as the event's x and y.
        binding.btnMore.getHitRect(moreRect);
        // Returning true for touches outside More sends them to this view's own onTouchEvent
        // instead of to its children.
        return !moreRect.contains((int) ev.getX(), (int) ev.getY());
    }

    public void setEdit(boolean isEdit) {
        final boolean enabled = !isEdit;
        binding.btnMore.setEnabled(enabled);
        // setEnabled on this view doesn't disable its children, so the More button is disabled
        // separately.
        setEnabled(enabled);
        if (isEdit)
            setChecked(false);
    }

}
