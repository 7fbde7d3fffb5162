/*
 * Binds vaccination calendar groups to list rows, each row being a formatted group title above a
 * dynamic list of event views that have a confirmation checkbox. Row views are reused: the event
 * child views are trimmed or inflated to match the group's size, then rebound in place. Clicks on
 * an event or on its confirmation area go to listeners the owning fragment assigns, along with the
 * group title and both positions. updateVaccination merges a returned vaccination into the
 * matching entry already held by the adapter.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.calendar;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.LiVaccinationCalendarItemBinding;
import io.torbenia.pandoratest.model.vaccination.Vaccination;
import io.torbenia.pandoratest.model.vaccination.VaccinationCalendarItem;
import io.torbenia.pandoratest.ui.adapter.BaseAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VaccinationsCalendarAdapter extends BaseAdapter<VaccinationCalendarItem, VaccinationsCalendarAdapter.CalendarItemHolder> {

  private final boolean editable;
  /**
   * Splits a group title into a leading text part, a middle number or number range, and a trailing
   * text part.
   */
  private final Pattern pattern;
  OnEventClickListener onEventClickListener;
  OnConfirmationClickListener onConfirmationClickListener;

  public VaccinationsCalendarAdapter(boolean editable) {
    this.editable = editable;
    pattern = Pattern.compile("(^\\D+)?(\\d+\\D+\\d+)?(\\d+)?(\\D+$)?");
  }

  /**
   * Searches every group for the first vaccination whose event id equals the given one and copies
   * event, confirmation and survey into it; the stop flag ends the outer loop once a match is
   * found. A null event id skips the search.
   */
  public void updateVaccination(Vaccination vaccination) {
    if (vaccination != null) {
      Long id = vaccination.getEvent().getId();
      boolean stop = false;
      for (int i = 0; i < getItemCount() && id != null; i++) {
        VaccinationCalendarItem item = get(i);
        if (item.getVaccinations() == null) continue;
        for (Vaccination v: item.getVaccinations()) {
          if (id.equals(v.getEvent().getId())) {
            v.setEvent(vaccination.getEvent());
            v.setConfirmation(vaccination.getConfirmation());
            v.setSurvey(vaccination.getSurvey());
            stop = true;
            break;
          }
        }
        if (stop) break;
      }
    }
  }

  @NonNull
  @Override
  public CalendarItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CalendarItemHolder(LiVaccinationCalendarItemBinding.inflate(getLayoutInflater(parent), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull CalendarItemHolder holder, int position) {
    holder.bind(get(position));
  }

  public interface OnEventClickListener {
    void onClickEvent(Vaccination vaccination, String month, int index, int position);
  }

  public interface OnConfirmationClickListener {
    void onClickConfirmation(Vaccination vaccination, String month, int index, int position);
  }

  class CalendarItemHolder extends RecyclerView.ViewHolder {

    private final LiVaccinationCalendarItemBinding binding;

    private VaccinationCalendarItem mItem;

    CalendarItemHolder(LiVaccinationCalendarItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    /**
     * The item is also stored in a field because the click listeners read it when clicked, not
     * when bound.
     */
    private void bind(VaccinationCalendarItem mItem) {
      this.mItem = mItem;

      binding.textViewTitle.setActivated(mItem.getActive());
      binding.textViewTitle.setTypeface(binding.textViewTitle.getTypeface(), mItem.getActive() ? Typeface.BOLD : Typeface.NORMAL);
      binding.textViewTitle.setText(makeGroupTitle(mItem.getTitle()));
      binding.textViewTitle.setEnabled(true);

      List<Vaccination> events = mItem.getVaccinations();
      if (events != null && !events.isEmpty()) {
        int updateItemsCount = events.size();
        int oldItemsCount = binding.layoutEvents.getChildCount();
        // Reuses existing event views: with 5 old children and 3 events, the first 2 children are
        // removed; with 2 old and 5 events, 3 more are inflated.
        if (updateItemsCount < oldItemsCount) {
          for (int i = 0; i < oldItemsCount - updateItemsCount; i++) {
            binding.layoutEvents.removeViewAt(0);
          }
        } else {
          for (int i = 0; i < updateItemsCount - oldItemsCount; i++) {
            LayoutInflater inflater = getLayoutInflater(itemView);
            inflater.inflate(R.layout.layout_vaccination_event_item, binding.layoutEvents, true);
          }
        }
        for (int i = 0; i < updateItemsCount; i++) {
          final int position = i;
          View eventItem = binding.layoutEvents.getChildAt(i);
          // The lambdas read this.mItem at click time, so after the holder is rebound they report
          // the new item's vaccination at the same index.
          eventItem.setOnClickListener(v -> {
            if (onEventClickListener != null) {
              onEventClickListener.onClickEvent(this.mItem.getVaccinations().get(position), this.mItem.getTitle(), getAdapterPosition(), position);
            }
          });
          TextView eventTitle = eventItem.findViewById(R.id.eventTitle);
          if (eventTitle != null) {
            eventTitle.setText(events.get(i).getEvent().getTitle());
          }
          CheckBox confirmed = eventItem.findViewById(R.id.eventConfirmed);
          if (confirmed != null) {
            // A vaccination counts as confirmed whenever it has any confirmation object.
            confirmed.setChecked(events.get(i).getConfirmation() != null);
            confirmed.setEnabled(editable);
          }
          View confirmLayout = eventItem.findViewById(R.id.eventConfirmLayout);
          if (confirmLayout != null) {
            confirmLayout.setEnabled(editable);
            // Only editable adapters get a confirmation listener; otherwise the area stays
            // disabled with no handler.
            if (editable) {
              confirmLayout.setOnClickListener(v -> {
                if (onConfirmationClickListener != null) {
                  onConfirmationClickListener.onClickConfirmation(this.mItem.getVaccinations().get(position), this.mItem.getTitle(), getAdapterPosition(), position);
                }
              });
            }
          }
        }
      } else {
        binding.layoutEvents.removeAllViews();
      }
    }

    /**
     * Example: "From 1 to 3 months" matches as "From ", "1 to 3", " months" and becomes three
     * lines with the range in 16dp text; a plain "12" falls into the single-number group. When
     * nothing is captured, the raw source is returned.
     */
    private CharSequence makeGroupTitle(String source) {
      String[] tokens = new String[3];
      Matcher m = pattern.matcher(source);
      // A later empty match leaves all groups null, so it does not overwrite tokens taken from the
      // first match.
      while (m.find()) {
        if (m.group(1) != null) tokens[0] = m.group(1).trim();
        if (m.group(2) != null) tokens[1] = m.group(2).trim();
        else if (m.group(3) != null) tokens[1] = m.group(3).trim();
        if (m.group(4) != null) tokens[2] = m.group(4).trim();
      }
      SpannableStringBuilder result = new SpannableStringBuilder();
      if (!TextUtils.isEmpty(tokens[0])) {
        result.append(tokens[0]);
      }
      if (!TextUtils.isEmpty(tokens[1])) {
        if (result.length() > 0) {
          result.append("\n");
        }
        int st = result.length();
        result.append(tokens[1]);
        int nd = result.length();
        result.setSpan(new AbsoluteSizeSpan(16, true), st, nd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (!TextUtils.isEmpty(tokens[2])) {
        if (result.length() > 0) {
          result.append("\n");
        }
        result.append(tokens[2]);
      }
      if (result.length() > 0) {
        return result;
      }
      return source;
    }

  }

}
