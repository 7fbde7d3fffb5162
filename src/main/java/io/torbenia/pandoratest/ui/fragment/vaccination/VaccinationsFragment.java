/*
 * Hosts the vaccination screen: it inflates a view pager, attaches the activity's shared tab bar
 * to it, and fills the pager through a tab adapter built with the editable flag from its
 * arguments. The tab bar is shown while the fragment is started and hidden once it stops. The
 * toolbar menu either requests PDF documents for the current session or opens an information
 * dialog. Activity results for the child tabs are forwarded to whichever child fragment owns that
 * request code.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentVaccinationsBinding;
import io.torbenia.pandoratest.ui.adapter.VaccinationsTabAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment;
import io.torbenia.pandoratest.ui.fragment.vaccination.calendar.VaccinationsCalendarFragment;
import io.torbenia.pandoratest.ui.fragment.vaccination.epidemic.VaccinationsEpidemicFragment;

public class VaccinationsFragment extends BaseFragment {

  private static final String EDITABLE = "editable";

  private FragmentVaccinationsBinding binding;

  private AppBarLayout appBarLayout;
  private TabLayout tabLayout;

  private VaccinationsTabAdapter tabAdapter;

  public VaccinationsFragment() {
  }

  /**
   * Build instances through this factory so that isEditable() finds the flag in the arguments.
   */
  public static VaccinationsFragment newInstance(boolean editable) {
    VaccinationsFragment fragment = new VaccinationsFragment();
    Bundle args = new Bundle();
    args.putBoolean(EDITABLE, editable);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The app bar and tab layout belong to the activity, not to this fragment's view, so they are
    // looked up once and then kept across view recreation.
    if (appBarLayout == null) {
      Activity activity = getActivity();
      if (activity != null) {
        appBarLayout = activity.findViewById(R.id.appBar);
        tabLayout = appBarLayout.findViewById(R.id.tablayout);
      }
    }
    binding = FragmentVaccinationsBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The tab layout is shared with the activity, so it is reconfigured and rebound to the new
    // pager every time a view is created.
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    tabLayout.setupWithViewPager(binding.viewPager);
    // The adapter outlives the view; reusing it keeps the child fragments it created under the
    // child fragment manager.
    if (tabAdapter == null) {
      tabAdapter = new VaccinationsTabAdapter(getChildFragmentManager(), view.getContext(), isEditable());
    }
    binding.viewPager.setAdapter(tabAdapter);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (tabLayout != null) {
      tabLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStop() {
    // Hidden before super.onStop() so the shared tab bar does not stay visible on whatever screen
    // comes next.
    if (tabLayout != null) {
      tabLayout.setVisibility(View.GONE);
    }
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    // Expands the shared app bar without animation so the next screen does not start with it
    // collapsed.
    appBarLayout.setExpanded(true, false);
    binding = null;
    super.onDestroyView();
  }

  @Override
  public CharSequence getTitle(Resources resources) {
    return getString(R.string.ttl_vaccination);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.vaccinations, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.actionVaccinationsPassport:
        getVaccinationManager().getVaccinationsPassportPdf(getActivity(), getStorage().getSessionId());
        break;
      case R.id.actionVaccinationsCalendar:
        getVaccinationManager().getVaccinationsCalendarPdf(getActivity(), getStorage().getSessionId());
        break;
      case R.id.actionOrder125:
        InformationDialogFragment.show(getChildFragmentManager(), "InformationDialogFragment",
                getString(R.string.ttl_order_125), getString(R.string.order_125), getString(R.string.btn_ok));
        break;
      default:
        break;
    }
    // Menu actions do not consume the event here; the base class decides the returned value.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      FragmentManager fm = getChildFragmentManager();
      switch (requestCode) {
        // calendar requests
        case 1166:
        case 1167:
          for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof VaccinationsCalendarFragment) {
              fragment.onActivityResult(requestCode, resultCode, data);
              break;
            }
          }
          break;
        // epidemic requests
        case 1168:
        case 1169:
          for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof VaccinationsEpidemicFragment) {
              fragment.onActivityResult(requestCode, resultCode, data);
              break;
            }
          }
          break;
        default:
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Relies on the arguments set in newInstance; a fragment created any other way has none.
   */
  private boolean isEditable() {
    return getArguments().getBoolean(EDITABLE);
  }

}
