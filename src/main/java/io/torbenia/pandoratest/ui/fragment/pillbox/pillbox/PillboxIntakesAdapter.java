/*
 * Shows one day's intakes in a RecyclerView: a shared PillboxView always comes first, followed by
 * either one error or empty placeholder, or a header, one row per Intake and a footer. Intake rows
 * sit at adapter positions 2 to n+1, so list index = adapter position − 2; onBindViewHolder,
 * updateItem and onDayTimeClick all depend on this offset. The fields showError, placeHolderHeight
 * and the attached recyclerView are shared by all holders. ViewBinderHelper keeps swipe-open state
 * keyed by adapter position and is reset whenever setItems replaces the list. User actions on rows
 * go out through Listener.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.pillbox;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LayoutErrorBinding;
import io.torbenia.pandoratest.databinding.LiIntakeBinding;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;
import io.torbenia.pandoratest.ui.view.PillboxView;
import io.torbenia.pandoratest.util.DateUtils;
import io.torbenia.pandoratest.util.ResourcesUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PillboxIntakesAdapter extends BaseAdapter<Intake, RecyclerView.ViewHolder>
        implements PillboxView.OnDayTimeClickListener {

    /**
     * View types returned by getItemViewType; each one maps to a holder class in
     * onCreateViewHolder.
     */
    private static final int ITEM_PILLBOX = 0;
    private static final int ITEM_HEADER = 1;
    private static final int ITEM_INTAKE = 2;
    private static final int ITEM_FOOTER = 3;
    private static final int ITEM_EMPTY = 4;
    private static final int ITEM_ERROR = 5;

    /**
     * "HH:mm" gives 24-hour time, so 2:15 PM shows as 14:15.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM", Locale.getDefault());

    /**
     * A single PillboxView instance is used for every pillbox row, so the calendar state set
     * through setPills and setDate stays in place when that row is recycled.
     */
    private final PillboxView pillboxView;
    private Listener listener;
    /**
     * Kept only so getDate can return it; the pillbox gets its own copy through setDate.
     */
    private Date mDate;
    private RecyclerView recyclerView;

    private final String defaultDoseUnit;

    /**
     * Zero means "not yet computed"; the first empty or error bind fills it in, and both
     * placeholder holders reuse it.
     */
    private int placeHolderHeight = 0;

    private boolean showError = false;
    /**
     * With setOpenOnlyOne(true), opening one row's swipe menu closes any other open row.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public PillboxIntakesAdapter(Context context) {
        viewBinderHelper.setOpenOnlyOne(true);

        pillboxView = new PillboxView(context);
        pillboxView.setOnDayTimeClickListener(this);

        Resources res = context.getResources();
        // 286 and 8 are passed through ResourcesUtils.dpToPx, and the results are used in pixel
        // layout params as the pillbox height and its top and bottom margins.
        int height = (int) ResourcesUtils.dpToPx(res, 286);
        int offset = (int) ResourcesUtils.dpToPx(res, 8);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        marginLayoutParams.setMargins(0, offset, 0, offset);
        pillboxView.setLayoutParams(marginLayoutParams);

        defaultDoseUnit = context.getString(R.string.default_dose_unit);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_PILLBOX:
                // Only one pillbox view exists, so it is detached from any earlier parent before a
                // new holder wraps it; otherwise adding it to another parent would fail.
                if (pillboxView.getParent() != null) {
                    ((ViewGroup) pillboxView.getParent()).removeView(pillboxView);
                }
                return new BaseHolder(pillboxView);
            case ITEM_HEADER:
                return new BaseHolder(getHeaderView(parent.getContext()));
            case ITEM_FOOTER:
                return new BaseHolder(getFooterView(parent.getContext()));
            case ITEM_EMPTY:
                return new EmptyHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.li_empty_intakes, parent, false));
            case ITEM_ERROR:
                return new ErrorHolder(
                        LayoutErrorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            // ITEM_INTAKE falls through to here.
            default:
                return new IntakeHolder(
                        LiIntakeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Position 2 is the first intake, so position − 2 gives its list index; pillbox,
            // header and footer need no binding.
            case ITEM_INTAKE: {
                ((IntakeHolder) holder).bind(get(position - 2), position);
                break;
            }
            case ITEM_EMPTY:
                ((EmptyHolder) holder).bind();
                break;
            case ITEM_ERROR:
                ((ErrorHolder) holder).bind();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The error or empty state shows only the pillbox plus one placeholder, e.g. 2 items even
        // when intakes are loaded but an error is flagged.
        if (showError || super.getItemCount() == 0) {
            return 2;
        }
        // Pillbox, header and footer plus n intakes; for 4 intakes the footer is at position 6.
        return 3 + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_PILLBOX;
        }

        // The error check comes before the empty check, so an error replaces the empty placeholder
        // even when the list is empty.
        if (position == 1 && showError) {
            return ITEM_ERROR;
        }

        if (position == 1 && super.getItemCount() == 0) {
            return ITEM_EMPTY;
        }

        if (position == 1) {
            return ITEM_HEADER;
        }

        // This is reached only in the list state, where the last position is always the footer.
        if (position == getItemCount() - 1) {
            return ITEM_FOOTER;
        }

        return ITEM_INTAKE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for smooth scrolling in onDayTimeClick and as the readiness check in the
        // placeholder binds; cleared on detach so the adapter does not hold the view.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Called by the pillbox when a time range of the day is tapped; scrolls to the first intake in
     * list order whose time falls in [start, endHour).
     */
    @Override
    public void onDayTimeClick(float start, float end) {
        // Получаем текущий список без заголовков(pillbox, header)
        List<Intake> intakes = getItems();
        Calendar calendar = Calendar.getInstance();
        // если конечная точка диапазона меньше стартовой, то это диапазон до конца дня (22ч-6ч),
        // иначе это диапазон до определенного интервала (17ч-19ч)
        float endHour = end < start ? 24.0F : end;
        for (int i = 0; i < intakes.size(); i++) {
            // получаем точное время приема, т.к. оно может быть
            // в определнное время, например 8ч30м
            calendar.setTime(intakes.get(i).getDate());
            // Converts the time to fractional hours: 8:30 gives 8 + 30/60 = 8.5, which matches a
            // 8–9 range but not a 9–10 range.
            float intakeTime = calendar.get(Calendar.HOUR_OF_DAY) + ((float) calendar.get(Calendar.MINUTE) / 60);
            // если этот прием попадает в диапазон, то скролим к нему
            if (start <= intakeTime && intakeTime < endHour) {
                // The toolbar is hidden before scrolling to leave more of the list visible.
                if (listener != null) {
                    listener.hideToolbar();
                }
                // i + 2 turns the list index into the adapter position.
                recyclerView.smoothScrollToPosition(i + 2);
                break;
            }
        }
    }

    @Override
    public void setItems(List<Intake> intakes) {
        // Loading new data always clears the error state, and the pillbox redraws from the same
        // list.
        showError = false;
        if (pillboxView != null) {
            pillboxView.setPills(intakes);
        }
        // Swipe state is keyed by position, so stale open/closed keys would apply to the wrong
        // rows after the list changes.
        viewBinderHelper.reset();
        super.setItems(intakes);
    }

    /**
     * position is an adapter position, not a list index. Only the confirmed flag and the id are
     * copied into the existing Intake; the pillbox is then redrawn and the row rebound.
     */
    public void updateItem(int position, Intake newIntake) {
        int newItemPosition = position - 2;
        List<Intake> intakes = getItems();
        intakes.get(newItemPosition).setConfirmed(newIntake.isConfirmed());
        intakes.get(newItemPosition).setId(newIntake.getIntakeId());
        if (pillboxView != null) {
            pillboxView.setPills(intakes);
        }
        notifyItemChanged(position);
    }

    /**
     * A 1-pixel full-width strip whose drawable gives the bottom border of the intake block.
     */
    private View getFooterView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundResource(R.drawable.bckg_layout_block_bottom_border);
        return view;
    }

    /**
     * The top-border counterpart of the footer, placed above the first intake.
     */
    private View getHeaderView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundResource(R.drawable.bckg_layout_block_top_border);
        return view;
    }

    /**
     * The item count drops to 2, so the whole set is refreshed instead of notifying single items.
     */
    public void showError() {
        showError = true;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDate(Date date) {
        this.mDate = date;
        if (pillboxView != null) {
            pillboxView.setDate(mDate);
        }
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * Each position passed to these callbacks is an adapter position, which updateItem expects
     * back.
     */
    public interface Listener {
        void editItem(int position, Intake intake);

        void deleteItem(int position, Intake intake);

        void openItem(int position, Intake intake);

        void confirmIntake(int position, Intake intake);

        void retryLoadIntakes();

        void hideToolbar();
    }

    /**
     * Binds one intake row inside a SwipeRevealLayout that exposes edit and delete buttons, and
     * reacts to its swipe events.
     */
    class IntakeHolder extends RecyclerView.ViewHolder implements SwipeRevealLayout.SwipeListener {
        private final LiIntakeBinding binding;
        private Intake intake;
        private int position;

        IntakeHolder(LiIntakeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.binding.btnEdit.setOnClickListener(v -> onClickEdit());
            this.binding.btnDelete.setOnClickListener(v -> onClickDelete());
            this.binding.intakeConfirmLayout.setOnClickListener(v -> onClickConfirm());
            this.binding.itemLayout.setOnClickListener(v -> onClickItem());
        }

        public void bind(Intake intake, int position) {
            // The binder helper restores this row's open or closed state under the position key.
            viewBinderHelper.bind(this.binding.swipeRevealLayout, String.valueOf(position));
            this.binding.swipeRevealLayout.setSwipeListener(this);

            // Swiping is locked for intakes with no course (id null or 0) and for intakes whose
            // time has already passed.
            this.binding.swipeRevealLayout.setLockDrag(intake.getCourseId() == null ||
                    intake.getCourseId() == 0 ||
                    intake.getDate().getTime() < System.currentTimeMillis());

            this.position = position;
            this.intake = intake;
            Date intakeDate = intake.getDate();

            Calendar currentTime = Calendar.getInstance();
            // Only future intakes are enabled; currentTime is then reused to read the intake's
            // hour.
            boolean enabled = intakeDate.after(currentTime.getTime());
            currentTime.setTime(intakeDate);

            String timeString;
            Spannable timeSpan;
            // Before 06:00 the date is added on a second line in 12dp text, e.g. "02:15\n05.03",
            // where only "\n05.03" gets the smaller size.
            if (currentTime.get(Calendar.HOUR_OF_DAY) < 6) {
                timeString = formatTime(intakeDate) + "\n" + formatDate(intakeDate);
                timeSpan = new SpannableString(timeString);
                timeSpan.setSpan(new AbsoluteSizeSpan(12, true), timeSpan.toString().indexOf("\n"),
                        timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                timeString = formatTime(intakeDate);
                timeSpan = new SpannableString(timeString);
            }

            // The centering span covers the whole text, including the optional date line.
            timeSpan.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    0, timeSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.binding.intakeTime.setEnabled(enabled);
            this.binding.intakeTime.setChecked(this.intake.isConfirmed());
            this.binding.intakeTime.setActivated(true);
            this.binding.intakeTime.setText(timeSpan);

            this.binding.intakeName.setText(intake.getName());

            // A zero dose such as "0 mg" or "0.0 mg" is replaced by the drug's form name when a
            // drug exists; an empty result hides the dose view.
            String doseUnit = intake.getDoseString(defaultDoseUnit);
            if (!TextUtils.isEmpty(doseUnit) &&
                    (doseUnit.startsWith("0 ") || doseUnit.startsWith("0.0 "))) {
                Drug drug = intake.getDrug();
                if (drug != null) {
                    doseUnit = drug.getFormName();
                }
            }

            this.binding.intakeDose.setVisibility(
                    TextUtils.isEmpty(doseUnit) ? View.GONE : View.VISIBLE);
            this.binding.intakeDose.setText(doseUnit);

            this.binding.intakeConfirm.setChecked(intake.isConfirmed());

            // INVISIBLE rather than GONE keeps the row layout the same on days other than the
            // pillbox's today.
            this.binding.intakeConfirmLayout.setVisibility(
                    DateUtils.isPillboxToday(intake.getDate()) ? View.VISIBLE : View.INVISIBLE);

            // position == getItemCount() − 2 is the last intake, just above the footer, and it
            // gets its own background.
            this.binding.itemLayout.setBackgroundResource(
                    this.position == getItemCount() - 2 ? R.drawable.bckg_white_clickable
                            : R.drawable.bckg_calendar_event_item);
            this.binding.itemLayout.setEnabled(this.binding.intakeTime.isEnabled());
        }

        private String formatTime(Date date) {
            if (date == null) {
                return "";
            }

            return dateTimeFormat.format(date);
        }

        private String formatDate(Date date) {
            if (date == null) {
                return "";
            }

            return dateFormat.format(date);
        }

        /**
         * The swipe menu is closed first, and the callback runs only if the intake is still in the
         * future.
         */
        private void onClickEdit() {
            viewBinderHelper.closeLayout(String.valueOf(position));
            if (listener != null && isClickable()) {
                listener.editItem(position, intake);
            }
        }

        private void onClickDelete() {
            viewBinderHelper.closeLayout(String.valueOf(position));
            if (listener != null && isClickable()) {
                listener.deleteItem(position, intake);
            }
        }

        /**
         * For today's intakes the checkbox is reset to the model's value and the listener decides
         * the change, which reaches the row through updateItem; on other days the confirm area is
         * hidden.
         */
        private void onClickConfirm() {
            if (DateUtils.isPillboxToday(intake.getDate())) {
                binding.intakeConfirm.setChecked(intake.isConfirmed());
                if (listener != null) {
                    listener.confirmIntake(position, intake);
                }
            } else {
                binding.intakeConfirmLayout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * A tap opens the intake only when the row is closed and the intake is in the future; a
         * tap on an open row closes it with animation, and a tap on a closed past intake does
         * nothing.
         */
        private void onClickItem() {
            if (listener != null && binding.swipeRevealLayout.isClosed() && isClickable()) {
                listener.openItem(position, intake);
            } else if (!binding.swipeRevealLayout.isClosed()) {
                binding.swipeRevealLayout.close(true);
            }
        }

        @Override
        public void onClosed(SwipeRevealLayout view) {
            binding.itemLayout.setEnabled(isClickable());
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
            // Re-enabled while open so a tap on the row reaches onClickItem and closes it.
            binding.itemLayout.setEnabled(true);
        }

        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
            // During a drag on a future intake the row is disabled and unpressed so the drag is
            // not seen as a click; a past intake is locked and snapped shut without animation.
            if (isClickable()) {
                binding.itemLayout.setEnabled(false);
                binding.itemLayout.setPressed(false);
            } else {
                binding.swipeRevealLayout.setLockDrag(true);
                binding.swipeRevealLayout.close(false);
            }
        }

        /**
         * This check has a side effect: it re-evaluates enabled against the current time, so an
         * intake that passes while on screen becomes unclickable on the next interaction.
         */
        private boolean isClickable() {
            binding.intakeTime.setEnabled(intake.getDate().getTime() > System.currentTimeMillis());
            return binding.intakeTime.isEnabled();
        }
    }

    /**
     * Fills the area under the pillbox with the error layout, whose retry button calls the
     * listener.
     */
    class ErrorHolder extends RecyclerView.ViewHolder {
        public ErrorHolder(LayoutErrorBinding binding) {
            super(binding.getRoot());
            binding.retryButton.setOnClickListener(v -> onClickRetry());
        }

        /**
         * Height = screen height − 25dp − 2 × action bar − pillbox bottom − 18dp; e.g. 1920 − 75 −
         * 336 − 882 − 54 = 573 px at density 3 with a 168 px bar and a pillbox bottom of 882.
         */
        public void bind() {
            if (recyclerView != null) {
                if (placeHolderHeight == 0) {
                    Resources resources = this.itemView.getContext().getResources();
                    TypedValue tv = new TypedValue();
                    int actionBarHeight = 0;
                    if (this.itemView.getContext().getTheme().resolveAttribute(
                            android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                                resources.getDisplayMetrics());
                    }
                    placeHolderHeight = resources.getDisplayMetrics().heightPixels -
                            (int) ResourcesUtils.dpToPx(resources, 25) -
                            actionBarHeight * 2 -
                            pillboxView.getBottom() -
                            (int) ResourcesUtils.dpToPx(resources, 18);
                }
                // A minimum height, so larger content can still grow the item.
                this.itemView.setMinimumHeight(placeHolderHeight);
            }
        }

        private void onClickRetry() {
            if (listener != null) {
                listener.retryLoadIntakes();
            }
        }
    }

    /**
     * Same sizing as ErrorHolder, using the same cached placeHolderHeight, for a day with no
     * intakes.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View inflate) {
            super(inflate);
        }

        public void bind() {
            if (recyclerView != null) {
                if (placeHolderHeight == 0) {
                    Resources resources = this.itemView.getContext().getResources();
                    TypedValue tv = new TypedValue();
                    int actionBarHeight = 0;
                    if (this.itemView.getContext().getTheme().resolveAttribute(
                            android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                                resources.getDisplayMetrics());
                    }
                    placeHolderHeight = resources.getDisplayMetrics().heightPixels -
                            (int) ResourcesUtils.dpToPx(resources, 25) -
                            actionBarHeight * 2 -
                            pillboxView.getBottom() -
                            (int) ResourcesUtils.dpToPx(resources, 18);
                }
                this.itemView.setMinimumHeight(placeHolderHeight);
            }
        }
    }

    /**
     * Plain holder for the pillbox, header and footer views, which need no binding.
     */
    static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }
    }
}
