/*
 * Shows one drug as a swipeable row with its name, its form and ten screening icons, plus a
 * details area that lists the results of whichever icon is checked. setDrug stores the drug and
 * pushes each screening result list into its icon. Icons report checks back through the
 * ScreeningIconView.Listener methods: checkedIconId records the checked icon, bindIconsChecked
 * syncs every icon to it, and the details area is rebuilt. Clicks on the drug row, the remove
 * buttons and the detail rows go to the registered Listener, while swipe callbacks toggle a click
 * blocker. Icon size is computed from the parent's width once the parent has one.
 */
package io.torbenia.pandoratest.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutScreenableDrugBinding;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.screening.Message;
import io.torbenia.pandoratest.model.screening.ScreenableDrugData;
import io.torbenia.pandoratest.model.screening.result.BaseResult;
import io.torbenia.pandoratest.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenableDrugView extends LinearLayout implements ScreeningIconView.Listener, SwipeRevealLayout.SwipeListener {

    /**
     * Icons per line in calcIconSize: 5 when the icon container is a GridLayout, 10 otherwise.
     */
    private static final int ICONS_IN_GRID_LINE_COUNT = 5;
    private static final int ICONS_IN_LINEAR_LINE_COUNT = 10;
    /**
     * Value of checkedIconId when no icon is checked. It is compared against view ids.
     */
    private static final int UNDEFINED_ID = -1;

    private LayoutScreenableDrugBinding binding;
    /**
     * highlight and clearHighlight both recolor this drawable's layerColor layer.
     */
    private Drawable backgroundDrawable;
    private final List<ScreeningIconView> screeningIconViews = new ArrayList<>();

    private int iconSize;
    private int checkedIconId = UNDEFINED_ID;

    /**
     * When true, the row keeps the deprecated background, because clearHighlight skips and
     * highlight substitutes the deprecated color, and the icons stay hidden.
     */
    private boolean deprecated;

    private Listener listener;

    /**
     * expand and collapse follow icon checks, and onCheckItem and onUncheckItem follow detail-row
     * toggles. showCourse fires on a drug-row click, and remove fires on either the remove or the
     * delete button.
     */
    public interface Listener {
        void onExpand(ScreenableDrugView view);
        void onCollapse(ScreenableDrugView view);
        void onCheckItem(BaseResult item);
        void onUncheckItem(BaseResult item);
        void showCourse();
        void remove();
    }

    private Drug drug;

    public ScreenableDrugView(Context context) {
        super(context);
        init(context);
    }

    public ScreenableDrugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenableDrugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating into this view must come before bind, which looks up the children that inflate
        // just attached.
        inflate(context, R.layout.layout_screenable_drug, this);
        setOrientation(VERTICAL);

        binding = LayoutScreenableDrugBinding.bind(this);
        backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bckg_drug_states);

        // This list drives the loops in setIconsSize and bindIconsChecked.
        screeningIconViews.add(binding.layoutIcons.iconDrug);
        screeningIconViews.add(binding.layoutIcons.iconFood);
        screeningIconViews.add(binding.layoutIcons.iconAlcohol);
        screeningIconViews.add(binding.layoutIcons.iconAllergy);
        screeningIconViews.add(binding.layoutIcons.iconDisease);
        screeningIconViews.add(binding.layoutIcons.iconGender);
        screeningIconViews.add(binding.layoutIcons.iconAge);
        screeningIconViews.add(binding.layoutIcons.iconPregnancy);
        screeningIconViews.add(binding.layoutIcons.iconLactation);
        screeningIconViews.add(binding.layoutIcons.iconDuplicate);

        // deprecated is still false here, so the color layer is made transparent before the
        // background is applied. setEdit(false) starts the row with the course button shown and
        // the remove button hidden.
        clearHighlight();
        UIUtils.setBackground(binding.layoutDrug, backgroundDrawable);
        setEdit(false);

        for (ScreeningIconView view : screeningIconViews) {
            view.setListener(this);
        }

        // Waits for a layout in which the parent has a positive width, then removes itself so the
        // size is computed once. After that, calcIconSize runs again only from onAttachedToWindow.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup container = (ViewGroup) getParent();
                if (container == null || container.getWidth() <= 0) {
                    return;
                }
                UIUtils.removeOnGlobalLayoutListener(ScreenableDrugView.this, this);
                calcIconSize();
            }
        });

        binding.layoutDrug.setOnClickListener(v -> onClickDrug());
        binding.btnRemove.setOnClickListener(v -> onClickRemove());
        binding.clickBlocker.setOnClickListener(v -> closeSwipe());
        binding.btnDelete.setOnClickListener(v -> onClickRemove());

        binding.swipeRevealLayout.setSwipeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Covers attachment to a parent that is already measured.
        ViewGroup container = (ViewGroup) getParent();
        if (container == null || container.getWidth() <= 0) {
            return;
        }

        calcIconSize();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reads the stored drug, so it must run after setDrug. When the drug has no screening data,
     * the icons keep whatever they were bound to before.
     */
    public void onScreeningDataChanged() {
        ScreenableDrugData data = drug.getScreeningData();
        if (data != null) {
            binding.layoutIcons.iconDrug.bindData(data.getDrugResults());
            binding.layoutIcons.iconFood.bindData(data.getFoodResults());
            binding.layoutIcons.iconAlcohol.bindData(data.getAlcoholResults());
            binding.layoutIcons.iconAllergy.bindData(data.getAllergicResults());
            binding.layoutIcons.iconDisease.bindData(data.getDiagnosisResults());
            binding.layoutIcons.iconGender.bindData(data.getGenderResults());
            binding.layoutIcons.iconAge.bindData(data.getAgeResults());
            binding.layoutIcons.iconPregnancy.bindData(data.getPregnancyResults());
            binding.layoutIcons.iconLactation.bindData(data.getLactationResults());
            binding.layoutIcons.iconDuplicate.bindData(data.getDuplicateResults());
        }
    }

    /**
     * deprecated is stored before highlight runs because highlight reads it. The course button is
     * tinted accent when the drug has a course and grey otherwise.
     */
    public void setDrug(Drug drug, boolean hasCourse, boolean deprecated) {
        this.drug = drug;
        this.deprecated = deprecated;
        binding.iconType.setImageResource(drug.getFormIcon());
        binding.textName.setText(drug.getDisplayName());
        binding.textMeta.setText(drug.getFormName());
        int colorId = hasCourse ? R.color.colorAccent : R.color.greyIcon;
        int color = ContextCompat.getColor(getContext(), colorId);
        binding.btnCourse.setColorFilter(color);
        binding.viewWarning.setVisibility(deprecated ? View.VISIBLE : View.GONE);
        highlight(deprecated ? R.color.deprecatedBg : R.color.white64);
        onScreeningDataChanged();
    }

    public void setEdit(boolean edit) {
        binding.btnRemove.setVisibility(edit ? View.VISIBLE : View.GONE);
        binding.btnCourse.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    private void onClickDrug() {
        if (listener != null) {
            listener.showCourse();
        }
    }

    private void onClickRemove() {
        if (listener != null) {
            listener.remove();
        }
    }

    /**
     * The width left for icons is the parent's width minus the parent's padding, this view's
     * padding, the icon container's padding and the container's margins. The container's params
     * are cast to LinearLayout.LayoutParams. Each icon gets width / count, capped at
     * max_screening_icon_size, and the icons are resized only when that value changes.
     */
    private void calcIconSize() {
        ViewGroup container = (ViewGroup) binding.layoutIcons.getRoot();
        ViewGroup parentView = (ViewGroup) getParent();
        LinearLayout.LayoutParams containerLp = (LayoutParams) container.getLayoutParams();

        final int containerWidth =
                parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight() -
                getPaddingLeft() - getPaddingRight() -
                container.getPaddingLeft() - container.getPaddingRight() -
                containerLp.leftMargin - containerLp.rightMargin;

        int iconsCount = container instanceof GridLayout ? ICONS_IN_GRID_LINE_COUNT : ICONS_IN_LINEAR_LINE_COUNT;
        int iconSize = containerWidth / iconsCount;

        int maxIconSize = getResources().getDimensionPixelSize(R.dimen.max_screening_icon_size);
        iconSize = Math.min(maxIconSize, iconSize);

        if (iconSize != this.iconSize) {
            this.iconSize = iconSize;
            setIconsSize();
        }

        // Leftover width is shared across the gaps between icons, one fewer than the icon count,
        // and each non-icon child of the container gets that share as its width. For example,
        // width 1000, 10 icons and a cap of 80 give size 80, leftover 200 and gap children of 200
        // / 9 = 22 px.
        int remainderWidth = containerWidth - iconSize * iconsCount;
        int remainderWidthPerView = remainderWidth / (--iconsCount);

        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!(child instanceof ScreeningIconView)) {
                child.getLayoutParams().width = remainderWidthPerView;
                child.requestLayout();
            }
        }
    }

    @Override
    public void onCheckIconWithItem(ScreeningIconView view, List<? extends BaseResult> items) {
        // Any highlight is cleared before the owner hears that the row expanded.
        clearHighlight();
        if (listener != null) {
            listener.onExpand(this);
        }

        // Records the new icon and syncs all icons so only it shows as checked, then replaces the
        // detail rows with one row per result.
        checkedIconId = view.getId();
        bindIconsChecked();

        binding.layoutDetails.removeAllViews();
        for (BaseResult item : items) {
            binding.layoutDetails.addView(makeItemView(item));
        }
        binding.layoutDetails.setVisibility(VISIBLE);

        // Request another layout pass once the new items are attached
        binding.layoutDetails.post(() -> binding.layoutDetails.requestLayout());
    }

    @Override
    public void onCheckIconWithMessage(ScreeningIconView view, List<Message> messages) {
        clearHighlight();
        if (listener != null) {
            listener.onExpand(this);
        }

        // Same check flow as above, but the detail area is only emptied and its visibility is left
        // as it was.
        checkedIconId = view.getId();
        bindIconsChecked();
        binding.layoutDetails.removeAllViews();
    }

    @Override
    public void onUncheckIcon(ScreeningIconView view) {
        clearHighlight();
        if (listener != null) {
            listener.onCollapse(this);
        }

        // Collapse is reported for any unchecked icon, but the details are cleared only when it is
        // the icon recorded as checked, so a stale uncheck leaves the current rows in place.
        if (checkedIconId == view.getId()) {
            checkedIconId = UNDEFINED_ID;
            binding.layoutDetails.removeAllViews();
        }
    }

    private ScreeningItemView makeItemView(BaseResult item) {
        ScreeningItemView itemView = new ScreeningItemView(getContext());
        itemView.setItem(item);
        itemView.setOnClickListener(itemClickListener);
        return itemView;
    }

    /**
     * A single listener serves all detail rows and finds the clicked row through its view
     * argument. Checking a row unchecks every other row, so clicks keep at most one row checked,
     * and then onCheckItem is reported. Unchecking reports onUncheckItem.
     */
    private final OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View itemView) {
            if (!(itemView instanceof ScreeningItemView)) {
                return;
            }
            ScreeningItemView itemInDetailView = (ScreeningItemView) itemView;
            boolean itemChecked = itemInDetailView.isChecked();
            itemInDetailView.setChecked(!itemChecked);
            if (!itemChecked) {
                for (int i = 0; i < binding.layoutDetails.getChildCount(); i++) {
                    View view = binding.layoutDetails.getChildAt(i);
                    if (view != itemView && view instanceof ScreeningItemView) {
                        ((ScreeningItemView) view).setChecked(false);
                    }
                }
                if (listener != null) {
                    listener.onCheckItem(itemInDetailView.getItem());
                }
            }else {
                if (listener != null) {
                    listener.onUncheckItem(itemInDetailView.getItem());
                }
            }
        }
    };

    /**
     * mutate gives the layer its own drawable state, so the color change does not reach other
     * drawables loaded from the same resource. A deprecated drug always gets the deprecated color,
     * whatever colorRes is passed, and alpha 127 draws it at about half opacity. Nothing happens
     * unless the background is a LayerDrawable whose layerColor layer is a ColorDrawable.
     */
    public void highlight(int colorRes) {
        if (backgroundDrawable instanceof LayerDrawable) {
            LayerDrawable drawable = (LayerDrawable) backgroundDrawable;
            Drawable highlightDrawable = drawable.findDrawableByLayerId(R.id.layerColor).mutate();
            if (highlightDrawable instanceof ColorDrawable) {
                int color = ContextCompat.getColor(getContext(), deprecated ? R.color.deprecatedBg : colorRes);

                ((ColorDrawable) highlightDrawable).setColor(color);
                highlightDrawable.setAlpha(127);
                highlightDrawable.setVisible(true, true);
            }
        }
    }

    /**
     * Skipped for deprecated drugs so their background stays. Otherwise the layer becomes
     * transparent and hidden.
     */
    public void clearHighlight() {
        if (!deprecated && backgroundDrawable instanceof LayerDrawable) {
            LayerDrawable drawable = (LayerDrawable) backgroundDrawable;
            Drawable highlightDrawable = drawable.findDrawableByLayerId(R.id.layerColor);
            if (highlightDrawable instanceof ColorDrawable) {
                ((ColorDrawable) highlightDrawable).setColor(Color.TRANSPARENT);
                highlightDrawable.setVisible(false, true);
            }
        }
    }

    /**
     * Unchecks every icon and empties the details without notifying the listener.
     */
    public void uncheckIcons() {
        checkedIconId = UNDEFINED_ID;
        bindIconsChecked();
        binding.layoutDetails.removeAllViews();
    }

    public void setIconsVisibility(boolean visibility) {
        // Icons of a deprecated drug are never shown, whatever is passed.
        binding.layoutIcons.getRoot().setVisibility(visibility && !deprecated ? VISIBLE : GONE);
    }

    /**
     * Re-enables the drug row that onSlide disabled. Because of the visibility check, if close
     * triggers onClosed again, the blocker is already gone and the block does not repeat.
     */
    @Override
    public void onClosed(SwipeRevealLayout view) {
        binding.layoutDrug.setEnabled(true);
        if (binding.clickBlocker.getVisibility() != GONE) {
            binding.clickBlocker.setVisibility(GONE);
            binding.swipeRevealLayout.close(false);
        }
    }

    @Override
    public void onOpened(SwipeRevealLayout view) {
        // Shows the blocker, whose click closes the swipe. The visibility check keeps a repeated
        // onOpened from acting twice.
        if (binding.clickBlocker.getVisibility() != VISIBLE) {
            binding.clickBlocker.setEnabled(true);
            binding.clickBlocker.setVisibility(VISIBLE);
            binding.swipeRevealLayout.open(false);
        }
    }

    /**
     * Disables and unpresses the drug row and the blocker during a drag so the gesture does not
     * end as a click. onClosed re-enables the row, and onOpened re-enables the blocker.
     */
    @Override
    public void onSlide(SwipeRevealLayout view, float slideOffset) {
        binding.layoutDrug.setEnabled(false);
        binding.layoutDrug.setPressed(false);
        binding.clickBlocker.setEnabled(false);
        binding.clickBlocker.setPressed(false);
    }

    /**
     * Animates the close, and only when the layout is not already closed.
     */
    private void closeSwipe() {
        if (!binding.swipeRevealLayout.isClosed()) {
            binding.swipeRevealLayout.close(true);
        }
    }

    public SwipeRevealLayout getSwipeLayout() {
        return binding.swipeRevealLayout;
    }

    public void setClickBlockerVisible(boolean visible) {
        binding.clickBlocker.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showDivider(boolean visible) {
        // Alpha hides the divider while it keeps its space in the layout.
        binding.divider.setAlpha(visible ? 1 : 0);
    }

    private void setIconsSize() {
        for (ScreeningIconView view : screeningIconViews) {
            view.setIconSize(iconSize);
        }
    }

    /**
     * bindState is called only for icons whose state differs from checkedIconId, so unchanged
     * icons are not rebound.
     */
    private void bindIconsChecked() {
        for (ScreeningIconView view : screeningIconViews) {
            if (view.getId() == checkedIconId) {
                if (!view.isChecked()) {
                    view.bindState(true);
                }
            } else if (view.isChecked()) {
                view.bindState(false);
            }
        }
    }

}
