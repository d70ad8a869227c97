package app.live.ui.epg;

import a.m.a.g_2;
import a.m.a.l_2;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Fragment pager adapter with a title for each page
 */
public class LiveFragmentPagerAdapter extends l_2 {

    /**
     * fragments and titles must stay the same length and order, because titles are looked up by
     * the same position.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public LiveFragmentPagerAdapter(g_2 fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, 1);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int a() {
        // The count comes from fragments, so a shorter titles list fails in a(int).
        return fragments.size();
    }

    @Override
    public int a(@NonNull Object object) {
        // Refresh fragments when the list changes
        return -2;
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }
}
