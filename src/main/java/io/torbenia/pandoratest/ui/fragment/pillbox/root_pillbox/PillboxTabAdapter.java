/*
 * Supplies the two pages of a ViewPager: a pillbox page at position 0 and a drugs page at position
 * 1, both built for the currently set profile and titled from a string array resource.
 * instantiateItem and destroyItem keep a SparseArray of the page fragments that are alive.
 * setPillboxProfile uses it to push a new profile into pages already shown, and resumeFragments
 * uses it to forward resume calls. Once both pages are registered, each is set as the other's
 * update listener. An intake invalidation requested before the pillbox page exists is held in a
 * flag and delivered once, when that page is next built or instantiated.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.root_pillbox;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.ui.fragment.BaseFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.drugs.MyDrugsFragment;
import io.torbenia.pandoratest.ui.fragment.pillbox.pillbox.MyPillboxFragment;

public class PillboxTabAdapter extends FragmentStatePagerAdapter {
  public static final int PILLBOX_POSITION = 0;
  public static final int DRUGS_POSITION = 1;

  private final String[] mTitles;

  /**
   * Live page fragments keyed by position. Entries are added in instantiateItem and removed in
   * destroyItem, so lookups return null for a page that is not currently attached.
   */
  private SparseArray<Fragment> registeredFragments = new SparseArray<>();
  private PersonProfile mPillboxProfile;
  /**
   * Pending request set by invalidateIntakes. It is cleared before delivery, so only one pillbox
   * fragment receives it.
   */
  private boolean mInvalidateIntakes;

  public PillboxTabAdapter(FragmentManager fm, Context context) {
    super(fm);
    mTitles = context.getResources().getStringArray(R.array.pillbox_tabs);
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment;
    if (position == PILLBOX_POSITION) {
      fragment = MyPillboxFragment.newInstance(mPillboxProfile);
      if (mInvalidateIntakes) {
        mInvalidateIntakes = false;
        ((MyPillboxFragment) fragment).invalidateIntakes();
      }
    } else {
      fragment = MyDrugsFragment.newInstance(mPillboxProfile);
    }
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return mTitles[position];
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Super either returns the fragment it already holds for this position or builds a new one
    // through getItem. Registering here covers both cases.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    registeredFragments.put(position, fragment);
    if (fragment instanceof MyPillboxFragment) {
      if (mInvalidateIntakes) {
        mInvalidateIntakes = false;
        ((MyPillboxFragment) fragment).invalidateIntakes();
      }
    }
    // Only positions 0 and 1 exist, so a size of 2 means both pages are live. The casts rely on
    // getItem having put the pillbox fragment at 0 and the drugs fragment at 1.
    if (registeredFragments.size() == 2) {
      MyPillboxFragment pillboxFragment = ((MyPillboxFragment) registeredFragments.get(PILLBOX_POSITION));
      MyDrugsFragment drugsFragment = ((MyDrugsFragment) registeredFragments.get(DRUGS_POSITION));
      pillboxFragment.setUpdateListener(drugsFragment);
      drugsFragment.setUpdateListener(pillboxFragment);
    }
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    registeredFragments.remove(position);
    super.destroyItem(container, position, object);
  }

  public Fragment getRegisteredFragment(int position) {
    return registeredFragments.get(position);
  }

  public void setPillboxProfile(PersonProfile profile) {
    mPillboxProfile = profile;
    // The profile is stored first so pages built later through getItem get it. Pages already live
    // are updated directly.
    Fragment fragment = getRegisteredFragment(PILLBOX_POSITION);
    if (fragment instanceof MyPillboxFragment) {
      ((MyPillboxFragment) fragment).setPillboxProfile(profile);
    }
    fragment = getRegisteredFragment(DRUGS_POSITION);
    if (fragment != null && fragment instanceof MyDrugsFragment) {
      ((MyDrugsFragment) fragment).setPillboxProfile(profile);
    }
  }

  /**
   * Only sets the flag. Delivery waits until the pillbox page is next built or instantiated.
   */
  public void invalidateIntakes() {
    mInvalidateIntakes = true;
  }

  public void resumeFragments() {
    for (int i = 0; i < registeredFragments.size(); i++) {
      Fragment fragment = registeredFragments.valueAt(i);
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).onResumeFragments();
      }
    }
  }

  /**
   * Lets each page notify the other through update(). instantiateItem wires the two pages
   * together.
   */
  public interface UpdateListener {
    void update();
  }
}
