/*
 * Supplies two vaccination tabs to a ViewPager: position 0 is the calendar fragment and every
 * other position the epidemic fragment, each built with the same editable flag. Tab titles come
 * from a string array resource, which must hold at least two entries for getPageTitle.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.torbenia.pandoratest.R;
import io.torbenia.pandoratest.ui.fragment.vaccination.calendar.VaccinationsCalendarFragment;
import io.torbenia.pandoratest.ui.fragment.vaccination.epidemic.VaccinationsEpidemicFragment;

public class VaccinationsTabAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private final boolean editable;

    public VaccinationsTabAdapter(FragmentManager fm, Context context, boolean editable) {
        super(fm);
        titles = context.getResources().getStringArray(R.array.vaccinations_tabs);
        this.editable = editable;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for fragments on demand; the only argument passed to them is the editable
        // flag.
        if (position == 0) {
            return VaccinationsCalendarFragment.newInstance(editable);
        } else {
            return VaccinationsEpidemicFragment.newInstance(editable);
        }
    }

    @Override
    public int getCount() {
        // A fixed count of two, matching the two fragment kinds in getItem.
        return 2;
    }
}
