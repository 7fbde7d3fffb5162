/*
 * Shows the vaccination calendar tab as a list, loading all calendar items from the vaccination
 * manager and switching between progress, error, empty and list states. After a load it smoothly
 * scrolls the first active group to the top. Tapping an event or its confirmation opens a detail
 * or confirmation screen with request code 1166 or 1167; the parent fragment forwards those
 * results back here, and the returned vaccination is merged into the adapter.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentVaccinationCalendarBinding;
import io.torbenia.pandoratest.model.vaccination.Vaccination;
import io.torbenia.pandoratest.model.vaccination.VaccinationCalendarItem;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.vaccination.VaccinationInfoFragment;
import io.torbenia.pandoratest.ui.fragment.vaccination.confirmation.VaccinationConfirmationFragment;
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.reactivex.Single;

public class VaccinationsCalendarFragment extends BaseFragment {

  private static final String EDITABLE = "editable";

  private FragmentVaccinationCalendarBinding binding;

  private VaccinationsCalendarAdapter calendarAdapter;

  public static VaccinationsCalendarFragment newInstance(boolean editable) {
    VaccinationsCalendarFragment fragment = new VaccinationsCalendarFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean(EDITABLE, editable);
    fragment.setArguments(bundle);
    return fragment;
  }

  private boolean isEditable() {
    return getArguments().getBoolean(EDITABLE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentVaccinationCalendarBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindRecycler(view.getContext());
    binding.layoutError.retryButton.setOnClickListener(v -> getVaccinationCalendar());
  }

  /**
   * The adapter is kept across view recreation; when it already holds items, the list is shown at
   * once and nothing is reloaded.
   */
  private void bindRecycler(Context context) {
    // arguments are only available once the fragment is attached
    if (calendarAdapter == null) {
      calendarAdapter = new VaccinationsCalendarAdapter(isEditable());
    }
    if (calendarAdapter.isEmpty()) {
      getVaccinationCalendar();
    } else {
      binding.layoutProgress.setVisibility(View.GONE);
      binding.layoutError.getRoot().setVisibility(View.GONE);
      binding.textViewEmpty.setVisibility(View.GONE);
      binding.recyclerView.setVisibility(View.VISIBLE);
    }
    calendarAdapter.onConfirmationClickListener = (vaccination, month, index, position) -> {
      // The parent fragment, or this one when there is no parent, becomes the target of the opened
      // screen, which is why the parent must forward codes 1166 and 1167 back.
      Fragment currentFragment = getParentFragment();
      if (currentFragment == null) currentFragment = this;
      replaceFragment(VaccinationConfirmationFragment.newInstanceFromVaccinationsCalendar(currentFragment,
              1167, vaccination), true);
    };
    calendarAdapter.onEventClickListener = (vaccination, month, index, position) -> {
      Fragment currentFragment = getParentFragment();
      if (currentFragment == null) currentFragment = this;
      replaceFragment(VaccinationInfoFragment.newInstanceForCalendar(currentFragment,
              1166, vaccination, month, isEditable()), true);
    };
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
    // The divider is 1dp high, converted to pixels for the current display.
    binding.recyclerView.addItemDecoration(new ListDividerDecoration(ContextCompat.getColor(context, R.color.internalDivider),
            (int) ResourcesUtils.dpToPx(getResources(), 1.0F), 0));
    binding.recyclerView.setAdapter(calendarAdapter);
  }

  /**
   * Also bound to the error layout's retry button.
   */
  public void getVaccinationCalendar() {
    sendSingle(
            Single.fromObservable(getVaccinationManager().getAllVaccinationItems()),
            disposable -> {
              binding.recyclerView.setVisibility(View.GONE);
              binding.textViewEmpty.setVisibility(View.GONE);
              binding.layoutError.getRoot().setVisibility(View.GONE);
              binding.layoutProgress.setVisibility(View.VISIBLE);
            },
            result -> {
              binding.layoutProgress.setVisibility(View.GONE);
              // Items are handed to the adapter before the empty check, so an empty result also
              // clears the previous rows.
              calendarAdapter.setItems(result);
              if (result.isEmpty()) {
                binding.textViewEmpty.setVisibility(View.VISIBLE);
              } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                int position = 0;
                // Finds the index of the first active group; for example, with the third group
                // active the scroller targets position 2.
                for (VaccinationCalendarItem item : result) {
                  if (item.getActive()) {
                    RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                      RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(binding.recyclerView.getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                          return LinearSmoothScroller.SNAP_TO_START;
                        }
                      };
                      smoothScroller.setTargetPosition(position);
                      // Posted so the scroll starts after the RecyclerView has laid out the new
                      // items.
                      binding.recyclerView.post(() -> layoutManager.startSmoothScroll(smoothScroller));
                      break;
                    }
                  }
                  position++;
                }
              }
            },
            error -> {
              binding.layoutProgress.setVisibility(View.GONE);
              binding.layoutError.getRoot().setVisibility(View.VISIBLE);
            }
    );
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // event info and confirmation requests
        case 1166:
        case 1167:
          // Only results carrying a serialized "vaccination" extra update the list; anything else
          // is ignored.
          if (data != null && data.hasExtra("vaccination")) {
            if (calendarAdapter != null) {
              calendarAdapter.updateVaccination((Vaccination) data.getSerializableExtra("vaccination"));
            }
          }
          break;
        default:
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }

  /**
   * Overridden to do nothing, so this tab never changes the screen title set by its parent.
   */
  @Override
  protected void setTitle(CharSequence title) {
    // do nothing
  }

  @Override
  public CharSequence getTitle(Resources resources) {
    return null;
  }

}
