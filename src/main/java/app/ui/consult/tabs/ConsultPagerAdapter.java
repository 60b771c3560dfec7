/*
 * Supplies a ViewPager with TitleBarFragment pages and their tab titles, reading both lists by the
 * same position. The page count comes from the fragments list alone, so titles needs at least as
 * many entries or getPageTitle throws IndexOutOfBoundsException.
 */
package app.ui.consult.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.ui.TitleBarFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述:tab Adapter
 */

public class ConsultPagerAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public List<TitleBarFragment> fragments;

    public ConsultPagerAdapter(FragmentManager fm, List<TitleBarFragment> fragments, List<String> titles) {
        // Only the current page is resumed; FragmentTabAdapter keeps setUserVisibleHint instead.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are kept as passed, not copied, so later changes to them show through this
        // adapter.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
