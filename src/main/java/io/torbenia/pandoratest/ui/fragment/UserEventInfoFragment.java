/*
 * Shows the details of one user calendar event and lets the user delete or edit it. The settings
 * passed in the arguments supply the id. A fresh copy loaded from the calendar manager then
 * replaces them. loadStatus tracks that load, and updateViews fills the views only once the status
 * is LOADED. Deletion goes through a confirmation dialog whose fragment result triggers the delete
 * call. A successful delete sets RESULT_OK and goes back.
 */
package io.torbenia.pandoratest.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentInfoUserEventBinding;
import io.torbenia.pandoratest.model.calendar.CalendarEventSettings;
import io.torbenia.pandoratest.model.calendar.Periodicity;
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.edit_user_event.EditUserEventFragment;
import io.torbenia.pandoratest.ui.fragment.edit_user_event.EventUtilsKt;
import io.torbenia.pandoratest.ui.rx.NextConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class UserEventInfoFragment extends BaseFragment {

  /**
   * Only LOADED lets updateViews touch the views, and only NOT_LOADED starts a load when a view is
   * created.
   */
  private enum LoadSettingsStatus {
    NOT_LOADED,
    LOADING,
    ERROR,
    LOADED
  }

  private FragmentInfoUserEventBinding binding;
  private CalendarEventSettings settings;
  /**
   * Both formats take the default locale at construction, so month names are spelled out in the
   * device language.
   */
  private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault());
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());

  /**
   * Used both as the dialog tag and as the fragment-result key that onAttach listens on.
   */
  private final String tagConfirmDeleteUserEvent = "tag_confirm_delete_user_event";

  private LoadSettingsStatus loadStatus;

  public static UserEventInfoFragment newInstance(Fragment caller, int requestCode,
                                                  CalendarEventSettings params) {
    UserEventInfoFragment f = new UserEventInfoFragment();
    f.setTargetFragment(caller, requestCode);
    f.getArguments().putSerializable("event_settings", params);
    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Holds the passed settings until loadSettings replaces them, so the id, name and periodicity
    // are available before the load finishes.
    settings = (CalendarEventSettings) getArguments().getSerializable("event_settings");
    // Reset on every creation, so a recreated fragment reloads its settings in onViewCreated.
    loadStatus = LoadSettingsStatus.NOT_LOADED;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Registered on the child manager because the confirmation dialog is shown there. Any result
    // under this key deletes the event, whatever the result bundle holds.
    getChildFragmentManager().setFragmentResultListener(tagConfirmDeleteUserEvent, this, (requestKey, result) -> deleteEvent());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentInfoUserEventBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.errorLayout.retryButton.setOnClickListener(v -> onClickRetry());
    // A view recreated after a finished or pending load does not start another request.
    if (loadStatus == LoadSettingsStatus.NOT_LOADED) {
      loadSettings(settings.getId());
    }
    updateViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refills the views on each resume; this does nothing until the settings are LOADED.
    updateViews();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.user_event_info, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.actionDelete:
        String deleteConfirmation;
        // Only a one-time event gets the single-event warning. Any other or missing periodicity
        // gets the warning that the whole chain will be deleted.
        if (settings.getPeriodicity() != null && settings.getPeriodicity() == Periodicity.ONCE) {
          deleteConfirmation = getString(R.string.attention_delete_user_event, settings.getName());
        } else {
          deleteConfirmation = getString(R.string.attention_delete_user_event_chain, settings.getName());
        }
        ConfirmationDialogFragment.show(
            getChildFragmentManager(),
            tagConfirmDeleteUserEvent,
            getString(R.string.ttl_attention),
            deleteConfirmation,
            getString(R.string.btn_ok),
            null, null);
        return true;
      case R.id.actionEdit:
        editEvent();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public CharSequence getTitle(Resources res) {
    return res.getString(R.string.ttl_event_info);
  }

  private void onClickRetry() {
    loadSettings(settings.getId());
  }

  private void updateViews() {
    if (loadStatus != LoadSettingsStatus.LOADED) {
      return;
    }

    binding.eventName.setText(settings.getName());
    binding.eventType.setText(settings.getType());
    binding.eventDate.setText(dateTimeFormat.format(settings.getStartDate()));

    binding.eventRepeat.setText(makeRepeatLine());

    String comment = settings.getComment();
    // An empty or null comment hides the whole comment layout instead of showing a blank field.
    if (TextUtils.isEmpty(comment)) {
      binding.eventCommentLayout.setVisibility(View.GONE);
    } else {
      binding.eventCommentLayout.setVisibility(View.VISIBLE);
      binding.eventComment.setText(comment);
    }
  }

  /**
   * One-time events show only the periodicity title. Repeating events add a stop date, and events
   * repeating on chosen weekdays list those weekdays in place of the title, followed by a comma
   * and the stop-date string.
   */
  private String makeRepeatLine() {
    StringBuilder s = new StringBuilder();
    Periodicity periodicity = settings.getPeriodicity();
    switch (periodicity) {
      case ONCE:
        s.append(EventUtilsKt.getTitle(periodicity, requireContext()));
        break;
      case DAYS_OF_WEEK:
        s.append(makeWeekDaysLine());
        appendStopDateLine(s);
        break;
      default:
        s.append(EventUtilsKt.getTitle(periodicity, requireContext()));
        appendStopDateLine(s);
        break;
    }
    return s.toString();
  }

  private String makeWeekDaysLine() {
    StringBuilder s = new StringBuilder();
    // Short names come from the default locale and are indexed by the Calendar day constants,
    // which start at 1, so index 0 is never read.
    String[] weekDays = DateFormatSymbols.getInstance().getShortWeekdays();
    // Days are always listed Monday to Sunday, each with its first letter upper-cased and ", "
    // between them. With Monday and Friday set in English this yields "Mon, Fri".
    if (settings.isMonday()) {
      s.append(weekDays[Calendar.MONDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.MONDAY].substring(1));
    }
    if (settings.isTuesday()) {
      if (s.length() > 0) {
        s.append(", ");
      }
      s.append(weekDays[Calendar.TUESDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.TUESDAY].substring(1));
    }
    if (settings.isWednesday()) {
      if (s.length() > 0) {
        s.append(", ");
      }
      s.append(weekDays[Calendar.WEDNESDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.WEDNESDAY].substring(1));
    }
    if (settings.isThursday()) {
      if (s.length() > 0) {
        s.append(", ");
      }
      s.append(weekDays[Calendar.THURSDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.THURSDAY].substring(1));
    }
    if (settings.isFriday()) {
      if (s.length() > 0) {
        s.append(", ");
      }
      s.append(weekDays[Calendar.FRIDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.FRIDAY].substring(1));
    }
    if (settings.isSaturday()) {
      if (s.length() > 0) {
        s.append(", ");
      }
      s.append(weekDays[Calendar.SATURDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.SATURDAY].substring(1));
    }
    if (settings.isSunday()) {
      if (s.length() > 0) {
        s.append(", ");
      }
      s.append(weekDays[Calendar.SUNDAY].substring(0, 1).toUpperCase()).
          append(weekDays[Calendar.SUNDAY].substring(1));
    }
    return s.toString();
  }

  private void appendStopDateLine(StringBuilder toSb) {
    // Separates the stop date from what the builder already holds. With no weekdays selected,
    // nothing comes before it and no comma is added.
    if (toSb.length() > 0) {
      toSb.append(", ");
    }
    // The actual end date wins over the planned end date. If neither is set, the end is derived
    // from the repetition count.
    Date dt = settings.getActualEndDate();
    if (dt == null) {
      dt = settings.getEndDate();
    }
    if (dt != null) {
      toSb.append(getString(R.string.user_event_stop_date, dateFormat.format(dt)));
    } else {
      toSb.append(getString(R.string.user_event_stop_date, dateFormat.format(calculateEndDate())));
    }
  }

  /**
   * On completion the progress is hidden, RESULT_OK is set and the screen goes back. On error a
   * message is shown and the screen stays.
   */
  private void deleteEvent() {
    addDisposable(
        1061,
        getCalendarManager().deleteUserEvent(settings.getId())
            .subscribe(new NextConsumer(),
                makeDeleteErrorConsumer(),
                makeDeleteCompleteConsumer(),
                getSubscribeConsumer())
    );
  }

  private void editEvent() {
    // Pops this screen's entry before pushing the editor. It hands on this fragment's own target,
    // so the editor is tied to the original caller rather than to this screen.
    getFragmentManager().popBackStack();
    replaceFragment(EditUserEventFragment.newInstance(getTargetFragment(), 1058, settings), true);
  }

  private void loadSettings(long id) {
    addDisposable(
        1056,
        getCalendarManager().getSettings(id)
            .subscribe(makeGetNextConsumer(), makeGetErrorConsumer(),
                getCompleteAction(), makeGetSubscribeConsumer())
    );
  }

  private Consumer<Disposable> makeGetSubscribeConsumer() {
    return new Consumer<Disposable>() {
      @Override
      public void accept(Disposable d) throws Exception {
        // Hides both content and error before showing progress, so a retry after an error starts
        // from a blank screen.
        loadStatus = LoadSettingsStatus.LOADING;
        binding.content.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
        showProgress();
      }
    };
  }

  private Consumer<? super Throwable> makeGetErrorConsumer() {
    return new Consumer<Throwable>() {
      @Override
      public void accept(Throwable error) throws Exception {
        loadStatus = LoadSettingsStatus.ERROR;
        binding.content.setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        hideProgress();
      }
    };
  }

  private Consumer<CalendarEventSettings> makeGetNextConsumer() {
    return new Consumer<CalendarEventSettings>() {
      @Override
      public void accept(CalendarEventSettings response) throws Exception {
        // The loaded settings replace the ones from the arguments. The status must be LOADED
        // before updateViews runs, because it returns early otherwise.
        settings = response;
        loadStatus = LoadSettingsStatus.LOADED;
        updateViews();
        binding.content.setVisibility(View.VISIBLE);
        binding.errorLayout.getRoot().setVisibility(View.GONE);
      }
    };
  }

  private Consumer<? super Throwable> makeDeleteErrorConsumer() {
    return new Consumer<Throwable>() {
      @Override
      public void accept(Throwable ignored) throws Exception {
        hideProgress();
        showError(getString(R.string.event_error_delete));
      }
    };
  }

  private Action makeDeleteCompleteConsumer() {
    return new Action() {
      @Override
      public void run() throws Exception {
        hideProgress();
        setResult(Activity.RESULT_OK, null);
        pressBack();
      }
    };
  }

  /**
   * Derives the last occurrence from the start date and repetition count, counting the start
   * itself as the first occurrence. DAILY, MONTHLY and ANNUALLY add repeats minus one units, so 5
   * daily repeats end four days after the start. Any other periodicity returns the start date
   * unchanged.
   */
  private Date calculateEndDate() {
    int repeats = settings.getRepetitionsCount();
    Periodicity periodicity = settings.getPeriodicity();

    Calendar c = Calendar.getInstance();
    c.setTime(settings.getStartDate());

    if (periodicity == Periodicity.DAYS_OF_WEEK) {
      HashSet<Integer> weekDays = new HashSet<>();
      if (settings.isMonday()) {
        weekDays.add(Calendar.MONDAY);
      }
      if (settings.isTuesday()) {
        weekDays.add(Calendar.TUESDAY);
      }
      if (settings.isWednesday()) {
        weekDays.add(Calendar.WEDNESDAY);
      }
      if (settings.isThursday()) {
        weekDays.add(Calendar.THURSDAY);
      }
      if (settings.isFriday()) {
        weekDays.add(Calendar.FRIDAY);
      }
      if (settings.isSaturday()) {
        weekDays.add(Calendar.SATURDAY);
      }
      if (settings.isSunday()) {
        weekDays.add(Calendar.SUNDAY);
      }
      // With no weekdays selected, the loop is skipped and the start date is returned. Otherwise
      // the start day counts only if its weekday is selected, and days are stepped one at a time
      // until the count is reached. Example: a Monday start with Monday and Wednesday selected and
      // 3 repeats counts Monday as 1, Wednesday as 2 and the next Monday as 3, ending one week
      // after the start.
      if (!weekDays.isEmpty()) {
        int repeatCounter = 0;
        if (weekDays.contains(c.get(Calendar.DAY_OF_WEEK))) {
          repeatCounter += 1;
        }
        while (repeatCounter < repeats) {
          c.add(Calendar.DAY_OF_YEAR, 1);
          if (weekDays.contains(c.get(Calendar.DAY_OF_WEEK))) {
            repeatCounter += 1;
          }
        }
      }
    } else if (periodicity == Periodicity.DAILY) {
      c.add(Calendar.DAY_OF_YEAR, repeats - 1);
    } else if (periodicity == Periodicity.MONTHLY) {
      c.add(Calendar.MONTH, repeats - 1);
    } else if (periodicity == Periodicity.ANNUALLY) {
      c.add(Calendar.YEAR, repeats - 1);
    }
    return c.getTime();
  }
}
