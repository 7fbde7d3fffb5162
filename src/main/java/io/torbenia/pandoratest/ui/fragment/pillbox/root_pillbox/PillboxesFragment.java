/*
 * Hosts the pillbox and drugs tabs in a ViewPager and drives the activity's shared app bar. It
 * borrows the activity's profile spinner and TabLayout, showing them in onStart and hiding them in
 * onStop. Profiles are loaded through the pillbox manager; on success they are sorted, a selection
 * is chosen, and the chosen profile is handed to the tab adapter, which forwards it to the pages.
 * A spinner pick, or a result from the profiles screen under request code 1080, changes the
 * selected profile. The selected page and pillbox id survive recreation through saved state, and
 * the visible options menu items depend on tab visibility and the selected tab.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.root_pillbox;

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
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.databinding.FragmentPillboxesBinding;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.model.notification.ScreenType;
import io.torbenia.pandoratest.model.profile.SessionProfile;
import io.torbenia.pandoratest.ui.activity.main.MainActivity;
import io.torbenia.pandoratest.ui.adapter.ToolbarSpinnerAdapter;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.drugs.MyDrugsFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.pillbox.MyPillboxFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.profiles.PillboxProfilesFragment;
import io.torbenia.pandoratest.util.UIUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PillboxesFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
    AdapterView.OnItemSelectedListener, MyDrugsFragment.Listener {
  private FragmentPillboxesBinding binding;

  private AppBarLayout mAppBarLayout;

  private Spinner mSpinner;
  private TabLayout mTabLayout;
  /**
   * Visibility that showTabLayout restores. It is captured from the activity's tab layout on first
   * view creation and in each hideTabLayout, and forced to VISIBLE once profiles load.
   */
  private int mTabLayoutVisibility = View.GONE;

  private PillboxTabAdapter mTabAdapter;
  private ToolbarSpinnerAdapter mSpinnerAdapter;

  private List<PersonProfile> mPersonProfileItems;

  private int mSelectedPillbox = 0;
  /**
   * -1 means no explicit choice, so a load falls back to the default profile.
   */
  private long mSelectedPillboxId = -1;
  private int mSelectedPage = 0;

  public static PillboxesFragment newInstance() {
    return new PillboxesFragment();
  }

  /**
   * Opens on the drugs page through the "page" argument, which onCreate reads.
   */
  public static PillboxesFragment newDrugsInstance() {
    PillboxesFragment result = new PillboxesFragment();
    Bundle args = new Bundle();
    args.putInt("page", PillboxTabAdapter.DRUGS_POSITION);
    result.setArguments(args);
    return result;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After a restore the selected pillbox id and page are read back. The starting page comes from
    // arguments just once, since the key is removed after reading.
    if (savedInstanceState != null) {
      mSelectedPillboxId = savedInstanceState.getLong("pillbox_id", -1);
      mSelectedPage = savedInstanceState.getInt("page", 0);
    } else {
      Bundle args = getArguments();
      if (args != null) {
        mSelectedPage = args.getInt("page", 0);
        args.remove("page");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The app bar views are looked up only once per fragment instance and kept across view
    // recreation. The profile list and the spinner adapter are created together with them.
    if (mAppBarLayout == null) {
      Activity activity = getActivity();
      if (activity != null) {
        mAppBarLayout = activity.findViewById(R.id.appBar);
        mSpinner = mAppBarLayout.findViewById(R.id.spinner_nav);
        mTabLayout = mAppBarLayout.findViewById(R.id.tablayout);
        mTabLayoutVisibility = mTabLayout.getVisibility();
        mPersonProfileItems = new ArrayList<>();
        mSpinnerAdapter = new ToolbarSpinnerAdapter(activity, R.layout.layout_toolbar_spinner_item, mPersonProfileItems);
      }
    }
    binding = FragmentPillboxesBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    App.getInstance().getStatisticsManager().logMyDrugsOpened();
    binding.layoutError.retryButton.setOnClickListener(v -> onClickRetry());
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    mTabLayout.setupWithViewPager(binding.viewPager);
    // The adapter is kept across view recreation, so its registered fragments and stored profile
    // carry over.
    if (mTabAdapter == null) {
      mTabAdapter = new PillboxTabAdapter(getChildFragmentManager(), getActivity());
    }
    binding.viewPager.setAdapter(mTabAdapter);
    binding.viewPager.addOnPageChangeListener(this);
    // Profiles are fetched only when none are held, so a recreated view reuses the list it already
    // has.
    if (mPersonProfileItems == null || mPersonProfileItems.size() == 0) {
      getAvailablePillboxes();
    }
    // Posted so the page switch runs after the adapter is attached to the pager. It switches
    // without a scroll animation.
    binding.viewPager.post(() -> binding.viewPager.setCurrentItem(mSelectedPage, false));
  }

  @Override
  public void onStart() {
    super.onStart();
    showSpinner();
    showTabLayout();
  }

  @Override
  public void onStop() {
    hideSpinner();
    hideTabLayout();
    super.onStop();
  }

  @Override
  public void onDestroy() {
    // Leaves the shared app bar fully expanded, without animation, for the next screen.
    mAppBarLayout.setExpanded(true, false);
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // 1080 is the request code passed to PillboxProfilesFragment from the menu. A positive
      // returned id becomes the selection, and any OK result reloads the list.
      if (requestCode == 1080) {
        long id = data.getLongExtra("pillbox_id", -1);
        if (id > 0) mSelectedPillboxId = id;
        getAvailablePillboxes();
      }
    }
    // Whatever the result code, the result is forwarded only to the page currently shown.
    switch (binding.viewPager.getCurrentItem()) {
      case PillboxTabAdapter.PILLBOX_POSITION:
        MyPillboxFragment pillbox = getMyPillboxFragment();
        if (pillbox != null) pillbox.onActivityResult(requestCode, resultCode, data);
        break;
      case PillboxTabAdapter.DRUGS_POSITION:
        MyDrugsFragment drugs = getMyDrugsFragment();
        if (drugs != null) drugs.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.pillbox, menu);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Shows today's day of month, for example 7 on the seventh. A click jumps the pillbox page to
    // today, and a long click shows the item title as a toast.
    MenuItem currentDayItem = menu.findItem(R.id.actionCurrentDay);
    if (currentDayItem != null) {
      final View view = currentDayItem.getActionView();
      TextView dayTextView = view.findViewById(R.id.currentDayText);
      dayTextView.setText(String.valueOf(Calendar.getInstance().get(Calendar.DATE)));
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Fragment registered = mTabAdapter.getRegisteredFragment(PillboxTabAdapter.PILLBOX_POSITION);
          if (registered != null && registered instanceof MyPillboxFragment) {
            ((MyPillboxFragment) registered).selectToday();
          }
        }
      });
      view.setOnLongClickListener(v -> {
        UIUtils.showMenuToast(currentDayItem.getTitle(), view);
        return true;
      });
    }
    MenuItem showPillboxes = menu.findItem(R.id.actionShowPillboxes);
    MenuItem clear = menu.findItem(R.id.actionClear);
    // There are three states. With the tabs hidden (stopped or after a load error), all three
    // items are hidden. The pillbox tab shows the current day and pillboxes items, and the drugs
    // tab shows pillboxes and clear.
    if (mTabLayout != null) {
      if (mTabLayout.getVisibility() == View.GONE) {
        if (currentDayItem != null) {
          currentDayItem.setVisible(false);
        }
        if (showPillboxes != null) {
          showPillboxes.setVisible(false);
        }
        if (clear != null) {
          clear.setVisible(false);
        }
      } else if (mTabLayout.getSelectedTabPosition() == PillboxTabAdapter.PILLBOX_POSITION) {
        if (currentDayItem != null) {
          currentDayItem.setVisible(true);
        }
        if (showPillboxes != null) {
          showPillboxes.setVisible(true);
        }
        if (clear != null) {
          clear.setVisible(false);
        }
      } else {
        if (currentDayItem != null) {
          currentDayItem.setVisible(false);
        }
        if (showPillboxes != null) {
          showPillboxes.setVisible(true);
        }
        if (clear != null) {
          clear.setVisible(true);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.actionShowPillboxes:
        MainActivity activity = ((MainActivity) getActivity());
        // Passes this fragment with request code 1080, so the chosen profile comes back through
        // onActivityResult. Every item still falls through to super.
        activity.replaceFragment(PillboxProfilesFragment.newInstance(this, 1080, mPersonProfileItems), true);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public CharSequence getTitle(Resources res) {
    // A single profile gives its name. Otherwise the first active session profile decides between
    // the ward and own titles, with the own title as the fallback.
    if (mPersonProfileItems != null && mPersonProfileItems.size() == 1) {
      return mPersonProfileItems.get(0).getName();
    } else {
      for (SessionProfile sessionProfile : App.getInstance().getDataStorage().getWardProfilesList()) {
        if (sessionProfile.getActive()) {
          return sessionProfile.getWard() ? res.getString(R.string.ttl_pill) : res.getString(R.string.ttl_my_pill);
        }
      }
    }
    return res.getString(R.string.ttl_my_pill);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("pillbox_id", mSelectedPillboxId);
    outState.putInt("page", mSelectedPage);
  }

  private void onClickRetry() {
    getAvailablePillboxes();
  }

  private void showSpinner() {
    if (mSpinner != null) {
      mSpinner.setAdapter(mSpinnerAdapter);
      // The spinner row shows only with two or more profiles. With one or none the bar shows a
      // title instead.
      if (mPersonProfileItems.size() > 1) {
        ((View) mSpinner.getParent()).setVisibility(View.VISIBLE);
        mSpinner.setSelection(mSelectedPillbox);
      } else {
        ((View) mSpinner.getParent()).setVisibility(View.GONE);
        setTitle(getTitle(getResources()));
      }
      mSpinner.setOnItemSelectedListener(this);
    } else {
      setTitle(getTitle(getResources()));
    }
  }

  private void hideSpinner() {
    if (mSpinner != null) {
      mSpinner.setAdapter(null);
      mSpinner.setOnItemSelectedListener(null);
      ((View) mSpinner.getParent()).setVisibility(View.GONE);
    }
    setTitle(getTitle(getResources()));
  }

  private void showTabLayout() {
    if (mTabLayout != null) {
      mTabLayout.setVisibility(mTabLayoutVisibility);
      invalidateOptionsMenu();
    }
  }

  private void hideTabLayout() {
    if (mTabLayout != null) {
      // Remembers the current visibility so showTabLayout can restore it. The menu is re-prepared
      // because its items depend on this visibility.
      mTabLayoutVisibility = mTabLayout.getVisibility();
      mTabLayout.setVisibility(View.GONE);
      invalidateOptionsMenu();
    }
  }

  private void getAvailablePillboxes() {
    // Before the request runs, the subscribe consumer hides the pager and the error layout and
    // shows progress. The next and error consumers then show the loaded tabs or the error layout.
    addDisposable(1064, getPillboxManager()
        .getAvailablePillboxes()
        .subscribe(
            makeNextConsumer(),
            makeErrorConsumer(),
            getCompleteAction(),
            makeSubscribeConsumer()));
  }

  private MyDrugsFragment getMyDrugsFragment() {
    Fragment registered = mTabAdapter.getRegisteredFragment(PillboxTabAdapter.DRUGS_POSITION);
    if (registered instanceof MyDrugsFragment) {
      return (MyDrugsFragment) registered;
    }
    return null;
  }

  public MyPillboxFragment getMyPillboxFragment() {
    Fragment registered = mTabAdapter.getRegisteredFragment(PillboxTabAdapter.PILLBOX_POSITION);
    if (registered instanceof MyPillboxFragment) {
      return (MyPillboxFragment) registered;
    }
    return null;
  }

  private Consumer<ListResponse<PersonProfile>> makeNextConsumer() {
    return personProfileListResponse -> {
      mPersonProfileItems = personProfileListResponse.getContent();
      // Default profile first, the rest by name
      Collections.sort(mPersonProfileItems, (o1, o2) -> {
        // Two default profiles compare equal whatever their names. Among the rest, null names sort
        // last. For example, Zed (default), Ann and an unnamed profile sort as Zed, Ann, unnamed.
        if (o1.getByDefault()) return o2.getByDefault() ? 0 : -1;
        if (o2.getByDefault()) return 1;
        if (o1.getName() == null) return o2.getName() == null ? 0 : 1;
        if (o2.getName() == null) return -1;
        return o1.getName().compareTo(o2.getName());
      });
      // The selection starts at 0, moves to the first default profile, and is then overridden by
      // the index of the remembered id if that id is still in the list. An id not found leaves the
      // default in place.
      mSelectedPillbox = 0;
      for (int i = 0; i < mPersonProfileItems.size(); i++) {
        if (mPersonProfileItems.get(i).getByDefault()) {
          mSelectedPillbox = i;
          break;
        }
      }
      if (mSelectedPillboxId >= 0) {
        for (int i = 0; i < mPersonProfileItems.size(); i++) {
          if (mPersonProfileItems.get(i).getId() == mSelectedPillboxId) {
            mSelectedPillbox = i;
            break;
          }
        }
      }
      mSpinnerAdapter.setItems(mPersonProfileItems);
      // A successful load forces the tabs visible, overriding any GONE captured by an earlier
      // hide.
      mTabLayoutVisibility = View.VISIBLE;
      showSpinner();
      showTabLayout();
      binding.viewPager.setVisibility(View.VISIBLE);
      // With an empty content list there is no profile to hand to the tabs.
      if (!mPersonProfileItems.isEmpty()) {
        mTabAdapter.setPillboxProfile(mPersonProfileItems.get(mSelectedPillbox));
      }
      FragmentActivity activity = getActivity();
      if (activity instanceof MainActivity) {
        ((MainActivity) activity).requestReadNotifications(ScreenType.PILLBOX);
      }
    };
  }

  private Consumer<? super Throwable> makeErrorConsumer() {
    return throwable -> {
      // The pager stays hidden from the subscribe consumer, and the error layout's retry button
      // reloads. Hiding the tabs also hides the menu items.
      binding.layoutError.getRoot().setVisibility(View.VISIBLE);
      hideProgress();
      hideTabLayout();
    };
  }

  private Consumer<Disposable> makeSubscribeConsumer() {
    return disposable -> {
      binding.viewPager.setVisibility(View.GONE);
      binding.layoutError.getRoot().setVisibility(View.GONE);
      showProgress();
    };
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Stored so the page is saved with instance state. The menu is re-prepared because its items
    // depend on the selected tab.
    mSelectedPage = position;
    invalidateOptionsMenu();
    mAppBarLayout.setExpanded(true, true);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // An index equal to the current one is ignored, so the spinner reporting the selection that
    // showSpinner set does not push the profile again.
    if (mSelectedPillbox != i) {
      mSelectedPillbox = i;
      // The id is remembered so the choice survives a reload of the list and recreation.
      mSelectedPillboxId = mPersonProfileItems.get(i).getId();
      mTabAdapter.setPillboxProfile(mPersonProfileItems.get(mSelectedPillbox));
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }

  @Override
  public void onProfileRefreshed(PersonProfile profile) {
    // Replaces only the first profile with a matching id, in place. Later spinner displays and tab
    // pushes then use the refreshed data.
    if (mPersonProfileItems != null) {
      for (int i = 0; i < mPersonProfileItems.size(); i++) {
        if (Objects.equals(mPersonProfileItems.get(i).getId(), profile.getId())) {
          mPersonProfileItems.set(i, profile);
          return;
        }
      }
    }
  }

  @Override
  public void invalidateIntakes() {
    // If the pillbox page is live, the invalidation is delivered now. Otherwise the adapter holds
    // it until that page is created.
    MyPillboxFragment fragment = getMyPillboxFragment();
    if (fragment != null) fragment.invalidateIntakes();
    else mTabAdapter.invalidateIntakes();
  }

  @Override
  public void onResumeFragments() {
    super.onResumeFragments();
    // The adapter is null until the first onViewCreated.
    if (mTabAdapter != null) mTabAdapter.resumeFragments();
  }
}
