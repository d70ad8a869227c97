package app.live.ui.epg;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment pager adapter with a title for each page
 */
public class LiveFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * fragments and titles must stay the same length and order, because titles are looked up by
     * the same position.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public LiveFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, 1);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from fragments, so a shorter titles list fails in getPageTitle.
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Refresh fragments when the list changes
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
